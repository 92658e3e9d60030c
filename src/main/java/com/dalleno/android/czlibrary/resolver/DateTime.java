/*
 * DateTime is a GregorianCalendar with one-based months in its constructors, getMonth and
 * setMonth, and with helpers to add, clear and copy date fields. Text is parsed by a chain of
 * steps: a caller's pattern, then a fixed list of patterns, then epoch milliseconds. Each result
 * is rebuilt through the six-field constructor. The plus* methods return new objects in the
 * default zone and leave this one unchanged. The add*, set* and clearTime methods change this
 * object in place.
 */
package com.dalleno.android.czlibrary.resolver;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.czlibrary.util.StringUtils;

import com.dalleno.android.touchcontact.TextDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class DateTime extends GregorianCalendar {

	private static final long serialVersionUID = 1L;
	private static final String reservedText = TextDecoder.decode("");
	private static final String spareText = StringDecoder.decode("");
	private static final String extraText = TextDecoder.decode("");
	private static final String auxiliaryText = StringDecoder.decode("");
	public static final String sharedText = TextDecoder.decode("");
	/**
	 * Tried in array order by parseWithPattern, and the first one that parses wins; each index
	 * matches the same index in patternPresetZoneFlags.
	 */
	private static final String[] patterns = new String[]{
		StringDecoder.decode(""),
		TextDecoder.decode(""),
		StringDecoder.decode(""),
		TextDecoder.decode(""),
		StringDecoder.decode(""),
		TextDecoder.decode(""),
		StringDecoder.decode(""),
		TextDecoder.decode(""),
		StringDecoder.decode(""),
		TextDecoder.decode(""),
		StringDecoder.decode(""),
		TextDecoder.decode(""),
		StringDecoder.decode(""),
		TextDecoder.decode(""),
		StringDecoder.decode("")
	};    
	/**
	 * Runs parallel to patterns, so both arrays must keep the same length; true makes that pattern
	 * parse in the preset zone, which holds for the last ten of the fifteen.
	 */
	private static final boolean[] patternPresetZoneFlags = new boolean[]{
	    false, false, false, false, false, true, true, true, true, true, true, true, true, true, true
	};
	private static final Object LOCK = new Object();
	/**
	 * SimpleDateFormat is not thread-safe, so this shared instance is only used inside a block
	 * synchronized on LOCK.
	 */
	private static final SimpleDateFormat formatter = new SimpleDateFormat(TextDecoder.decode(""));
	
	public DateTime(){
	}
	
	/**
	 * The month is one-based, so 3 means March, and the time is cleared to midnight.
	 */
	public DateTime(int year, int month, int dayOfMonth){
		super(year, month - 1, dayOfMonth);
		clearTime();
	}
	
	public DateTime(int year, int month, int day, int hour, int minute, int second){
		super(year, month - 1, day, hour, minute, second);
		// The superclass constructor takes no milliseconds, so they are zeroed here; otherwise the
		// value would keep those of the current clock.
		setMillisecond(0);
	}
	
	public DateTime(long millis){
		super();
		setTimeInMillis(millis);
	}
	
	/**
	 * The zone is copied before the instant so that the copy reads the same fields as the
	 * original.
	 */
	public DateTime(DateTime other){
		super();
		TimeZone tz = other.getTimeZone();
		setTimeZone(tz);
		setTimeInMillis(other.getTimeInMillis());
	}
	
	public static DateTime create(){
		return new DateTime();
	}
	
	public static DateTime parsePresetZone(String strValue){
		return parseWithPattern(strValue, StringDecoder.decode(""), true);
	}

	public static DateTime yesterday() {
		DateTime now = create();
		now.addDays(-1);
		now.clearTime();
		return now;
	}

	public static DateTime previousDay(DateTime currentDate) {
		DateTime previous = (DateTime) currentDate.clone();
		previous.addDays(-1);
		return previous;
	}
	
	public static DateTime parse(String strValue){
		return parseWithPattern(strValue, StringDecoder.decode(""), false);
	}
	
	/**
	 * Returns null when StringUtils.isEmpty reports the input empty, or when no step can read it.
	 * A null pattern skips straight to the fixed list.
	 */
	public static DateTime parseWithPattern(String strValue, String pattern, boolean usePresetZone){
		if (StringUtils.isEmpty(strValue)) {
			return null;
		}
		Date value = null;
		if (pattern != null) {
			try {
				SimpleDateFormat basic = new SimpleDateFormat(pattern);
				if (usePresetZone) {
					basic.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode("")));
				}
				value = basic.parse(strValue);
			}
			catch (ParseException e) {
				value = null;
			}
		}
		
		// Fall back to the known patterns, then to epoch milliseconds
		if (value == null) {
			for (int p = 0; p < patterns.length; p++) {
				try {
					String trimmed = patterns[p];
					SimpleDateFormat basic = new SimpleDateFormat(trimmed);
					if (patternPresetZoneFlags[p]) {
						basic.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
					}
					value = basic.parse(strValue);
					break;
				}
				catch (ParseException e) {
					value = null;
				}
			}

			if (value == null) {
				try {
					// Long.valueOf throws NumberFormatException for non-numeric text; the catch
					// below turns that into null.
					long millis = Long.valueOf(strValue);
					DateTime msDate = new DateTime(millis);
					// Results in year 3000 or later are moved back 1900 years; for example 3924
					// becomes 2024.
					if (msDate.getYear() >= 3000) {
						msDate.addYears(-1900);
					}
					return msDate;
				}
				catch (Exception e) {
					return null;
				}
			}
		}

		// Date.getYear counts from 1900, so 2024 reads as 124 and the last line adds 1900 back.
		// The rebuilt value uses default-zone fields with milliseconds zeroed, so fractions of a
		// second are dropped.
		int year = value.getYear();
		if (year >= 1900) {
			return new DateTime(year, value.getMonth() + 1, value.getDate(), value.getHours(), value.getMinutes(), value.getSeconds());
		}
		return new DateTime(year + 1900, value.getMonth() + 1, value.getDate(), value.getHours(), value.getMinutes(), value.getSeconds());
	}
	
	/**
	 * Does the same millisecond step as the tail of parseWithPattern, but with no patterns first;
	 * bad input gives null.
	 */
	public static DateTime parseMillis(String strValue) {
		try {
			long millis = Long.valueOf(strValue);
			DateTime msDate = new DateTime(millis);
			if (msDate.getYear() >= 3000) {
				msDate.addYears(-1900);
			}
			return msDate;
		}
		catch (Exception e) {
			return null;
		}
	}

	public static DateTime parsePresetZoneDate(String strValue) {
		return parseWithPattern(strValue, TextDecoder.decode(""), true);
	}

	public static DateTime parseLocal(String strValue){
		return parseWithPattern(strValue, null, false);
	}

	public static DateTime startOfToday() {
		DateTime now = create();
		now.clearTime();
		return now;
	}

	public static DateTime parsePresetZoneTime(String strValue) {
		return parseWithPattern(strValue, TextDecoder.decode(""), true);
	}

	public int getSecond() {
		return get(Calendar.SECOND);
	}

	/**
	 * The result takes its fields in the default zone rather than this object's zone.
	 */
	public DateTime plusDays(int days) {
		DateTime result = new DateTime(getTimeInMillis());
		result.addDays(days);
		return result;
	}

	public String toFormattedString() {
		return String.format(StringDecoder.decode(""), this);
	}

	public void addHours(int hours) {
		add(Calendar.HOUR_OF_DAY, hours);
	}

	public void setTo(DateTime other) {
		setTimeInMillis(other.getTimeInMillis());
	}

	public int getMonth() {
		return get(Calendar.MONTH) + 1;
	}

	public DateTime toPresetZone() {
		// Changes the zone of this object in place; toPresetZoneCopy leaves the original
		// untouched.
		setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
		return this;
	}

	public void setMillisecond(int millis) {
		set(Calendar.MILLISECOND, millis);
	}

	public void setMinute(int minute) {
		set(Calendar.MINUTE, minute);
	}

	public void setHour(int hour) {
		set(Calendar.HOUR_OF_DAY, hour);
	}

	/**
	 * Returns a Calendar constant, from 1 for Sunday through 7 for Saturday.
	 */
	public int getDayOfWeek() {
		return get(Calendar.DAY_OF_WEEK);
	}
	
	public long toEpochMillis() {
		return getTimeInMillis();
	}

	public Duration toTimeOfDay() {
		return new Duration(getHour(), getMinute(), getSecond());
	}

	public DateTime plusYears(int years) {
		DateTime result = new DateTime(getTimeInMillis());
		result.addYears(years);
		return result;
	}

	public DateTime plusSeconds(long seconds) {
		DateTime result = new DateTime(getTimeInMillis());
		result.addSeconds(seconds);
		return result;
	}

	/**
	 * Adds the span's millis as a raw offset, so a DST change is not adjusted for, unlike
	 * addHours.
	 */
	public DateTime plusSpan(Duration span) {
		return new DateTime(getTimeInMillis() + span.millis);
	}

	public String toFullString() {
		return String.format(StringDecoder.decode(""),
				getYear(), getMonth(), getDayOfMonth(), getHour(), getMinute(), getSecond(), getMillisecond()
				);
	}

	public void addMillis(int millis) {
		add(Calendar.MILLISECOND, millis);
	}

	public void addSeconds(long seconds) {
		// The count is cast to int, so values outside the int range wrap.
		add(Calendar.SECOND, (int) seconds);
	}

	/**
	 * Subtracts raw milliseconds; for example 5000 minus 2000 leaves the instant at 3000 ms after
	 * the epoch.
	 */
	public void subtract(DateTime dateTime) {
		setTimeInMillis(getTimeInMillis() - dateTime.getTimeInMillis());
	}

	public int getDayOfMonth() {
		return get(Calendar.DAY_OF_MONTH);
	}

	public DateTime copyAtDayStart() {
		// clone keeps this object's zone, unlike plusDays.
		DateTime copy = (DateTime) clone();
		copy.clearTime();
		return copy;
	}

	public void addYears(int years) {
		add(Calendar.YEAR, years);
	}

	public void setDayOfMonth(int dayOfMonth) {
		set(Calendar.DAY_OF_MONTH, dayOfMonth);
	}

	public int getYear() {
		return get(Calendar.YEAR);
	}

	public DateTime toPresetZoneCopy() {
		DateTime copy = new DateTime(getTimeInMillis());
		copy.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode("")));
		return copy;
	}

	public void setSecond(int second) {
		set(Calendar.SECOND, second);
	}

	public void setYear(int year) {
		set(Calendar.YEAR, year);
	}

	public int getMinute() {
		return get(Calendar.MINUTE);
	}

	public void addDays(int days) {
		add(Calendar.DAY_OF_MONTH, days);
	}

	/**
	 * At exactly the epoch it gives the start of that same day instead of the day before.
	 */
	public DateTime startOfPreviousDay() {
		long time = getTimeInMillis();
		if (time == 0){
			return copyAtDayStart();
		}
		return plusDays(-1).copyAtDayStart();
	}

	public String toShortString() {
		return String.format(TextDecoder.decode(""), this);
	}

	public int getHour() {
		return get(Calendar.HOUR_OF_DAY);
	}

	public void addMonths(int months) {
		add(Calendar.MONTH, months);
	}

	/**
	 * Returns this so the call can be chained, as in yesterday and copyAtDayStart.
	 */
	public DateTime clearTime() {
		setMillisecond(0);
		setSecond(0);
		setMinute(0);
		setHour(0);
		return this;
	}

	public void setMonth(int month) {
		set(Calendar.MONTH, month - 1);
	}

	public int getMillisecond() {
		return get(Calendar.MILLISECOND);
	}

	public DateTime plusMonths(int months) {
		DateTime result = new DateTime(getTimeInMillis());
		result.addMonths(months);
		return result;
	}

	public void addTime(DateTime dateTime) {
		setTimeInMillis(getTimeInMillis() + dateTime.getTimeInMillis());
	}

	public String toDateTimeString() {
		synchronized (LOCK) {
			return formatter.format(getTime());
		}
	}

	public void addMinutes(int minutes) {
		add(Calendar.MINUTE, minutes);
	}
	
	@Override
	public String toString() {
		return String.format(TextDecoder.decode(""),
				getYear(), getMonth(), getDayOfMonth(), getHour(), getMinute(), getSecond(), getTimeZone().getDisplayName()
				);
	}
	
}
