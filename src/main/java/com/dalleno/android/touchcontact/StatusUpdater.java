/*
 * Runnable that writes a decoded prefix plus the given message into the host's status text, then
 * shows exactly one of two buttons depending on whether the account is ready. Because it changes
 * views, it must run on the UI thread.
 */
package com.dalleno.android.touchcontact;

import android.view.View;

import com.dalleno.android.czlibrary.activity.MapLifecycleManager;

class StatusUpdater implements Runnable {
  
  final HandlerCallbacks owner;
  
  final String message;
  
  StatusUpdater(HandlerCallbacks owner, String message) {
    this.owner = owner;
    this.message = message;
  }
  
  @Override
  public void run() {
    owner.host.statusText.setText(MapLifecycleManager.decodeXor("") + message);
    
    if (ContactSync.account.isReady()) {
      owner.host.primaryButton.setVisibility(View.GONE);
      owner.host.secondaryButton.setVisibility(View.VISIBLE);
      
    } else {
      owner.host.primaryButton.setVisibility(View.VISIBLE);
      owner.host.secondaryButton.setVisibility(View.GONE);
    }
  }
}
