/*
 * Checks that each listed runtime permission is granted through ContextCompat. It also provides a
 * backward, alternating two-key XOR transform matching CollectionUtils.decodeString but with
 * different key chars.
 */
package com.dalleno.android.czlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * Returns false at the first permission not reported as PERMISSION_GRANTED. An empty array
     * returns true, and a null array throws NullPointerException in the for-each.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (final String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    // XORs the characters from the end backwards, alternating between two keys
    public static String decodeString(Object encodedString) {
        final char wrappingPrefixCode = (char)0x35;
        final char innerDataPrefixCode = (char)0x41;
        // The argument must be a non-null String, or the cast or length() throws.
        final String encoded = (String)encodedString;

        final char[] characters = new char[encoded.length()];

        // The last char always takes innerDataPrefixCode, and keys alternate toward index 0.
        int index = characters.length-1;
        while (index>=0) {
            characters[index] = (char)(encoded.charAt(index) ^ innerDataPrefixCode);
            index--;

            if (index<0)
                break;

            characters[index] = (char)(encoded.charAt(index) ^ wrappingPrefixCode);
            index--;
        }

        return new String(characters);
    }

}
