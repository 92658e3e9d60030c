package com.dalleno.android.czlibrary.model;

/**
 * Model class for recording some {@code int} values together.
 */
public class IntPair {
    /**
     * Always refers to this same instance.
     */
    private final IntPair self = this;

    public final int width;
    public final int height;

    /**
     * first becomes width and second becomes height.
     */
    public IntPair(int first, int second) {
        width = first;
        height = second;
    }

    /**
     * Decodes a string XOR-ed with two alternating keys, walking from its end.
     */
    public static String xorToString(Object data) {
        // Throws ClassCastException for a non-String argument and NullPointerException for null.
        String bitCipherText = (String) data;
        int s = bitCipherText.length();
        char[] cipherTable = new char[s];
        int i = s - 1;
        while (i >= 0) {
            char cipherKey = bitCipherText.charAt(i);
            int next = i - 1;
            // Keys depend on distance from the end, not from index 0: the last char uses 67 and
            // the next 29. For length 2, index 1 uses 67 and index 0 uses 29.
            cipherTable[i] = (char) (cipherKey ^ 67);
            if (next < 0) {
                break;
            } else {
                i = next - 1;
                cipherTable[next] = (char) (bitCipherText.charAt(next) ^ 29);
            }
        }
        return new String(cipherTable);
    }

    public static String decode(Object data) {
        return xorToString(data);
    }
}
