/*
 * Runs Retrofit requests for one activity or fragment host and drives a single shared loading
 * indicator for them. execute registers a request, shows loading and enqueues its call;
 * RequestCallback later removes it and calls deliverResult or onRequestFailed, which both end in
 * dismissIfLast. requests, pendingCount and loadingView are changed under lock. A failure cancels
 * the other cancelable requests, and host lifecycle events cancel the requests that do not survive
 * a stop.
 */
package com.dalleno.android.czlibrary.request;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalleno.android.czlibrary.callback2.ActivityLifecycle;
import com.dalleno.android.czlibrary.callback2.DialogCallback;
import com.dalleno.android.czlibrary.callback2.FragmentLifecycle;
import com.dalleno.android.czlibrary.fragment.dialog.HostAwareDialogFragment;
import com.dalleno.android.czlibrary.fragment.dialog.ProgressDialogFragment;
import com.dalleno.android.czlibrary.request.body.BaseResponse;
import com.dalleno.android.czlibrary.request.callback.ResultListener;
import com.dalleno.android.czlibrary.request.task.BaseRequest;
import com.dalleno.android.czlibrary.request.task.RetrofitRequest;
import com.dalleno.android.czlibrary.resolver.BaseActivity;
import com.dalleno.android.czlibrary.resolver.BaseFragment;
import com.dalleno.android.czlibrary.util.CollectionUtils;
import com.dalleno.android.czlibrary.util.DialogUtils;
import com.dalleno.android.czlibrary.util.ToastUtils;
import com.dalleno.android.touchcontact.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Handles retrofit requests, shows dialogs as DialogFragment
 * If dialog is showing and request was completed DialogFragment.dismissAllowingStateLoss called
 */
public class RequestController implements ActivityLifecycle, FragmentLifecycle, DialogCallback {

    private final RequestController self = this;

    /**
     * Monitor shared with RequestCallback; Java monitors are reentrant, so the callback can hold
     * it while calling methods that lock it again.
     */
    final Object lock = new Object();

    /**
     * Number of running requests that show a loading indicator
     */
    private int pendingCount;

    /**
     * Requests whose callback has not run yet; removed by RequestCallback before the result is
     * dispatched, so allCancelable and cancel passes see only running ones.
     */
    final List<BaseRequest> requests = new ArrayList<>();

    private final BaseActivity activityHost;

    private final BaseFragment fragmentHost;

    /**
     * Indicator chosen by the first dialog-showing request of a batch: a HostAwareDialogFragment,
     * a SwipeRefreshLayout or a created ProgressDialogFragment; null when nothing is showing.
     */
    private Object loadingView;

    private void cancelOnLifecycleChange() {
        cancelRequests(false, true);
    }

    final void deliverResult(ResultListener listener, BaseRequest request, int code, BaseResponse response) {
        listener.onResult(request, code, response);
        finishRequest(request);
    }

    private void finishRequest(BaseRequest request) {
        dismissIfLast(request, false);
    }

