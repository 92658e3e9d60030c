/*
 * Static helpers that build strings by placing caller text between fixed pieces from two decoders,
 * StringCipher.decode and CursorWrapper.decryptString. Several helpers first run chained
 * replacements over the input. wrapGuarded and guardPrefix return an empty string once
 * SettingsLoader.sdkLevel is 4 or more. buildList assembles a header, name and value pairs and a
 * footer into one string. The only outside state read is SettingsLoader.sdkLevel, and the decoders
 * are called again on each invocation.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.touchcontact.strings.StringCipher;

class TextBuilder {
    TextBuilder() {}

    /**
     * Inserting at index 0 of an empty builder equals appending, so the result is t followed by
     * one decrypted suffix; a null t becomes the text "null".
     */
    static String wrapPlain(String t) {
        return new StringBuilder().insert(0, t).append(CursorWrapper.decryptString((Object) "")).toString();
    }

    static String wrapCompact(String t) {
        return new StringBuilder().insert(0, t).append(StringCipher.decode("")).toString();
    }

    static String wrapAlt(String t) {
        return new StringBuilder().insert(0, t).append(StringCipher.decode("")).toString();
    }

    /**
     * The prefix comes from StringCipher and the suffix from CursorWrapper, so the two ends can
     * differ.
     */
    static String wrapPrefixed(String t) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(t);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    static String wrapSuffixed(String t) {
        return new StringBuilder().insert(0, t).append(CursorWrapper.decryptString((Object) "")).toString();
    }

    static String wrapReplaced(String t) {
        // The three replacements run left to right, so text produced by an earlier replacement can
        // be matched again by a later one.
        String s = t.replace(CursorWrapper.decryptString((Object) ""), StringCipher.decode("")).replace(CursorWrapper.decryptString((Object) ""), StringCipher.decode("")).replace(CursorWrapper.decryptString((Object) ""), StringCipher.decode(""));
        StringBuilder sb = new StringBuilder().insert(0, s);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    static String wrapJoined(String t) {
        return new StringBuilder().insert(0, t).append(StringCipher.decode("")).toString();
    }

    static String wrapGuarded(String t) {
        // Gated on the SDK level: at 4 or above the result is always "", and at 3 the result is
        // the decrypted prefix followed by t.
        if (SettingsLoader.sdkLevel >= 4) {
            return "";
        }
        return new StringBuilder().insert(0, CursorWrapper.decryptString((Object) "")).append(t).toString();
    }

    static String wrapBoth(String t) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(t);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    /**
     * Interleaves the three arguments with four fixed pieces, alternating the two decoders: piece,
     * s, piece, i, piece, status, piece.
     */
    static String wrapThree(String s, String i, String status) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(s);
        sb.append(CursorWrapper.decryptString((Object) ""));
        sb.append(i);
        sb.append(StringCipher.decode(""));
        sb.append(status);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    /**
     * ns and vs are parallel arrays: the loop runs ns.length times and reads vs[i], so a shorter
     * vs throws ArrayIndexOutOfBoundsException and a null ns throws NullPointerException. The wrap
     * flags add pieces around every name, every value or the footer, and closeBracket picks the
     * final piece.
     */
    static String buildList(String header, String[] ns, String[] vs, String footer,
                            boolean wrapN, boolean wrapV, boolean wrapF, boolean closeBracket) {
        StringBuilder sb = new StringBuilder(CursorWrapper.decryptString((Object) ""));
        // A null or empty header is skipped rather than appended as text.
        if (header != null && header.length() > 0) {
            sb.append(header);
        }
        int i = 0;
        int s = ns.length;
        while (i < s) {
            // Each name and value pair starts with its own separator piece, and another piece
            // always sits between the name and its value.
            sb.append(StringCipher.decode(""));
            if (wrapN) {
                sb.append(CursorWrapper.decryptString((Object) ""));
            }
            sb.append(ns[i]);
            if (wrapN) {
                sb.append(StringCipher.decode(""));
            }
            sb.append(CursorWrapper.decryptString((Object) ""));
            if (wrapV) {
                sb.append(StringCipher.decode(""));
            }
            sb.append(vs[i]);
            if (wrapV) {
                sb.append(CursorWrapper.decryptString((Object) ""));
            }
            i++;
        }
        // Like the header, an empty or null footer adds nothing, including its separator.
        if (footer != null && footer.length() > 0) {
            sb.append(StringCipher.decode(""));
            if (wrapF) {
                sb.append(CursorWrapper.decryptString((Object) ""));
            }
            sb.append(footer);
            if (wrapF) {
                sb.append(StringCipher.decode(""));
            }
        }
        sb.append(CursorWrapper.decryptString((Object) ""));
        // Two closing pieces are always added; only the second depends on closeBracket.
        sb.append(closeBracket ? StringCipher.decode("") : CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    static String wrapStripped(String t) {
        // Same replacement chain as wrapReplaced, but the fixed piece goes in front instead of at
        // the end.
        String s = t.replace(CursorWrapper.decryptString((Object) ""), StringCipher.decode("")).replace(CursorWrapper.decryptString((Object) ""), StringCipher.decode("")).replace(CursorWrapper.decryptString((Object) ""), StringCipher.decode(""));
        StringBuilder sb = new StringBuilder().insert(0, StringCipher.decode(""));
        sb.append(s);
        return sb.toString();
    }

    static String guardPrefix(String t) {
        // Mirrors wrapGuarded with the same level check, but its prefix comes from StringCipher.
        if (SettingsLoader.sdkLevel >= 4) {
            return "";
        }
        return new StringBuilder().insert(0, StringCipher.decode("")).append(t).toString();
    }

    static String wrapEnds(String t) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(t);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    static String wrapInner(String t) {
        // The replacement direction is reversed here: StringCipher pieces are swapped for
        // CursorWrapper pieces before the result is wrapped.
        String s = t.replace(StringCipher.decode(""), CursorWrapper.decryptString((Object) "")).replace(StringCipher.decode(""), CursorWrapper.decryptString((Object) "")).replace(StringCipher.decode(""), CursorWrapper.decryptString((Object) ""));
        StringBuilder sb = new StringBuilder().insert(0, CursorWrapper.decryptString((Object) ""));
        sb.append(s);
        sb.append(StringCipher.decode(""));
        return sb.toString();
    }

    static String wrapSuffix(String t) {
        return new StringBuilder().insert(0, t).append(StringCipher.decode("")).toString();
    }

    static String wrapFront(String t) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(t);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    static String wrapOuter(String t) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(t);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    static String wrapTail(String t) {
        return new StringBuilder().insert(0, t).append(CursorWrapper.decryptString((Object) "")).toString();
    }

    static String stripAll(String t) {
        // Nests four wrapSpan calls, each with an empty status. The innermost layer uses a
        // CursorWrapper piece as its middle argument, and the outer layers alternate StringCipher
        // and CursorWrapper, so each layer adds four more pieces around the previous result.
        String s = wrapSpan(t, CursorWrapper.decryptString((Object) ""), "");
        return wrapSpan(wrapSpan(wrapSpan(s, StringCipher.decode(""), ""),
                CursorWrapper.decryptString((Object) ""), ""), StringCipher.decode(""), "");
    }

    static String wrapLead(String t) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(t);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }

    static String wrapHead(String t) {
        StringBuilder sb = new StringBuilder();
        sb.append(CursorWrapper.decryptString((Object) ""));
        sb.append(t);
        sb.append(StringCipher.decode(""));
        return sb.toString();
    }

    /**
     * Same layout as wrapThree: four alternating decoder pieces around s, i and status.
     */
    static String wrapSpan(String s, String i, String status) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(s);
        sb.append(CursorWrapper.decryptString((Object) ""));
        sb.append(i);
        sb.append(StringCipher.decode(""));
        sb.append(status);
        sb.append(CursorWrapper.decryptString((Object) ""));
        return sb.toString();
    }
}
