/*
 * Mutable pair of an int code and an untyped list, plus a static per-character XOR string helper.
 */
package com.dalleno.android.czlibrary.response;

import java.util.List;

/**
 * Result code with a list of items
 */
public class Outcome {

    public Outcome(int code, List items) {
        this.code = code;
        this.items = items;
    }

    public int code;

    public List items;

    /**
     * Decodes a scrambled string
     */
    public static String unscramble(Object str) {
        char[] c = ((String) str).toCharArray();
        // Walks backward, XORing characters alternately with two constants; applying it twice
        // returns the input.
        for (int i = c.length - 1; i >= 0; i--) {
            c[i] = (char) (c[i] ^ 0x1E);
            if (--i < 0) break;
            c[i] = (char) (c[i] ^ 0x01);
        }
        return new String(c);
    }
}
