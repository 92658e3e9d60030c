/*
 * Wraps a Google MapView and an optional Street View panorama for a host activity and keeps a
 * draggable map marker and the panorama in step. The host first calls createMapView or
 * createMapViewWithButton (plus createStreetViewPanorama for Street View), then passes the loaded
 * GoogleMap to attachMap, which checks Play services and configures it. Panorama moves reach
 * onStreetViewPanoramaChange, which slides the street-view marker and pans the camera; dropping a
 * dragged marker moves the panorama; bearing changes seen in onCameraIdle turn the panorama. The
 * camera last requested or observed is cached in cameraPosition, so zoom, tilt and bearing carry
 * across animateCameraTo calls.
 */
package com.dalleno.android.czlibrary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.dalleno.android.czlibrary.widget.StreetViewWrapper;
import com.dalleno.android.czlibrary.callback.GoogleMapController;
import com.dalleno.android.czlibrary.util.CollectionUtils;
import com.dalleno.android.czlibrary.util.FuzzyCompare;
import com.dalleno.android.czlibrary.util.GeoUtils;
import com.dalleno.android.czlibrary.util.StringUtils;
import com.dalleno.android.czlibrary.util.ViewUtils;
import com.dalleno.android.touchcontact.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveCanceledListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera callbacks registered on the map arrive here first and are then forwarded to the listeners
 * given to the constructor, so this class can track bearing changes before anyone else sees them.
 */
