/*
 * Orders contact items so that items with a sort key come before those without, keyed items
 * compare by collated sort key and then by name, and any remaining tie falls back to the item's
 * index.
 */
package com.dalleno.android.touchcontact.render;

import java.util.Comparator;

class ContactComparator implements Comparator {

    public ContactComparator() {
    }

    public int compareItems(ContactItem left, ContactItem right) {
        if (left.sortKey.length() <= 0 || right.sortKey.length() <= 0) {
            if (left.sortKey.length() > 0) {
                return -1;
            }
            if (right.sortKey.length() > 0) {
                return 1;
            }
        } else {
            int result = ScrollEngine.collator.compare(left.sortKey, right.sortKey);
            if (result != 0) {
                return result;
            }
            int fallback = ScrollEngine.collator.compare(left.name, right.name);
            if (fallback != 0) {
                return fallback;
            }
        }
        // The index tiebreak keeps the order total: two items without keys and with indexes 3 and
        // 5 give -1, so index 3 sorts first.
        if (right.index < left.index) {
            return 1;
        }
        if (right.index > left.index) {
            return -1;
        }
        return 0;
    }

    @Override
    public int compare(Object left, Object right) {
        return compareItems((ContactItem) left, (ContactItem) right);
    }
}
