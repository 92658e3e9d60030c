package com.dalleno.android.touchcontact;

/**
 * A cursor-like utility class that allows for iteration on and 
 * management of contacts&#39;s entries stored in memory.
 * @see ContactRecord5
 */
final class EntryCursor {
	/**
	 * An integer representing the current index to iterate on.
	 * @see #remove
	 * @see #next
	 * @see #previous
	 * @see #add
	 * @see #first */
	 int position = 0;
	
	/**
	 * Add supplied {@code record} at the current position, unless a
	 * record with the same id is already stored.*/
	void add(ContactRecord5 record) {
		// do not allow duplicates
		if (ContactRecord5.recordsById.containsKey(record.lastTime)) return;
		ContactRecord5.recordsById.put(record.lastTime, record);
		ContactRecord5.allRecords.add(position, record);
		++position;
		++ContactRecord5.recordCount;
		
		if (record.owner.isReferenced()) {
			record.owner.retain();
		} else {
			record.owner.store();
		}
	}

	/**
	 * Moves to the first {@code record} of the index and returns it,
	 * or {@code null} if the index is empty. */
	ContactRecord5 first() {
		position = 0;
		if (ContactRecord5.recordCount <= 0) return null;
		return (ContactRecord5) ContactRecord5.allRecords.get(0);
	}

	/**
	 * Fetch the next {@code record} of the index, or {@code null}
	 * past its end.
	 * @see #position
	 * @see #previous
	 * @see #first*/
	ContactRecord5 next() {
		++position;
		if (ContactRecord5.recordCount <= position) return null;
		return (ContactRecord5) ContactRecord5.allRecords.get(position);
	}

	/**
	 * Steps the current {@link #position} back by one.*/
	void previous() {
		--position;
	}

	/**
	 * Removes the specified {@code record} from the index and releases
	 * its cache entry.
	 * <p>Returns {@code false} if the {@code record} is {@code null} or
	 * not indexed by its id, otherwise {@code true}.*/
	boolean remove(ContactRecord5 record) {
		if (null == record) return false;
		if (null == ContactRecord5.recordsById.remove(Long.valueOf(record.lastTime))) return false;
		if (ContactRecord5.allRecords.remove(record)) {
			--ContactRecord5.recordCount;
			--position;
		}
		record.owner.release();
		return true;
    }
}
