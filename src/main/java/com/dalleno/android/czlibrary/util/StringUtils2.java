/*
 * Formats integers through decoded patterns and converts text to numbers, colon-split parts and
 * semicolon-joined lists. Every parser returns zero instead of throwing on null, malformed or
 * out-of-range input. parsePrefixInt and parseSuffixInt feed the substring helpers' output
 * straight into Integer.parseInt, so a missing colon also ends up as 0.
 */
package com.dalleno.android.czlibrary.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.text.format.FormatPatterns;

public class StringUtils2 {

    public static String formatInt(final int value) {
        // The pattern comes from FormatPatterns.decode; formatInt2 differs only in taking it from
        // ViewUtils.decodeString.
        return String.format(FormatPatterns.decode((Object) ""), value);
    }

    public static String formatInt2(final int value) {
        return String.format(ViewUtils.decodeString(""), value);
    }


    public static int parseIntOrZero(final String text) {
        try {
            // There is no blank check: null throws NumberFormatException, which is caught like any
            // other bad value, so null, "" and "x" all give 0.
            return Integer.parseInt(text);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return 0;
        }
    }

    public static long parseLongOrZero(final String text) {
        try {
            return Long.parseLong(text);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return (long) 0;
        }
    }

    public static double parseDoubleOrZero(final String text) {
        try {
            // Unlike Integer.parseInt, Double.parseDouble ignores surrounding whitespace, so " 1.5
            // " gives 1.5; null throws NullPointerException, which the Exception catch also turns
            // into 0.
            return Double.parseDouble(text);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return 0;
        }
    }

    public static float parseFloatOrZero(final String text) {
        // Same as the double version; text beyond float range, such as "1e50", becomes Infinity
        // rather than 0.
        try {
            return Float.parseFloat(text);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return 0;
        }
    }

    public static int parsePrefixInt(final String text) {
        try {
            // For "12:34" the prefix "12" gives 12; with no colon the helper returns null, and
            // parsing null falls into the catch, giving 0.
            final String sub = substringBeforeColon(text);
            return Integer.parseInt(sub);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return 0;
        }
    }

    public static int parseSuffixInt(final String text) {
        try {
            // Only the first colon splits: "1:2:3" yields "2:3", which does not parse, so the
            // result is 0.
            final String sub = substringAfterColon(text);
            return Integer.parseInt(sub);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return 0;
        }
    }

    public static String substringBeforeColon(final String text) {
        try {
            // A null text throws here and is caught to return null, the same as no colon; ":5"
            // gives an empty string, not null.
            final int index = text.indexOf(':');
            if (index < 0) {
                return null;
            }
            return text.substring(0, index);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return null;
        }
    }

    public static String substringAfterColon(final String text) {
        try {
            final int index = text.indexOf(':');
            if (index < 0) {
                return null;
            }
            // Everything after the first colon, so "5:" gives an empty string.
            return text.substring(index + 1);
        } catch (final Exception e) {
            // Nothing to do, expected on bad values
            return null;
        }
    }

    public static String joinWithSemicolon(final List values) {
        // Null or empty input gives null, not an empty string.
        if (values == null || values.isEmpty()) {
            return null;
        }
        StringBuilder sb = null;
        // Each element is cast to String, so a non-String element throws ClassCastException and a
        // null element is appended as "null". The builder is created on the first element, so
        // separators go only between elements: ["a", "b"] gives "a;b".
        for (final String value : (List<String>) values) {
            if (sb == null) {
                sb = new StringBuilder();
            } else {
                sb.append(';');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    public static List splitList(final String value) {
        // Blank input gives a new, mutable ArrayList.
        if (StringUtils.isBlank(value)) {
            return new ArrayList();
        }
        // Otherwise Arrays.asList returns a fixed-size view of the split array, so add or remove
        // on it throws UnsupportedOperationException; the separator is a regular expression from
        // ViewUtils.decodeString, and String.split drops trailing empty entries.
        return Arrays.asList(value.split(ViewUtils.decodeString("")));
    }

    // Reverses the alternating XOR mask applied to stored strings, working from the end.
    public static String decodeString(final Object encoded) {
        final String s = (String) encoded;
        final int length = s.length();
        final char[] chars = new char[length];
        // Same backward two-step walk, with 0x26 on the character at i and 0x10 on the one before
        // it.
        int i = length - 1;
        while (i >= 0) {
            final char last = s.charAt(i);
            final int prev = i - 1;
            chars[i] = (char) (last ^ 0x26);
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (s.charAt(prev) ^ 0x10);
        }
        return new String(chars);
    }
}
