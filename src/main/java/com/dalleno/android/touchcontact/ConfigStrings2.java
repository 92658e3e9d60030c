/*
 * Exposes one public string decoded once when the class first loads.
 */
package com.dalleno.android.touchcontact;

public class ConfigStrings2 {
    public static String text = WebUtils.decodeXorString((Object) "");
}
