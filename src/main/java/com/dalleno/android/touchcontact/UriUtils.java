/*
 * Helpers for URI strings. They add DEFAULT_PREFIX when no ':' is present, cut a URI down to the
 * part before its path, check for either of two decoded prefixes and remove DEFAULT_PREFIX. The
 * prefixes are decoded once, when the class initializes, and every method reads them.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.BufferUtils;
import com.dalleno.android.touchcontact.StringTable;

class UriUtils {
    static String DEFAULT_PREFIX = StringTable.decode("");

    static String RESERVED_VALUE = BufferUtils.decodeString("");
    static final int MAX_LENGTH = 7;
    static String ALT_PREFIX = BufferUtils.decodeString("");
    static final int MAX_DEPTH = 3;

    static String ensureScheme(String uri) {
        // 58 is the char code of ':'; any colon anywhere counts as a scheme, so the input is
        // returned unchanged.
        if (uri.indexOf(58) >= 0) {
            return uri;
        }
        return new StringBuilder().insert(0, DEFAULT_PREFIX).append(uri).toString();
    }

    static String extractBaseUri(String uri) {
        String cleaned = uri.trim();
        // The input is trimmed first, so leading spaces do not shift the colon and slash
        // positions.
        int scheme = cleaned.indexOf(58);
        int sep;
        if (scheme < 0) {
            // Without a scheme, everything before the first '/' is kept and prefixed. For example,
            // "host/path" gives DEFAULT_PREFIX + "host".
            sep = cleaned.indexOf(47);
            if (sep < 0) {
                return new StringBuilder().insert(0, DEFAULT_PREFIX).append(cleaned).toString();
            }
            String prefix = cleaned.substring(0, sep);
            return new StringBuilder().insert(0, DEFAULT_PREFIX).append(prefix).toString();
        }

        // Skip up to three slashes directly after the scheme separator
        int start = scheme + 1;
        sep = cleaned.indexOf(47, start);
        if (sep == start) {
            start++;
            sep = cleaned.indexOf(47, start);
            if (sep == start) {
                start++;
                sep = cleaned.indexOf(47, start);
            }
        }
        if (sep <= start) {
            return cleaned;
        }
        return cleaned.substring(0, sep);
    }

    static boolean hasKnownPrefix(String uri) {
        // A null URI is treated as having no known prefix instead of throwing.
        if (uri == null) {
            return false;
        }
        return uri.startsWith(DEFAULT_PREFIX) || uri.startsWith(ALT_PREFIX);
    }

    static String stripDefaultPrefix(String path) {
        // Only a prefix at index 0 counts; when it matches, a fixed seven characters are removed.
        if (path.indexOf(DEFAULT_PREFIX) != 0) {
            return path;
        }
        return path.substring(7);
    }
}
