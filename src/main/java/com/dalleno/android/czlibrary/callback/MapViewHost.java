/*
 * Declares creation of a MapView from a Bundle, a View and an int, with matching add and remove
 * methods for FragmentLifecycle listeners and DialogCallback callbacks.
 */
package com.dalleno.android.czlibrary.callback;

import android.os.Bundle;
import android.view.View;

import com.dalleno.android.czlibrary.callback2.DialogCallback;
import com.dalleno.android.czlibrary.callback2.FragmentLifecycle;
import com.google.android.gms.maps.MapView;

public interface MapViewHost {
    MapView createMapView(Bundle context, View view, int state);

    void removeFragmentLifecycleListener(FragmentLifecycle listener);

    void removeDialogCallback(DialogCallback callback);

    void addFragmentLifecycleListener(FragmentLifecycle listener);

    void addDialogCallback(DialogCallback callback);
}
