/*
 * Holds eighteen public constants set during class load. Odd-numbered ones come from
 * OwnedLock.decodeString and even-numbered ones from PointMath.decodeString, and every call is
 * given the same literal argument.
 */
package com.dalleno.android.czlibrary.util;

import com.dalleno.android.touchcontact.OwnedLock;

public final class StringConstants {
	/**
	 * These calls run in static initialization, so an exception from either decoder would show up
	 * as ExceptionInInitializerError on first use of the class.
	 */
	public static final String FIRST_TEXT = OwnedLock.decodeString("");
	public static final String SECOND_TEXT = PointMath.decodeString("");
	public static final String THIRD_TEXT = OwnedLock.decodeString("");
	public static final String FOURTH_TEXT = PointMath.decodeString("");
	public static final String FIFTH_TEXT = OwnedLock.decodeString("");
	public static final String SIXTH_TEXT = PointMath.decodeString("");
	public static final String SEVENTH_TEXT = OwnedLock.decodeString("");
	public static final String EIGHTH_TEXT = PointMath.decodeString("");
	public static final String NINTH_TEXT = OwnedLock.decodeString("");
	public static final String TENTH_TEXT = PointMath.decodeString("");
	public static final String ELEVENTH_TEXT = OwnedLock.decodeString("");
	public static final String TWELFTH_TEXT = PointMath.decodeString("");
	public static final String THIRTEENTH_TEXT = OwnedLock.decodeString("");
	public static final String FOURTEENTH_TEXT = PointMath.decodeString("");
	public static final String FIFTEENTH_TEXT = OwnedLock.decodeString("");
	public static final String SIXTEENTH_TEXT = PointMath.decodeString("");
	public static final String SEVENTEENTH_TEXT = OwnedLock.decodeString("");
	public static final String EIGHTEENTH_TEXT = PointMath.decodeString("");
}
