/*
 * Keeps a static registry of ContactIndex entries: a list, a map keyed by lastTime, per-timestamp
 * reference counts, and the set of upper-cased account types treated as active. initCapacity
 * resets and sizes this registry before addEntry fills it. addEntry links each entry to a shared
 * CacheEntry, using a key built from two delimiter-stripped strings, and creates and stores that
 * CacheEntry when none exists. loadEntries turns the cache entries into a flat list of headers and
 * rows, and refreshAccounts recomputes which cache entries are favorites.
 */
package com.dalleno.android.touchcontact;

import android.content.SyncAdapterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

final class ContactIndex extends SortFlags {
    /**
     * Maps upper-cased account types to true. Only refreshAccounts fills it and only
     * isActiveAccount reads it.
     */
    private static final HashMap activeKeys = new HashMap();
    static int count = 0;
    /**
     * entriesByKey and keyCounts stay null until initCapacity runs, so addEntry, acquire, release,
     * getByKey and getTimestamp all need it called first.
     */
    static HashMap entriesByKey = null;
    static final ArrayList entries = new ArrayList();
    /**
     * Reference count per timestamp, held as a Character; a missing key means no references.
     */
    private static HashMap keyCounts = null;
    long timestamp;

    /**
     * Releases each entry's CacheEntry owner once before emptying every collection and resetting
     * count.
     */
    static void clearAll() {
        int size = entries == null ? 0 : entries.size();
        for (int i = 0; i < size; i++) {
            ContactIndex contactIndex = (ContactIndex) entries.get(i);
            if (contactIndex.owner != null) {
                contactIndex.owner.release();
            }
        }
        count = 0;
        if (entries != null) {
            entries.clear();
        }
        if (entriesByKey != null) {
            entriesByKey.clear();
        }
        if (keyCounts != null) {
            keyCounts.clear();
        }
        if (activeKeys != null) {
            activeKeys.clear();
        }
    }

    /**
     * Returns true when the selected record is locked, or when it has an entry whose item is not a
     * type-2 header, has fewer than two members and reports hasInfoNoMark. Returns false with no
     * selection or no such entry.
     */
    static boolean needsRefresh() {
        if (SelectionHolder.getSelectedIndex() < 0) {
            return false;
        }
        ContactRecord4 record = (ContactRecord4) ContactStore.records.get(SelectionHolder.getSelectedIndex());
        if (record.isLocked()) {
            return true;
        }
        // Example: entries pointing to a type-2 item, then a three-member item, then a one-member
        // item with info stop the loop at i = 2, and 2 < 3 returns true.
        int i = 0;
        // look for a single, non-header item that has info
        while (i < record.entries.size() && ((((ItemState) ContactStore.items.get(((Character) record.entries.get(i)).charValue())).type == 2) || ((ItemState) ContactStore.items.get(((Character) record.entries.get(i)).charValue())).members.size() >= 2 || !((ItemState) ContactStore.items.get(((Character) record.entries.get(i)).charValue())).hasInfoNoMark())) {
            i++;
        }
        return i < record.entries.size();
    }

    /**
     * Decrements the count for key and returns true only when it reaches zero, which also removes
     * the key. Example: a count of 2 becomes 1 and returns false; the next call removes the key
     * and returns true. An absent key returns false.
     */
    static boolean release(long key) {
        Character current = (Character) keyCounts.get(key);
        if (current == null) {
            return false;
        }
        Character next = (char) (current.charValue() - 1);
        if (next.charValue() <= '\0') {
            keyCounts.remove(Long.valueOf(key));
            return true;
        }
        keyCounts.put(key, next);
        return false;
    }

    /**
     * addEntry puts entries under their lastTime, so key here is a lastTime, not the timestamp
     * counted by acquire.
     */
    static ContactIndex getByKey(long key) {
        return (ContactIndex) entriesByKey.get(key);
    }

    /**
     * Maps a lastTime key to that entry's timestamp, or returns null when no entry has the key.
     */
    static Long getTimestamp(long key) {
        ContactIndex contactIndex = (ContactIndex) entriesByKey.get(key);
        if (contactIndex == null) {
            return null;
        }
        return contactIndex.timestamp;
    }

    static void sortEntries() {
        if (entries.size() > 0) {
            Collections.sort(entries, new FieldComparator());
        }
    }

    /**
     * clearAll already empties entries and resets count. The two maps are then replaced with new
     * ones, sized by DbSession.hashCapacity for the expected number of entries.
     */
    static void initCapacity(int capacity) {
        clearAll();
        entries.clear();
        count = 0;
        entries.ensureCapacity(capacity);
        entriesByKey = new HashMap(DbSession.hashCapacity(capacity));
        keyCounts = new HashMap(DbSession.hashCapacity(capacity));
        activeKeys.clear();
    }

