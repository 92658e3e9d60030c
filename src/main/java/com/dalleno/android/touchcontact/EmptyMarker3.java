/*
 * Empty package-private class with only a no-argument constructor.
 */
package com.dalleno.android.touchcontact;

class EmptyMarker3 {
    EmptyMarker3() {
    }
}
