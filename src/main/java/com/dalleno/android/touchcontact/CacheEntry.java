/*
 * Keeps a shared, reference-counted cache of contact entries built from a name and a number. The
 * key for an entry is the name, a separator, the number and an end marker. Entries live in a list
 * and, once initCache has run, also in a HashMap keyed by the upper-cased key. acquire,
 * acquireTyped and store add entries, retain adds references and release removes them. Each newly
 * stored entry is classified into bit flags. initCache must run before store or register, because
 * both write to the map.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CacheEntry {

    /**
     * Every stored entry, in insertion order; it is searched linearly while it holds fewer than 10
     * entries.
     */
    static final List entries = new ArrayList();
    /**
     * Maps each upper-cased key to its entry; it stays null until initCache creates it.
     */
    private static HashMap index;
    String key;
    String name;
    String number;
    /**
     * Counts holders of this entry; release removes the entry from the cache when the count
     * reaches exactly zero.
     */
    private short refCount;
    String upperKey;
    /**
     * Bit set: 1 dirty, 2 synced, 4 private, 8 deleted, 0x10 hidden, 0x20 favorite, 0x40 locked.
     */
    int flags;

    CacheEntry(final String name, final String number, final String key) {
        this.name = name;
        this.number = number;
        this.key = key;
        upperKey = key.toUpperCase();
        setHidden(true);
    }

    /**
     * Splits at the first tab (char 9), so "Ann\t555" gives name "Ann" and number "555"; without a
     * tab every field stays null.
     */
    CacheEntry(final String mergedKey) {
        int sep = mergedKey.indexOf(9);

        if (sep >= 0) {
            String name = null;
            String number = null;

            // A leading tab leaves name null, which stripDelimiters then replaces with
            // Settings2.seed.
            if (sep != 0) {
                name = mergedKey.substring(0, sep);
            }

            int pos = sep + 1;

            if (mergedKey.length() > pos) {
                number = mergedKey.substring(pos);
            }

            String cleanName = stripDelimiters(name);
            String cleanNumber = stripDelimiters(number);
            this.name = cleanName;
            this.number = cleanNumber;
            key = makeKey(cleanName, cleanNumber);
            // The upper-cased key is taken from the raw merged string, not from the rebuilt key.
            upperKey = mergedKey.toUpperCase();
            setHidden(true);

            return;
        }
    }

    CacheEntry(final String name, final String number) {
        this.name = stripDelimiters(name);
        this.number = stripDelimiters(number);
        key = makeKey(this.name, this.number);
        upperKey = key.toUpperCase();
        setHidden(true);
    }

    /**
     * Drops one reference from the previous entry, then returns a cached match with one more
     * reference, or stores a new entry. The name and number go into lookup unstripped, while a new
     * entry strips them.
     */
    static CacheEntry acquire(final CacheEntry existing, final String name, final String number) {

        if ((existing != null) && existing.isReferenced()) {
            existing.release();
        }

        CacheEntry entry = lookup(name, number);
        CacheEntry result;

        if (entry == null) {
            result = new CacheEntry(name, number);
            result.store();
        } else {
            result = entry;
            result.retain();
        }

        return result;
    }

    /**
     * Same as acquire, but it matches on the given key, and a new entry keeps that key unchanged.
     */
    static CacheEntry acquireTyped(final CacheEntry existing, final String name, final String number,
            final String key) {

        if ((existing != null) && existing.isReferenced()) {
            existing.release();
        }

        CacheEntry entry = findByKey(key);
        CacheEntry result;

        if (entry == null) {
            result = new CacheEntry(name, number, key);
            result.store();
        } else {
            result = entry;
            result.retain();
        }

        return result;
    }

    /**
     * Matching ignores case because it compares upper-cased keys. Returns null when nothing
     * matches.
     */
    static CacheEntry findByKey(final String key) {
        Object result;
        String upperKey = key.toUpperCase();

        // Once there are 10 or more entries the map is used, so index must already exist by then.
        if (entries.size() >= 10) {
            result = index.get(upperKey);
        } else {

            int idx;

            for (idx = 0; idx < entries.size(); idx = (char) (idx + 1)) {

                if (((CacheEntry) entries.get(idx)).upperKey.equals(upperKey)) {
                    break;
                }
            }

            if (idx >= entries.size()) {
                return null;
            }

            result = entries.get(idx);
        }

        return (CacheEntry) result;
    }

    /**
     * Strips both parts before the lookup. A new entry is returned without being stored, so the
     * cache does not change.
     */
    static CacheEntry getOrCreate(final String name, final String number) {
        String cleanName = stripDelimiters(name);
        String cleanNumber = stripDelimiters(number);
        CacheEntry entry = lookup(cleanName, cleanNumber);
        CacheEntry result;

        if (entry == null) {
            result = new CacheEntry(cleanName, cleanNumber);
        } else {
            result = entry;
        }

        return result;
    }

    /**
     * Every entry is first marked hidden. The rules are then tried in order, and only the first
     * one that matches sets its flag. Name and number comparisons ignore case; the final key check
     * against the token is exact.
     */
    static void classify(final CacheEntry entry) {
        entry.setHidden(true);

        // A deleted marker in the number marks the entry both synced and deleted.
        if (entry.number.equals(MarkerConstants.deletedMarker)) {
            entry.setSynced(true);
            entry.setDeleted(true);

            return;
        }

        if (entry.name.equalsIgnoreCase(ContactKeys.phoneKey)
                && entry.number.equalsIgnoreCase(ContactKeys.addressKey)) {
            entry.setSynced(true);

            return;
        }

        if (entry.name.equalsIgnoreCase(TitleLabels.LABEL_FIRST)
                && entry.number.equalsIgnoreCase(TitleLabels.LABEL_SECOND)) {
            entry.setSynced(true);

            return;
        }

        if (entry.name.equalsIgnoreCase(TextConstants.firstText)
                && entry.number.equalsIgnoreCase(TextConstants.secondText)) {
            entry.setPrivate(true);

            return;
        }

        // This rule applies only when both settings labels are loaded.
        if ((SettingsLoader.primaryLabel != null) && (SettingsLoader.extraLabel != null)
                && entry.name.equalsIgnoreCase(SettingsLoader.primaryLabel)
                && entry.number.equalsIgnoreCase(SettingsLoader.extraLabel)) {
            entry.setPrivate(true);

            return;
        }

        if (SearchKeys.isSearchKey(entry.number)) {
            entry.setLocked(true);

            return;
        }

        if (entry.key.equals(Settings2.token)) {
            entry.setDirty(true);
        }
    }

    /**
     * Also clears ContactRecord5 and ContactIndex. The map is null-checked because it does not
     * exist before the first initCache.
     */
    static void clearAll() {
        ContactRecord5.clearAll();
        ContactIndex.clearAll();

        if (entries != null) {
            entries.clear();
        }

        if (index != null) {
            index.clear();
        }
    }

    static CacheEntry lookup(final String name, final String number) {
        String key = makeKey(name, number);

        return findByKey(key);
    }

    /**
     * Example: name "Ann" and number "555" give "Ann" + separator + "555" + end marker.
     */
    static String makeKey(final String name, final String number) {

        return new StringBuilder(name).append(StringTable.keySeparator).append(number)
                .append(StringTable.recordEnd).toString();
    }

    static String joinKey(final String name, final String value) {
        String cleanName = stripDelimiters(name);
        String cleanValue = stripDelimiters(value);

        return cleanName + StringTable.keySeparator + cleanValue + StringTable.recordEnd;
    }

    /**
     * Removes both delimiter strings so that neither can appear inside a key part. A null value
     * becomes Settings2.seed.
     */
    static String stripDelimiters(final String value) {
        String result;

        if (value == null) {
            result = Settings2.seed;
        } else {
            result = value.replace(StringTable.recordEnd, "");
            result = result.replace(StringTable.keySeparator, "");
        }

        return result;
    }

    /**
     * Clears everything first, then builds the map with the capacity that DbSession.initCapacity
     * returns for 10.
     */
    static void initCache() {
        clearAll();

        int capacity = DbSession.initCapacity(10);

        index = new HashMap(capacity);

        ContactRecord5.reset(1);
        ContactIndex.initCapacity(1);
    }

    final int getRefCount() {

        return refCount;
    }

    final void setDirty(final boolean value) {

        if (value) {
            flags |= 1;
        } else {
            // -2 is every bit except 1, so only the dirty bit clears; the other setters use the
            // same kind of mask.
            flags &= -2;
        }
    }

    final boolean isDirty() {

        return (flags & 1) != 0;
    }

    final void setDeleted(final boolean value) {

        if (value) {
            flags |= 8;
        } else {
            flags &= -9;
        }
    }

    final boolean isDeleted() {

        return (flags & 8) != 0;
    }

    final void retain() {
        refCount++;
    }

    final void setHidden(final boolean value) {

        if (value) {
            flags |= 0x10;
        } else {
            flags &= -17;
        }
    }

    final boolean isHidden() {

        return (flags & 0x10) != 0;
    }

    final void setPrivate(final boolean value) {

        if (value) {
            flags |= 4;
        } else {
            flags &= -5;
        }
    }

    final boolean isPrivate() {

        return (flags & 4) != 0;
    }

    final void setFavorite(final boolean value) {

        if (value) {
            flags |= 0x20;
        } else {
            flags &= -33;
        }
    }

    final boolean isFavorite() {

        return (flags & 0x20) != 0;
    }

    final void setLocked(final boolean value) {

        if (value) {
            flags |= 0x40;
        } else {
            flags &= 0xFFFFFFBF;
        }
    }

    final boolean isLocked() {

        return (flags & 0x40) != 0;
    }

    final void setSynced(final boolean value) {

        if (value) {
            flags |= 2;
        } else {
            flags &= -3;
        }
    }

    final boolean isSynced() {

        return (flags & 2) != 0;
    }

    final boolean isReferenced() {

        return refCount > 0;
    }

    /**
     * Adds to the list and classifies only when the map held no entry for this key before.
     */
    void register() {

        if (index.put(upperKey, this) == null) {
            entries.add(this);
            classify(this);
        }
    }

    /**
     * Example: count 2 becomes 1 and the entry stays; then 0 removes it; a further call goes to -1
     * and is reset to 0 without removing anything.
     */
    void release() {
        refCount--;

        if (refCount <= 0) {

            if (refCount == 0) {
                entries.remove(this);
                index.remove(upperKey);
            }

            refCount = 0;
        }
    }

    /**
     * Only the first reference registers the entry. Later calls just raise the count.
     */
    void store() {
        refCount++;

        // Registration and classification also need the map to have had no entry for this key.
        if ((refCount <= 1) && (index.put(upperKey, this) == null)) {
            entries.add(this);
            classify(this);
        }
    }
}
