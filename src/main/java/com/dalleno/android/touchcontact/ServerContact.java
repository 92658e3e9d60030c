package com.dalleno.android.touchcontact;

import android.graphics.Bitmap;

/**
 * One contact as the sync server returns it: its key, its fields and its photo.<br>
 */
final class ServerContact {
	String title;
	String sortKey;
	String name;
	String nickname;
	String phone;
	String label;
	String email;
	Bitmap photo;
	ContactItem address;
	ContactItem extra;
}
