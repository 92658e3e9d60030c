/*
 * Holds one label string, XOR-decoded when the class loads.
 */
package com.dalleno.android.touchcontact;

class ResourceStrings {
    static String label = CodecUtil.xorDecode((Object) "");
}
