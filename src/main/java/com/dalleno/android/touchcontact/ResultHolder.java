/*
 * Links a ChunkedList to a dirty flag and an item list; clearItems empties the list and drops it.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;

class ResultHolder {
	final ChunkedList source;
	boolean dirty;
	ArrayList items;

	ResultHolder(final ChunkedList source) {
		this.source = source;
	}

	void clearItems() {

		if (items != null) {
			items.clear();
			items = null;
		}

		return;
	}
}
