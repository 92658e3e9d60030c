/*
 * Holds query options: mode, text, sort key, limit, offset, filter and columns. The constructor
 * sets defaults, with limit and offset at -1.
 */
package com.dalleno.android.touchcontact;

class QueryOptions {
	byte mode;
	String query;
	boolean enabled;
	String sortKey;
	int limit;
	int offset;
	String filter;
	String[] columns;

	QueryOptions() {
		mode = 0;
		query = "";
		enabled = true;
		sortKey = "";
		limit = -1;
		offset = -1;
		filter = "";
		columns = null;
	}
}
