package com.dalleno.android.touchcontact;

/**
 * Where the group of a name stands within one batch: an existing group id, or the batch chunk and position
 * of the operation that inserts it.<br>
 */
final class GroupMapping {
	boolean existing;
	long groupId;
	int chunk;
	int position;
}
