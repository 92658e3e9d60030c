/*
 * Plain data holder for one file row: a type code, hidden and selected flags, a timestamp and an
 * index.
 */
package com.dalleno.android.touchcontact;

class FileRecord {
  int type;
  boolean hidden;
  long timestamp;
  int index;
  boolean selected;
}
