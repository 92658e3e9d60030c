package com.dalleno.android.czlibrary.widget;

import android.content.Context;
import android.graphics.Point;

import com.dalleno.android.czlibrary.util.FuzzyCompare;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener;
import com.google.android.gms.maps.StreetViewPanorama.OnStreetViewPanoramaChangeListener;
import com.google.android.gms.maps.StreetViewPanorama.OnStreetViewPanoramaClickListener;
import com.google.android.gms.maps.StreetViewPanorama.OnStreetViewPanoramaLongClickListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper of a StreetViewPanorama. Position and bearing requested before the StreetViewPanorama is set are kept
 * and applied once it is set, and panorama change events are forwarded to the registered listeners.
 *
 */
public class StreetViewWrapper implements OnStreetViewPanoramaChangeListener, OnStreetViewPanoramaCameraChangeListener {
	
	/**
	 * Passed to animateTo as the duration, so the camera moves at once with no animation.
	 */
	private final static int noFlags = 0;
	/**
	 * Kept as pending.character and later passed to setPosition as the search radius in meters.
	 * Both setPosition and setPositionWithRadius store this value.
	 */
	private final static int defaultZoom = 150;
	
	private final StreetViewWrapper self = this;
	private final Context context;	
	/**
	 * These are lists, not sets. A listener added twice is notified twice, and each remove call
	 * drops one occurrence.
	 */
	private final List<OnStreetViewPanoramaChangeListener> changeListeners = new ArrayList<>();	
	private final List<OnStreetViewPanoramaCameraChangeListener> cameraListeners = new ArrayList<>();	

	// The wrapped panorama
	private StreetViewPanorama panorama;
	/**
	 * Null until a bearing or position is requested before a panorama exists; setPanorama then
	 * applies it. pending.width holds the bearing, pending.location the position and
	 * pending.character the radius.
	 */
	private CharCell pending;
	
	/**
	 * A constructor that creates a StreetView Wrapper with unspecified StreetViewPanorama object.
	 * @param context of the Activity where the StreetViewPanorama object exists.
	 */
	public StreetViewWrapper(Context context) {
		this.context = context;
	}	
	
	
	/**
	 * A constructor that creates a StreetView Wrapper with a user-provided StreetViewPanorama object.
	 * @param context of the Activity where the StreetViewPanorama object exists.
	 * @param streetViewPanorama as provided by the Activity.
	 */
	public StreetViewWrapper(Context context, StreetViewPanorama streetViewPanorama) {
		this.context = context;
		this.panorama = streetViewPanorama;
		// streetViewPanorama must not be null, or registering the listeners throws. Registering
		// self is what routes panorama events to the listener lists.
		panorama.setOnStreetViewPanoramaChangeListener(self);
		panorama.setOnStreetViewPanoramaCameraChangeListener(self);
	}

	
	/**
	 * Returns a new StreetViewWrapper object with a user-provided StreetViewPanorama.
	 * @param context of the Activity where the StreetViewPanorama object exists.
	 * @param streetViewPanorama as provided by the Activity.
	 * @return new StreetViewWrapper object.
	 */
	public static StreetViewWrapper create( Context context, StreetViewPanorama streetViewPanorama ) {
		 return new StreetViewWrapper( context, streetViewPanorama );
	}
	
	
	/**
	 * Enables or disables the street names visible in the StreetViewPanorama. By default, the names are displayed.
	 * @param enabled specifies if the street names in the StreetViewPanorama panorama will be enabled or disabled.  
	 */
	public void setStreetNamesEnabled(boolean enabled) {
		// Like most calls below, this needs a panorama already set; before setPanorama it throws
		// NullPointerException.
		panorama.setStreetNamesEnabled(enabled);
	}
	

	/**
	 * Returns whether street names are visible on the StreetViewPanorama. By default, it returns true.
	 * @return true if street names are visible, and false otherwise.
	 */
	public boolean isStreetNamesEnabled() {
		return panorama.isStreetNamesEnabled();
	}


