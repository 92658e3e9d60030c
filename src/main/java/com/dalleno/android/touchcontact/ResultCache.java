package com.dalleno.android.touchcontact;

import java.util.HashMap;

class ResultCache {
	HashMap map;
	QueryCursor cursor;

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
