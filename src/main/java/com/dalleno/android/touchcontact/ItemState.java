/*
 * A list item built on ContactEntry3 that adds a title, an itemInfo status object and a kind
 * character. getTitle and the selection checks combine the item's type, its number of children and
 * itemInfo's deleted, dirty, private, synced and favorite states. A null itemInfo makes every
 * status check false except isInfoMissing. Bits 0x10, 0x20 and 0x40 of the inherited flags field
 * have small accessors.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;

class ItemState extends ContactEntry3 {

    String title;
    CacheEntry itemInfo;
    char kindChar;

    /**
     * itemInfo and the other fields are shared by reference, while children gets a new list with
     * the same elements, so adding or removing children on the copy leaves the original list
     * alone.
     */
    ItemState(ItemState item) {
        type = item.type;
        id = item.id;
        label = item.label;
        name = item.name;
        detail = item.detail;
        extra = item.extra;
        order = item.order;
        if (item.children != null) {
            children = new ArrayList<>(item.children);
        }
        copyFlags((ItemState2) item);
        title = item.title;
        itemInfo = item.itemInfo;
        kindChar = item.kindChar;
        linkPaths();
    }

    /**
     * children is created only when copyArrayList is true; otherwise it keeps what ContactEntry3
     * gives it, and the checks below treat a null list as no children.
     */
    ItemState(boolean copyArrayList) {
        title = null;
        if (copyArrayList) {
            children = new ArrayList<>();
        }
        kindChar = '\0';
        linkPaths();
    }

    final boolean isInfoMissing() {
        return itemInfo == null || itemInfo.isFavorite();
    }

    final boolean isInfoSpecial() {
        return itemInfo != null && itemInfo.isDeleted();
    }

    final boolean hasInfoMarked() {
        return itemInfo != null && itemInfo.isDirty();
    }

    final boolean hasInfoFlagG() {
        return itemInfo != null && itemInfo.isSynced();
    }

    final boolean hasInfoNoMark() {
        return itemInfo != null && itemInfo.isFavorite();
    }

    /**
     * A type 6 item with exactly one child takes the first matching status label in the order
     * deleted, dirty, private, synced; an item both dirty and synced shows the dirty label. This
     * branch reads children.size() whenever itemInfo is set, so such items need a list.
     */
    String getTitle() {
        switch (type) {
          case 3:
            return StringTable.otherAddressLabel;
          case 7:
            return StringTable.phoneNumberLabel;
          default:
            if (itemInfo != null
                    && children.size() ==
                    1
                    && type == 6) {
                if (itemInfo.isDeleted()) {
                    return StringTable.deletedLabel;
                }
                if (itemInfo.isDirty()) {
                    return StringTable.dirtyLabel;
                }
                if (itemInfo.isPrivate()) {
                    return StringTable.privateLabel;
                }
                if (itemInfo.isSynced()) {
                    return StringTable.syncedLabel;
                }
            }
            return getSearchName();
        }
    }

    final boolean canSelectSingle() {
        if (children == null
                || children.size() <= 1) {
            return false;
        }
        if (itemInfo == null) {
            return false;
        }
        if (itemInfo.isDirty()) {
            return false;
        }
        if (itemInfo.isDeleted()) {
            return false;
        }
        if (itemInfo.isSynced()) {
            return false;
        }
        if (itemInfo.isFavorite()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike canSelectSingle, this rejects type 2 and a nonzero FlagD but ignores isDeleted: a
     * deleted favorite type 1 item with three children passes here yet fails canSelectSingle.
     */
    final boolean canSelectMulti() {
        if (type == 2) {
            return false;
        }
        if (FlagD.getValue() != 0) {
            return false;
        }
        if (children == null
                || children.size() <= 1) {
            return false;
        }
        if (itemInfo == null) {
            return false;
        }
        if (itemInfo.isDirty()) {
            return false;
        }
        if (itemInfo.isSynced()) {
            return false;
        }
        if (itemInfo.isFavorite()) {
            return true;
        }
        return false;
    }

    /**
     * Any non-null children list qualifies here, even an empty one, unlike the two select checks,
     * which need more than one child.
     */
    final boolean canShowDetail() {
        if (type == 7
                || type == 8) {
            return false;
        }
        if (children == null) {
            return false;
        }
        if (itemInfo == null) {
            return false;
        }
        if (itemInfo.isDirty()) {
            return false;
        }
        if (itemInfo.isDeleted()) {
            return false;
        }
        if (itemInfo.isSynced()) {
            return false;
        }
        if (itemInfo.isFavorite()) {
            return true;
        }
        return false;
    }

    final boolean hasFlag20() {
        return (flags
                & 0x20)
                != 0;
    }

    final void setFlag20(boolean value) {
        if (value) {
            flags = flags
                    | 0x20;
        } else {
            flags = flags
                    & ~0x20;
        }
    }

    final boolean hasFlag40() {
        return (flags
                & 0x40)
                != 0;
    }

    final void setFlag40(boolean value) {
        if (value) {
            flags = flags
                    | 0x40;
        } else {
            flags = flags
                    & ~0x40;
        }
    }

    final boolean hasFlag10() {
        return (flags
                & 0x10)
                != 0;
    }

    final void setFlag10(boolean value) {
        if (value) {
            flags = flags
                    | 0x10;
        } else {
            flags = flags
                    & ~0x10;
        }
    }

    /**
     * Sets or clears 0x10 and 0x20 together, so both hasFlag10 and hasFlag20 then return value;
     * bit 0x40 is untouched.
     */
    final void setFlag30(boolean value) {
        if (value) {
            flags = flags
                    | 0x30;
        } else {
            flags = flags
                    & ~0x30;
        }
    }

    /**
     * String.replace removes every literal occurrence of the marker, not just the first.
     */
    String getSearchName() {
        return name.replace(StringTable.hiddenMarker,
                "");
    }
}
