package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.model.TimeRange;
import common.text.format.FormatPatterns;

public final class Keys2 {
  public static String FIRST_KEY = FormatPatterns.decode((Object) "");
  public static String SECOND_KEY = TimeRange.decode("");
  public static String THIRD_KEY = FormatPatterns.decode((Object) "");
}
