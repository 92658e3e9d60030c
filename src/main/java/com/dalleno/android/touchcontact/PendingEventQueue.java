/*
 * Buffers SortableItem events in a chain of lists guarded by one static lock: writers append to
 * pending, and readers walk current with a forward index. reset must run first, because the lists
 * stay null until then. beginGroup starts a new pending list, and popGroup drops the oldest list
 * so the next one becomes current. addEvent folds an event into the newest entry with the same
 * enabled flag and timestamp instead of storing it twice.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.List;

class PendingEventQueue {

	private static int readIndex;
	private static final Object lock = new Object();
	private static int depth;
	private static List groups;
	private static List current;
	private static List pending;
	private static boolean suspended;
	static final int batchLimit = 20;
	static final int timeoutMillis = 800;
	static final float threshold = 0.2f;

	static int currentSize() {
		synchronized (lock) {
			return current.size();
		}
	}

	/**
	 * Increments before reading, so resetIndex must come before a pass for the first call to yield
	 * element 0; once past the end it returns null.
	 */
	static SortableItem nextItem() {
		synchronized (lock) {
			readIndex++;
			if (readIndex >= current.size())
				return null;
			return (SortableItem) current.get(readIndex);
		}
	}

	static void resetIndex() {
		synchronized (lock) {
			readIndex = -1;
		}
	}

	static void reset() {
		synchronized (lock) {
			groups = new ArrayList();
			current = new ArrayList();
			pending = current;

			groups.add(current);
			suspended = false;
			readIndex = 0;
			depth = 0;
		}
	}

	static void beginGroup() {
		synchronized (lock) {
			depth++;
			pending = new ArrayList();
			groups.add(pending);
		}
	}

	static void addTimestamp(long timestamp) {
		synchronized (lock) {
			SortableItem se = new SortableItem();
			se.timestamp = timestamp;
			se.kind = 2;
			addEvent(se);
		}
	}

	static void removeCurrent() {
		synchronized (lock) {
			if (readIndex >= current.size())
				return;
			// Decrementing after the removal makes the next nextItem return the element that
			// shifted into this slot.
			current.remove(readIndex--);
		}
	}

	static void popGroup() {
		synchronized (lock) {
			if (depth <= 0) {
				if (current != null)
					current.clear();
				return;
			}

			if (groups.size() <= 1) {
				current = (List) groups.get(0);
				return;
			}

			depth--;

			// Example: after reset and one beginGroup, groups is [A, B]; this drops and clears A,
			// leaving B as both current and pending.
			List trash = (List) groups.get(0);
			groups.remove(0);
			current = (List) groups.get(0);

			if (trash == null)
				return;

			trash.clear();
		}
	}

	static void addEvent(SortableItem evt) {
		synchronized (lock) {
			// Only the newest matching entry decides. A new kind 1 overrides it, and an existing 1
			// meeting another kind becomes 2. An existing 0 drops a new 2, and an existing 2 drops
			// a new 0. Any other mix falls through and is appended.
			for (int i = pending.size() - 1; i >= 0; i--) {
				SortableItem se = (SortableItem) pending.get(i);

				if ((se.enabled != evt.enabled) || (se.timestamp != evt.timestamp))
					continue;

				if (se.kind == evt.kind)
					return;

				if (evt.kind == 1) {
					se.kind = 1;
					return;
				}
				if (se.kind == 1) {
					se.kind = 2;
					return;
				}

				if ((se.kind == 0) && (evt.kind == 2))
					return;

				if ((se.kind == 2) && (evt.kind == 0)) {
					se.kind = 2;
					return;
				}

				break;
			}

			pending.add(evt);
		}
	}

	static void setSuspended(boolean isSuspended) {
		synchronized (lock) {
			suspended = isSuspended;
		}
	}

	static boolean isSuspended() {
		synchronized (lock) {
			return suspended;
		}
	}

}
