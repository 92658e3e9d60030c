/*
 * Publicly exposes one preference key, decoded when the object is first accessed.
 */
package com.dalleno.android.touchcontact.prefs

import com.dalleno.android.touchcontact.strings.StringDecoder

object PrefTags {
    val prefKey = StringDecoder.decode("")
}
