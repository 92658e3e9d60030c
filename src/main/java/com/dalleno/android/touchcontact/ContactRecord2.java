package com.dalleno.android.touchcontact;

/**
 * One phone number found by ContactDataReader.lookupContactInfo: the number, its type and label, and its contact id.<br>
 */
final class ContactRecord2 {
	String value;
	int kind;
	String label;
	long id;
}
