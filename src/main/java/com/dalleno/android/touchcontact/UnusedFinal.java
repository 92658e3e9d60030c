/*
 * Declares an empty final class with no members.
 */
package com.dalleno.android.touchcontact;

final class UnusedFinal {
}
