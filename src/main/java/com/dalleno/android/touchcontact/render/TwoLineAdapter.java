/*
 * Builds list rows for an array of strings, inflating the platform's two-line list item and
 * putting each string into its first text view with horizontal scrolling off so long text wraps.
 */
package com.dalleno.android.touchcontact.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter showing string items in two-line list rows, wrapping long text
 */
class TwoLineAdapter extends ArrayAdapter {

	final LayoutInflater inflater;
	final ChoiceDialogClickListener owner;
	
	TwoLineAdapter(ChoiceDialogClickListener owner, Context ctx, int textViewResourceId, String[] choices, LayoutInflater inflater) {
		super(ctx, textViewResourceId, choices);
		this.owner=owner;
		this.inflater=inflater;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Reuses a recycled row when one is passed; otherwise inflates without attaching, since
		// the list attaches the returned row itself.
		if (view == null) {
			view = inflater.inflate(android.R.layout.two_line_list_item, parent,false);
        }
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		
		text.setHorizontallyScrolling(false);
		text.setText((String)getItem(position));
		
		return view;
	}
	
}
