/*
 * Has no members of its own and only implements the Keys interface.
 */
package com.dalleno.android.touchcontact;

public final class EmptyE implements Keys {

}
