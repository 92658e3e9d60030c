/*
 * Holds one decoded preference key; private, so only this file can reach it.
 */
package com.dalleno.android.touchcontact.prefs

import com.dalleno.android.touchcontact.strings.StringDecoder

private object PrefKeys {
    val prefKey = StringDecoder.decode("")
}
