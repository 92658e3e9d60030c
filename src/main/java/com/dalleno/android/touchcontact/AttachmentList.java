/*
 * An ArrayList of ItemState that keeps each item's itemInfo in step with membership in the list.
 * An item entering the list has store() called on its non-null itemInfo. An item leaving by
 * remove, clear or removeRange has release() called and its itemInfo set to null. The overrides of
 * add(int, Object) and add(Object) route to addAt and append, so the single-element add calls
 * perform the store step.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;

final class AttachmentList extends ArrayList {
    private static final long serialVersionUID = 1L;

    /**
     * Reads the item before removing it so its itemInfo can be released first; the returned item
     * therefore always has a null itemInfo.
     */
    public ItemState remove(final int index) {
        final ItemState itemState = (ItemState) this.get(index);
        if (itemState.itemInfo != null) {
            itemState.itemInfo.release();
            itemState.itemInfo = null;
        }
        return (ItemState) super.remove(index);
    }

    public void addAt(final int index, final ItemState itemState) {
        if (itemState.itemInfo != null) {
            itemState.itemInfo.store();
        }
        super.add(index, (Object) itemState);
    }

    public boolean append(final ItemState itemState) {
        if (itemState.itemInfo != null) {
            itemState.itemInfo.store();
        }
        return super.add((Object) itemState);
    }

    /**
     * The raw-typed add calls cast to ItemState, so adding any other type throws
     * ClassCastException.
     */
    public void add(final int n, final Object o) {
        this.addAt(n, (ItemState) o);
    }

    public boolean add(final Object o) {
        return this.append((ItemState) o);
    }

    /**
     * Releases the info of every element before the backing storage is emptied.
     */
    public void clear() {
        for (int i = 0; i < this.size(); ++i) {
            final ItemState itemState = (ItemState) this.get(i);
            if (itemState.itemInfo != null) {
                itemState.itemInfo.release();
                itemState.itemInfo = null;
            }
        }
        super.clear();
    }

    /**
     * Releases the argument's itemInfo before checking membership, so an ItemState that is not in
     * the list still loses its itemInfo.
     */
    public boolean remove(final Object o) {
        final ItemState itemState = (ItemState) o;
        if (itemState.itemInfo != null) {
            itemState.itemInfo.release();
            itemState.itemInfo = null;
        }
        return super.remove(o);
    }

    /**
     * Releases the items from index n inclusive to n2 exclusive, matching the range that
     * super.removeRange drops.
     */
    protected void removeRange(final int n, final int n2) {
        for (int i = n; i < n2; ++i) {
            final ItemState itemState = (ItemState) this.get(i);
            if (itemState.itemInfo != null) {
                itemState.itemInfo.release();
                itemState.itemInfo = null;
            }
        }
        super.removeRange(n, n2);
    }
}
