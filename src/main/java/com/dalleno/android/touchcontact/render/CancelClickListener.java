/*
 * Closes the edit activity with RESULT_CANCELED and no result data when the bound view is clicked.
 */
package com.dalleno.android.touchcontact.render;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final EditContactActivity activity;
	CancelClickListener(EditContactActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}
}
