/*
 * Builds and caches shared SimpleDateFormat instances and small padding helpers for date and time
 * text. The string fields and patternFormat are set once at class load. The other five formats
 * stay null until initFormats runs, so it must run before they are used. initFormats takes the
 * date pattern from the running service's system date format and can append a weekday part. From
 * that pattern it builds variants that add a time part or format in the zone named by timeZoneId,
 * and it edits the system time pattern according to ReadBuffer4K.readChunk().
 */
package com.dalleno.android.touchcontact;

import android.app.Service;
import android.text.format.DateFormat;

import com.dalleno.android.czlibrary.util.PointMath;
import com.dalleno.android.czlibrary.common.LabelDecoder;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateFormats {
  static String prefix = LabelDecoder.decodeLabel("");
  static String suffix = PointMath.unscramble("");
  static String separator = LabelDecoder.decodeLabel("");
  static String dateTimePattern = PointMath.unscramble("");
  static String timeZoneId = PointMath.unscramble("");
  static String zeroPad = LabelDecoder.decodeLabel("");
  static String doubleDigitPad = PointMath.unscramble("");
  static String singleDigitPad = LabelDecoder.decodeLabel("");
  static String overflowPad = PointMath.unscramble("");

  static SimpleDateFormat dateFormat;
  static SimpleDateFormat dateTimeFormat;
  static SimpleDateFormat utcDateFormat;
  static SimpleDateFormat utcDateTimeFormat;
  static SimpleDateFormat timeFormat;
  static SimpleDateFormat patternFormat;

  static String[] encodedLabels={
      LabelDecoder.decodeLabel(""),
      PointMath.unscramble(""),
      LabelDecoder.decodeLabel(""),
      PointMath.unscramble(""),
      LabelDecoder.decodeLabel(""),
      PointMath.unscramble(""),
      LabelDecoder.decodeLabel(""),
      PointMath.unscramble(""),
      LabelDecoder.decodeLabel(""),
      PointMath.unscramble(""),
      LabelDecoder.decodeLabel(""),
      PointMath.unscramble(""),
      LabelDecoder.decodeLabel(""),
      PointMath.unscramble(""),
      LabelDecoder.decodeLabel("")
  };

  /**
   * Has fifteen entries like encodedLabels: the first five false and the other ten true.
   */
  static final boolean[] flags={
      false,
      false,
      false,
      false,
      false,
      true,
      true,
      true,
      true,
      true,
      true,
      true,
      true,
      true,
      true
  };

  /**
   * Left-pads single-character results with zeroPad, so 7 becomes zeroPad followed by "7", while
   * 12 and -5 are returned as they are.
   */
  static String twoDigit(int n) {
    String s=String.valueOf(n);

    if(s.length()<2) {
      return zeroPad+s;
    }

    return s;
  }

  static {
    // Runs after the static field initializers above, since Java runs them in textual order, so
    // dateTimePattern is already set here.
    patternFormat=new SimpleDateFormat(dateTimePattern);
  }

  static void initFormats() {
    Service s= TouchContactService.getService();

    // Without a running service the formats fall back to the default pattern and locale, and the
    // two zone variants keep the default time zone.
    if(s==null) {
      dateFormat = new SimpleDateFormat();
      dateTimeFormat = new SimpleDateFormat();
      utcDateFormat = new SimpleDateFormat();
      utcDateTimeFormat = new SimpleDateFormat();
      timeFormat = new SimpleDateFormat();
      return;
    }

    dateFormat =(SimpleDateFormat)DateFormat.getDateFormat(s);

    String pattern= dateFormat.toPattern();

    // Append the weekday when the setting asks for it and the pattern has none.
    if(MaxFlags.getMaxFlags()==1) {
      if(pattern.indexOf('E')<0) {
        pattern=pattern+PointMath.unscramble("");
      }
    }

    dateFormat =new SimpleDateFormat(pattern);
    dateTimeFormat =new SimpleDateFormat(pattern+LabelDecoder.decodeLabel(""));

    utcDateFormat =new SimpleDateFormat(pattern);
    utcDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
    utcDateTimeFormat =new SimpleDateFormat(pattern+PointMath.unscramble(""));
    utcDateTimeFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));

    timeFormat =(SimpleDateFormat)DateFormat.getTimeFormat(s);

    pattern= timeFormat.toPattern();

    if(ReadBuffer4K.readChunk()==1) {
      if (pattern.indexOf(LabelDecoder.decodeLabel("")) < 0) {
        pattern = pattern.replace(PointMath.unscramble(""), LabelDecoder.decodeLabel(""));
      }
    }
    else {
      pattern = pattern.replace(PointMath.unscramble(""), "");
    }

    timeFormat =new SimpleDateFormat(pattern);
  }

  /**
   * Pads by character count: 5, 42 and 123 get the singleDigitPad, doubleDigitPad and zeroPad
   * prefixes, while 2024 is returned unchanged; a minus sign counts toward the length.
   */
  static String padToFourDigits(int n) {
    String s=String.valueOf(n);

    switch(s.length()) {
      case 0:
        return overflowPad;
      case 1:
        return singleDigitPad + s;
      case 2:
        return doubleDigitPad + s;
      case 3:
        return zeroPad + s;
      default:
        return s;
    }
  }
}
