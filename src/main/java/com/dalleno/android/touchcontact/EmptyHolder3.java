/*
 * Empty public class with no fields or methods.
 */
package com.dalleno.android.touchcontact;

public class EmptyHolder3 {
}
