/*
 * Holds three integer kind codes and six pairs of string keys, each decoded once when the class
 * initializes; every key comes from PermissionUtils and its _ALT partner from GeoUtils.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.GeoUtils;
import com.dalleno.android.czlibrary.util.PermissionUtils;

/**
 * Kind constants and encoded string keys.<br>
 */
final class ColumnKeys {

	/**
	 * Kind codes run 0 to 2 without gaps.
	 */
	static final int KIND_ZERO = 0;
	static final int KIND_ONE = 1;
	static final int KIND_TWO = 2;

	/**
	 * These fields are not final, so code elsewhere can reassign them after initialization.
	 */
	static String COL_ONE = PermissionUtils.decodeString("");
	static String COL_ONE_ALT = GeoUtils.decodeString("");

	static String COL_TWO = PermissionUtils.decodeString("");
	static String COL_TWO_ALT = GeoUtils.decodeString("");

	static String COL_THREE = PermissionUtils.decodeString("");
	static String COL_THREE_ALT = GeoUtils.decodeString("");

	static String COL_FOUR = PermissionUtils.decodeString("");
	static String COL_FOUR_ALT = GeoUtils.decodeString("");

	static String COL_FIVE = PermissionUtils.decodeString("");
	static String COL_FIVE_ALT = GeoUtils.decodeString("");

	static String COL_SIX = PermissionUtils.decodeString("");
	static String COL_SIX_ALT = GeoUtils.decodeString("");
}
