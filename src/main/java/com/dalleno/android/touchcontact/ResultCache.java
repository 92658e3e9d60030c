/*
 * Pairs a map with a cursor wrapper. release empties the map, closes the cursor and nulls both, so
 * calling it again does nothing.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import java.util.HashMap;

class ResultCache {
	HashMap map;
	CursorWrapper cursor;

	void release() {

		if (map != null) {
			map.clear();
		}

		if (cursor != null) {
			cursor.closeCursor();
		}

		cursor = null;
		map = null;

		return;
	}
}
