/*
 * Orders contact entries by label first, then by sort name when the labels tie, using the shared
 * sort comparator for both.
 */
package com.dalleno.android.touchcontact;

import java.util.Comparator;

class ContactComparator2 implements Comparator {
    ContactComparator2() {
    }

    public int compare(ContactEntry3 lhs, ContactEntry3 rhs) {
        int s = ContactStore.sortComparator.compare(lhs.label, rhs.label);
        if (s == 0) {
            s = ContactStore.sortComparator.compare(lhs.sortName, rhs.sortName);
        }
        return s;
    }

    /**
     * Raw Comparator bridge; passing objects that are not ContactEntry3 throws ClassCastException.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        return compare((ContactEntry3) obj, (ContactEntry3) obj2);
    }
}
