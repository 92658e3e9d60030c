/*
 * Public static column-name strings, each produced at class initialization by one of two decoders;
 * the fields are not final, so any code can reassign them later.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.TextDecoder;
import com.dalleno.android.czlibrary.resolver.text.TextCipher;

public class ContactColumns {
	public static String COLUMN_LABEL = TextCipher.decode("");
	public static String COLUMN_TYPE = TextDecoder.decode((Object) "");
	public static String COLUMN_EMAIL_DEFAULT = TextCipher.decode("");
	public static String COLUMN_PHONE = TextDecoder.decode((Object) "");
	public static String COLUMN_NAME_DEFAULT = TextCipher.decode("");
	public static String COLUMN_ID = TextDecoder.decode((Object) "");
}
