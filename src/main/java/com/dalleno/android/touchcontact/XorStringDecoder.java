/*
 * Reverses a two-key XOR encoding by walking from the last char back in steps of two, and also
 * provides a null-tolerant membership test for string arrays.
 */
package com.dalleno.android.touchcontact;

public class XorStringDecoder {
    private static final char XOR_KEY_1 = 0x14;  // 20
    private static final char XOR_KEY_2 = 0x2C;  // 44

    public static String decode(Object obj) {
        String encoded = (String) obj;
        int len = encoded.length();
        char[] result = new char[len];

        // Keys alternate from the end: the last char and every second one before it use XOR_KEY_2,
        // and the rest use XOR_KEY_1. For a length-3 input, indexes 2 and 0 use key 2 and index 1
        // uses key 1.
        for (int i = len - 1; i >= 0; i = i - 2) {
            result[i] = (char)(encoded.charAt(i) ^ XOR_KEY_2);
            // Reached when i is 0, which happens only for odd lengths; index 0 has no partner to
            // its left.
            if (i - 1 < 0) {
                break;
            }
            result[i - 1] = (char)(encoded.charAt(i - 1) ^ XOR_KEY_1);
        }

        return new String(result);
    }

    /**
     * Returns false when the array or the target is null; null elements never match, because
     * equals is called on the target.
     */
    public static boolean contains(String[] array, String target) {
        if (array != null && target != null) {
            for (int i = 0; i < array.length; i++) {
                if (target.equals(array[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