public class MapFragment extends ActivityDelegate implements View.OnClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMyLocationChangeListener, OnStreetViewPanoramaReadyCallback,
        StreetViewPanorama.OnStreetViewPanoramaChangeListener,
        StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener {
    private static final int defaultDelay = 1000;
    /**
     * These three defaults apply only to the first animateCameraTo, while no camera position is
     * cached; after that the cached zoom, tilt and bearing are reused.
     */
    private static final float defaultBearing = 0f;
    private static final float defaultTilt = 0f;
    private static final float defaultZoom = 18f;
    private final MapFragment self = this;
    /**
     * Extra marker-click listeners added through addMarkerClickListener; notifyMarkerClick calls
     * them in insertion order, and a listener added twice is called twice.
     */
    private final List markerClickListeners = new ArrayList();
    /**
     * Set only when the host activity implements GoogleMapController; while it is null,
     * toggleMyLocation switches the my-location layer itself.
     */
    private GoogleMapController locationCallback;
    /**
     * Host-supplied listeners, any of which may be null; the marker, info-window, my-location and
     * long-click ones are handed straight to the map, the camera ones are called from this class's
     * camera callbacks.
     */
    private final OnMarkerClickListener markerClickListener;
    private final OnMarkerDragListener markerDragListener;
    private final OnInfoWindowClickListener infoWindowClickListener;
    private final OnMyLocationChangeListener myLocationListener;
    private final OnMapLongClickListener mapLongClickListener;
    private final OnCameraMoveStartedListener cameraMoveStartedListener;
    private final OnCameraMoveListener cameraMoveListener;
    private final OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private final OnCameraIdleListener cameraIdleListener;
    private int buttonId;
    private View locationButtonView;
    private MapView mapView;
    /**
     * Becomes true once createMapViewWithButton finds a MapView and false again if initializeMap
     * finds Play services unusable; initMap and isMapReady both require it.
     */
    private boolean mapAvailable;
    private GoogleMap map;
    private Marker infoMarker;
    private Marker streetViewMarker;
    private StreetViewPanoramaView streetViewPanoramaView;
    private StreetViewWrapper streetView;
    /**
     * Null until the first animateCameraTo or onCameraIdle; moveMarker and
     * onStreetViewPanoramaCameraChange fall back to the map's own camera while it is null.
     */
    private CameraPosition cameraPosition;
    /**
     * Makes attachMapListeners run its body once; it is first called from addInfoMarker.
     */
    private boolean listenersAttached;
    /**
     * Set by showStreetView so the next moveMarker call skips its camera animation once;
     * moveMarker clears it whether or not it animated.
     */
    private boolean pendingCameraMove;

    public MapFragment(Activity activity, OnMarkerClickListener markerClickListener, OnMarkerDragListener markerDragListener, OnInfoWindowClickListener infoWindowClickListener, OnMyLocationChangeListener myLocationListener, OnMapLongClickListener mapLongClickListener, OnCameraMoveStartedListener cameraMoveStartedListener, OnCameraMoveListener cameraMoveListener, OnCameraMoveCanceledListener cameraMoveCanceledListener, OnCameraIdleListener cameraIdleListener) {
        super(activity);
        // The activity itself is kept by the superclass; it is also used as the location callback
        // only when it implements GoogleMapController.
        if (activity instanceof GoogleMapController)
            this.locationCallback = (GoogleMapController) activity;
        this.markerClickListener = markerClickListener;
        this.markerDragListener = markerDragListener;
        this.infoWindowClickListener = infoWindowClickListener;
        this.myLocationListener = myLocationListener;
        this.mapLongClickListener = mapLongClickListener;
        this.cameraMoveStartedListener = cameraMoveStartedListener;
        this.cameraMoveListener = cameraMoveListener;
        this.cameraMoveCanceledListener = cameraMoveCanceledListener;
        this.cameraIdleListener = cameraIdleListener;
    }

    /**
     * Needs map to be non-null, so it can only work after attachMap has accepted a map.
     */
    private void attachMapListeners() {
        if (listenersAttached)
            return;
        listenersAttached = true;
        map.setOnMarkerClickListener(markerClickListener);
        map.setOnMarkerDragListener(markerDragListener);
        map.setOnCameraMoveStartedListener(self);
        map.setOnCameraMoveListener(self);
        map.setOnCameraMoveCanceledListener(self);
        map.setOnCameraIdleListener(self);
        map.setOnInfoWindowClickListener(infoWindowClickListener);
        map.setOnMyLocationChangeListener(myLocationListener);
        map.setOnMapLongClickListener(mapLongClickListener);
    }

    /**
     * Accepts a map only after a MapView was created and only while none is stored, so later calls
     * keep the first map. A null argument leaves this.map null, so a later call can still supply
     * one.
     */
    private void initMap(final GoogleMap map) {
        if (mapAvailable && this.map == null && mapView != null) {
            this.map = map;
            if (map != null)
                initializeMap();
        }
    }

    /**
     * Keeps calling listeners after one returns true and reports true if any did; for listeners
     * returning false, true, false, all three run and the result is true.
     */
    private boolean notifyMarkerClick(Marker marker) {
        if (CollectionUtils.isEmptyList(markerClickListeners))
            return false;
        boolean out = false;
        for (Object markerClickListener : markerClickListeners) {
            if (((OnMarkerClickListener) markerClickListener).onMarkerClick(marker))
                out = true;
        }
        return out;
    }

    /**
     * Checks Play services before touching the map. On failure the map is dropped and mapAvailable
     * cleared, so isMapReady stays false; a resolvable error shows the services dialog (request
     * code 0) whose cancel goes to FinishOnCancelListener, and any other error finishes the
     * activity.
     */
    private void initializeMap() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int aFin = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (aFin != ConnectionResult.SUCCESS) {
            mapAvailable = false;
            map = null;
            if (apiAvailability.isUserResolvableError(aFin)) {
                Dialog code = apiAvailability.getErrorDialog(activity, aFin, 0);
                code.setOnCancelListener(new FinishOnCancelListener(self));
                code.show();
            } else {
                activity.finish();
            }
        } else {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.setIndoorEnabled(true);
            // My-location starts off; enableMyLocation or toggleMyLocation turn it on later.
            map.setMyLocationEnabled(false);
            map.setTrafficEnabled(true);
            map.setBuildingsEnabled(true);
            configureUiSettings();
        }
    }

    /**
     * Goes through showStreetView, so it returns null when no panorama view was created and
     * otherwise needs a map for the marker.
     */
    public Marker placeMarker(LatLng latLng) {
        return showStreetView(0, latLng, null, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null)
            mapView.onLowMemory();
        if (streetViewPanoramaView != null)
            streetViewPanoramaView.onLowMemory();
    }

    /**
     * Requires map to be set. The built-in my-location button is hidden; an optional button
     * registered in createMapViewWithButton toggles the layer through onClick instead.
     */
    public void configureUiSettings() {
        final UiSettings settings = map.getUiSettings();
        settings.setAllGesturesEnabled(true);
        settings.setCompassEnabled(true);
        settings.setRotateGesturesEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setMyLocationButtonEnabled(false);
    }

    @Override
    public void onDetach() {
        if (mapView != null)
            mapView.onStop();
    }

    @Override
    public void onPostCreate() {
        super.onPostCreate();
        if (mapView != null)
            mapView.onDestroy();
        if (streetViewPanoramaView != null)
            streetViewPanoramaView.onDestroy();
    }

    public StreetViewWrapper getStreetView() {
        return streetView;
    }

    /**
     * Returns null if no MapView was created first, if the argument was null, or if Play services
     * were unavailable.
     */
    public GoogleMap attachMap(GoogleMap googleMap) {
        initMap(googleMap);
        return map;
    }

    public MapView createMapView(Bundle savedInstanceState, int mapViewId) {
        // Button id 0 means no location button is wired.
        return createMapViewWithButton(savedInstanceState, mapViewId, 0);
    }

    /**
     * Must run before attachMap, since initMap checks the mapView and mapAvailable set here. If
     * the view id is not found, nothing else is set up and null is returned.
     */
    public MapView createMapViewWithButton(Bundle savedInstanceState, int mapViewId, int buttonId) {
        mapView = (MapView) ViewUtils.findView(activity, mapViewId);
        if (mapView == null)
            return null;
        if (buttonId != 0) {
            this.buttonId = buttonId;
            locationButtonView = ViewUtils.findView(activity, buttonId);
            ViewUtils.setOnClickListener(locationButtonView, self);
        }
        mapAvailable = true;
        MapsInitializer.initialize(activity);
        mapView.onCreate(null);
        return mapView;
    }

    /**
     * streetView is created here, so setStreetViewPosition, onMarkerDragEnd and showStreetView
     * depend on this having run. The panorama itself arrives later in onStreetViewPanoramaReady.
     */
    public StreetViewPanoramaView createStreetViewPanorama(Bundle savedInstanceState, int mapViewId) {
        streetViewPanoramaView = (StreetViewPanoramaView) ViewUtils.findView(activity, mapViewId);
        if (streetViewPanoramaView == null)
            return null;
        streetViewPanoramaView.onCreate(null);
        streetView = new StreetViewWrapper(activity);
        streetViewPanoramaView.getStreetViewPanoramaAsync(this);
        return streetViewPanoramaView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Needs both the panorama view and an attached map, since addStreetViewMarker adds to the map.
     * The extra listeners are passed to streetView on every call, even when they are null.
     */
    public Marker showStreetView(int locationInfoId, LatLng location, StreetViewPanorama.OnStreetViewPanoramaChangeListener additionalChangeListener, StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener additionalCameraListener) {
        if (streetViewPanoramaView == null)
            return null;
        pendingCameraMove = true;
        streetView.setPosition(location);
        streetView.addChangeListener(additionalChangeListener);
        streetView.addCameraListener(additionalCameraListener);
        ViewUtils.setTextIfIdPresent(activity, locationInfoId, 0);
        return addStreetViewMarker(location);
    }

    /**
     * The new camera target comes from GeoUtils.projectWithOffset applied to the current target,
     * the marker's old position and the new one; the old position must be read before setPosition
     * overwrites it.
     */
    public Marker moveMarker(LatLng latLng) {
        if (this.map == null)
            return null;
        if (streetViewMarker == null)
            return null;
        // before the camera was moved here, the map's own camera is where it stands
        final CameraPosition camera = cameraPosition != null ? cameraPosition : map.getCameraPosition();
        LatLng uiLoc = GeoUtils.projectWithOffset(map, camera.target, streetViewMarker.getPosition(), latLng);
        streetViewMarker.setPosition(latLng);
        // Skipped once after showStreetView, so that call moves only the marker and leaves the
        // camera where it is.
        if (!pendingCameraMove)
            animateCameraTo(uiLoc);
        pendingCameraMove = false;
        return streetViewMarker;
    }

    public Marker showStreetViewAt(LatLng latLng, StreetViewPanorama.OnStreetViewPanoramaChangeListener streetViewChangeListener, StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener streetViewCameraChangeListener) {
        return showStreetView(0, latLng, streetViewChangeListener, streetViewCameraChangeListener);
    }

    /**
     * Returns null in every case, which lets a caller clear its reference in the same assignment.
     */
    public Marker removeMarker(Marker marker) {
        if (marker != null)
            marker.remove();
        return null;
    }

    public Marker addMarker(String text, LatLng latLng) {
        return addInfoMarker(text, null, latLng);
    }

    /**
     * Keeps one info marker at a time by removing the previous one first; a blank title or snippet
     * is left unset. Needs map, and the first call is what attaches the map listeners.
     */
    public Marker addInfoMarker(String title, String snippet, LatLng latLng) {
        final MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        if (StringUtils.isNotBlank(title))
            options.title(title);
        if (StringUtils.isNotBlank(snippet))
            options.snippet(snippet);
        removeMarker(infoMarker);
        infoMarker = map.addMarker(options);
        animateCameraTo(latLng);
        attachMapListeners();
        return infoMarker;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * location must be non-null; the cached zoom, tilt and bearing are kept.
     */
    public void moveCameraToLocation(Location location) {
        animateCameraTo(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
        if (streetViewPanoramaView != null)
            streetViewPanoramaView.onSaveInstanceState(outState);
    }

    public void removeMarkerClickListener(OnMarkerClickListener toRemove) {
        // ArrayList.remove drops only the first occurrence, so a listener added twice is still
        // called once per click.
        markerClickListeners.remove(toRemove);
    }

    public void setStreetViewPosition(LatLng position) {
        // streetView is null until createStreetViewPanorama has run.
        streetView.setPosition(position);
    }

    @Override
    public void markCreated() {
        super.markCreated();
    }

    /**
     * Does nothing until a map is attached; the optional button's selected state follows the
     * layer.
     */
    public void disableMyLocation() {
        if (map != null) {
            map.setMyLocationEnabled(false);
            if (locationButtonView != null)
                locationButtonView.setSelected(false);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (mapView != null)
            mapView.onStart();
    }

    public void enableMyLocation() {
        if (map != null) {
            map.setMyLocationEnabled(true);
            if (locationButtonView != null)
                locationButtonView.setSelected(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
        if (streetViewPanoramaView != null)
            streetViewPanoramaView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
        if (streetViewPanoramaView != null)
            streetViewPanoramaView.onResume();
    }

    /**
     * True only after attachMap accepted a map and Play services were available.
     */
    public boolean isMapReady() {
        if (map == null)
            return false;
        if (!mapAvailable)
            return false;
        return true;
    }

    /**
     * Decides from the map's current my-location state; when a GoogleMapController is present, its
     * method is called and this class does not change the layer itself.
     */
    public void toggleMyLocation() {
        if (map == null)
            return;
        if (map.isMyLocationEnabled()) {
            if (locationCallback == null)
                disableMyLocation();
            else
                locationCallback.clearMap();
        } else {
            if (locationCallback == null)
                enableMyLocation();
            else
                locationCallback.disableLocation();
        }
    }

    /**
     * Anchor 0.5, 0.5 centres the icon on the point, so the rotation set in
     * onStreetViewPanoramaCameraChange turns it about that point; being draggable lets
     * onMarkerDragEnd move the panorama. Any previous street-view marker is removed first.
     */
    public Marker addStreetViewMarker(LatLng latLng) {
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_cztheme_marker_stv));
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.draggable(true);
        removeMarker(streetViewMarker);
        return (streetViewMarker = map.addMarker(markerOptions));
    }

    @Override
    public void markAttached() {
        super.markAttached();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds the given listener to the list.
     */
    public void addMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        // Duplicates are kept, so a listener added twice runs twice for each click.
        markerClickListeners.add(onMarkerClickListener);
    }

    /**
     * After the first call only the target changes: zoom, tilt and bearing come from the cache,
     * and the defaults (zoom 18, tilt 0, bearing 0) apply only while nothing is cached. The cache
     * is updated before the animation starts, so reads during the move see the destination.
     * Requires map.
     */
    public void animateCameraTo(LatLng place) {
        if (cameraPosition == null) {
            cameraPosition = new CameraPosition(place, defaultZoom, defaultTilt, defaultBearing);
        } else {
            cameraPosition = new CameraPosition(place, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        }
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.animateCamera(cameraUpdate);
    }

    @Override
    public void onCameraIdle() {
        // cameraPosition must already be set, as by animateCameraTo. The cache is replaced before
        // the host listener runs, so getCameraPosition returns the new camera there. Example:
        // cached bearing 30, new bearing 75 gives rotation 45, turning a panorama at 10 to 55.
        final CameraPosition newCP = map.getCameraPosition();
        final float rotation = newCP.bearing - cameraPosition.bearing;
        cameraPosition = newCP;
        if (cameraIdleListener != null)
            cameraIdleListener.onCameraIdle();
        // rotate the street view along with the map
        if (FuzzyCompare.isNearZero(rotation) || streetView == null)
            return;
        streetView.setBearing(streetView.getBearing() + rotation);
    }

    @Override
    public void onCameraMove() {
        if (cameraMoveListener != null)
            cameraMoveListener.onCameraMove();
    }

    @Override
    public void onCameraMoveCanceled() {
        if (cameraMoveCanceledListener != null)
            cameraMoveCanceledListener.onCameraMoveCanceled();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (cameraMoveStartedListener != null)
            cameraMoveStartedListener.onCameraMoveStarted(reason);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // buttonId 0 means no button was configured, so no click can toggle in that case.
        if (buttonId != 0 && id == buttonId) {
            toggleMyLocation();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Untitled markers have no info window to toggle, so only the extra listeners are told. In
        // every branch their results are discarded and true is returned.
        if (StringUtils.isBlank(marker.getTitle())) {
            notifyMarkerClick(marker);
            return true;
        }
        // Check if there is an open info window
        if (marker.isInfoWindowShown()) {
            // Close the info window
            marker.hideInfoWindow();
        } else {
            // Open the info window for the marker
            marker.showInfoWindow();
        }
        notifyMarkerClick(marker);
        // Event was handled by our code do not launch default behaviour.
        return true;
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Needs streetView and cameraPosition. When the panorama has a location, the camera is
        // re-aimed from that old panorama position to the drop point, as moveMarker does, before
        // the panorama is sent there.
        final StreetViewPanoramaLocation location = streetView.getLocation();
        if (location != null)
            animateCameraTo(GeoUtils.projectWithOffset(map, cameraPosition.target, location.position, marker.getPosition()));
        setStreetViewPosition(marker.getPosition());
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // Animates to every fix and keeps the cached zoom.
        moveCameraToLocation(location);
    }

    @Override
    public void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera streetViewPanoramaCamera) {
        // Marker rotation is the panorama heading relative to the map bearing: panorama bearing
        // 120 on a map at bearing 30 gives 90.
        if (streetViewMarker == null)
            return;
        final CameraPosition camera = cameraPosition != null ? cameraPosition : map.getCameraPosition();
        streetViewMarker.setRotation(streetViewPanoramaCamera.bearing - camera.bearing);
    }

    @Override
    public void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
        // Updates without a position are ignored, so moveMarker only gets real coordinates.
        if (streetViewPanoramaLocation == null || streetViewPanoramaLocation.position == null)
            return;
        moveMarker(streetViewPanoramaLocation.position);
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Registering this class last lets panorama moves and turns drive the map marker through
        // onStreetViewPanoramaChange and onStreetViewPanoramaCameraChange.
        streetView.setPanorama(streetViewPanorama);
        streetView.setPanningGesturesEnabled(true);
        streetView.setStreetNamesEnabled(true);
        streetView.setUserNavigationEnabled(true);
        streetView.setZoomGesturesEnabled(true);
        streetView.addChangeListener(self);
        streetView.addCameraListener(self);
    }
}
