/*
 * Computes two non-final static labels once at class initialization, using the Table and
 * ContentLoader decoders.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.table.Table;

/**
 * 
 * Unlocks commonly used encrypted strings.
 *
 */
class TitleLabels {
  
  static String LABEL_FIRST = Table.decode("");
  
  static String LABEL_SECOND = ContentLoader.decodeLabel("");
}
