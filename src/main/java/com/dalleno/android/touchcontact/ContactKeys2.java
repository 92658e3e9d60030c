/*
 * Two label strings computed once at class load through ProviderClient.decode and
 * ConnectionHelper.decodeString.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.ProviderClient;
import com.dalleno.android.touchcontact.strings.ConnectionHelper;

class ContactKeys2 {
	static String LABEL_PRIMARY=ProviderClient.decode("");
	static String LABEL_SECONDARY=ConnectionHelper.decodeString("");
}
