/*
 * An action callback whose reset and setEnabled do nothing. Its load step picks an optional
 * contact record, applies a removal to the shared entry list, and, when update is set, trims
 * prefixes, flushes the index and records the selected key. It then clears the first element of
 * the caller's flags array.
 */
package com.dalleno.android.touchcontact;

import java.util.List;

final class ResultHandler implements ActionCallback {
    final List entries;
    final boolean[] flags;
    final ItemState item;
    final boolean mapped;
    final boolean update;

    ResultHandler(ItemState itemState, boolean mapped, List list, boolean update, boolean[] flags) {
        this.item = itemState;
        this.mapped = mapped;
        this.entries = list;
        this.update = update;
        this.flags = flags;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void load() throws Exception {
        // A record is built only when the item's path has more than two keys. When mapped is set,
        // the source item is looked up in ContactStore.itemMap by the char of the last path key;
        // otherwise the item itself is used. With two or fewer keys, null is passed to
        // applyRemoval.
        ContactRecord5 record = this.item.pathKeys.size() > 2
                ? ContactRecord5.fromEntry(this.mapped ? ((ItemState) ContactStore.itemMap.get(((Character) this.item.pathKeys.get(this.item.pathKeys.size() - 1)).charValue())) : this.item)
                : null;
        byte applyRemoval = ContactIndexBuilder.applyRemoval(this.entries, record);
        // A removal result of 1 ends load here, leaving flags[0] unchanged.
        if (applyRemoval != 0 && applyRemoval == 1) {
            return;
        }

        if (this.update) {
            // The index is flagged dirty and flushed only when trimPrefixes reports a change.
            if (ContactIndexBuilder.trimPrefixes(this.entries)) {
                ContactStore.indexChanged = true;
                ContactIndexBuilder.dirty = true;
                ContactIndexBuilder.flushIfDirty();
            }

            // The item's index is narrowed to a char, so values above 65535 wrap.
            DbSession.selectedKey = (char) this.item.index;
        }

        // Clearing flags[0] is the last step, so the caller sees false only after a load that ran
        // past the removal check.
        this.flags[0] = false;
    }
}