	/**
	 * @return camera bearing or 0 if StreetViewPanorama wasn't created yet.
	 */
	public float getBearing() {
		// Unlike most methods here, this one also works before a panorama is set.
		if ( hasPanorama() ) {
			return panorama.getPanoramaCamera().bearing;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Converts a StreetViewPanoramaOrientation to a Point in pixels.
	 * The observer's point of view always uses a field of view of 90 degrees, i.e., the conversion should behave as if this point of view is used to look at the panorama.
	 * The conversions take the visible size of the StreetViewPanoramaView into consideration. If the visible size of the StreetViewPanoramaView changes, the result of the conversion will also change.
	 * @param orientation converted from a Point.
	 * @return a Point in pixels that represents an orientation as tilt and bearing.
	 */
	public Point orientationToPoint(StreetViewPanoramaOrientation orientation) {
		return panorama.orientationToPoint(orientation);
	}	
	
	/**
	 * @return a StreetViewPanoramaCamera that describes the current camera.
	 */
	public StreetViewPanoramaCamera getPanoramaCamera() {
		return panorama.getPanoramaCamera();
	}
	
	
	/**
	 * @return is the StreetViewPanoramaLocation that is currently displayed, or null if no location panorama image was returned by the Streetview service.
	 */
	public StreetViewPanoramaLocation getLocation() {
		return panorama.getLocation();
	}	
	
	/**
	 * Converts from a Point in pixels to a StreetViewPanoramaOrientation.
	 * The observer's point of view always uses a field of view of 90 degrees, i.e., the conversion should behave as if this point of view is used to look at the panorama.
	 * The conversions take the visible size of the StreetViewPanoramaView into consideration. If the visible size of the StreetViewPanoramaView changes, the result of the conversion will also change.
	 * @param point is to be converted to a StreetViewPanoramaOrientation.
	 * @return a StreetViewPanoramaOrientation that represents the view from the camera to the point.
	 */
	public StreetViewPanoramaOrientation pointToOrientation(Point point) {
		return panorama.pointToOrientation(point);
	}


	/**
	 * Sets the indicated camera bearing. Bearing is measured in degrees clockwise from north.
	 * If no StreetViewPanorama is set yet, the bearing is kept until one is set.
	 * @param bearing of the camera in degrees clockwise from north.
	 */
	public void setBearing( float bearing ) {
		
		// Later calls overwrite the kept bearing, so only the last one is applied.
		if ( !hasPanorama() ) {
			if (pending == null) {
				pending = new CharCell();
			}
			pending.width = bearing;
		} else if( !FuzzyCompare.isEqual(getBearing(), bearing) ) {
			// Reached only when the bearing differs per FuzzyCompare.isEqual, so an equal bearing
			// issues no camera update. The builder copies the current camera, so only the bearing
			// changes.
			StreetViewPanoramaCamera cam = new StreetViewPanoramaCamera.Builder(panorama.getPanoramaCamera()).bearing( bearing ).build();
			
			panorama.animateTo(cam, noFlags);
		}
	}

	
	/**
	 * Removes a listener from being called.
	 * @param listener to remove.
	 */
	public void removeCameraListener( OnStreetViewPanoramaCameraChangeListener listener ) {
		cameraListeners.remove(listener);
	}
	
	
	/**
	 * Removes a listener from being called.
	 * @param listener to remove.
	 */
	public void removeChangeListener( OnStreetViewPanoramaChangeListener listener ) {
		changeListeners.remove(listener);
	}	


	/**
	 * Sets a listener that will be notified when the user clicks on the StreetViewPanorama object.
	 * @param listener the listener to notify
	 */
	public final void setClickListener( OnStreetViewPanoramaClickListener listener ) {
		// Replaces any listener set earlier. These are not kept in a list and need a panorama
		// already set.
		panorama.setOnStreetViewPanoramaClickListener( listener );
	}

	
	/**
	 * Sets a listener that will be notified when the user long clicks on the StreetViewPanorama object.
	 * @param listener the listener to notify.
	 */
	public final void setLongClickListener( OnStreetViewPanoramaLongClickListener listener ) {
		panorama.setOnStreetViewPanoramaLongClickListener( listener );
	}	
	

	/**
	 * Sets the reference of the encapsulated StreetViewPanorama object and applies the kept position and bearing.
	 * @param streetViewPanorama provided.
	 */
	public void setPanorama( StreetViewPanorama streetViewPanorama ) {
		// Replaces any earlier panorama. The listeners are registered on the new one before the
		// kept position is applied.
		panorama = streetViewPanorama;
		
		panorama.setOnStreetViewPanoramaChangeListener(self);
		panorama.setOnStreetViewPanoramaCameraChangeListener(self);
		
		if ( pending != null ) {
			// The position is set first, then the bearing is applied on top of the camera read
			// after that.
			if ( pending.location != null ) {
				panorama.setPosition(pending.location, pending.character);
			}
			
			StreetViewPanoramaCamera cam = new StreetViewPanoramaCamera.Builder(panorama.getPanoramaCamera()).bearing( pending.width ).build();
			panorama.animateTo( cam, noFlags );
		}
		
	}
	

	/**
	 * Sets the geographical location and moves the camera to that position. 
	 * The default pano used for the location will be chosen by the Streetview service based on proximity.
	 * If no StreetViewPanorama is set yet, the position is kept until one is set.
	 * @param position latitude and longitude coordinate to move the camera to.
	 */
	public void setPosition( LatLng position ) {
		
		if ( !hasPanorama() ) {
			if ( pending == null ){
				pending = new CharCell();
			}
			// Overwrites any earlier kept position; the kept radius is always defaultZoom.
			pending.location = new LatLng( position.latitude, position.longitude );
			pending.character = defaultZoom;
			
		} else {
			panorama.setPosition(position);
		}
	}
	
	
	/**
	 * Sets the geographical location and moves the camera to that position.
	 * If a latLng location is used, the Streetview service will look for pano within the given radius of the latlng. 
	 * The radius is in meters. 
	 * If no StreetViewPanorama is set yet, the position is kept with the default radius until one is set.
	 * @param latLng latitude and longitude coordinate to move the camera to.
	 * @param radius within which the Streetview service will look for a pano.
	 */
	public void setPositionWithRadius( LatLng latLng, int radius ) {
		
		if ( !hasPanorama() ) {
			if ( pending == null) {
				pending = new CharCell();
			}
			pending.location = new LatLng( latLng.latitude, latLng.longitude );
			// The radius argument is not kept; defaultZoom is stored instead.
			pending.character = defaultZoom;
		} else {
			panorama.setPosition( latLng, radius );
		}
	}


	/**
	 * Changes the camera position over the duration provided with the given StreetViewPanoramaCamera.
	 * @param streetViewPanoramaCamera describing the camera's final viewpoint.
	 * @param durationMs duration of the animation. Use zero for no animation.
	 */
	public void animateTo( StreetViewPanoramaCamera streetViewPanoramaCamera, long durationMs ) {
		panorama.animateTo(streetViewPanoramaCamera, durationMs);
	}
	

	/**
	 * Sets a new panoId for the Street View panorama.
	 * @param id of the pano.
	 */
	public void setPanoramaId( String id ) {
		// Unlike setPosition, nothing is kept when no panorama is set.
		panorama.setPosition(id);
	}
	

	/**
	 * Enables or disables all zoom gestures on the StreetViewPanorama object including zooming by double tap, multi finger zooms, and pinch to zoom.
	 * By default, all zoom gestures are enabled.
	 * @param enabled specify if zoom gestures will be enabled.
	 */
	public void setZoomGesturesEnabled(boolean enabled) {
		panorama.setZoomGesturesEnabled(enabled);
		
	}	
	

	/**
	 * Returns whether zoom gestures are enabled.
	 * @return true if they are enabled, and false otherwise.
	 */
	public boolean isZoomGesturesEnabled() {
		return panorama.isZoomGesturesEnabled();
	}

	
	/**
	 * Enables or disables the panning gesture on the StreetViewPanorama object. By default, panning gesture enabled.
	 * @param enabled specify if panning gestures will be enabled.
	 */
	public void setPanningGesturesEnabled(boolean enabled) {
		panorama.setPanningGesturesEnabled(enabled);
	}
	

	/**
	 * Checks if the panning gesture is enabled.
	 * @return true if the StreetViewPanorama object has panning gestures enabled, and false otherwise.
	 */
	public boolean isPanningGesturesEnabled() {
		return panorama.isPanningGesturesEnabled();
	}
	
	
	/**
	 * @return true is this class has a reference to a StreetViewPanorama object. False otherwise.
	 */
	public boolean hasPanorama() {
		return panorama != null;
	}
	

	/**
	 * Adds a listener to be notified when the user finishes changing panorama and camera positions.
	 * @param listener - new listener to notify.
	 */
	public void addCameraListener( OnStreetViewPanoramaCameraChangeListener listener ) {
		
		// Null listeners are dropped, so the dispatch loops never call through null.
		if( listener == null ) {
			return;
		}
		
		cameraListeners.add(listener);
	}
	

	/**
	 * Adds a listener to be notified when panoId changed or the location panoramas moved.
	 * @param listener - Adds a listener to be notified when panoId changed or the location panoramas moved. 
	 */
	public void addChangeListener( OnStreetViewPanoramaChangeListener listener ) {
		
		if( listener == null ) {
			return;
		}
		
		changeListeners.add( listener );
	}	


	/**
	 * Enables or disables moving around the StreetViewPanorama object.  By default, the user is allowed to navigate.
	 * @param enabled specifies if the user navigation is enabled.
	 */
	public void setUserNavigationEnabled(boolean enabled) {
		panorama.setUserNavigationEnabled(enabled);
	}
	

	/**
	 * Returns whether user navigation is enabled.
	 * @return true if user navigation is enabled, and false otherwise.
	 */
	public boolean isUserNavigationEnabled() {
		return panorama.isUserNavigationEnabled();
	}

	
	/**
	 * Callback that is called when the user finishes changing panorama and camera positions.
	 */
	@Override
	public void onStreetViewPanoramaCameraChange(final StreetViewPanoramaCamera camera) {
		
		// The list must not change during dispatch. A listener that adds or removes one from
		// inside the callback makes this for-each throw ConcurrentModificationException.
		for( OnStreetViewPanoramaCameraChangeListener listener : cameraListeners ) {
			listener.onStreetViewPanoramaCameraChange(camera);
		}
	}
	
	
	/**
	 * Callback that is called when a panoId changed or links are loaded.
	 */	
	@Override
	public void onStreetViewPanoramaChange(final StreetViewPanoramaLocation location) {
		
		// The same no-change-during-dispatch rule as the camera listeners applies here.
		for( OnStreetViewPanoramaChangeListener listener : changeListeners ) {
			listener.onStreetViewPanoramaChange(location);
		}
	}	
	
}
