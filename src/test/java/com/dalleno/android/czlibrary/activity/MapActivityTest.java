/*
 * Tests MapActivity under Robolectric, where Google Play services is not installed, with the
 * engines behind GoogleMap and StreetViewPanorama replaced by java.lang.reflect.Proxy instances
 * that record each method called on them. The first test checks that the activity finds its
 * MapView by id, gets null back from wrapMap, stays not ready, and shows the Play services error
 * dialog whose cancel finishes the activity. The second test checks that StreetViewWrapper keeps a
 * position and bearing set before any panorama exists, applies them once setPanorama is called,
 * skips a bearing it already has, and passes the engine's change events on to its own listeners.
 */
package com.dalleno.android.czlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dalleno.android.czlibrary.resolver.MapActivity;
import com.dalleno.android.czlibrary.widget.StreetViewWrapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzbj;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * MapActivity and its MapFragment delegate on the real play-services-maps. Play services itself is a
 * host that is not installed here: the map engine behind GoogleMap and StreetViewPanorama is a
 * recording proxy of their delegate interfaces.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Id given to the MapView in TestMapActivity's layout, so the test can check that
     * createMapView returns the view already placed under that id.
     */
    private static final int MAP_ID = 42;

    /**
     * Gives MapActivity a layout holding a single MapView under MAP_ID; the layout is built after
     * super.onCreate, as Android requires of an activity's onCreate.
     */
    public static class TestMapActivity extends MapActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            MapView map = new MapView(this);
            map.setId(MAP_ID);
            root.addView(map);
            setContentView(root);
        }
    }

    /**
     * Builds a proxy for the given interface that appends each called method's name to calls and
     * answers false for boolean returns, 0 for int returns and null for anything else; a method
     * returning another primitive type such as float would fail when the null is unboxed.
     */
    @SuppressWarnings("unchecked")
    private static <T> T engine(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getReturnType() == boolean.class) {
                return false;
            }
            return method.getReturnType() == int.class ? 0 : null;
        });
    }

    @Test
    public void withoutPlayServicesTheMapShowsItsErrorAndCancelFinishes() {
        TestMapActivity activity = Robolectric.buildActivity(TestMapActivity.class).setup().get();
        // Robolectric has no Play services, so availability is an error code, and it must be one
        // GoogleApiAvailability counts as user-resolvable, the kind it can show a dialog for.
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        assertTrue(availability != ConnectionResult.SUCCESS);
        assertTrue(GoogleApiAvailability.getInstance().isUserResolvableError(availability));

        MapView mapView = activity.createMapView(null, MAP_ID);
        assertSame(activity.findViewById(MAP_ID), mapView);
        List<String> calls = new ArrayList<>();
        // The GoogleMap wraps the recording proxy, so every call made on this map lands in calls
        // and can be checked afterwards.
        assertNull(activity.wrapMap(new GoogleMap(engine(IGoogleMapDelegate.class, calls))));
        assertFalse(activity.isMapReady());
        // the map is not configured when Play services can't serve it
        assertFalse(calls.contains("setMapType"));

        // The error dialog is the latest one Robolectric tracked; after cancelling it, draining
        // the main looper lets any posted cancel handling run before isFinishing is checked.
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        error.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void streetViewKeepsPositionAndBearingUntilThePanoramaArrivesAndPassesChangesOn() throws Exception {
        // The wrapper starts with no panorama, so the position (48.85, 2.29) and the bearing of 90
        // must be held until setPanorama supplies one.
        TestMapActivity activity = Robolectric.buildActivity(TestMapActivity.class).setup().get();
        StreetViewWrapper streetView = new StreetViewWrapper(activity);
        LatLng place = new LatLng(48.85, 2.29);
        streetView.setPosition(place);
        streetView.setBearing(90f);
        final List<StreetViewPanoramaLocation> changes = new ArrayList<>();
        streetView.addChangeListener(changes::add);

        List<String> calls = new ArrayList<>();
        // One-element arrays let the lambda below store the listener the engine is given and the
        // current camera; the camera starts at zoom 1, tilt 0 and bearing 0.
        final zzbj[] engineListener = new zzbj[1];
        final StreetViewPanoramaCamera[] camera = {new StreetViewPanoramaCamera(1f, 0f, 0f)};
        IStreetViewPanoramaDelegate delegate = (IStreetViewPanoramaDelegate) Proxy.newProxyInstance(
                IStreetViewPanoramaDelegate.class.getClassLoader(), new Class<?>[] {IStreetViewPanoramaDelegate.class},
                (proxy, method, args) -> {
                    // Names are recorded as they are, except that setPosition calls also get their
                    // first two arguments, so a position set with a 150 radius is recorded as
                    // "setPositionWithRadius" followed by the place and "/150".
                    calls.add(method.getName() + (method.getName().startsWith("setPosition") ? args[0] + "/" + args[1] : ""));
                    // animateTo stores its camera so a later getPanoramaCamera returns it, which
                    // makes the bearing the wrapper asked for visible through the engine.
                    switch (method.getName()) {
                        case "setOnStreetViewPanoramaChangeListener":
                            engineListener[0] = (zzbj) args[0];
                            return null;
                        case "animateTo":
                            camera[0] = (StreetViewPanoramaCamera) args[0];
                            return null;
                        case "getPanoramaCamera":
                            return camera[0];
                        default:
                            return null;
                    }
                });

        // Attaching the panorama applies the held position with a 150 radius and the held bearing
        // of 90, while the starting zoom of 1 is kept.
        streetView.setPanorama(new StreetViewPanorama(delegate));
        assertTrue(calls.contains("setPositionWithRadius" + place + "/150"));
        assertEquals(90f, streetView.getBearing(), 0.001f);
        assertEquals(1f, camera[0].zoom, 0.001f);

        // Setting the bearing to the 90 it already has must add no animateTo call.
        int animations = count(calls, "animateTo");
        streetView.setBearing(90f);
        assertEquals(animations, count(calls, "animateTo"));

        // Calling the listener the engine received, as Play services would, must hand the very
        // same location object to the listener added through addChangeListener.
        StreetViewPanoramaLocation location = new StreetViewPanoramaLocation(null, place, "pano");
        engineListener[0].onStreetViewPanoramaChange(location);
        assertEquals(1, changes.size());
        assertSame(location, changes.get(0));

        // the panorama turned before a street view marker is placed has no marker to turn
        new MapFragment(activity, null, null, null, null, null, null, null, null, null)
                .onStreetViewPanoramaCameraChange(camera[0]);
    }

    /**
     * Counts only the entries exactly equal to name, so a setPosition entry with its arguments
     * appended never matches a bare method name.
     */
    private static int count(List<String> calls, String name) {
        int n = 0;
        for (String call : calls) {
            if (call.equals(name)) {
                n++;
            }
        }
        return n;
    }
}
