/*
 * Input filter that removes tab, carriage return and newline characters from inserted text,
 * keeping every other character in its order.
 */
package com.dalleno.android.touchcontact.render;

import android.text.InputFilter;
import android.text.Spanned;

class NoNewlineFilter implements InputFilter {

	final EditContactActivity activity;
	
	NoNewlineFilter(final EditContactActivity activity){
		this.activity = activity;
	}

	@Override public CharSequence filter(
			final CharSequence src,
			final int start,
			final int end,
			final Spanned dst,
			final int dstart,
			final int dend) {
			
		StringBuilder builder = new StringBuilder();
	      
	    for (int i = start; i < end; ++i) {
	        char character= src.charAt(i);
	        if (character != '\t' && character != '\r' && character != '\n') {
	            builder.append(character);
	        }
	    }
	
	    // A non-null return replaces the inserted text, so pasting "a\nb" inserts "ab". Spans in
	    // the source are dropped by toString.
	    return builder.toString();

	}
}
