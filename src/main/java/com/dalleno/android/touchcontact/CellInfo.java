/*
 * Plain data record holding a title, a rank, and column and row counts.
 */
package com.dalleno.android.touchcontact;

class CellInfo {
  String title;
  int rank;
  int colCount;
  int rowCount;
}
