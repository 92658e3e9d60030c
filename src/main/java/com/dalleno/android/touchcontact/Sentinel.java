/*
 * Class with no members; only its type or identity can be used.
 */
package com.dalleno.android.touchcontact;

class Sentinel {
}
