/*
 * Orders ContactRecord4 objects with marked records first, then by title, then by subtitle, using
 * ContactStore.nameComparator for both text comparisons.
 */
package com.dalleno.android.touchcontact;

import java.util.Comparator;

class ContactComparator implements Comparator {
    public int compareContacts(final ContactRecord4 contactRecord4, final ContactRecord4 contactRecord5) {
        // A marked record before an unmarked one returns -1 and the reverse returns 1. Two marked
        // or two unmarked records fall through to the name comparison.
        if (contactRecord4.isMarked()) {
            if (!contactRecord5.isMarked()) {
                return -1;
            }
        } else if (contactRecord5.isMarked()) {
            return 1;
        }
        final int compare = ContactStore.nameComparator.compare(contactRecord4.title, contactRecord5.title);
        if (compare == 0) {
            return ContactStore.nameComparator.compare(contactRecord4.subtitle, contactRecord5.subtitle);
        }
        return compare;
    }

    /**
     * Raw Comparator entry point; passing anything other than a ContactRecord4 throws
     * ClassCastException.
     */
    @Override
    public int compare(final Object o, final Object o2) {
        return this.compareContacts((ContactRecord4) o, (ContactRecord4) o2);
    }
}
