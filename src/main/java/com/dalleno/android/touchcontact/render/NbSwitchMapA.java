/*
 * An empty class with no fields or methods.
 */
package com.dalleno.android.touchcontact.render;

class NbSwitchMapA{
}
