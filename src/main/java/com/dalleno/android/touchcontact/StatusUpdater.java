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
    owner.host.statusView.setText(MapLifecycleManager.decodeXor("") + message);
    
    if (ContactSync.account.isReady()) {
      owner.host.progressView.setVisibility(View.GONE);
      owner.host.contentView.setVisibility(View.VISIBLE);
      
    } else {
      owner.host.progressView.setVisibility(View.VISIBLE);
      owner.host.contentView.setVisibility(View.GONE);
    }
  }
}
