package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 
 * A light weight date wrapper around {@link GregorianCalendar}.
 */
public class SimpleDate extends GregorianCalendar {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * 
   * Creates an instance set to the current time.
   *
   * @param unused
   *    Unused argument.    
   */
  SimpleDate(boolean unused) {
  }
  
  /**
   * 
   * Creates a new instance initialized to the 1970 epoch.
   */
  public SimpleDate() {
    super();
    
    setTimeInMillis(0);
  }
  
  /**
   * 
   * Creates a new instance initialized to a datetime.
   *  
   * @param year
   *    Four-digit based on actual year.
   * @param month
   *    Month in a range 1 through 12.
   * @param day
   *    Day of month in range 1 through 31.
   */
  public SimpleDate(int year, int month, int day) {
    super(year, month - 1, day);
  }
  
  /**
   * 
   * Creates a new instance initialized to a date.
   *
   * @param year
   *    Four-digit based on actual year.
   * @param month
   *    Month in a range 1 through 12.
   * @param day
   *    Day of month in range 1 through 31.
   * @param hour
   *    Hour of day in range 0 through 23.
   * @param minute
   *    Minute of hour in range 0 through 59.
   * @param second
   *    Second of minute in range 0 through 59.
   */
  public SimpleDate(int year, int month, int day, int hour, int minute, int second) {
    super(year, month - 1, day, hour, minute, second);
  }
  
  /**
   * 
   * Creates a new instance initialized to a datetime.
   * 
   * @param millis
   *    Value in milliseconds.
   */
  public SimpleDate(long millis) {
    setTimeInMillis(millis);
  }
  
  public SimpleDate(SimpleDate date) {
    setTimeZone(date.getTimeZone());
    setTimeInMillis(date.getTimeInMillis());
  }
  
  static SimpleDate yesterday(SimpleDate date) {
    SimpleDate d = (SimpleDate) date.clone();
    d.add(Calendar.DAY_OF_MONTH, -1); // subtract one day's worth of time
    return d;
  }
  
  /**
   * 
   * Parses a millisecond value into a SimpleDate object.
   * Years of 3000 and later are moved back by 1900 years.
   * 
   * @param text
   *    The string value to parse.
   * @return
   *    A valid datetime, otherwise, <code>null</code>.
   */
  static SimpleDate parseMillis(String text) {
    try {
      long ms = Long.valueOf(text);
      
      SimpleDate value = new SimpleDate(ms);
      
      if (value.getYear() >= 3000) {
        value.addYears(-1900);
      }
      
      return value;
      
    } catch (Exception e) {
      return null;
    }
  }
  
  /**
   * 
   * Formats this object with the date-only format when
   * <code>forceUtc</code> is true or the time of day is zero,
   * otherwise with the date and time format.
   * 
   * @return
   *   The formatted date.
   */
  public String format(boolean forceUtc) {
    SimpleDateFormat format = null;
    Date value = null;
  
    boolean utcTimeRequested = forceUtc;
    
    if (!utcTimeRequested && (this.getHour() > 0 || this.getMinute() > 0 || this.getSecond() > 0)) {
      format = DateFormats.utcDateTimeFormat;
      value = new Date(getTimeInMillis());
      
    } else {
      format = DateFormats.utcDateFormat;
      value = new Date(getTimeInMillis());
    }
    
    return format.format(value);
  }
  
  /**
   * 
   * Parses a date string into a SimpleDate object. The alternate
   * format is tried first, then the known formats, and finally
   * the text is read as a millisecond value.
   * 
   * See {@link SimpleDate#format(boolean)}
   * 
   * @param text
   *    The string value to parse.
   * @return    
   *    A valid datetime, otherwise, <code>null</code>.
   */
  static SimpleDate parse(String text, String altFormat, boolean altUtc) {
    SimpleDate value = null;
    
    if (text != null && text.length() > 0) {
      java.util.Date date = null;
      
      boolean parsed = false;
      
      // if an alternate format is provided, try it first
      if (altFormat != null) {
        SimpleDateFormat fmt = new SimpleDateFormat(altFormat);
        
        try {
          // do not set the time zone for local dates
          if (altUtc) {
            fmt.setTimeZone(TimeZone.getTimeZone(DateFormats.timeZoneId));
          }
          
          date = fmt.parse(text);
          
          parsed = true;
          
        } catch (ParseException pe) {
          // the parsed is already set to false
        }
      }
      
      if (!parsed) {
        
        // loop through all of the supported situations
        for (int i = 0; i < DateFormats.encodedLabels.length; i++) {
          SimpleDateFormat fmt = new SimpleDateFormat(DateFormats.encodedLabels[i]);
          
          try {
            if (DateFormats.flags[i]) {
              fmt.setTimeZone(TimeZone.getTimeZone(DateFormats.timeZoneId));
            }
            
            date = fmt.parse(text);
            
            break;
            
          } catch (ParseException pe) {
            // try the next format; the date is already set to null
          }
        } // end of for loop
        
        if (date == null) {
          // see if this is a number
          try {
            long ms = Long.valueOf(text);
            
            value = new SimpleDate(ms);
            
            if (value.getYear() >= 3000) {
              // years of 3000 and later are moved back by 1900 years
              value.addYears(-1900);
            }
            
            return value;
            
          } catch (Exception e) {
            return value; // still null by default
            
          } // end of try/catch block
        } // end of date may be a long value block
        
      } // end of outer parsed else block
      
      if (date.getYear() >= 1900) {
        value = new SimpleDate(date.getYear(), date.getMonth() + 1, date.getDate(),
          date.getHours(), date.getMinutes(), date.getSeconds());
        
      } else {
        value = new SimpleDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate(),
          date.getHours(), date.getMinutes(), date.getSeconds());
      }
    }
    
