/*
 * Holds an immutable title, subtitle, index and enabled flag that are set once in the constructor
 * and read through getters, plus a static string decoder that labelOf forwards to unchanged.
 */
package com.dalleno.android.czlibrary.model;

/**
 * Immutable item with a title, a subtitle, an index and an enabled flag.
 */
public class LabeledItem {
    private final String title;
    private final String subtitle;
    private final int index;
    private final boolean enabled;

    public LabeledItem(String title, String subtitle, int index, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.enabled = enabled;
    }

    /**
     * Decodes a string XOR-ed with two alternating keys, walking from its end.
     */
    public static String xorToString(Object data) {
        String bitCipherText = (String) data;
        int s = bitCipherText.length();
        char[] cipherTable = new char[s];
        // Walks down from the last character in steps of two, so the key depends on distance from
        // the end: for length 3, indices 2 and 0 get key 82 and index 1 gets key 19.
        int i = s - 1;
        while (i >= 0) {
            char cipherKey = bitCipherText.charAt(i);
            int next = i - 1;
            cipherTable[i] = (char) (cipherKey ^ 82);
            // Odd lengths end here because the first character has no earlier partner; an empty
            // string never enters the loop and yields an empty result, and a non-String argument
            // fails at the cast.
            if (next < 0) {
                break;
            } else {
                i = next - 1;
                cipherTable[next] = (char) (bitCipherText.charAt(next) ^ 19);
            }
        }
        return new String(cipherTable);
    }

    public static String labelOf(Object data) {
        return xorToString(data);
    }

    public int getIndex() {
        return index;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }
}
