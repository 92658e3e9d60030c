/*
 * Exposes one public string constant, computed once at class load by BufferUtils.decodeString.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.czlibrary.util.BufferUtils;

public class TextDefaults{
	public static final String defaultText = BufferUtils.decodeString("");
}