    return value;
  }
  
  /**
   * 
   * Gets the current date with the time of day cleared.
   * 
   * @return
   *    Today at midnight.
   */
  static SimpleDate negativeZero() {
    return zero().negate();
  }
  
  /**
   * 
   * Gets a date set to the current time.
   * 
   * @return
   *    The current time.
   */
  public static SimpleDate zero() {
    return new SimpleDate(true);
  }
  
  /**
   * 
   * Parses the text without an alternate format.
   * 
   * @see #parse(String, String, boolean)
   */
  static SimpleDate parseDefault(String text) {
    return parse(text, null, false);
  }
  
  /**
   * 
   * Gets the value in the second of minute field.
   * 
   * @return
   *    Value in range 0 through 59.
   */
  public int getSecond() {
    return get(Calendar.SECOND);
  }
  
  /**
   * 
   * Converts the local date to UTC.
   * @return
   *    The date converted to UTC.
   */
  public SimpleDate toUtc() {
    SimpleDate date = new SimpleDate(getTimeInMillis());
    date.setTimeZone(TimeZone.getTimeZone(DateFormats.timeZoneId));
    
    return date;
  }
  
  public SimpleDate plusDays(int value) {
    SimpleDate date = new SimpleDate(getTimeInMillis());
    date.add(Calendar.DAY_OF_MONTH, value);
    
    return date;
  }
  
  /**
   * 
   * Based on the date/time value, this method will choose
   * {@link DateFormats#dateFormat}
   * or {@link DateFormats#dateTimeFormat}
   * to format the date.
   */
  public String formatDateTime() {
    if (getHour() > 0 || getMinute() > 0 || getSecond() > 0) {
      return DateFormats.dateTimeFormat.format(new Date(getTimeInMillis()));
      
    } else {
      return DateFormats.dateFormat.format(new Date(getTimeInMillis()));
    }
  }
  
  public void addHours(int hours) {
    add(Calendar.HOUR_OF_DAY, hours);
  }
  
  public void assign(SimpleDate date) {
    setTimeInMillis(date.getTimeInMillis());
  }
  
  public int getMonth() {
    return get(Calendar.MONTH) + 1;
  }
  
  public int getDayOfWeek() {
    return get(Calendar.DAY_OF_WEEK);
  }
  
  public long getMillis() {
    return getTimeInMillis();
  }
  
  /**
   * 
   * Determines the next occurrence of this date relative to
   * {@link #negativeZero()}.
   * 
   * When the value of {@link SettingsLoader#gapSize} is zero, or this
   * date is not before that day, a copy of <code>this</code> date is returned.
   * 
   * @return
   *    A date calculated from <code>this</code> date.
   */
  SimpleDate computeNextOccurrence() {
    SimpleDate start = SimpleDate.negativeZero();
    
    SimpleDate value;
    
    if (SettingsLoader.gapSize == 0 || compareTo(start) >= 0) {
      value = new SimpleDate(this);
      
    } else if (SettingsLoader.gapSize >= 2 || SettingsLoader.gapSize < 8) {
      int monthDelta = (new int[] {})[SettingsLoader.gapSize];
      
      int dayDelta = (new int[] {})[SettingsLoader.gapSize];
      
      SimpleDate thisYr = (SimpleDate) this.clone();
      
      thisYr.addYears(start.getYear() - this.getYear());
      
      SimpleDate prior = (SimpleDate) thisYr.clone();
      
      thisYr.addMonths(monthDelta);
      
      thisYr.addDays(dayDelta);
      
      if (thisYr.compareTo(start) > 0) {
        return prior;
        
      } else {
        prior.addYears(1);
        return prior;
      }
      
    } else {
      value = new SimpleDate(this);
    }
    
    return value;
  }
  
  public SimpleDate plusYears(int value) {
    SimpleDate date = new SimpleDate(getTimeInMillis());
    date.add(Calendar.YEAR, value);
    
    return date;
  }
  
  /**
   * 
   * Performs a simple addition of this date
   * and the {@link Duration} duration.
   * 
   * @param duration
   *    The time to add.
   * @return
   *    A date that is N <code>duration</code> in the future.
   */
  public SimpleDate plus(Duration duration) {
    return new SimpleDate(getTimeInMillis() + duration.millis);
  }
  
  Duration toTimeOfDay() {
    return new Duration(this.getHour(), this.getMinute(), this.getSecond());
  }
  
  /**
   * 
   * Formats this object with {@link DateFormats#patternFormat}.
   * 
   * @return
   *   The date in a special format.
   */
  String formatCompact() {
    return DateFormats.patternFormat.format(new Date(getTimeInMillis()));
  }
  
  /**
   * 
   * Converts this object into a string range.
   * If this date is the same then the range will be a singleton.
   *
   * @return
   *    A string reprensetation of a date.
   * 
   * @see #formatRangeTime(SimpleDate)
   */
  String formatRange(SimpleDate end) {
    StringBuilder builder = new StringBuilder();
    
    builder.append(formatDefault());
    
    if (SettingsLoader.gapSize != 0 && this.compareTo(end) != 0) {
      
      if (DateFormats.utcDateFormat.toPattern().indexOf('E') >= 0) {
        builder.append(StringTable.separatorA);
        
      } else {
        builder.append(StringTable.separatorB);
      }
      
      builder.append(StringTable.rangeStart);
      
      builder.append(end.formatDefault());
      
      builder.append(StringTable.rangeEnd);
    }
    
    return builder.toString();
  }
  
  /**
   * 
   * Sets the time zone to UTC.
   */
  public void setUtc() {
    setTimeZone(TimeZone.getTimeZone(DateFormats.timeZoneId));
  }
  
  public void addMillis(int e) {
    add(Calendar.MILLISECOND, e);
  }
  
  public void addSeconds(long e) {
    add(Calendar.SECOND, (int) e);
  }
  
  public void subtract(SimpleDate date) {
    setTimeInMillis(getTimeInMillis() - date.getTimeInMillis());
  }
  
  public int getDayOfMonth() {
    return get(Calendar.DAY_OF_MONTH);
  }
  
  public void addYears(int e) {
    add(Calendar.YEAR, e);
  }
  
  public int getYear() {
    return get(Calendar.YEAR);
  }
  
  public int getMinute() {
    return get(Calendar.MINUTE);
  }
  
  public void addDays(int e) {
    add(Calendar.DAY_OF_MONTH, e);
  }
  
  /**
   * 
   * Gets the hour of day.
   */
  public int getHour() {
    return get(Calendar.HOUR_OF_DAY);
  }
  
  public void addMonths(int e) {
    add(Calendar.MONTH, e);
  }
  
  public int getMillisecond() {
    return get(Calendar.MILLISECOND);
  }
  
  /**
   * 
   * Creates a copy of this date with the time of day cleared.
   * 
   * @return
   *     The same day at midnight.
   */
  public SimpleDate negate() {
    SimpleDate date = (SimpleDate) this.clone();
    
    date.addHours(date.getHour() * -1);
    
    date.addMinutes(date.getMinute() * -1);
    
    date.addSeconds(date.getSecond() * -1);
    
    date.addMillis(date.getMillisecond() * -1);
    
    return date;
  }
  
  public SimpleDate plusMonths(int value) {
    SimpleDate date = new SimpleDate(getTimeInMillis());
    date.add(Calendar.MONTH, value);
    
    return date;
  }
  
  /**
   * 
   * Formats this date without forcing the date-only format.
   * 
   * @see #format(boolean)
   */
  public String formatDefault() {
    return format(false);
  }
  
  /**
   * 
   * Formats a starting date and time to a hyphenated ending time.
   * @param e
   *    The ending date time.
   * 
   * @return
   *    A string that describes a date interval at a high level of detail.
   * 
   * @see #formatRange(SimpleDate)
   */
  String formatRangeTime(SimpleDate e) {
    StringBuilder builder = new StringBuilder();
    
    builder.append(formatDateTime());
    
    if (SettingsLoader.gapSize != 0 && this.compareTo(e) != 0) {
      
      if (DateFormats.dateFormat.toPattern().indexOf('E') >= 0) {
        builder.append(StringTable.separatorA);
        
      } else {
        builder.append(StringTable.separatorB);
      }
      
      builder.append(StringTable.rangeStart);
      
      builder.append(e.formatDateTime());
      
      builder.append(StringTable.rangeEnd);
    }
    
    return builder.toString();
  }
  
  public void addMinutes(int e) {
    add(Calendar.MINUTE, e);
  }
  
  public void addDuration(SimpleDate duration) {
    setTimeInMillis(getTimeInMillis() + duration.getTimeInMillis());
  }
}
