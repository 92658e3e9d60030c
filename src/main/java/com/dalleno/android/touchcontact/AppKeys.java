/*
 * Holds six static strings computed once when the class loads, alternating between
 * StringCodec.decode and StringScrambler.decodeString; readers get whatever those decoders return.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.StringCodec;
import com.dalleno.android.czlibrary.text.StringScrambler;

final class AppKeys {
  static String primaryKey = StringCodec.decode("");
  static String secondaryKey =
      StringScrambler.decodeString("")
      ;
  static String tertiaryKey = StringCodec.decode("");
  static String quaternaryKey =
      StringScrambler.decodeString("")
      ;
  static String fifthKey = StringCodec.decode("");
  static String sixthKey =
      StringScrambler.decodeString("")
      ;
}
