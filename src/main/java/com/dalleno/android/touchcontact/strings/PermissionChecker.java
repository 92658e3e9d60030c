package com.dalleno.android.touchcontact.strings;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalleno.android.czlibrary.fragment.PermissionFragment;
import com.dalleno.android.czlibrary.util.FragmentUtils;
import com.dalleno.android.czlibrary.util.PermissionUtils;

/**
 * The runtime permissions the app needs to read and change the contacts. applyPermission adds
 * czlibrary's PermissionFragment to the activity, which asks for the missing ones and reports to
 * the activity's FragmentCallbacks under the given code.
 */
public class PermissionChecker {

	private static final String[] PERMISSIONS = {
		Manifest.permission.READ_CONTACTS,
		Manifest.permission.WRITE_CONTACTS
	};

	public static boolean hasPermissions(Context context) {
		return PermissionUtils.hasPermissions(context, PERMISSIONS);
	}

	public static void applyPermission(FragmentActivity activity, int code) {
		FragmentUtils.addFragmentIfAbsent(activity.getSupportFragmentManager(),
				PermissionFragment.newInstance(activity, code, PERMISSIONS));
	}
}
