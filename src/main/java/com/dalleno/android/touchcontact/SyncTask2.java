/*
 * Action callback that applies the session's current account and name to an item state. When
 * account filtering is on and the item belongs to the current account, it updates the index node
 * and dispatches APPLY. Otherwise it renames the group. Both paths mark the store dirty, adjust
 * the current character and save the index. Results go back through the caller's flags array:
 * index 1 is set on completion, and index 0, set only on the rename path, records whether the
 * command was APPLY.
 */
package com.dalleno.android.touchcontact;

final class SyncTask2 implements ActionCallback {
    final ItemState context;
    final boolean[] field_flags;
    final CommandType field_command;

    SyncTask2(ItemState context, boolean[] flags, CommandType command) {
        this.context = context;
        this.field_flags = flags;
        this.field_command = command;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setEnabled(boolean z) {
    }

    @Override
    public void load() throws Exception {
        if (StringTable.accountFilterEnabled && DbSession.currentAccount.equals(context.accountName)) {
            // A type 4 item whose hasFlag40 is true is left untouched when showDetailFlag is 1, or
            // when titleUpper is non-empty and the item has at most one child; && binds tighter
            // than ||, so the second pair is tested together.
            if (context.type == 4 && context.hasFlag40() && (SettingsLoader.showDetailFlag == 1 || SettingsLoader.titleUpper.length() > 0 && context.children.size() <= 1)) {
                return;
            }
            ContactIndexBuilder.updateNode(context, DbSession.currentAccount, DbSession.currentName, true);
            ContactStore.dirty = true;
            DbSession.currentChar = ContactStore.adjustChar(DbSession.currentChar);
            DbSession.dispatch(CommandType.APPLY);
            ContactIndexBuilder.saveIndex();
            // The session is deactivated after the index is saved, and flags[1] reports completion
            // without touching flags[0].
            DbSession.setActive(false);
            field_flags[1] = true;
            return;
        }
        byte result = ContactIndexBuilder.renameGroup(context, DbSession.currentAccount, DbSession.currentName);
        // A result of 1 ends the call without touching either flag; 0 and any other value carry
        // on.
        if (result != 0 && result == 1) {
            return;
        }
        ContactStore.dirty = true;
        DbSession.currentChar = ContactStore.adjustChar(DbSession.currentChar);
        ContactIndexBuilder.saveIndex();
        ItemState primary = ContactStore.primaryItem();
        // When a primary item exists, its index replaces the character that was just adjusted.
        if (primary != null) {
            DbSession.currentChar = (char) primary.index;
        }
        if (field_command == CommandType.APPLY) {
            field_flags[0] = true;
        } else {
            field_flags[0] = false;
        }
        field_flags[1] = true;
    }
}
