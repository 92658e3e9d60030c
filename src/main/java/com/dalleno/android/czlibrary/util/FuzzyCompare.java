/*
 * Compares float and double values with a fixed absolute tolerance of 0.00001, so values closer
 * than that count as equal. isEqual is the base for the rest. The ordered checks return false for
 * near-equal values and otherwise fall back to Double.compare or Float.compare. The OrEqual checks
 * accept either equality or the strict order.
 */
package com.dalleno.android.czlibrary.util;

public class FuzzyCompare {
	private static final double DOUBLE_EPSILON = 0.00001d;
	private static final float FLOAT_EPSILON = 0.00001f;

	public static boolean isGreater(double a, double b) {
		// Near-equal values are never greater; isGreater(1.000005, 1.0) is false.
		if (isEqual(a, b)) {
			return false;
		}
		return Double.compare(a, b) > 0;
	}
	
	public static boolean isGreater(float a, float b) {
		if (isEqual(a, b)) {
			return false;
		}
		return Float.compare(a, b) > 0;
	}

	public static boolean isGreaterOrEqual(double a, double b) {
		if (isEqual(a, b)) {
			return true;
		} else if (isGreater(a, b)) {
			return true;
		}
		return false;
	}

	public static boolean isGreaterOrEqual(float a, float b) {
		if (isEqual(a, b)) {
			return true;
		} else if (isGreater(a, b)) {
			return true;
		}
		return false;
	}

	public static boolean isLess(double a, double b) {
		if (isEqual(a, b)) {
			return false;
		}
		return Double.compare(a, b) < 0;
	}
	
	public static boolean isLess(float a, float b) {
		if (isEqual(a, b)) {
			return false;
		}
		return Float.compare(a, b) < 0;
	}

	public static boolean isEqual(double a, double b) {
		// The exact match comes first because equal infinities subtract to NaN, which would fail
		// the tolerance test; two NaNs also count as equal here.
		if (Double.compare(a, b) == 0) {
			return true;
		}

		// Example: 1.0 and 1.000005 differ by 0.000005 < 0.00001, so they are equal, while 1.0 and
		// 1.00002 are not.
		return Math.abs(a - b) < DOUBLE_EPSILON; // Account for floating point
													// error
	}

	public static boolean isEqual(float a, float b) {
		if (Float.compare(a, b) == 0) {
			return true;
		}

		return Math.abs(a - b) < FLOAT_EPSILON; // Account for floating point
													// error
	}

	public static String decodeString(Object encoded) {
		// A non-String argument throws ClassCastException here.
		String encodedStr = (String) encoded;

		char[] clearChars = new char[encodedStr.length()];

		// Walks down from the last index two at a time. The last char, and every second one before
		// it, is XORed with 0x1c, and the chars between with 0x16. The break stops the loop at
		// index 0 when the length is odd.
		for (int i = clearChars.length - 1; i >= 0; i--) {
			clearChars[i] = (char) (encodedStr.charAt(i) ^ 0x1c);
			if (i <= 0) {
				break;
			}
			i--;
			clearChars[i] = (char) (encodedStr.charAt(i) ^ 0x16);
		}

		return new String(clearChars);
	}

	public static boolean isNearZero(float value) {
		// Both bounds are exclusive, so exactly ±0.00001 is not near zero.
		if (-FLOAT_EPSILON < value && value < FLOAT_EPSILON) {
			return true;
		}

		return false;
	}

	public static boolean isNearZero(double value) {
		if (-DOUBLE_EPSILON < value && value < DOUBLE_EPSILON) {
			return true;
		}

		return false;
	}

	public static boolean isNotEqual(double a, double b) {
		return !isEqual(a, b);
	}

	public static boolean isNotEqual(float a, float b) {
		return !isEqual(a, b);
	}

	public static boolean isNotZero(double value) {
		return !isNearZero(value);
	}

	public static boolean isLessOrEqual(double a, double b) {
		if (isEqual(a, b)) {
			return true;
		} else if (isLess(a, b)) {
			return true;
		}
		return false;
	}
	
	public static boolean isLessOrEqual(float a, float b) {
		if (isEqual(a, b)) {
			return true;
		} else if (isLess(a, b)) {
			return true;
		}
		return false;
	}
	
	public static boolean isNotZero(float value) {
		return !isNearZero(value);
	}
}
