/*
 * Declares an empty class whose instances carry no state, only their identity.
 */
package com.dalleno.android.czlibrary.widget;

class EmptyMarker {
}
