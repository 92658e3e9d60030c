package com.dalleno.android.touchcontact;

import android.provider.ContactsContract.CommonDataKinds.SipAddress;

/**
 * The SIP address rows: a value with a home, work or other type, or a label of its own.<br>
 */
final class LabeledKind {
	static String mimeType = SipAddress.CONTENT_ITEM_TYPE;
}
