/*
 * When a dialog is cancelled, wakes one thread waiting on DialogManager.monitor; notify needs that
 * monitor held, hence the synchronized block.
 */
package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

class NotifyCancelListener implements DialogInterface.OnCancelListener {
	
 final ScanRunnable owner;

 NotifyCancelListener(ScanRunnable dialog) {
  super();
  this.owner = dialog;
 }

 @Override
 public void onCancel(DialogInterface dialog) {
	 synchronized (DialogManager.monitor) {
		 DialogManager.monitor.notify();
	 }
 }
}
