/*
 * Both labels are computed once, when the class initializes, by the EventLoader and DurationFormat
 * decoders; they are not final.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.DurationFormat;

/**
 * 
 * Unlocks commonly used encrypted strings.
 *
 */
final class ItemLabels {
  
  static String LABEL_PRIMARY = EventLoader.decodeText("");
  
  static String LABEL_SECONDARY = DurationFormat.decodeString((Object) "");
  
}
