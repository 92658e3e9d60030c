/*
 * Keeps the selected contact index and mirrors that contact's timestamp into DbSession.selectedId;
 * any negative index resets both to -1.
 */
package com.dalleno.android.touchcontact;

class SelectionHolder {

    private static int selectedIndex = -1;

    static int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * An index such as -5 ends up stored as -1 through clearSelection; a non-negative index must
     * be valid for ContactStore.contacts.
     */
    static void setSelectedIndex(int index) {
        selectedIndex = index;
        if (selectedIndex >= 0) {
            DbSession.selectedId =
                    ((ContactRecord4) ContactStore.contacts.get(
                            selectedIndex)).timestamp;
        } else {
            clearSelection();
        }
    }

    static boolean hasSelection() {
        return selectedIndex >= 0;
    }

    static void clearSelection() {
        selectedIndex = -1;
        DbSession.selectedId = -1;
    }

}
