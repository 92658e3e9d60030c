/*
 * Holds three shared column-name constants, each computed once when the class loads by passing a
 * literal through a decoding helper.
 */
package com.dalleno.android.czlibrary.constants;

import com.dalleno.android.czlibrary.util.BufferUtils;
import com.dalleno.android.czlibrary.util.StringUtils3;

public abstract class Constants {

	public static final String ID_COLUMN = BufferUtils.decodeString("");
	public static final String TYPE_COLUMN = StringUtils3.decodeString((Object) "");
	public static final String NAME_COLUMN = BufferUtils.decodeString("");
}
