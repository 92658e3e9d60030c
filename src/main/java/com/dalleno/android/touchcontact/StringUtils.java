/*
 * Static string helpers: a character search that pairs surrogates, StringBuffer-based removal and
 * insertion, null-tolerant blank and equality checks, a substring test and an array join. split
 * gathers fields in the shared splitBuffer, clearing it first, then returns a new array copied
 * from it.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

final class StringUtils {
    
    private static final int NOT_FOUND = -1;
    
    // shared result buffer used by split()
    static List splitBuffer = new ArrayList();

    /**
     * Returns the index in str of the first char equal to any of searchChars, or -1 if either
     * input is null or empty or nothing matches.
     */
    static int indexOfAny(CharSequence str, char[] searchChars) {
        if (isEmptySequence(str) || searchChars == null || searchChars.length <= 0) {
            return NOT_FOUND;
        }
        int csLen = str.length();
        int csLast = csLen - 1;
        int searchLen = searchChars.length;
        int searchLast = searchLen - 1;
        for (int i = 0; i < csLen; i++) {
            char ch = str.charAt(i);
            for (int j = 0; j < searchLen; j++) {
                if (searchChars[j] == ch) {
                    // A plain match returns at once; for example, str "ab" with {'b'} gives 1. A
                    // high surrogate in the last slot of either array also returns at once.
                    if (i >= csLast || j >= searchLast || !Character.isHighSurrogate(ch)) {
                        return i;
                    }
                    // ch is a high surrogate, so the low surrogate must match too
                    if (searchChars[j + 1] == str.charAt(i + 1)) {
                        return i;
                    }
                }
            }
        }
        return NOT_FOUND;
    }
    
    /**
     * Deletes len chars from charPos. StringBuffer.replace clamps the end to the length, but a
     * negative charPos, a charPos past the length, or a negative len throws.
     */
    static String removeRange(String str, int charPos, int len) {
        StringBuffer sb = new StringBuffer(str);
        return sb.replace(charPos, charPos + len, "").toString();
    }
    
    /**
     * pos must lie in 0..length, otherwise StringBuffer.insert throws.
     */
    static String insertAt(String str, int pos, String value) {
        StringBuffer sb = new StringBuffer(str);
        return sb.insert(pos, value).toString();
    }
    
    static boolean isEmptySequence(CharSequence cs) {
        return (cs == null || cs.length() == 0);
    }
    
    static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
    
    static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return (str.replace(StringDecoder.decodeString(""), "").length() == 0);
    }
    
    /**
     * Null matches null or "", so equalsSafe(null, "") is true and equalsSafe(null, "a") is false.
     */
    public static boolean equalsSafe(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null) {
            return (str2.length() <= 0);
        }
        if (str2 == null) {
            return (str1.length() <= 0);
        }
        return str1.equals(str2);
    }
    public static boolean equalsIgnoreCaseSafe(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null) {
            return (str2.length() <= 0);
        }
        if (str2 == null) {
            return (str1.length() <= 0);
        }
        return str1.equalsIgnoreCase(str2);
    }
    
    /**
     * A null list gives false. main and each element reached must be non-null, and an empty
     * element always matches because indexOf("") is 0.
     */
    static boolean containsAny(String main, String[] list) {
        if (list == null) {
            return false;
        }
        String str;
        for (int i = 0; i < list.length; i++) {
            str = list[i];
            if (main.indexOf(str) >= 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Keeps empty fields at both ends: "a,,b," with ',' gives ["a", "", "b", ""], and "" gives
     * [""].
     */
    static String[] split(String listIn, char token) {
        int len = listIn.length();
        int start = 0;
        splitBuffer.clear();
        for (int i = 0; i < len; i++) {
            char ch = listIn.charAt(i);
            if (ch == token) {
                if (start == i) {
                    splitBuffer.add("");
                } else {
                    splitBuffer.add(listIn.substring(start, i));
                }
                start = i + 1;
            }
        }
        if (start == len) {
            splitBuffer.add("");
        } else {
            splitBuffer.add(listIn.substring(start, len));
        }
        // The copy detaches the result from splitBuffer, which the next split call clears.
        int sz = splitBuffer.size();
        String[] value = new String[sz];
        for (int i = 0; i < splitBuffer.size(); i++) {
            String val = (String)splitBuffer.get(i);
            value[i] = val;  
        }
        return value;
    }
    

    /**
     * Copies a[0..aLen) then b[0..bLen) into a new String array; a length beyond either array
     * makes arraycopy throw.
     */
    public static String[] concat(String[] a, int aLen, String[] b, int bLen) {
        String[] c= (String[]) Array.newInstance(String.class, aLen+bLen);
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }
    
}
