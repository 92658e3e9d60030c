/*
 * Holds one record of a recent-history list, plus static helpers that keep the shared
 * ContactStore.history list in step with binary files under SettingsLoader.storageRoot. addEntry
 * inserts a record at the front, drops earlier matching records, caps the list length and saves at
 * once. resetStore clears the shared list and reloads it from disk. The file starts with a char
 * count followed by a fixed field sequence per record, and loadFromFile reads fields in exactly
 * the order saveToFile writes them, so a change to one needs the same change to the other.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.table.Table;
import com.dalleno.android.czlibrary.util.FragmentUtils;

import java.util.List;

class HistoryEntry {
    static final String tag = FragmentUtils.decodeString("");
    
    /**
     * The default type 8 lies in the 8–11 range that isFolderType treats as a folder.
     */
    byte type = 8;
    /**
     * In insertEntry, kind 21 means the caller's label is kept as given.
     */
    byte kind = 21;
    boolean deleted = false; // Skipped when saving
    SimpleDate start;
    SimpleDate end;
    /**
     * Not written to the file; insertEntry carries it over from a replaced record.
     */
    byte mark;
    String title = "";
    String key = "";
    String detail = "";
    String extra = "";
    String label = "";
    int subtype = -1;
    long timestamp = -1;
    long stamp;
    byte state = 0; // Not saved
    byte level = 33;
    String[] tags = null;
    String path = null; // Not saved
    
    HistoryEntry() {}
    
    /**
     * Copies most fields, but sets detail to null and leaves start, end, mark, stamp, tags, path
     * and deleted at their defaults. The copied strings are shared with the source.
     */
    HistoryEntry(HistoryEntry entry) {
        type = entry.type;
        kind = entry.kind;
        title = entry.title;
        key = entry.key;
        detail = null;
        extra = entry.extra;
        label = entry.label;
        subtype = entry.subtype;
        timestamp = entry.timestamp;
        state = entry.state;
        level = entry.level;
    }
    
    /**
     * Loaded records are appended after the clear, so the in-memory order follows the file order.
     */
    static void resetStore() {
        ContactStore.history.clear();
        
        loadFromFile(Table.decode(""), ContactStore.history, SettingsLoader.maxLabelLength);
    }
    
    /**
     * Only non-null values without an '@' are changed: three decoded substrings and
     * StringTable.strippedText are removed. For example, a value like "a@b" is returned untouched.
     */
    static String sanitize(String value) {
        if (value != null && value.indexOf('@') < 0) {
            value = value.replace(FragmentUtils.decodeString(""),
                    "")
                    .replace(Table.decode(""),
                    "")
                    .replace(FragmentUtils.decodeString(""),
                    "");
    	    if (value.indexOf(StringTable.strippedText) >= 0) {
    	        value = value.replace(StringTable.strippedText, "");
    	    }
        }
        
        return value;
    }
    
    static void saveDefault() {
        saveToFile(FragmentUtils.decodeString(""),
                ContactStore.history, SettingsLoader.maxLabelLength);
    }
    
    /**
     * Always passes kind 21 and an empty extra, so the label is stored as given, and every call
     * rewrites the file.
     */
    static void addEntry(byte type, byte mark, long stamp, int subtype,
            String title, String label, String detail, String[] tags) {
    	insertEntry(ContactStore.history, SettingsLoader.maxLabelLength,
    	        type, mark, stamp, subtype, title, label, detail,
    	        "", (byte) 21, tags);
    	saveToFile(Table.decode(""), ContactStore.history, SettingsLoader.maxLabelLength);
    }
    
    // Writes to a temporary file first, then copies it over the real one
    private static void saveToFile(String name, List ba2, int max) {
        String tmp = "";
        try {
            int baCount = ba2.size();
            HistoryEntry entry;
            // Truncation works on the passed list itself, so the shared history also shrinks to
            // max entries.
            if (baCount > max) {
                ba2.subList(max, baCount).clear();
                baCount = max;
            }
            
            tmp = SettingsLoader.storageRoot + SettingsLoader.storageNameB + name;
            BinaryWriter f = new BinaryWriter(tmp);
            
            // The count is stored as a 16-bit char, and loadFromFile reads it back with readChar.
            f.writeChar((char) ba2.size());
            for (int i = 0; i < baCount; i++) {
                entry = (HistoryEntry) ba2.get(i);
                if (!entry.deleted) {
                    f.writeByte(entry.type);
                    // start must be set; insertEntry sets it to SimpleDate.zero() for every new
                    // record.
                    f.writeLong(entry.start.getMillis());
                    f.writeString(entry.title);
                    f.writeString(entry.label);
                    f.writeString(entry.key);
                    f.writeString(entry.detail);
                    f.writeString(entry.extra);
                    // Empty strings fill slots that loadFromFile reads and discards, keeping both
                    // sides aligned.
                    f.writeString("");
                    f.writeLong(entry.timestamp);
                    f.writeByte(entry.level);
                    if (entry.tags != null && entry.tags.length > 0) {
                        // The tag count occupies one byte; loadFromFile treats a count of zero or
                        // less as no tags.
                        f.writeByte((byte) entry.tags.length);
                        for (int k = 0; k < entry.tags.length; k++) {
                            f.writeString(entry.tags[k]);
                        }
                    } else {
                        f.writeByte((byte) 0);
                    }
                    f.writeString("");
                    f.writeString("");
                }
            }
            f.close();
            
            // Copy from temp to regular cache
            CacheFiles.copyFile(tmp, SettingsLoader.storageRoot + name);
            
            // Delete temp
            CacheFiles.deleteRecursively(tmp);
        } catch (Exception e) {
            // On any failure a toast is shown, and the in-memory list keeps whatever truncation
            // already happened.
            ToastUtil.showToast(Table.decode(""));
        }
    }

    /**
     * Shortens the title, and the detail of non-folder types, to maxTextLength plus an ellipsis.
     * For example, with a limit of 10, "abcdefghijklmn" becomes "abcdefghij" followed by the
     * ellipsis. Folder details are passed through sanitize instead of being cut.
     */
    private static void insertEntry(List store, int maxCache,
            byte type, byte mark, long stamp, int subtype,
            String title, String label, String detail, String extra,
            byte kind, String[] tags) {
        // A cache size of zero turns history off, so nothing is inserted.
        if (maxCache == 0) return;
        
        String sTitle = title;
        if (sTitle.length() > SettingsLoader.maxTextLength) {
            sTitle = sTitle.substring(0, SettingsLoader.maxTextLength) + StringTable.ellipsis;
        }
        String locator = detail;
        boolean bIsFolder = isFolderType(type);
        if (bIsFolder) {
            locator = HistoryEntry.sanitize(locator);
        } else if (locator.length() > SettingsLoader.maxTextLength) {
            locator = locator.substring(0, SettingsLoader.maxTextLength) + StringTable.ellipsis;
        }
        
        // Remove existing entries (probably identical)
        HistoryEntry oldEntry = null;
        // Walking backwards keeps the indices still to be visited valid after each remove.
        for (int l = store.size() - 1; l >= 0; l--) {
            HistoryEntry entry = (HistoryEntry) store.get(l);
            // Folder types match on key alone, whatever the stored record's type. Other types
            // match on the same type and equal tags, meaning both null or element-wise equal. For
            // example, tags ["a","b"] and ["a","c"] stop at k=1, so that record is kept.
            if (bIsFolder) {
                if (entry.key.equals(locator)) {
                    store.remove(l);
                }
            } else if (entry.type == type) {
                // Check if identical
                boolean ok = false;
                if (entry.tags != null || tags != null) {
                    if (entry.tags != null && tags != null && entry.tags.length == tags.length) {
                        // Break on first difference
                        int k = 0;
                        while (k < tags.length && entry.tags[k].equals(tags[k])) {
                            k++;
                        }
                        if (!(k < tags.length)) {
                            ok = true;
                        }
                    }
                } else {
                    ok = true;
                }
                if (ok) {
                    // Because the loop runs backwards, oldEntry ends up as the most recent
                    // matching record.
                    oldEntry = (HistoryEntry) store.remove(l);
                }
            }
        }
        
        // Create
        HistoryEntry entry = new HistoryEntry();
        entry.type = type;
        entry.start = SimpleDate.zero();
        entry.title = sTitle;
        // Any kind other than 21 picks kindLabels[kind] when the index is in range, or
        // defaultLabel otherwise. For example, kind -1 gives defaultLabel.
        entry.label = kind == 21 ? label
                : StringTable.kindLabels.length > kind && kind >= 0 ?
                        StringTable.kindLabels[kind]
                        : StringTable.defaultLabel;
        entry.key = locator;
        entry.extra = extra;
        entry.timestamp = stamp;
        entry.subtype = subtype;
        entry.kind = kind;
        // The mark argument goes into level, while the mark field is inherited from oldEntry.
        entry.level = mark;
        entry.tags = tags;
        if (oldEntry != null) {
            entry.mark = oldEntry.mark;
        }
        
        // Recent entries first
        store.add(0, entry);
        // Records beyond maxCache, which are the oldest ones, are dropped.
        if (store.size() > maxCache) {
            store.subList(maxCache, store.size()).clear();
        }
    }

    /**
     * Types 8 through 11 are folder types; every other value returns false.
     */
    public static boolean isFolderType(byte type) {
        switch (type) {
        case 8: case 9: case 10: case 11:
            return true;
        }
        return false;
    }

    static void resetAll() {
    	ContactStore.clearHistory();
    	resetStore();
    }

    /**
     * Appends records to store; a missing file leaves store unchanged.
     */
    private static void loadFromFile(String name, List store, int max) {
        try {
            int baCount;
            String tmp = SettingsLoader.storageRoot + name;
            if (CacheFiles.fileExists(tmp)) {
                BinaryReader f = new BinaryReader(tmp);
                
                // Read entries from file
                baCount = (int) f.readChar();
                // Reading stops after max records, even if the file holds more.
                if (baCount > max) {
                    baCount = max;
                }
                for (; baCount > 0; baCount--) {
                    HistoryEntry entry = new HistoryEntry();
                    entry.type = (byte) f.readByteChar();
                    entry.start = new SimpleDate(f.readLong());
                    entry.title = f.readString();
                    entry.label = f.readString();
                    entry.key = f.readString();
                    entry.detail = f.readString();
                    entry.extra = f.readString();
                    f.readString();
                    entry.timestamp = f.readLong();
                    entry.level = (byte) f.readByteChar();
                    
                    // The count is read as a signed byte, so a value of 128 or more becomes
                    // negative and no tags are read.
                    int k = (byte) f.readByteChar();
                    if (k > 0) {
                        entry.tags = new String[k];
                        for (int i = 0; i < k; i++) {
                            entry.tags[i] = f.readString();
                        }
                    }
                    
                    f.readString();
                    f.readString();
                    
                    // Records whose type falls outside 1–30 are still read in full, to stay
                    // aligned, but are not added.
                    if (entry.type > 0 && entry.type < 31) {
                        store.add(entry);
                    }
                }
                
                f.close();
            }
        } catch (Exception e2) {
            // Any read error clears the whole list, including records already appended during this
            // load.
            store.clear();
            ToastUtil.showToast(FragmentUtils.decodeString(""));
        }
    }
}
