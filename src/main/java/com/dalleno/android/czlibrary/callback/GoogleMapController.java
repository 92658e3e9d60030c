/*
 * Declares what an implementer supplies over a GoogleMap and Street View. It creates MapView and
 * StreetViewPanoramaView instances from a Bundle and an int, with one MapView variant that also
 * takes a view id. It adds and removes Marker objects at LatLng positions and moves the camera to
 * a LatLng or a Location. It also switches location on and off and registers or unregisters marker
 * click listeners. The interface holds no state and fixes no call order. wrapMap takes and returns
 * a GoogleMap, and isMapReady reports readiness as the implementer decides.
 */
package com.dalleno.android.czlibrary.callback;

import android.location.Location;
import android.os.Bundle;

import com.dalleno.android.czlibrary.widget.StreetViewWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public interface GoogleMapController {
    void clearMap();

    StreetViewWrapper getMapHelper();

    GoogleMap wrapMap(GoogleMap map);

    MapView createMapView(Bundle context, int state);

    MapView createMapViewWithId(Bundle context, int state, int view);

    StreetViewPanoramaView createStreetView(Bundle context, int state);

    CameraPosition getCameraPosition();

    /**
     * Besides the int id and position, takes both a Street View panorama change listener and a
     * camera change listener, and returns the Marker created.
     */
    Marker addStreetMarker(int id, LatLng position, StreetViewPanorama.OnStreetViewPanoramaChangeListener changeListener, StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener cameraChangeListener);

    Marker addMarker(LatLng location);

    Marker addMarkerWithListeners(LatLng markerTitle, StreetViewPanorama.OnStreetViewPanoramaChangeListener markerHorizontalAnchor, StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener markerVerticalAnchor);

    Marker addExistingMarker(Marker marker);

    Marker addNamedMarker(String location, LatLng markerHorizontalAnchor);

    Marker addTitledMarker(String overlay, String markerTitle, LatLng markerHorizontalAnchor);

    void resetCamera();

    void moveToLocation(Location location);

    void setMarkerClickListener(GoogleMap.OnMarkerClickListener listener);

    void moveCameraTo(LatLng location);

    void enableLocation();

    boolean isMapReady();

    void disableLocation();

    void removeMarkerClickListener(GoogleMap.OnMarkerClickListener listener);

    /**
     * Identifies the marker to remove by its LatLng rather than by a Marker reference.
     */
    void removeMarkerAt(LatLng flag);
}
