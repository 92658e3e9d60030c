/*
 * Empty final class with no members, so it cannot be subclassed.
 */
package com.dalleno.android.touchcontact;

final class EmptyHolderB3 {
}