    /**
     * Rebuilds list from scratch, starting with a top type-2 header. Each cache entry, in
     * PfComparator order, whose upperKey matches a qualifying item then adds an optional type-1
     * group header and a type-6 row.
     */
    static void loadEntries(List list) {
        ContactSyncHelper.loadAuthenticatorLabels();
        Collections.sort(CacheEntry.entries, new PfComparator());
        list.clear();
        ItemState itemState = new ItemState(true);
        Character zero = '\0';
        itemState.members.add(zero);
        itemState.type = 2;
        itemState.index = 0;
        itemState.label = StringTable.topHeaderLabel;
        itemState.setFlag30(true);
        list.add(itemState);
        // Only type-6 items with flag10, exactly one member and cache info are indexed. If two
        // such items share an upperKey, the later one wins.
        HashMap indexByKey = new HashMap(DbSession.hashCapacity(ContactStore.items.size()));
        for (int i = 0; i < ContactStore.items.size(); i++) {
            ItemState item = (ItemState) ContactStore.items.get(i);
            if (item.type == 6 && item.hasFlag10() && item.members.size() == 1 && item.itemInfo != null) {
                indexByKey.put(item.itemInfo.upperKey, item.index);
            }
        }
        String lastAccountType = "";
        String lastGroupLabel = "";
        for (int i2 = 0; i2 < CacheEntry.entries.size(); i2++) {
            CacheEntry cacheEntry = (CacheEntry) CacheEntry.entries.get(i2);
            Integer itemIndex = (Integer) indexByKey.get(cacheEntry.upperKey);
            if (itemIndex != null) {
                // A new header is considered only when the account type changes, compared without
                // case. It is added only if its label differs from the last header's, so
                // neighbouring account types with the same label share one header.
                if (!lastAccountType.equalsIgnoreCase(cacheEntry.number)) {
                    lastAccountType = cacheEntry.number;
                    String groupLabel;
                    // Deleted, synced, private and dirty entries all go under the special group
                    // label. Others use the authenticator label, or the raw account type when that
                    // label is null or empty.
                    if (cacheEntry.isDeleted() || cacheEntry.isSynced() || cacheEntry.isPrivate() || cacheEntry.isDirty()) {
                        groupLabel = StringTable.specialGroupLabel;
                    } else {
                        groupLabel = ContactSyncHelper.getAuthenticatorLabel(cacheEntry.number);
                        if (groupLabel == null || groupLabel.length() <= 0) {
                            groupLabel = cacheEntry.number;
                        }
                    }
                    if (!lastGroupLabel.equals(groupLabel)) {
                        ItemState headerItem = new ItemState(true);
                        headerItem.type = 1;
                        headerItem.label = groupLabel;
                        headerItem.setFlag30(true);
                        list.add(headerItem);
                        lastGroupLabel = groupLabel;
                    }
                }
                ((ItemState) ContactStore.items.get(itemIndex.intValue())).listPosition = (char) list.size();
                ItemState entryItem = new ItemState(true);
                entryItem.type = 6;
                entryItem.members.add(zero);
                entryItem.index = itemIndex.intValue();
                entryItem.itemInfo = cacheEntry;
                // Label precedence is deleted, then dirty, private, synced, and otherwise the
                // entry's name.
                entryItem.label = cacheEntry.isDeleted() ? StringTable.deletedLabel : cacheEntry.isDirty() ? StringTable.dirtyLabel : cacheEntry.isPrivate() ? StringTable.privateLabel : cacheEntry.isSynced() ? StringTable.syncedLabel : cacheEntry.name;
                entryItem.subtitle = cacheEntry.number;
                entryItem.setFlag30(true);
                list.add(entryItem);
            }
        }
        indexByKey.clear();
    }

    /**
     * Increments the count for key, starting at 1, and returns true only for the first reference.
     */
    static boolean acquire(long key) {
        Character current = (Character) keyCounts.get(key);
        boolean first = current == null;
        keyCounts.put(key, first ? (char) 1 : (char) (current.charValue() + 1));
        return first;
    }

