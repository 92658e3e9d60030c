/*
 * Holds a decoded settings key and wraps Settings.Secure.getInt, which returns defValue when the
 * named setting is absent.
 */
package com.dalleno.android.touchcontact;

import android.content.ContentResolver;
import android.provider.Settings;

import com.dalleno.android.czlibrary.table.Table;

public final class SettingsHelper {
	public static String settingKey = Table.decode("");
	
	public static int getSecureInt(ContentResolver cr, String name, int defValue) throws Exception {
		return Settings.Secure.getInt(cr, name, defValue);
	}
}
