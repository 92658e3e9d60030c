/*
 * Null-tolerant size and emptiness helpers for Lists and for byte, char, int, long, Object and
 * short arrays. Each isEmpty method reports true for null or length zero, and each sizeOf returns
 * 0 for null and otherwise the size or length. decodeString is separate: it maps a String to
 * another of equal length by XOR with two fixed chars.
 */
package com.dalleno.android.czlibrary.util;

import java.util.List;

public class CollectionUtils {
    /**
     * Returns 0 for a null list instead of throwing, so a list that may be absent can be sized
     * directly.
     */
    public static int sizeOf(List<?> items) {
        if (items==null)
            return 0;

        if (items.isEmpty())
            return 0;

        return items.size();
    }

    public static boolean isEmptyList(List<?> items) {
        if (items==null)
            return true;

        return items.isEmpty();
    }

    public static int sizeOf(byte[] items) {
        if (items==null)
            return 0;

        if (isEmptyBytes(items))
            return 0;

        return items.length;
    }

    public static boolean isEmptyBytes(byte[] items) {
        if (items==null)
            return true;

        return items.length<=0;
    }

    public static int sizeOf(char[] items) {
        if (items==null)
            return 0;

        if (isEmptyChars(items))
            return 0;

        return items.length;
    }

    public static boolean isEmptyChars(char[] items) {
        if (items==null)
            return true;

        return items.length<=0;
    }

    public static int sizeOf(int[] items) {
        if (items==null)
            return 0;

        if (isEmptyInts(items))
            return 0;

        return items.length;
    }

    public static boolean isEmptyInts(int[] items) {
        if (items==null)
            return true;

        return items.length<=0;
    }

    public static int sizeOf(long[] items) {
        if (items==null)
            return 0;

        if (isEmptyLongs(items))
            return 0;

        return items.length;
    }

    public static boolean isEmptyLongs(long[] items) {
        if (items==null)
            return true;

        return items.length<=0;
    }

    public static int sizeOf(Object[] items) {
        if (items==null)
            return 0;

        if (isEmptyObjects(items))
            return 0;

        return items.length;
    }

    public static boolean isEmptyObjects(Object[] items) {
        if (items==null)
            return true;

        return items.length<=0;
    }

    public static int sizeOf(short[] items) {
        if (items==null)
            return 0;

        if (isEmptyShorts(items))
            return 0;

        return items.length;
    }

    public static boolean isEmptyShorts(short[] items) {
        if (items==null)
            return true;

        return items.length<=0;
    }

    // XORs the characters from the end backwards, alternating between two keys
    public static String decodeString(Object encodedString) {
        char wrappingPrefixCode = (char)0x45;
        char innerDataPrefixCode = (char)0x6b;
        // The argument must be a non-null String: another type throws ClassCastException here, and
        // null throws NullPointerException at length().
        String encoded = (String)encodedString;

        char[] characters = new char[encoded.length()];

        // The key a char gets depends on its distance from the end, not from the start. For a
        // three-char input, indices 2 and 0 use innerDataPrefixCode and index 1 uses
        // wrappingPrefixCode. Since XOR undoes itself, running the method on its own output
        // returns the input.
        int index = characters.length-1;
        while (index>=0) {
            characters[index] = (char)(encoded.charAt(index) ^ innerDataPrefixCode);
            index--;

            // Stops once an odd-length input's index 0 has taken the inner key, so the second
            // assignment never reads index -1.
            if (index<0)
                break;

            characters[index] = (char)(encoded.charAt(index) ^ wrappingPrefixCode);
            index--;
        }

        return new String(characters);
    }
}
