/*
 * Plain record of a contact's timestamp, type, name, phone, email and address.
 */
package com.dalleno.android.touchcontact;

class ContactRecord {
	long timestamp;
	String type;
	String displayName;
	String phone;
	String email;
	String address;
}
