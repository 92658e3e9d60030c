/*
 * Orders ContactIndex objects in ascending order of their lastIndex field, for use as a raw
 * Comparator.
 */
package com.dalleno.android.touchcontact;

import java.util.Comparator;

class FieldComparator implements Comparator {
  public int compareByField(ContactIndex a, ContactIndex b) {
    if (a.lastIndex > b.lastIndex) return 1;
    if (a.lastIndex < b.lastIndex) return -1;
    return 0;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    // Both arguments are cast, so any element that is not a ContactIndex throws
    // ClassCastException.
    return compareByField((ContactIndex) lhs, (ContactIndex) rhs);
  }
}
