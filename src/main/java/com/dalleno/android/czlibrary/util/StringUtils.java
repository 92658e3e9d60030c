/*
 * Static string helpers for blank checks, null-tolerant comparison, searching, joining and
 * splitting. Equality and comparison go through equalsWithCase, so equalsExact, equalsIgnoreCase,
 * equalsAny and compareNullSafe share its rule that null equals the empty string. isBlank, and
 * isNotBlank and the slash checks built on it, first strip a string obtained from
 * FuzzyCompare.decodeString. split reuses one static buffer and is synchronized on the class, so
 * concurrent calls run one at a time.
 */
package com.dalleno.android.czlibrary.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    private static final int NOT_FOUND = -1;
    /**
     * Shared by every split call; only split touches it, under the class lock, and clears it at
     * the start of each call.
     */
    private static final List<String> splitBuffer = new ArrayList<String>();

    public static boolean isNotBlank(String input) {
        return !isBlank(input);
    }

    /**
     * Returns the index of the first char in cs that appears in searchChars, or -1 for null or
     * empty input. If the matched char is a high surrogate and both arrays have a next char, those
     * next chars must match as well. So a search pair H, L1 finds nothing at a spot holding H, L2.
     */
    public static int indexOfAny(CharSequence cs, char[] searchChars) {
        if (isEmptySequence(cs) || searchChars == null || searchChars.length <=0) {
            return NOT_FOUND;
        }

        final int csLen = cs.length();
        final int csLast = csLen - 1;
        final int searchLen = searchChars.length;
        final int searchLast = searchLen -1;
        for (int i = 0; i < csLen; i++) {
            final char ch = cs.charAt(i);
            for (int j = 0; j < searchLen; j++) {
                if (searchChars[j] == ch) {
                    if (i >= csLast || j >= searchLast || !Character.isHighSurrogate(ch)) {
                        return i;
                    }

                    if (searchChars[j+1] == cs.charAt(i+1)) {
                        return i;
                    }
                }
            }
        }

        return NOT_FOUND;
    }

    /**
     * Because equalsExact is checked first, null equals "" and sorts before any other string.
     * compareNullSafe(null, "a") is -1 and compareNullSafe("", null) is 0; otherwise
     * String.compareTo decides.
     */
    public static int compareNullSafe(String s1, String s2) {
        if (equalsExact(s1, s2)) {
            return 0;
        }

        if (s1==null) {
            return -1;
        }

        if (s2==null) {
            return 1;
        }

        return s1.compareTo(s2);
    }

    /**
     * Deletes length chars starting at offset. StringBuffer.replace clamps an end past the string,
     * so removeRange("abcdef", 4, 10) gives "abcd". An offset beyond the length throws
     * StringIndexOutOfBoundsException.
     */
    public static String removeRange(String input, int offset, int length) {
        return new StringBuffer(input).replace(offset, offset + length, "").toString();
    }

    /**
     * position must lie between 0 and the length inclusive, or StringBuffer.insert throws;
     * insertAt("ab", 1, "X") gives "aXb".
     */
    public static String insertAt(String input, int position, String insert) {
        return new StringBuffer(input).insert(position, insert).toString();
    }

    /**
     * A separator is written only once the builder already holds text, so leading empty values add
     * nothing. join(",", "", "a") gives "a", while join(",", "a", "") gives "a,". A null values
     * array yields "", and a null element is appended as "null".
     */
    public static String join(String separator, String... values) {
        final StringBuilder stringBuilder = new StringBuilder();

        if (null != values) {
            for (final String current : values) {
                if (stringBuilder.length() >= 1) {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(current);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Null elements appear as the text "null", as StringBuilder.append writes for a null String.
     */
    public static String concat(String... values) {
        final StringBuilder stringBuilder = new StringBuilder();
        if (null!=values) {
            for (final String current : values) {
                stringBuilder.append(current);
            }
        }

        return stringBuilder.toString();
    }

    public static boolean isEmptySequence(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Input blank by isBlank returns false before any index is read; otherwise only the last char
     * is checked.
     */
    public static boolean endsWithSlash(String input) {
        if (isBlank(input))
            return false;

        return input.charAt(input.length()-1)=='/';
    }

    public static boolean equalsIgnoreCase(String input1, String input2) {
        return equalsWithCase(input1, input2, true);
    }

    // Null and empty strings are treated as equal
    private static boolean equalsWithCase(String input1, String input2, boolean ignoreCase) {
        if (input1==null) {
            if (input2==null)
                return true;
            return input2.length()<=0;
        } else if (input2==null) {
            return input1.length()<=0;
        }

        // Past the checks above both inputs are non-null, so the String calls below cannot throw.
        if (ignoreCase) {
            return input1.equalsIgnoreCase(input2);
        }

        return input1.equals(input2);
    }

    /**
     * Returns true at the first search string found anywhere in input, and an empty search string
     * matches at index 0. When searches has elements, input must be non-null, and a null element
     * reached by the loop throws.
     */
    public static boolean containsAny(String input, String[] searches) {
        if (searches==null)
            return false;

        for (final String search : searches) {
            if (input.indexOf(search)>=0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike String.split, this keeps every empty field, trailing ones included. split("a,,b,",
     * ',') gives ["a", "", "b", ""] and split("", ',') gives [""]. lastItem marks where the
     * current field starts.
     */
    public static synchronized String[] split(String input, char delimiter) {
        final int count = input.length();

        splitBuffer.clear();

        int lastItem = 0;
        for (int i = 0; i < count; i++) {
            final char current = input.charAt(i);
            if (current == delimiter) {
                if (lastItem == i) {
                    splitBuffer.add("");
                } else {
                    splitBuffer.add(input.substring(lastItem, i));
                }

                // Skip the char that was in the way
                lastItem = i + 1;
            }
        }

        // The text from lastItem to the end is the final field; it is empty when the input ends
        // with the delimiter.
        if (lastItem == count) {
            splitBuffer.add("");
        } else {
            splitBuffer.add(input.substring(lastItem, count));
        }

        // Copies into a fresh array so the result shares nothing with the buffer that the next
        // call clears.
        final String[] resultArray = new String[splitBuffer.size()];

        for (int i = 0; i < splitBuffer.size(); i++) {
            resultArray[i] = splitBuffer.get(i);
        }

        return resultArray;
    }

    /**
     * Copies the first firstCount entries of first, then the first secondCount of second. A count
     * larger than its array's length makes System.arraycopy throw.
     */
    public static String[] concatArrays(String[] first, int firstCount, String[] second, int secondCount) {
        final String[] newValues = (String[])Array.newInstance(String.class, firstCount + secondCount);

        System.arraycopy(first, 0, newValues, 0, firstCount);
        System.arraycopy(second, 0, newValues, firstCount, secondCount);

        return newValues;
    }

    /**
     * Removes every occurrence of the string FuzzyCompare.decodeString returns for an empty
     * argument, then tests what remains for emptiness. Input made only of that text therefore
     * counts as blank.
     */
    public static boolean isBlank(String input) {
        if (input==null)
            return true;
        final String ignoredText = FuzzyCompare.decodeString("");
        final String stripped = input.replace(ignoredText, "");
        return isEmpty(stripped);
    }

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    public static boolean startsWithSlash(String input) {
        if (isBlank(input))
            return false;

        return input.charAt(0)=='/';
    }

    public static boolean equalsExact(String input1, String input2) {
        return equalsWithCase(input1, input2, false);
    }

    /**
     * Case-sensitive match against each value under the null-equals-empty rule, so equalsAny(null,
     * "x", "") is true. A null or empty values array gives false.
     */
    public static boolean equalsAny(String text, String... values) {
        if (values==null || values.length<=0)
            return false;

        for (final String value : values) {
            if (equalsWithCase(text, value, false)) {
                return true;
            }
        }

        return false;
    }

}
