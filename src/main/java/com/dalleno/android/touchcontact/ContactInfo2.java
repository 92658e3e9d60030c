/*
 * Plain data holder for one contact's text fields, two ContactItem references, an optional photo,
 * a date and arrays of entries and groups, with no behavior of its own.
 */
package com.dalleno.android.touchcontact;

import android.graphics.Bitmap;

class ContactInfo2 {
  String sortKey;
  ContactItem primaryItem;
  ContactItem secondaryItem;
  String name;
  String title;
  String phone;
  String email;
  String organization;
  String website;
  String role;
  String note;
  /**
   * The photo, the date and both arrays start as null, so readers must check them before use.
   */
  Bitmap photo = null;
  SimpleDate details = null;
  TaskInfo[] entries = null;
  ContactQueryArgs[] groups = null;
  String label;
}
