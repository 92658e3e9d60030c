/*
 * Helpers around Google Maps projection and the Android Geocoder. The two projection methods
 * convert a LatLng to screen pixels, shift it, and convert it back. startGeocodeThread and
 * geocodeAsync create a Handler on the calling thread and start GeocodeThread or
 * AddressGeocodeThread, whose results come back through that Handler. geocodeAddresses and
 * geocodeAddressesQuietly call the Geocoder directly on the caller's thread and return an empty
 * list instead of failing.
 */
package com.dalleno.android.czlibrary.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GeoUtils {
	   public static LatLng projectWithHeightOffset(GoogleMap map, LatLng point, Rect bounds, Rect boundsOrig) {
 	       Projection projection = map.getProjection();
	       Point sPoint = projection.toScreenLocation(point);
	       
	       int offset;
	       
	       // Shifts the screen y by half the height difference between the two rects: down when
	       // boundsOrig is taller, up when it is shorter. Example: boundsOrig height 800, bounds
	       // 600 and point y=300 give y=400; integer division drops an odd pixel.
	       if (boundsOrig.height() == bounds.height()) {
	    	   offset = sPoint.y;
	       } else if (boundsOrig.height() > bounds.height()) {
	    	   offset = sPoint.y + Math.abs(bounds.height() - boundsOrig.height()) / 2;   	   
	       } else {
	    	   offset = sPoint.y - Math.abs(bounds.height() - boundsOrig.height()) / 2;  
	       }
	       
	       sPoint = new Point(sPoint.x, offset);
	       
	       // The shifted pixel keeps its original x and is projected back with the same
	       // Projection, so it reflects the camera at call time.
	       return projection.fromScreenLocation(sPoint);
	    }
	   
	   public static LatLng projectWithOffset(GoogleMap map, LatLng point, LatLng latlng1, LatLng latlng2) {
		   Projection projection = map.getProjection();
	      
	       Point latlng1point = projection.toScreenLocation(latlng1);
	       Point latlng2point = projection.toScreenLocation(latlng2);
	       Point sPoint = projection.toScreenLocation(point);
	                     
	       // The shift is taken in screen pixels from PointMath's x and y deltas between the two
	       // reference points, then applied to the point before projecting back.
	       Point orig = new Point(sPoint.x + PointMath.deltaX(latlng1point, latlng2point), sPoint.y + PointMath.deltaY(latlng1point, latlng2point));
	      
	       return projection.fromScreenLocation(orig);
	    }
	   
	   public static String decodeString(Object encoded) {
			String encodedStr = (String) encoded;

			char[] clearChars = new char[encodedStr.length()];

			for (int i = clearChars.length - 1; i >= 0; i--) {
				// Same alternating XOR walk as the other decodeString helpers, here 0x38 on the
				// last char and every second one before it, and 0x11 on the rest.
				clearChars[i] = (char) (encodedStr.charAt(i) ^ 0x38);
				if (i <= 0) {
					break;
				}
				i--;
				clearChars[i] = (char) (encodedStr.charAt(i) ^ 0x11);
			}

			return new String(clearChars);
		}
	   
	   public static Thread startGeocodeThread(Context context, String location, StringListConsumer listener) {
	        // new Handler() binds to the calling thread's Looper, so the callback runs on that
	        // thread; a thread without a Looper throws here.
	        Handler handler = new Handler();
	        Geocoder geocoder = new Geocoder(context);
	        Thread thread = new GeocodeThread(geocoder, location, handler, listener);
	        thread.start();
	        
	        // The started thread is returned to the caller, whereas geocodeAsync does not expose
	        // its thread.
	        return thread;
	      }
	   
	   public static void geocodeAsync(Context context, String location, StringConsumer listener) {
	        Handler handler = new Handler();
	        Geocoder geocoder = new Geocoder(context);
	        Thread thread = new AddressGeocodeThread(geocoder, location, handler, listener);
	        thread.start();        
	      }
	   
	   public static List<LatLng> geocodeAddresses(Context context, String location) {
		    List<LatLng> allResults = new ArrayList<LatLng>();
		    
		    Geocoder geocoder = new Geocoder(context);
		    List<Address> list;
		    try {
		      // Runs the blocking lookup on the caller's thread, capped at five matches.
		      list = geocoder.getFromLocationName(location, 5);

		      // A null result or any exception gives an empty list, never null.
		      if (list == null) {
		    	  return allResults;
		      }
		    } catch (Exception exception) {
		      return allResults;
		    }

		    // Only coordinates are kept, one LatLng per Address, in the Geocoder's order.
		    for (Address address : list) {
		    	LatLng destPoint = new LatLng(address.getLatitude(), address.getLongitude());
		    	allResults.add(destPoint);
		    }
		   
		    return allResults;
		  }
	   
	   public static List<Address> geocodeAddressesQuietly(Context context, String address) {	    
		    List<Address> list1;
		    List<Address> allResults = new ArrayList<Address>();
		    
		    Geocoder geocoder = new Geocoder(context);
		    try {
		      list1 = geocoder.getFromLocationName(address, 5);
		    } catch (Exception exception) {
		    	list1 = null;
		    }
		    
		    // A failed or null lookup leaves allResults empty, so callers always get a list.
		    if (list1 != null) {
		    	allResults.addAll(list1);
		    }
		   
		    return allResults;
		  }
}
