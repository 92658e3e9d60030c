/*
 * Mutable data holder for one contact; every field starts null.
 */
package com.dalleno.android.touchcontact;

class ContactEntry {
	String phoneNumber;
	String displayName;
	String photoUri;
	String category;
	String email;
	String label;
	String sortKey;
	String data;
	String kind;
	String key;
	SimpleDate start;
	SimpleDate end;
}
