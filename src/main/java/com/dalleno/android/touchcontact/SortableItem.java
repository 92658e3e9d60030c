package com.dalleno.android.touchcontact;

/**
 * A pending change event queued by PendingEventQueue: the contact it concerns (timestamp),
 * its kind (0, 1 or 2; addTimestamp queues kind 2) and whether it is enabled.<br>
 */
final class SortableItem {
	long timestamp;
	byte kind;
	boolean enabled;
}
