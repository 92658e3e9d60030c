package com.dalleno.android.touchcontact;

/**
 * Declares no fields or methods; only the default constructor exists.
 */
class EmptyHolderC {

}
