/*
 * Seven static strings computed once, when the class is first initialised, by passing literals
 * through StringDecoder or ValueDecoder; the fields are not final, so they can be reassigned
 * later.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.czlibrary.convert.ValueDecoder;

final class ResourceStrings3
{
	static String	modeKey			= StringDecoder.decode("");
	static String	titleKey		= ValueDecoder.decode((Object) "");
	static String	regionsKey		= StringDecoder.decode("");
	static String	valuesKey		= ValueDecoder.decode((Object) "");
	static String	boundsKey		= StringDecoder.decode("");
	static String	indexKey		= ValueDecoder.decode((Object) "");
	static String	detailText		= StringDecoder.decode("");
}
