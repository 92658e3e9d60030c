/*
 * An ActionCallback whose load applies ContactIndexBuilder.applyAll to the item and list. Unless
 * the result is 1, it marks ContactStore as changed, refreshes the DbSession handle and flushes
 * the index, then reports back through the shared flags array. reset and setEnabled do nothing.
 */
package com.dalleno.android.touchcontact;

import java.util.List;

final class SyncTask implements ActionCallback {
    final List list;
    final ItemState item;
    final CommandType action;
    /**
     * Shared with the caller, which must supply at least two slots: slot 0 is true only for a
     * FLAGGED action, and slot 1 marks that a change was applied.
     */
    final boolean[] flags;

    SyncTask(final ItemState item, final List list, final CommandType action, final boolean[] flags) {
        this.item = item;
        this.list = list;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public void reset() {
    }

    @Override
    public void load() throws Exception {
        final byte result = ContactIndexBuilder.applyAll(this.item, this.list);
        // Equivalent to result != 1. A result of 0 or 2 applies the change, while 1 leaves every
        // flag and counter untouched.
        if (result == 0 || result != 1) {
            if (this.action == CommandType.UPDATE) {
                // Only UPDATE actions raise the update counter.
                ++ContactStore.updateCount;
            }
            ContactStore.changed = true;
            DbSession.sessionHandle = ContactStore.refreshHandle(DbSession.sessionHandle);
            ContactIndexBuilder.dirty = true;
            ContactIndexBuilder.flushIfDirty();
            if (this.action == CommandType.FLAGGED) {
                this.flags[0] = true;
            } else {
                this.flags[0] = false;
            }
            this.flags[1] = true;
        }
    }

    @Override
    public void setEnabled(final boolean b) {
    }
}