    /**
     * Adds the entry to the list and the map and counts a reference to its timestamp. Returns
     * acquire's result: true when this timestamp had no references yet.
     */
    static boolean addEntry(ContactIndex contactIndex, String first, String second) {
        boolean acquire = acquire(contactIndex.timestamp);
        entriesByKey.put(contactIndex.lastTime, contactIndex);
        entries.add(contactIndex);
        count++;
        String stripDelimiters = CacheEntry.stripDelimiters(first);
        String stripDelimiters2 = CacheEntry.stripDelimiters(second);
        String makeKey = CacheEntry.makeKey(stripDelimiters, stripDelimiters2);
        contactIndex.owner = CacheEntry.findByKey(makeKey);
        // An existing CacheEntry is retained, and only its synced state is mapped to hidden. A new
        // one is stored first, and its deleted state also maps to pinned.
        if (contactIndex.owner != null) {
            if (contactIndex.owner.isSynced()) {
                contactIndex.setHidden(true);
            }
            contactIndex.owner.retain();
        } else {
            contactIndex.owner = new CacheEntry(stripDelimiters, stripDelimiters2, makeKey);
            contactIndex.owner.store();
            if (contactIndex.owner.isDeleted()) {
                contactIndex.setPinned(true);
            }
            if (contactIndex.owner.isSynced()) {
                contactIndex.setHidden(true);
            }
        }
        return acquire;
    }

    /**
     * Matches against activeKeys without case, then falls back to a case-sensitive comparison with
     * Settings2.seed. A null account type is never active.
     */
    static boolean isActiveAccount(String accountType) {
        if (accountType == null) {
            return false;
        }
        if (activeKeys.containsKey(accountType.toUpperCase())) {
            return true;
        }
        return accountType.equals(Settings2.seed);
    }

    /**
     * Favorites are cleared first, so only the rules below mark them: the configured account,
     * upload-capable sync adapters for the matching authority, and any dirty or synced entry.
     */
    static void refreshAccounts() {
        activeKeys.clear();
        for (int i = 0; i < CacheEntry.entries.size(); i++) {
            ((CacheEntry) CacheEntry.entries.get(i)).setFavorite(false);
        }
        SyncAdapterType[] syncTypes = ContentResolverHelper.getSyncTypes();
        // Needs both labels. The matching entry is created and stored when missing, so the
        // configured account always ends up with a favorite entry.
        if (SettingsLoader.extraLabel != null && SettingsLoader.primaryLabel != null) {
            activeKeys.put(SettingsLoader.extraLabel.toUpperCase(), true);
            CacheEntry lookup = CacheEntry.lookup(SettingsLoader.primaryLabel, SettingsLoader.extraLabel);
            if (lookup == null) {
                lookup = new CacheEntry(SettingsLoader.primaryLabel, SettingsLoader.extraLabel);
                lookup.store();
            }
            lookup.setFavorite(true);
        }
        for (int i2 = 0; i2 < syncTypes.length; i2++) {
            // Only adapters that support uploading and whose authority equals
            // StringHolderE.titleText, ignoring case, make their account type active.
            if (syncTypes[i2].supportsUploading() && StringHolderE.titleText.equalsIgnoreCase(syncTypes[i2].authority)) {
                activeKeys.put(syncTypes[i2].accountType.toUpperCase(), true);
                for (int i3 = 0; i3 < CacheEntry.entries.size(); i3++) {
                    CacheEntry cacheEntry = (CacheEntry) CacheEntry.entries.get(i3);
                    if (cacheEntry.number.equalsIgnoreCase(syncTypes[i2].accountType)) {
                        cacheEntry.setFavorite(true);
                    }
                }
            }
        }
        for (int i4 = 0; i4 < CacheEntry.entries.size(); i4++) {
            CacheEntry cacheEntry2 = (CacheEntry) CacheEntry.entries.get(i4);
            if (!cacheEntry2.isFavorite() && (cacheEntry2.isDirty() || cacheEntry2.isSynced())) {
                cacheEntry2.setFavorite(true);
            }
        }
    }

    /**
     * These methods use bits of the inherited flags field: 0x10 is pinned, 8 is hidden and 4 is
     * dirty. Each setter changes only its own bit.
     */
    final void setPinned(boolean enabled) {
        this.flags = enabled ? this.flags | 0x10 : this.flags & ~0x10;
    }

    final boolean isDirty() {
        return (this.flags & 4) != 0;
    }

    final void setHidden(boolean enabled) {
        this.flags = enabled ? this.flags | 8 : this.flags & ~8;
    }

    final boolean isPinned() {
        return (this.flags & 0x10) != 0;
    }

    final void setDirty(boolean enabled) {
        this.flags = enabled ? this.flags | 4 : this.flags & ~4;
    }

    final boolean isHidden() {
        return (this.flags & 8) != 0;
    }
}
