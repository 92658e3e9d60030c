/*
 * Holds the ContactsContract.Data URI and its column names as static fields for the contact data
 * queries. Many columns are reachable through more than one field: _ID, RAW_CONTACT_ID,
 * CONTACT_ID, MIMETYPE and DATA1 to DATA9 each appear under a descriptive name and again under a
 * lettered one, so any alias of a column can be used.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * ContactsContract.Data names read by the contact data queries.<br>
 */
final class DataColumns {
	static Uri dataUri = ContactsContract.Data.CONTENT_URI;
	static String dataIdColumn = ContactsContract.Data._ID;
	/**
	 * Same _ID column as dataIdColumn.
	 */
	static String rowIdColumn = ContactsContract.Data._ID;
	static String contactIdColumn = ContactsContract.Data.CONTACT_ID;
	static String rawContactIdColumn = ContactsContract.Data.RAW_CONTACT_ID;
	/**
	 * indexKeyColumn holds RAW_CONTACT_ID as well, so keying on it groups data rows by raw
	 * contact.
	 */
	static String indexKeyColumn = ContactsContract.Data.RAW_CONTACT_ID;
	/**
	 * Three aliases for the one MIMETYPE column, which tells which kind of data a row holds.
	 */
	static String mimetypeColumn = ContactsContract.Data.MIMETYPE;
	static String mimeTypeColumn = ContactsContract.Data.MIMETYPE;
	static String mimeColumn = ContactsContract.Data.MIMETYPE;
	static String displayNameColumn = ContactsContract.Data.DISPLAY_NAME;
	/**
	 * visibleColumn holds the contact's STARRED flag, and kindColumn its presence status.
	 */
	static String visibleColumn = ContactsContract.Data.STARRED;
	static String kindColumn = ContactsContract.Data.CONTACT_PRESENCE;
	/**
	 * sortColumn holds the super-primary flag and extraColumn the primary flag of the data row.
	 */
	static String sortColumn = ContactsContract.Data.IS_SUPER_PRIMARY;
	static String extraColumn = ContactsContract.Data.IS_PRIMARY;
	static String data1Column = ContactsContract.Data.DATA1;
	static String data2Column = ContactsContract.Data.DATA2;
	static String data3Column = ContactsContract.Data.DATA3;
	static String data4Column = ContactsContract.Data.DATA4;
	static String data5Column = ContactsContract.Data.DATA5;
	static String data6Column = ContactsContract.Data.DATA6;
	static String data7Column = ContactsContract.Data.DATA7;
	static String data8Column = ContactsContract.Data.DATA8;
	static String data9Column = ContactsContract.Data.DATA9;
	/**
	 * From here on, lettered fields repeat Data columns already named above, plus DATA10 and
	 * DATA15.
	 */
	static String dataColumnFf = ContactsContract.Data.RAW_CONTACT_ID;
	static String dataColumnG = ContactsContract.Data.CONTACT_ID;
	static String dataColumnB = ContactsContract.Data.MIMETYPE;
	static String dataColumnH = ContactsContract.Data._ID;
	static String dataColumnL = ContactsContract.Data.DATA1;
	static String dataColumnI = ContactsContract.Data.DATA2;
	static String dataColumnLU = ContactsContract.Data.DATA3;
	static String dataColumnA = ContactsContract.Data.DATA4;
	static String dataColumnC = ContactsContract.Data.DATA5;
	static String dataColumnF = ContactsContract.Data.DATA6;
	static String dataColumnI2 = ContactsContract.Data.DATA7;
	static String dataColumnG2 = ContactsContract.Data.DATA8;
	static String dataColumnK = ContactsContract.Data.DATA9;
	static String dataColumnM = ContactsContract.Data.DATA10;
	/**
	 * DATA15 is the column the Photo data kind keeps its image bytes in.
	 */
	static String dataColumnJ = ContactsContract.Data.DATA15;
	/**
	 * dataColumnEe names the account name column, taken from RawContacts rather than Data.
	 */
	static String dataColumnEe = ContactsContract.RawContacts.ACCOUNT_NAME;
	static String dataColumnDD = ContactsContract.Data.STARRED;
}
