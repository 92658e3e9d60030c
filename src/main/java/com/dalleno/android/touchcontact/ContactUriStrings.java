/*
 * Holds strings decoded once at class load through PermissionUtils and StringTableGJ, and builds
 * contactsUri from them.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.os.Build;

import com.dalleno.android.czlibrary.util.PermissionUtils;
import com.dalleno.android.czlibrary.util.StringTableGJ;

final class ContactUriStrings {
    public static final String firstUtilText = PermissionUtils.decodeString("");
    public static final String firstTableText = StringTableGJ.decode("");
    public static final String secondUtilText = PermissionUtils.decodeString("");
    public static final String secondTableText = StringTableGJ.decode("");
    private static final String privateUtilText = PermissionUtils.decodeString("");
    private static final String privateTableText = StringTableGJ.decode("");
    public static final String thirdUtilText = PermissionUtils.decodeString("");
    public static final String thirdTableText = StringTableGJ.decode("");
    /**
     * API level 7 and below use the PermissionUtils decoder; newer levels use StringTableGJ.
     */
    public static String uriAuthority = (Build.VERSION.SDK_INT <= 7 ? PermissionUtils.decodeString("") : StringTableGJ.decode(""));
    /**
     * Static fields initialize in order, so uriAuthority is already set when it is appended after
     * the decoded prefix.
     */
    public static final Uri contactsUri = Uri.parse(new StringBuilder().insert(0, PermissionUtils.decodeString("")).append(uriAuthority).toString());
}
