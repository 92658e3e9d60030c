/*
 * Holds contact entries plus a dirty flag, change log and version.
 */
package com.dalleno.android.touchcontact;

public class SyncState2 {

	public ContactEntry[] entries = null;
    boolean dirty = false;
    SimpleDate changeLog = new SimpleDate();
    int version = -1;
}
