package com.dalleno.android.czlibrary.request.body;

/**
 * Base class for response body
 * Response body received from server and deserialized into this
 */
public abstract class BaseResponse {

    private final BaseResponse self = this;

    /**
     * Decodes a scrambled string
     */
    public static String unscramble(Object str) {
        char[] c = ((String) str).toCharArray();
        // The loop walks from the end with two alternating XOR keys. A non-String argument throws
        // ClassCastException.
        for (int i = c.length - 1; i >= 0; i--) {
            c[i] = (char) (c[i] ^ 0x4C);
            if (--i < 0) break;
            c[i] = (char) (c[i] ^ 0x54);
        }
        return new String(c);
    }
}
