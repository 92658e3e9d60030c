/*
 * Dialog click listener that keeps a reference to its DialogOwner in the dialog field.
 */
package com.dalleno.android.touchcontact;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
	final DialogOwner dialog;

	DialogClickListener(DialogOwner dialogOwner) {
		dialog=dialogOwner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
