package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;

/**
 * Selection arguments of the data row queries (ContactDataReader.queryRawContacts, ContactLookup's detail rows);
 * their texts are hidden.<br>
 */
final class SelectionValues {
	static String extraValue = StringDecoder.decode("");
	static String thresholdArg = StringDecoder.decode("");
}
