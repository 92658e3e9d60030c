/*
 * Holds six static string keys; three of them are set once, when the class loads, through two
 * decoding helpers.
 */
package com.dalleno.android.touchcontact;

class ContactConfigKeys {
	static String keyA;
    static String keyB;
    static String keyC;
    static String keyD;
    static String keyE;
    static String keyF;
    static {
    	keyD = WebUtils.decodeXorString("");
    	keyE = BinaryWriter.decodeString("");
    	keyF = WebUtils.decodeXorString("");
	}
}
