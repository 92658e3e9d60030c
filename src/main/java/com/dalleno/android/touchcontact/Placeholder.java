/*
 * Declares an empty package-private class with no members.
 */
package com.dalleno.android.touchcontact;

class Placeholder {}
