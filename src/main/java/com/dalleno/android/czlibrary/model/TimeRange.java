package com.dalleno.android.czlibrary.model;

/**
 * Holds a pair of time values.
 */
public class TimeRange {
    public long startMillis;

    public long endMillis;

    /**
     * Decodes a string XOR-ed with two alternating keys, walking from its end.
     */
    public static String xorToString(Object data) {
        // Throws ClassCastException for a non-String argument and NullPointerException for null;
        // an empty string gives an empty result.
        String bitCipherText = (String) data;
        int s = bitCipherText.length();
        char[] cipherTable = new char[s];
        int i = s - 1;
        while (i >= 0) {
            char cipherKey = bitCipherText.charAt(i);
            int next = i - 1;
            // Keys alternate from the end: the last char uses 86, the one before uses 49, and so
            // on. For length 3, indexes 2 and 0 use 86 and index 1 uses 49.
            cipherTable[i] = (char) (cipherKey ^ 86);
            if (next < 0) {
                break;
            } else {
                i = next - 1;
                cipherTable[next] = (char) (bitCipherText.charAt(next) ^ 49);
            }
        }
        return new String(cipherTable);
    }

    public static String decode(Object data) {
        return xorToString(data);
    }
}
