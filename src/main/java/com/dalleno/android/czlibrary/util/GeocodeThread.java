/*
 * Looks up a place name with Geocoder on its own thread and posts the coordinates of up to five
 * matches through the Handler. ResultCallbackRunnable then hands them to the StringListConsumer.
 * Unlike AddressGeocodeThread, a lookup exception posts only CallbackRunnable and returns, so no
 * result list is posted.
 */
package com.dalleno.android.czlibrary.util;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

final class GeocodeThread extends Thread {    
    final Handler handler;
    final Geocoder geocoder;
    final String address;
    final StringListConsumer callback;
    
    GeocodeThread(Geocoder paramGeocoder, String paramString, Handler paramHandler, StringListConsumer paramStringListConsumer) {
      this.geocoder = paramGeocoder;
      this.address = paramString;
      this.handler = paramHandler;
      this.callback = paramStringListConsumer;
    }
    
    public void run() {      
      List<Address> list;
      try {
    	  list = this.geocoder.getFromLocationName(this.address, 5);
      } catch (Exception exception) {
    	 
    	 this.handler.post(new CallbackRunnable(this));
		 
    	 return;
      } 
      List<LatLng> arrayList = new ArrayList<LatLng>();
      // A null Geocoder result still posts a result, with an empty list.
      if (list != null)
        for (Address address : list) {
          LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
          arrayList.add(latLng);
        }  
      
      this.handler.post(new ResultCallbackRunnable(this, arrayList));
    }
  }
