/*
 * Declares public string constants for two item types, two content types, two paths and two
 * columns, plus a content URI, all computed once at class load by decoding routines on OwnedLock
 * and DialogUtils. Implementing BaseColumns also exposes the standard _ID and _COUNT names.
 */
package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.BaseColumns;

import com.dalleno.android.czlibrary.util.DialogUtils;

public class ProviderColumns implements BaseColumns, ProviderKeys {

	public static final String ITEM_TYPE_A =
		OwnedLock.decodeString("");
	public static final String ITEM_TYPE_B =
			DialogUtils.decodeString("");

	public static final String CONTENT_TYPE_A =
			OwnedLock.decodeString("");

	public static final String CONTENT_TYPE_B =
			DialogUtils.decodeString("");

	public static final String PATH_A =
			OwnedLock.decodeString("");

	public static final String PATH_B =
			DialogUtils.decodeString("");
	public static final String COLUMN_A =
			OwnedLock.decodeString("");
	public static final String COLUMN_B =
			DialogUtils.decodeString("");

	/**
	 * Built as decoded prefix, then ContactUriStrings.uriAuthority, then decoded suffix; inserting
	 * at index 0 of an empty builder acts like an append.
	 */
	public static  final Uri CONTENT_URI = Uri.parse(new StringBuilder().insert(0, OwnedLock.decodeString("")).append(ContactUriStrings.uriAuthority)
			.append(DialogUtils.decodeString(""))
			.toString());
}
