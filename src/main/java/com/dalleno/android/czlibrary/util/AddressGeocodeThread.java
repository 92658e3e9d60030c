/*
 * Runs a Geocoder name lookup on its own thread and posts the outcome through the given Handler to
 * a StringConsumer. On a lookup exception it posts an ErrorCallbackRunnable, then still goes on to
 * post an AddressResultRunnable, so the Handler receives both.
 */
package com.dalleno.android.czlibrary.util;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

final class AddressGeocodeThread extends Thread {    
    final String address;
    final Handler handler;
    final StringConsumer callback;
    final Geocoder geocoder;

    AddressGeocodeThread(Geocoder geocoder, String address, Handler handler, StringConsumer callback) {
        this.geocoder = geocoder;
        this.address = address;
        this.handler = handler;
        this.callback = callback;
    }
    
    public void run() {      
      List<Address> list;
      try {
          // Asks for at most five matches. This call blocks, which is why it runs on this thread
          // rather than the caller's.
          list = geocoder.getFromLocationName(address, 5);
      } catch (Exception exception) {
    	  handler.post(new ErrorCallbackRunnable(this));
		  list = null;
      } 
      // Copying into a fresh list means the posted result is never null; it is empty when the
      // lookup threw or returned null.
      List<Address> arrayList = new ArrayList<Address>();
      
      if (list != null) {
    	  arrayList.addAll(list);
      }
      
      this.handler.post(new AddressResultRunnable(this, arrayList));
    }
  }
