package com.dalleno.android.touchcontact;

import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The type column of the phone rows (20 is a MMS number, 4, 5 and 13 fax numbers) and the label column that orders
 * the numbers of a custom type (type 0).<br>
 */
final class PhoneKind {
	static String typeColumn = Phone.TYPE;
	static String zeroTypeValue = Phone.LABEL;
}
