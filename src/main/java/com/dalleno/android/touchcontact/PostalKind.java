package com.dalleno.android.touchcontact;

import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

/**
 * The type column of the postal address rows, by which the addresses are ordered.<br>
 */
final class PostalKind {
	static String typeColumn = StructuredPostal.TYPE;
}
