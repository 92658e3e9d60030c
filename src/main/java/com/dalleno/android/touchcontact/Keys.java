package com.dalleno.android.touchcontact;

/**
 * Key constants that EmptyE implements.<br>
 * No caller reads a member of it, so it declares none.<br>
 */
interface Keys {
}
