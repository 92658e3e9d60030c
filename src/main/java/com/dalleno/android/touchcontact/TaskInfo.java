package com.dalleno.android.touchcontact;

/**
 * The element type of ContactInfo2.entries.<br>
 * No caller reads a member of it, so it declares none.<br>
 */
class TaskInfo {
}
