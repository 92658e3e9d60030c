/*
 * Empty class with only a package-private no-argument constructor.
 */
package com.dalleno.android.touchcontact.render;

class Placeholder {

    Placeholder() {
    }
}
