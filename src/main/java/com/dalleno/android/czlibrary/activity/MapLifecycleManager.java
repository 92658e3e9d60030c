/*
 * Forwards a fragment's lifecycle events to one MapView and to registered FragmentLifecycle
 * listeners, and forwards dialog creation to DialogCallback listeners. The host calls createView
 * to find the MapView in its layout and create it with the saved state; the other calls reach the
 * view only if it was found. Listeners are called in the order they were added, from plain
 * ArrayLists, so adding or removing one inside a callback would throw
 * ConcurrentModificationException.
 */
package com.dalleno.android.czlibrary.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dalleno.android.czlibrary.callback2.DialogCallback;
import com.dalleno.android.czlibrary.callback2.FragmentLifecycle;
import com.dalleno.android.czlibrary.resolver.BaseActivity;
import com.dalleno.android.czlibrary.resolver.BaseFragment;
import com.dalleno.android.czlibrary.util.ViewUtils;
import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class MapLifecycleManager {
    private final MapLifecycleManager self = this;
    private BaseActivity activity;
    private final BaseFragment host;
    private final List lifecycleListeners = new ArrayList();
    private final List dialogListeners = new ArrayList();
    private MapView mapView;

    /**
     * activity is not set here; onCreate fills it from the host.
     */
    public MapLifecycleManager(BaseFragment host) {
        this.host = host;
    }

    // XORs the characters from the end, alternating between two keys
    public static String decodeXor(Object encoded) {
        // The argument must be a String; null or any other type throws at the cast or length call.
        // Keys alternate counted from the last character: for length 5, indices 4, 2 and 0 use the
        // first key and 3 and 1 the second, and the loop ends when the lower index would drop
        // below zero.
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x7c);
            if (next < 0)
                break;
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x6e);
        }
        return new String(chars);
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onFragmentResume();
    }

    public void onStop() {
    }

    /**
     * Returns null and leaves mapView null when the id is not in the view, so later calls skip the
     * MapView.
     */
    public MapView createView(Bundle savedInstanceState, View view, int mapId) {
        mapView = (MapView) ViewUtils.findView(view, mapId);
        if (mapView == null)
            return null;
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    public void onLowMemory() {
        if (mapView != null)
            mapView.onLowMemory();
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onFragmentStart();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onFragmentCreate(outState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onViewCreated(view, savedInstanceState);
    }

    public void notifyDialogCreated(DialogFragment dialog) {
        // Every dialog listener receives the same DialogFragment in insertion order.
        for (Object dialogHost : dialogListeners)
            ((DialogCallback) dialogHost).onDialogReady(dialog);
    }

    public void removeLifecycleListener(FragmentLifecycle lifecycleAware) {
        lifecycleListeners.remove(lifecycleAware);
    }

    public void removeDialogListener(DialogCallback dialog) {
        dialogListeners.remove(dialog);
    }

    public void onDestroy() {
        if (mapView != null)
            mapView.onDestroy();
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onFragmentDetach();
    }

    public void onDestroyView() {
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onFragmentPause();
    }

    public void onDetach() {
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onFragmentStop();
    }

    public void onPause() {
        if (mapView != null)
            mapView.onPause();
        for (Object listener : lifecycleListeners)
            ((FragmentLifecycle) listener).onViewDestroyed();
    }

    public void onCreate(Bundle savedInstanceState) {
        // host.getActivity() must return a BaseActivity, or the cast throws.
        activity = (BaseActivity) host.getActivity();
    }

    public void addLifecycleListener(FragmentLifecycle lifecycleAware) {
        lifecycleListeners.add(lifecycleAware);
    }

    public void addDialogListener(DialogCallback dialog) {
        dialogListeners.add(dialog);
    }
}
