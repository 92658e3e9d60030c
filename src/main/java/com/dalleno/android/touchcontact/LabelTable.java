package com.dalleno.android.touchcontact;

import android.content.res.Resources;
import android.provider.ContactsContract.CommonDataKinds.Im;

/**
 * The name of an instant messaging protocol, as Android names it. A custom protocol (-1) and the one ContactDataReader
 * marks 65536 have none: the row's custom protocol text is shown for them.<br>
 */
final class LabelTable {
	static String labelFor(long protocol) {
		if (protocol < Im.PROTOCOL_AIM || protocol > Im.PROTOCOL_NETMEETING) {
			return null;
		}
		return Im.getProtocolLabel(Resources.getSystem(), (int) protocol, null).toString();
	}
}
