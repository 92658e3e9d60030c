/*
 * Mutable span of time stored as one millisecond count. setHms, setHmsMs, setFrom, addTo,
 * subtractFrom, addSeconds and addMillis change this instance, while plus, minus and offsetBy
 * return new instances and leave it unchanged. Total getters truncate by integer division and
 * component getters take remainders of those totals, e.g. 3723004 ms gives 1 h, 2 min, 3 s, 4 ms.
 */
package com.dalleno.android.czlibrary.resolver;

import com.dalleno.android.touchcontact.WebUtils;

public final class Duration
{
	/**
	 * Public and freely writable; may be negative, in which case the component getters return
	 * negative remainders, since Java's % keeps the dividend's sign.
	 */
	public long millis;

	public Duration()
	{
		millis = 0;
	}

	public Duration(int h, int m, int s)
	{
		this();
		setHms(h, m, s);
	}

	public Duration(int h, int m, int s, int ms)
	{
		this();
		setHmsMs(h, m, s, ms);
	}

	public Duration(long ms)
	{
		millis = ms;
	}

	public Duration(Duration from)
	{
		millis = from.millis;
	}

	public static Duration zero() { return new Duration(); }

	// XOR-decodes a string from its end, alternating two keys
	public static String decryptString(Object string) {

		String s = (String)string;
		int length = s.length();
		char[] res = new char[length];
		// Same backwards walk as CursorWrapper.decryptString, with 0x4b on the last char and 0x25
		// on the one before it.
		for(int i = length-1;i>=0;i--) {
			res[i] = (char)(s.charAt(i)^0x4b);if(--i<0) break;
			res[i] = (char)(s.charAt(i)^0x25);
		}
		return new String(res);
	}

	public static Duration[] newArray(int howMany)
	{
		// Each slot gets its own zero Duration rather than null.
		Duration[] res = new Duration[howMany];

		for (int i = 0; i < howMany; i++)
			res[i] = new Duration();

		return res;
	}

	public int getMinutes()
	{
		return (int) (getTotalMinutes() % 60);
	}

	public long getTotalSeconds()
	{
		return millis / 1000;
	}

	public Duration subtractFrom(Duration d)
	{
		millis -= d.millis;

		return this;
	}

	public int getMillis()
	{
		return (int) (getTotalMillis() % 1000);
	}

	public long getTotalMinutes()
	{
		return millis / 1000 / 60;
	}

	public long diffMillis(Duration d)
	{
		return millis - d.millis;
	}

	public Duration offsetBy(int h, int m, int s)
	{
		return offsetBy(h, m, s, 0);
	}

	public Duration offsetBy(int h, int m, int s, int ms)
	{
		Duration res = new Duration(millis);
		// The long literals make each product long, so large hour counts do not overflow int
		// arithmetic.
		res.millis += h * 60L * 60L * 1000L;
		res.millis += m * 60L * 1000L;
		res.millis += s * 1000L;
		res.millis += ms;

		return res;
	}

	public Duration minus(Duration d)
	{
		return new Duration(this.millis - d.millis);
	}

	public void addSeconds(int v) { millis += v * 1000L; }

	// The first argument is not used
	public void addMillis(int unused, int ms)
	{
		millis += (long) ms;
	}

	public void setHms(int h, int m, int s)
	{
		setHmsMs(h, m, s, 0);
	}

	public void setHmsMs(int h, int m, int s, int ms)
	{
		// Replaces the previous value entirely instead of adding to it.
		millis = h * 60L * 60L * 1000L;
		millis += m * 60L * 1000L;
		millis += s * 1000L;
		millis += ms;
	}

	public void setFrom(Duration from)
	{
		millis = from.millis;
	}

	public int getHourOfDay()
	{
		// Wraps total hours into 0..23 for non-negative values, e.g. 26 h gives 2.
		return (int) (getTotalHours() % 24);
	}

	public long getTotalMillis()
	{
		return millis;
	}

	public Duration addTo(Duration d)
	{
		millis += d.millis;

		return this;
	}

	public int getSeconds()
	{
		return (int) (getTotalSeconds() % 60);
	}

	public long getTotalHours()
	{
		return millis / 1000 / 60 / 60;
	}

	public Duration plus(Duration d) { return new Duration(this.millis + d.millis); }

	@Override
	public String toString()
	{
		// The pattern comes from WebUtils.decryptString; the twelve arguments mix totals and
		// per-unit components, with several getters repeated.
		return String.format(WebUtils.decryptString((Object) ""),
				getTotalHours(), getMinutes(), getSeconds(), getTotalHours(),
				getTotalMinutes(), getTotalSeconds(), getTotalMillis(), getHourOfDay(),
				getMinutes(), getSeconds(), getMillis(), millis);
	}

}
