package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.czlibrary.convert.ValueDecoder;

final class ResourceStrings3
{
	static String	headerText		= StringDecoder.decode("");
	static String	bodyText		= ValueDecoder.decode((Object) "");
	static String	footerText		= StringDecoder.decode("");
	static String	captionText		= ValueDecoder.decode((Object) "");
	static String	hintText		= StringDecoder.decode("");
	static String	summaryText		= ValueDecoder.decode((Object) "");
	static String	detailText		= StringDecoder.decode("");
}
