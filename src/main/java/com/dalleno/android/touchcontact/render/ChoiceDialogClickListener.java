/*
 * On each click, builds a single-choice dialog from the stored builder and shows it. The dialog
 * lists items through a TwoLineAdapter using Android's two-line list layout, with the first item
 * selected at the start. Selections go to a ChoiceClickListener given this object, which lets it
 * reach the activity, items and handler. Context and inflater come from the static
 * EditContactActivity.currentActivity rather than from the activity field.
 */
package com.dalleno.android.touchcontact.render;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.dalleno.android.touchcontact.ContactEditText;

class ChoiceDialogClickListener implements View.OnClickListener {
	final EditContactActivity activity;
	final String[] items;
	final AlertDialog.Builder builder; 
	final ContactEditText handler;
	ChoiceDialogClickListener(EditContactActivity activity, String[] items, AlertDialog.Builder builder, ContactEditText handler){
		this.activity = activity;
		this.items = items;
		this.builder = builder;
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		final LayoutInflater inflater = 
				EditContactActivity.currentActivity.getLayoutInflater();
		TwoLineAdapter adp = new TwoLineAdapter(
				this,
				EditContactActivity.currentActivity, 
				android.R.layout.two_line_list_item, 
				items, 
				inflater);

		builder.setSingleChoiceItems(adp, 0, new ChoiceClickListener(this));
		AlertDialog choiceDialog = builder.create();
		choiceDialog.show();				
	}
}
