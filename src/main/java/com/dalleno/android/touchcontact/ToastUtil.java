package com.dalleno.android.touchcontact;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the app's messages as toasts on the service's context (as render's Logger does on the board),
 * and is also a hidden-string holder: its decode forms hand the given text back unchanged (no key, no decoding).
 */
public class ToastUtil {

	static void showToast(String s, String s1) {
		final Context context = TouchContactService.service;
		if (context == null) {
			return;
		}
		final String text = s;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	static void showToast(String s) {
		showToast(s, null);
	}

	public static String decode(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decodeString(Object encodedStr) {
		return (String) encodedStr;
	}

	public static String decryptString(Object encodedStr) {
		return (String) encodedStr;
	}

}
