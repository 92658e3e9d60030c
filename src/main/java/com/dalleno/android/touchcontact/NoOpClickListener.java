package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

/**
* A {@link DialogInterface.OnClickListener} that performs no operation when 
* its {@link #onClick} method is invoked.
*/
class NoOpClickListener implements DialogInterface.OnClickListener {
	
 final DialogOwner dialog;

 NoOpClickListener(DialogOwner dialog) {
  super();
  this.dialog = dialog;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
	 //do nothing
 }
}
