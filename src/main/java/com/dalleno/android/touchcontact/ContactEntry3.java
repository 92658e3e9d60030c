/*
 * Represents one contact entry with a display name, a sort name, an initial and optional child
 * items; its natural order is by sort name.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.List;

class ContactEntry3 extends BaseEntry implements Comparable {
    public String displayName;
    public List items;
    public char initial;
    public String sortName;

    /**
     * items is created only when hasSubEntries is true; otherwise it stays null, as it does with
     * the no-argument constructor.
     */
    ContactEntry3(boolean hasSubEntries) {
        this.initial = ' ';
        this.sortName = "";
        this.displayName = "";
        if (hasSubEntries) {
            this.items = new ArrayList();
        }
    }

    ContactEntry3() {
        this.initial = ' ';
        this.sortName = "";
        this.displayName = "";
    }

    /**
     * Uses case-sensitive String order; a null sortName on either side throws.
     */
    public int compareTo(ContactEntry3 arg) {
        return this.sortName.compareTo(arg.sortName);
    }

    @Override
    public int compareTo(Object obj) {
        return compareTo((ContactEntry3) obj);
    }
}