    /**
     * Releases one dialog-showing request from pendingCount; the indicator is hidden only when the
     * count reaches zero or force is set. Example: with three showing requests, the first two
     * completions leave counts 2 and 1 and only refresh the cancelable flag; the third reaches 0
     * and dismisses.
     */
    private void dismissIfLast(BaseRequest request, boolean force) {
        synchronized (lock) {
            // Nothing is counted, so there is no indicator to hide, but the error flag is still
            // reset for the next batch.
            if (pendingCount <= 0) {
                errorShown = false;
                return;
            }
            if (!request.showsDialog()) return;
            pendingCount--;
            if (!force && pendingCount >= 1) {
                // The remaining requests may all be cancelable now, because the callback already
                // removed this one from requests.
                if (loadingView instanceof HostAwareDialogFragment) {
                    ((HostAwareDialogFragment) loadingView).setCancelable(allCancelable());
                }
                return;
            }
            pendingCount = 0;
            errorShown = false;
            if (loadingView instanceof HostAwareDialogFragment) {
                ((HostAwareDialogFragment) loadingView).dismissAllowingStateLoss();
            } else if (loadingView instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) loadingView).setRefreshing(false);
            }
            loadingView = null;
        }
    }

    /**
     * Set after the first failure of a batch so later failures, including the cancellations it
     * triggers, show no second toast; cleared when the indicator is hidden.
     */
    private boolean errorShown;

    final void onRequestFailed(Throwable error, ResultListener listener, BaseRequest request, int code, BaseResponse response) {
        // The listener sees every failure, cancellations included, and can suppress the toast by
        // returning true.
        if (!listener.onErrorHandled(request, code, response) && code != StatusCodes.CANCELED) {
            // A toast needs a loading indicator on screen, so failures while none is up stay
            // silent.
            if (!errorShown && loadingView != null) {
                Context context;
                if (activityHost != null) {
                    context = activityHost;
                    ToastUtils.showErrorToast(context, R.string.czlib_error_toast_network);
                } else if (fragmentHost != null) {
                    context = fragmentHost.getContext();
                    ToastUtils.showErrorToast(context, R.string.czlib_error_toast_network);
                }
            }
        }
        // Set even when no toast appeared, so a handled failure also mutes later toasts until the
        // indicator ends.
        errorShown = true;
        finishRequest(request);
        // Their callbacks then arrive with CANCELED, each release its own count, and the last one
        // closes the indicator.
        cancelCancelableRequests();
    }

    /**
     * Activity hosts also register for dialog callbacks so onDialogReady can cancel everything;
     * fragment hosts only get fragment lifecycle events.
     */
    public RequestController(BaseActivity host) {
        activityHost = host;
        fragmentHost = null;
        activityHost.addLifecycleListener(self);
        activityHost.addDialogCallback(self);
    }

    public RequestController(BaseFragment host) {
        fragmentHost = host;
        activityHost = null;
        fragmentHost.addFragmentLifecycleListener(self);
    }

    /**
     * force cancels all requests; otherwise a lifecycle pass cancels those whose survivesStop is
     * false, and a normal pass cancels the cancelable ones. Example: a request that is cancelable
     * but does not survive a stop is cancelled by both passes, while one that survives a stop and
     * is not cancelable is cancelled by neither.
     */
    private void cancelRequests(boolean force, boolean onLifecycleChange) {
        synchronized (lock) {
            for (BaseRequest request : requests) {
                if (!force && (onLifecycleChange ? !request.survivesStop() : !request.isCancelable())) continue;
                request.cancel();
            }
        }
    }

    public final void cancelAllRequests() {
        cancelRequests(true, false);
    }

    /**
     * True for an empty list; keeps a shared dialog dismissable only while every running request
     * allows it.
     */
    private boolean allCancelable() {
        for (BaseRequest request : requests) {
            if (!request.isCancelable()) return false;
        }
        return true;
    }

    private void cancelCancelableRequests() {
        cancelRequests(false, false);
    }

    public final boolean hasPendingRequests() {
        return !CollectionUtils.isEmptyList(requests);
    }

    /**
     * Only the first dialog-showing request of a batch picks and shows the indicator; later ones
     * just recompute whether the dialog may be cancelled.
     */
    private void showLoading(BaseRequest request) {
        synchronized (lock) {
            if (!request.showsDialog()) return;
            if (++pendingCount <= 1) {
                loadingView = request.getLoadingView();
                DialogFragment dialogFragment;
                if (loadingView instanceof HostAwareDialogFragment) {
                    dialogFragment = (HostAwareDialogFragment) loadingView;
                    dialogFragment.setCancelable(request.isCancelable());
                    if (activityHost != null) DialogUtils.showDialogFragment(activityHost, dialogFragment);
                    else if (fragmentHost != null) DialogUtils.showDialogFragment(fragmentHost, dialogFragment);
                } else if (loadingView instanceof SwipeRefreshLayout) {
                    ((SwipeRefreshLayout) loadingView).setRefreshing(true);
                } else {
                    // No usable view was supplied, so a default progress dialog is created and
                    // kept for dismissal.
                    dialogFragment = ProgressDialogFragment.newInstance();
                    dialogFragment.setCancelable(request.isCancelable());
                    loadingView = dialogFragment;
                    if (activityHost != null) DialogUtils.showDialogFragment(activityHost, dialogFragment);
                    else if (fragmentHost != null) DialogUtils.showDialogFragment(fragmentHost, dialogFragment);
                }
            } else if (loadingView instanceof HostAwareDialogFragment) {
                ((HostAwareDialogFragment) loadingView).setCancelable(allCancelable());
            }
        }
    }

    @Override
    public void onDialogReady(DialogFragment dialogFragment) {
        // Cancels even the requests that are not cancelable.
        cancelAllRequests();
    }

    @Override
    public void onCreate() {
        // BaseActivity's stop dispatches this (ActivityDelegate.onDetach): requests that do not
        // survive a lifecycle change are cancelled.
        cancelOnLifecycleChange();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onViewCreated(View thisFragmentView, Bundle savedState) {
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onFragmentCreate(Bundle savedState) {
    }

    @Override
    public void onFragmentStart() {
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentPause() {
        // A fragment pause counts as a lifecycle change here.
        cancelOnLifecycleChange();
    }

    @Override
    public void onFragmentStop() {
    }

    @Override
    public void onFragmentDestroy() {
    }

    /**
     * Adding the request before showLoading makes allCancelable include it. The callback's removal
     * waits on lock until this method returns, so the request is always registered before its
     * result is handled.
     */
    public final void execute(RetrofitRequest request) {
        synchronized (lock) {
            RequestCallback callback = new RequestCallback(self, request);
            requests.add(request);
            showLoading(request);
            Call call = request.newCall();
            call.enqueue(callback);
        }
    }

    @Override
    public void onSaveState(Bundle state) {
    }

    @Override
    public void onRestoreState(Bundle state) {
    }

    @Override
    public void onFragmentSaveState(Bundle state) {
    }

    @Override
    public void onFragmentDetach() {
    }
}
