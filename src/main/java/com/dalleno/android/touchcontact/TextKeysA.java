package com.dalleno.android.touchcontact;

/**
 * Key constants that ContactUris implements.<br>
 * No caller reads a member of it, so it declares none.<br>
 */
interface TextKeysA {
}
