/*
 * Holds no state and has no behavior beyond its package-private constructor.
 */
package com.dalleno.android.czlibrary.layout;

class LayoutSpacer {
    LayoutSpacer() {
    }
}
