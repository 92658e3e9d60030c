/*
 * Loads a subclass's fields from a private SharedPreferences file when the store is built, and
 * writes them back on save. Subclasses read and write their fields through the two hooks.
 * initDefaults runs after every read and before every write, so values it fills in are both seen
 * in memory and persisted.
 */
package com.dalleno.android.czlibrary.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferencesStore {

	private final SharedPreferences preferences;

	public PreferencesStore(final Context context, final String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		readValues(preferences);
		// Runs after readValues, so defaults can fill in fields that the stored file left unset.
		initDefaults();
	}

	protected abstract void writeValues(final SharedPreferences.Editor editor);
	protected abstract void readValues(final SharedPreferences preferences);

	protected abstract void initDefaults();

	public final void save() {
		initDefaults();
		SharedPreferences.Editor editor = preferences.edit();
		writeValues(editor);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}

	// Reverses the alternating XOR applied to obfuscated strings
	public static String decode(Object into) {
		String encoded = (String) into;
		char[] arr = new char[encoded.length()];
		
		// Walks backwards from the last char and XORs chars alternately with 'A' and 'w'. The last
		// char always uses 'A'. For length 3, indexes 2, 1 and 0 use 'A', 'w' and 'A'.
		for (int i = encoded.length() - 1; i >= 0; ) {
			arr[i] = (char) (encoded.charAt(i--) ^ 'A');
			if (i < 0) {
				break;
			}
			arr[i] = (char) (encoded.charAt(i--) ^ 'w');
		}
		return new String(arr);
	}
}
