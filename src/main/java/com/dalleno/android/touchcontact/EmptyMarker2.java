package com.dalleno.android.touchcontact;

/**
 * Declares no members; only the implicit default constructor exists.
 */
class EmptyMarker2 {

}
