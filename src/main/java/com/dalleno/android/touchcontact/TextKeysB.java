package com.dalleno.android.touchcontact;

/**
 * Key constants that ContactProviderContract implements.<br>
 * No caller reads a member of it, so it declares none.<br>
 */
interface TextKeysB {
}
