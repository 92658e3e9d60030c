package com.dalleno.android.touchcontact;

import android.provider.ContactsContract.CommonDataKinds.Relation;

/**
 * The relation rows (assistant, brother, child ... spouse: the 14 types StringTable.getKindLabel names).<br>
 */
final class CallLogColumns2 {
	static String mimeType = Relation.CONTENT_ITEM_TYPE;
}
