/*
 * Loads date ranges (key, start day, end day) from ProviderContract.CONTENT_URI into a SyncState2,
 * then answers whether a given date falls inside one of them. loadRange works on a static cache
 * and dereferences it without a null check, so initCache must run before loadRange and after any
 * clearCache. loadEvents does the provider query and can fill either the cache or a throwaway
 * state. decodeText is a separate character helper.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.czlibrary.tools.format.text.StringsRegistry;

import java.util.HashMap;

public class EventLoader {
    /**
     * Holds the loaded entries, the last answer (dirty), the negated last date queried
     * (changeLog), and the scan position (version).
     */
    private static SyncState2 cache;

    /**
     * XORs characters from the end backwards, alternating masks: the last character gets 0x1e and
     * the one before it 0x1a. With length 3, indexes 2, 1 and 0 get 0x1e, 0x1a and 0x1e. Applying
     * it twice returns the input, and a non-String argument throws ClassCastException.
     */
    public static String decodeText(final Object encoded) {
        final String s = (String) encoded;
        final int length = s.length();
        final char[] array = new char[length];
        for (int i = length - 1; i >= 0; --i) {
            array[i] = (char) (s.charAt(i) ^ 0x1e);
            --i;
            if (i < 0) {
                break;
            }
            array[i] = (char) (s.charAt(i) ^ 0x1a);
        }
        return new String(array);
    }

    static void clearCache() {
        EventLoader.cache = null;
    }

    /**
     * Returns whether the date falls inside a loaded range. A repeat call with the same date
     * returns the saved answer without querying. When b is true, a year of ranges is loaded once
     * and scanned. When b is false, the provider is queried for that single day.
     */
    static boolean loadRange(final SimpleDate simpleDate, final boolean b, final String s) {
        if (EventLoader.cache.changeLog == null || EventLoader.cache.changeLog.compareTo(simpleDate.negate()) != 0) {
            // The date is recorded and dirty cleared before any loading, so if the load fails,
            // later calls with the same date also return false.
            EventLoader.cache.changeLog = simpleDate.negate();
            EventLoader.cache.dirty = false;
            if (b) {
                if (EventLoader.cache.entries == null) {
                    // With no history entries there is no start for the range, so the answer is
                    // false.
                    if (ContactStore.historyList == null || ContactStore.historyList.size() <= 0) {
                        return false;
                    }
                    // The range runs from the start of the last history entry to SimpleDate.zero()
                    // advanced by one year.
                    final SimpleDate ownerRef = ((HistoryEntry) ContactStore.historyList.get(ContactStore.historyList.size() - 1)).start;
                    final SimpleDate zero = SimpleDate.zero();
                    zero.addYears(1);
                    if (!loadEvents(EventLoader.cache, ownerRef, zero, s)) {
                        return false;
                    }
                    // After a fresh load the scan restarts at the first entry.
                    EventLoader.cache.version = 0;
                }
                final long timeInMillis = simpleDate.getTimeInMillis();
                final int length = EventLoader.cache.entries.length;
                int version;
                // resume the scan from the last matched entry
                for (version = EventLoader.cache.version; version < length; ++version) {
                    final ContactEntry contactEntry4 = EventLoader.cache.entries[version];
                    // Ranges are half-open: with start 1000 ms and end 2000 ms, 1000 matches but
                    // 2000 does not.
                    if (contactEntry4.start.getMillis() <= timeInMillis && timeInMillis < contactEntry4.end.getMillis()) {
                        EventLoader.cache.dirty = true;
                        EventLoader.cache.version = version;
                        return true;
                    }
                    // Stops at the first entry that begins at or after the date, which assumes the
                    // entries are in ascending start order.
                    if (contactEntry4.start.getMillis() >= timeInMillis) {
                        break;
                    }
                }
                // Saves where the scan stopped. The scan never moves back, so a date earlier than
                // the last one queried is only checked against entries from this position on.
                EventLoader.cache.version = version;
                return false;
            }
            // Queries with start and end both set to the queried day in UTC. Only the success of
            // the load matters, so the entries go into a state that is discarded.
            final SimpleDate start = new SimpleDate();
            start.setUtc();
            start.set(simpleDate.getYear(), simpleDate.getMonth(), simpleDate.getDayOfMonth());
            if (!loadEvents(new SyncState2(), start, start, s)) {
                return false;
            }
            EventLoader.cache.dirty = true;
            return true;
        }
        return EventLoader.cache.dirty;
    }

    /**
     * Builds the selection from fixed fragments and passes the start and end millis as the first
     * two arguments. Returns false for a null or empty cursor or any exception, and the finally
     * block always closes the cursor.
     */
    public static boolean loadEvents(final SyncState2 syncState2, final SimpleDate simpleDate, final SimpleDate simpleDate2, final String s) {
        final ContentResolverHelper provider = ContactSyncHelper.getProvider();
        CursorWrapper cursorWrapper = null;
        final String trim;
        final String[] array;
        // A null or empty filter means no per-term clauses. With two terms, n is 4 and array2
        // holds start ms, end ms, term 1 and term 2.
        if (s != null && s.length() > 0) {
            trim = s.trim();
            array = trim.split(StringTable.listSeparator);
        } else {
            trim = s;
            array = null;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(StringsRegistry.decode(""));
        sb.append(XorStringDecoder.decode(""));
        sb.append(StringsRegistry.decode(""));
        sb.append(XorStringDecoder.decode(""));
        sb.append(StringsRegistry.decode(""));
        sb.append(XorStringDecoder.decode(""));
        int n;
        if (array != null) {
            n = array.length + 2;
        } else {
            n = 2;
        }
        final String[] array2 = new String[n];
        array2[0] = String.valueOf(simpleDate.getTimeInMillis());
        array2[1] = String.valueOf(simpleDate2.getTimeInMillis());
        // Without terms one fixed clause is appended; with terms, each term adds a clause bound to
        // its own argument slot.
        if (array == null) {
            sb.append(TextBuilder.guardPrefix(StringsRegistry.decode("")));
        } else {
            for (int i = 0; i < array.length; ++i) {
                sb.append(XorStringDecoder.decode(""));
                sb.append(StringsRegistry.decode(""));
                sb.append(XorStringDecoder.decode(""));
                array2[i + 2] = array[i];
            }
        }
        final String sortOrder;
        // An empty filter string leaves trim non-null, so it takes the else sort order even though
        // array is null.
        if (trim == null) {
            sortOrder = new StringBuilder().insert(0, TextBuilder.wrapPlain(StringsRegistry.decode(""))).append(TextBuilder.wrapOuter(XorStringDecoder.decode(""))).toString();
        } else {
            sortOrder = TextBuilder.wrapOuter(StringsRegistry.decode(""));
        }
        try {
            cursorWrapper = provider.queryRecords(ProviderContract.CONTENT_URI, new String[] { XorStringDecoder.decode(""), StringsRegistry.decode(""), XorStringDecoder.decode(""), StringsRegistry.decode(""), XorStringDecoder.decode("") }, sb.toString(), array2, sortOrder);
            for (int i = 0; i < n; ++i) {
            }
            if (cursorWrapper == null || cursorWrapper.getCount() <= 0) {
                return false;
            }
            final SimpleDate simpleDate3 = new SimpleDate();
            simpleDate3.setUtc();
            // Without terms, only the first row for each key, in the returned order, is kept. The
            // array is sized to the row count and then trimmed to n2 entries.
            if (array == null) {
                final ContactEntry[] array3 = new ContactEntry[cursorWrapper.getCount()];
                final HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
                int n2 = 0;
                while (cursorWrapper.moveToNext()) {
                    final String key = cursorWrapper.getString(0);
                    // keep only the first row for each key
                    if (hashMap.put(key, true) != null) {
                        continue;
                    }
                    final ContactEntry contactEntry4 = new ContactEntry();
                    array3[n2] = contactEntry4;
                    contactEntry4.key = key;
                    simpleDate3.setTimeInMillis(cursorWrapper.getLong(1));
                    // Start and end keep only the year, month and day read in UTC, with the time
                    // fields set to zero.
                    contactEntry4.start = new SimpleDate(simpleDate3.getYear(), simpleDate3.getMonth(), simpleDate3.getDayOfMonth(), 0, 0, 0);
                    simpleDate3.setTimeInMillis(cursorWrapper.getLong(2));
                    ++n2;
                    contactEntry4.end = new SimpleDate(simpleDate3.getYear(), simpleDate3.getMonth(), simpleDate3.getDayOfMonth(), 0, 0, 0);
                }
                hashMap.clear();
                syncState2.entries = new ContactEntry[n2];
                System.arraycopy(array3, 0, syncState2.entries, 0, n2);
            } else {
                // With terms every row is kept, duplicates included.
                syncState2.entries = new ContactEntry[cursorWrapper.getCount()];
                int i = 0;
                while (cursorWrapper.moveToNext()) {
                    syncState2.entries[i] = new ContactEntry();
                    syncState2.entries[i].key = cursorWrapper.getString(0);
                    simpleDate3.setTimeInMillis(cursorWrapper.getLong(1));
                    syncState2.entries[i].start = new SimpleDate(simpleDate3.getYear(), simpleDate3.getMonth(), simpleDate3.getDayOfMonth(), 0, 0, 0);
                    simpleDate3.setTimeInMillis(cursorWrapper.getLong(2));
                    syncState2.entries[i].end = new SimpleDate(simpleDate3.getYear(), simpleDate3.getMonth(), simpleDate3.getDayOfMonth(), 0, 0, 0);
                    ++i;
                }
            }
        } catch (final Exception ex) {
            return false;
        } finally {
            if (cursorWrapper != null) {
                cursorWrapper.closeCursor();
            }
        }
        return true;
    }

    /**
     * Resets the cache. A version of -1 is replaced by 0 once loadRange loads entries.
     */
    static void initCache() {
        (EventLoader.cache = new SyncState2()).entries = null;
        EventLoader.cache.dirty = false;
        EventLoader.cache.changeLog = null;
        EventLoader.cache.version = -1;
    }
}
