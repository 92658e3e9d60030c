/*
 * Decodes six pairs of string keys once at class initialization; each key comes from
 * ProviderClient and its _ALT partner from AppStrings.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.ProviderClient;

/**
 * Encoded string keys, decoded when the class is loaded.<br>
 */
final class LookupKeys 
{
	/**
	 * These fields are not final, so later assignments elsewhere replace the decoded values.
	 */
	static String KEY_ALPHA = ProviderClient.decodeString("");
	/**
	 * AppStrings.decode takes an Object, hence the cast.
	 */
	static String KEY_ALPHA_ALT = AppStrings.decode((Object) "");

	static String KEY_BETA = ProviderClient.decodeString("");
	static String KEY_BETA_ALT = AppStrings.decode((Object) "");

	static String KEY_GAMMA = ProviderClient.decodeString("");
	static String KEY_GAMMA_ALT = AppStrings.decode((Object) "");

	static String KEY_DELTA = ProviderClient.decodeString("");
	static String KEY_DELTA_ALT = AppStrings.decode((Object) "");

	static String KEY_EPSILON = ProviderClient.decodeString("");
	static String KEY_EPSILON_ALT = AppStrings.decode((Object) "");

	static String KEY_ZETA = ProviderClient.decodeString("");
	static String KEY_ZETA_ALT = AppStrings.decode((Object) "");
}
