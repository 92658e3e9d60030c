/*
 * Lays out RecyclerView children as a vertical stack whose rectangles are computed here and kept
 * in the items list, ordered by adapter position. onLayoutChildren either re-places the stored
 * rectangles, appending rows when the adapter grew, or rebuilds a stack offset by itemSpacing from
 * a measured last item. scrollVerticallyBy then shifts those same rectangles, at half rate for
 * rows above the top padding. It recycles rows that leave the list and fills gaps with new rows.
 * previousItemCount, written by both methods, is how a layout pass tells that positions were added
 * since the last pass.
 */
package com.dalleno.android.czlibrary.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StackLayoutManager extends LinearLayoutManager {
    /**
     * Fraction of the scroll amount applied to rows above the top padding; scrollVerticallyBy also
     * divides by it when capping downward shifts.
     */
    private static final float DAMPING_FACTOR = 0.5f;

    private final StackLayoutManager self = this;
    /**
     * Placed items in ascending adapter position, each owning a copy of its bounds; layout and
     * scrolling both work from these rects rather than from the views.
     */
    private final List<LayoutItem> items = new ArrayList<LayoutItem>();
    private final int itemSpacing;
    /**
     * Adapter count at the end of the last layout or scroll; onLayoutChildren compares against it
     * to find positions added since.
     */
    private int previousItemCount;

    public StackLayoutManager(Context context, int itemSpacing) {
        super(context);
        this.itemSpacing = itemSpacing;
    }

    /**
     * Re-binds a stored item after its view was scrapped: a fresh view for the same position is
     * attached at the saved bounds, and items is left unchanged.
     */
    private LayoutItem layoutItem(RecyclerView.Recycler recycler, LayoutItem item) {
        item.view = recycler.getViewForPosition(item.position);
        addView(item.view);
        layoutDecorated(item.view, item.bounds.left, item.bounds.top, item.bounds.right, item.bounds.bottom);
        return item;
    }

    /**
     * Copies bounds so callers can keep shifting their running rect. The item goes just after the
     * entry at position - 1, or at the front when there is none, which keeps items ascending as
     * rows are added above or below. Every caller passes a non-null rect.
     */
    private LayoutItem addAndLayoutItem(RecyclerView.Recycler recycler, int position, Rect bounds) {
        LayoutItem item = new LayoutItem();
        item.position = position;
        item.view = recycler.getViewForPosition(item.position);
        if (bounds!=null) {
            item.bounds = new Rect(bounds);
            items.add(LayoutItem.findIndexOfPreviousPosition(items, position) + 1, item);
        }

        addView(item.view);
        layoutDecorated(item.view, item.bounds.left, item.bounds.top, item.bounds.right, item.bounds.bottom);

        return item;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int itemCount = getItemCount();
        final int listTop = getPaddingTop();
        // Height minus the top padding; rows whose top reaches this line are recycled or not
        // appended.
        final int listBottom = getHeight() - listTop;

        try {
            // Every pass scraps all attached views first, so each branch below must reattach every
            // item it keeps.
            detachAndScrapAttachedViews(recycler);

            if (itemCount <= 0) {
                items.clear();
                return;
            }

            // For an unchanged or grown adapter, reuse the saved rects, then append rows for
            // positions from previousItemCount onward under the last rect. With a last rect
            // spanning 800 to 900, itemSpacing 20 and listBottom 1000, the first new row gets 920
            // to 1020. The next would start at 1040, which ends the loop.
            if (!items.isEmpty() && itemCount >= previousItemCount) {
                Rect lastRect = null;

                for (LayoutItem item : items) {
                    layoutItem(recycler, item);
                    lastRect = new Rect(item.bounds);
                }

                if (itemCount>previousItemCount && lastRect!=null) {
                    if (lastRect.bottom < listBottom) {
                        final int itemHeight = lastRect.height();
                        for (int i = previousItemCount; i < itemCount; i++) {
                            lastRect.top = lastRect.bottom + itemSpacing;
                            lastRect.bottom = lastRect.top + itemHeight;
                            if (lastRect.top >= listBottom)
                                break;

                            addAndLayoutItem(recycler, i, lastRect);
                        }
                    }
                }

                return;
            }

            // The adapter shrank but still contains the last stored position, so the current rects
            // are kept as they are.
            if (!items.isEmpty() && itemCount >= LayoutItem.last(items).position + 1) {
                for (LayoutItem item : items) {
                    layoutItem(recycler, item);
                }

                return;
            }

            // Otherwise rebuild, because items is empty or the adapter no longer reaches the last
            // stored position.
            items.clear();

            // Stack the remaining items from the last one upwards, each offset by the spacing
            int i = itemCount - 1;
            Rect lastRect = null;
            while (i >= 0) {
                View view = recycler.getViewForPosition(i);
                // Only the view at the last position is measured; every other item reuses its
                // width and height.
                if (lastRect==null) {
                    measureChildWithMargins(view, 0, 0);
                    int itemWidth = getDecoratedMeasuredWidth(view);
                    int itemHeight = getDecoratedMeasuredHeight(view);

                    lastRect = new Rect();
                    lastRect.left = getPaddingLeft();
                    lastRect.right = lastRect.left + itemWidth;
                    lastRect.bottom = listBottom;
                    lastRect.top = listBottom - itemHeight;

                    // In the usual case this lifts the stack so its top starts at -(itemSpacing *
                    // itemCount). With 3 items, spacing 40, height 300 and listBottom 1000, the
                    // top 700 becomes -120. Positions 2, 1 and 0 then land at -120, -80 and -40.
                    if (lastRect.top + (itemSpacing * itemCount) > listTop) {
                        lastRect.top = (itemSpacing * itemCount) * -1;
                        lastRect.bottom = lastRect.top + itemHeight;
                    }
                }

                addAndLayoutItem(recycler, i, lastRect);

                // Each lower position sits itemSpacing further down, so position 0 ends lowest.
                lastRect.top+=itemSpacing;
                lastRect.bottom+=itemSpacing;
                i--;
            }

        } finally {
            // Runs on every exit, including the early returns, so the next pass compares against
            // this count.
            previousItemCount = itemCount;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = getItemCount();
        final int listTop = getPaddingTop();
        final int listBottom = getHeight() - listTop;
        if (items.isEmpty()) {
            return 0;
        }

        // amount is the content shift, the negation of dy: positive moves rows down toward earlier
        // positions, negative moves them up.
        int amount = dy;
        amount*=-1;

        final int effectiveItemSpacing = Math.abs(itemSpacing);

        // Recording the count here stops a following layout pass from appending rows for positions
        // that already existed at this scroll.
        previousItemCount = itemCount;

        if (amount >= 0) {
            LayoutItem firstItem = LayoutItem.first(items);
            // Caps the downward shift by the distance from the first row's top to listTop +
            // position * spacing. That distance is divided by DAMPING_FACTOR because rows above
            // the top move at that rate. First position 2, spacing 40, top -100 and listTop 0 give
            // 180, doubled to 360.
            int maxAmount = (int)((firstItem.position * effectiveItemSpacing) - firstItem.bounds.top + listTop);
            maxAmount = (int) (((float)maxAmount) / DAMPING_FACTOR);
            if (amount> maxAmount) {
                amount = maxAmount;
            }

            int i = 0;
            while (i < items.size()) {
                LayoutItem item = items.get(i);

                // Items above the top edge move at a damped rate
                int deltaAbove;
                // A row crossing listTop moves at full rate for the part below it and at half rate
                // for the part still above. For example, top -60, amount 100 and listTop 0 give 40
                // + 30 = 70.
                if (item.bounds.top < listTop) {
                    int newTop = item.bounds.top + amount;
                    if (newTop> listTop) {
                        int initialDragToDistance = listTop - item.bounds.top;
                        int initialDragFromDistance = newTop - listTop;
                        deltaAbove = initialDragFromDistance + (int) (initialDragToDistance * DAMPING_FACTOR);
                    } else {
                        deltaAbove = (int) (amount * DAMPING_FACTOR);
                    }

                } else {
                    deltaAbove = amount;
                }

                item.bounds.top+=deltaAbove;
                item.bounds.bottom+=deltaAbove;

                // Rows pushed past the bottom are recycled and removed; i steps back so the row
                // that slides into this index is not skipped.
                if (item.bounds.top >= listBottom) {
                    removeAndRecycleView(item.view, recycler);
                    items.remove(i);
                    i--;
                } else {
                    item.view.offsetTopAndBottom(deltaAbove);
                }

                i++;
            }

            // Refills above the first remaining row, keeping an itemSpacing gap, and stops once a
            // new row would end at or above 0.
            LayoutItem searchItem = LayoutItem.first(items);
            Rect lastRect = new Rect(searchItem.bounds);
            if (searchItem.bounds.top > effectiveItemSpacing) {
                int itemHeight = lastRect.height();
                for (int position = searchItem.position - 1; position >= 0; position--) {
                    lastRect.top -= itemSpacing + itemHeight;
                    lastRect.bottom = lastRect.top + itemHeight;
                    if (lastRect.bottom <= 0) {
                        break;
                    }

                    addAndLayoutItem(recycler, position, lastRect);
                }
            }
        } else {
            LayoutItem lastItem = LayoutItem.last(items);
            // Caps the upward shift using the positions after the last row and how far its bottom
            // hangs past listBottom. With the last position at itemCount - 1 and its bottom at
            // 1100 against listBottom 1000, amount is held to -100.
            int maxAmount = (itemCount - lastItem.position - 1) * itemSpacing;
            maxAmount -= (lastItem.bounds.bottom - listBottom);
            if (amount < maxAmount) {
                amount = maxAmount;
            }

            int i = 0;
            while (i < items.size()) {
                LayoutItem item = items.get(i);
                int deltaAbove;

                // Rows already at or above listTop move at half rate. A row crossing it moves
                // fully down to listTop, then at half rate beyond: top 50, amount -100 and listTop
                // 0 give -(50 + 25) = -75.
                if (item.bounds.top <= listTop) {
                    deltaAbove = (int)(amount * DAMPING_FACTOR);
                } else {
                    int newTop = item.bounds.top + amount;
                    if (newTop < listTop) {
                        int initialDragToDistance = listTop - newTop;
                        int initialDragFromDistance = item.bounds.top - listTop;
                        deltaAbove = -(initialDragFromDistance + (int) (initialDragToDistance * DAMPING_FACTOR));
                    } else {
                        deltaAbove = amount;
                    }
                }

                item.bounds.top+=deltaAbove;
                item.bounds.bottom+=deltaAbove;

                // Rows whose bottom reaches listTop are recycled, with the same index step-back as
                // in the downward case.
                if (item.bounds.bottom <= listTop) {
                    removeAndRecycleView(item.view, recycler);
                    items.remove(i);
                    i--;
                } else {
                    item.view.offsetTopAndBottom(deltaAbove);
                }

                i++;
            }

            LayoutItem searchItem = LayoutItem.last(items);
            Rect lastRect = new Rect(searchItem.bounds);
            // Appends rows after the last remaining one, an itemSpacing gap apart, while their top
            // stays above listBottom.
            if (searchItem.bounds.bottom < listBottom - itemSpacing) {
                int itemHeight = lastRect.height();
                for (int position = searchItem.position + 1; position < itemCount; position++) {
                    lastRect.top += itemSpacing + itemHeight;
                    lastRect.bottom = lastRect.top + itemHeight;
                    if (lastRect.top >= listBottom) {
                        break;
                    }

                    addAndLayoutItem(recycler, position, lastRect);
                }
            }
        }

        // Reports the clamped amount, back in dy's sign, as the distance consumed; the per-row
        // damped deltas are not reflected in it.
        return amount * -1;
    }
}
