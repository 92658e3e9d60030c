/*
 * Walks and edits the shared ContactIndex.entries list through one position cursor. Each insert
 * and removal keeps ContactIndex.count, the entriesByKey map and the per-timestamp acquire and
 * release in step. first resets the cursor to 0, and next advances before it reads. saveEntry
 * inserts a new entry at the cursor and moves past it, so a single walk can update existing
 * entries and insert missing ones in order.
 */
package com.dalleno.android.touchcontact;

/** A cursor over the shared list of {@code ContactIndex} entries. */
final class NodeIterator {
  int position = 0;

  /**
   * Increments before reading, so right after first the next call returns index 1. Past count it
   * returns null and the position stays beyond the end.
   */
  ContactIndex next() {
    ++this.position;
    if (ContactIndex.count <= this.position) {
      return null;
    }
    return (ContactIndex) ContactIndex.entries.get(this.position);
  }

  /**
   * With no entry it starts at the beginning, otherwise at the item after the cursor. It returns
   * the first node whose timestamp equals startTime, or null.
   */
  ContactIndex seekFrom(ContactIndex entry, long startTime) {

    ContactIndex node =
        entry == null ? this.first() : this.next();
    while (node != null && node.timestamp != startTime) {
      node = this.next();
    }
    return node;
  }

  /**
   * After this, next reads the index the cursor was on; after a removal that is the item that
   * moved into the freed slot.
   */
  void previous() {
    --this.position;
  }

  /**
   * The map is keyed by lastTime. The result is ContactIndex.release's answer for the timestamp,
   * and the cursor is not moved.
   */
  boolean remove(ContactIndex entry) {
    if (entry == null) {
      return false;
    }
    if (entry.owner != null) {
      entry.owner.release();
    }
    boolean released = ContactIndex.release(entry.timestamp);
    ContactIndex.entriesByKey.remove(entry.lastTime);
    ContactIndex.entries.remove(entry);
    --ContactIndex.count;
    return released;
  }

  boolean saveEntry(
      ContactIndex entry,
      long key,
      long timestamp,
      int rank,
      String name1,
      String name2,
      boolean dirty,
      byte pinned) {
    boolean before;
    before = false;
    // A new entry is inserted at the cursor, which then points past it, and its timestamp is
    // acquired. An existing entry whose timestamp changed releases the old timestamp and acquires
    // the new one.
    if (entry == null) {
      before = ContactIndex.acquire(timestamp);
      ContactIndex created = new ContactIndex();
      created.lastTime = key;
      created.timestamp = timestamp;
      ContactIndex.entriesByKey.put(key, created);
      ContactIndex.entries.add(this.position, created);
      ++this.position;
      ++ContactIndex.count;
      entry = created;
    } else if (entry.timestamp != timestamp) {
      ContactIndex.release(entry.timestamp);
      before = ContactIndex.acquire(timestamp);
      entry.timestamp = timestamp;
    }

    entry.lastIndex = rank;
    entry.setDirty(dirty);
    entry.setPinned(pinned == 1);
    String name1stripped = CacheEntry.stripDelimiters(name1);
    String name2stripped = CacheEntry.stripDelimiters(name2);
    String newKey = CacheEntry.makeKey(name1stripped, name2stripped);
    // The owner is replaced only when the key built from the stripped names differs ignoring case;
    // a change of letter case alone keeps the current owner.
    if (entry.owner == null
            || !entry.owner.key.equalsIgnoreCase(newKey) ) {
      if (entry.owner != null) {
        entry.owner.release();
      }

      entry.owner = CacheEntry.acquireTyped(entry.owner, name1stripped, name2stripped, newKey);
    }

    // An owner that reports itself synced hides the entry; otherwise the hidden flag is left as it
    // was.
    if (entry.owner.isSynced()) {
      entry.setHidden(true);
    }

    // Holds the acquire result, and stays false when the timestamp was unchanged.
    return before;
  }

  ContactIndex first() {
    this.position = 0;
    if (ContactIndex.count <= 0) {
      return null;
    }
    return (ContactIndex) ContactIndex.entries.get(0);
  }
}
