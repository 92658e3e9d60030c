/*
 * Runs a permission check once the hosting activity is created. It gathers the requested
 * permissions that are not yet granted and asks the system for only those, under request code 100.
 * It reports the caller's code through dispatchEvent when everything is granted, or through
 * notifyListeners when something is not. A refusal in the system prompt posts code 101 to the
 * message handler, an onEvent call with 101 shows an alert naming the app, and a dialog result
 * carrying 101 ends in the denied report. The request field, read from the arguments, is shared by
 * every step.
 */
package com.dalleno.android.czlibrary.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalleno.android.czlibrary.callback.ResultCallback;
import com.dalleno.android.czlibrary.dialog.DialogResultCallback;
import com.dalleno.android.czlibrary.fragment.dialog.AlertDialogFragment;
import com.dalleno.android.czlibrary.messaging.FragmentMessageHandler;
import com.dalleno.android.czlibrary.model.PermissionRequest;
import com.dalleno.android.czlibrary.model.parcel.AlertDialogArgs;
import com.dalleno.android.czlibrary.resolver.BaseFragment;
import com.dalleno.android.czlibrary.util.CollectionUtils;
import com.dalleno.android.czlibrary.util.DialogUtils;
import com.dalleno.android.touchcontact.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks a set of runtime permissions once its activity is created, asks only for the missing ones, and
 * reports success or failure under the caller's code.
 */
public class PermissionFragment extends BaseFragment implements DialogResultCallback, ResultCallback {

    /**
     * Passed to the message handler and used as the parent when showing the alert.
     */
    private final PermissionFragment self = this;
    /**
     * Built during field initialisation with this fragment, so it exists before any lifecycle
     * callback runs.
     */
    private final FragmentMessageHandler presenter = new FragmentMessageHandler(self);
    /**
     * Null until onActivityCreated unpacks it from the arguments; every check and report reads it.
     */
    private PermissionRequest request;

    /**
     * The bundle key is PermissionRequest's canonical class name, and onActivityCreated reads with
     * that same key; the context argument is not stored.
     */
    public static PermissionFragment newInstance(Context context, int code, String[] permissions) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PermissionRequest.class.getCanonicalName(), new PermissionRequest(
                code,
                Arrays.asList(permissions)
        ));
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onPermissionsDenied() {
        notifyListeners(request.code);
    }

    /**
     * With requestMissing true, missing permissions go to the system prompt; with false, any
     * still-missing permission is reported as denied instead, so the follow-up check after a
     * prompt cannot prompt again. For example, asking for camera and contacts with only camera
     * granted collects just contacts and requests that one.
     */
    private void checkPermissions(boolean requestMissing) {
        List<String> denied = new ArrayList<>();
        for (String permission : request.permissions.toArray(new String[0])) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty denied list means all were granted, which includes the case where no
        // permissions were asked for.
        if (!CollectionUtils.isEmptyList(denied)) {
            if (!requestMissing) {
                onPermissionsDenied();
            } else {
                // 100: request code for the system permission prompt
                requestPermissions(denied.toArray(new String[0]), 100);
            }
        } else {
            onPermissionsGranted();
        }
    }

    private void onPermissionsGranted() {
        dispatchEvent(request.code);
    }

    @Override
    public void onEvent(int code, Object data) {
        // 101: event and dialog code used when a permission was refused
        if (code == 101) {
            Context context = getContext();
            DialogUtils.showDialogFragment(self, AlertDialogFragment.newInstance(context,
                    new AlertDialogArgs(
                            101,
                            getString(R.string.permission_error,
                                    context.getApplicationInfo().loadLabel(
                                            context.getPackageManager()
                                    ))
                    ))
            );
        }
    }

    /**
     * Both result paths treat 101 alike, so the denial is reported whether the alert ends with or
     * without data.
     */
    @Override
    public void onDialogResult(DialogFragment dialog, int actionCode) {
        if (actionCode == 101) {
            onPermissionsDenied();
        }
    }

    @Override
    public void onDialogResultWithData(DialogFragment dialog, int actionCode, Object data) {
        if (actionCode == 101) {
            onPermissionsDenied();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Results carrying any other request code are ignored.
        if (requestCode == 100) {
            // The first non-granted result stops the loop; an empty results array skips it and
            // falls through to the re-check.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    presenter.postEnvelope(101, null);
                    return;
                }
            }
            // Every result was granted, so this checks again without prompting, confirming success
            // against the actual permission state.
            checkPermissions(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before checkPermissions, which reads request. The check repeats each time the
        // fragment is created again; it has no view of its own.
        request = getArguments().getParcelable(PermissionRequest.class.getCanonicalName());
        checkPermissions(true);
    }

}
