/*
 * Tests StackLayoutManager on a 300 by 400 RecyclerView whose items are all 40 pixels high. The
 * list is never attached to a window, so it is measured and laid out by hand after each adapter
 * change. With -10 passed to the constructor, the first test expects each item 10 pixels below the
 * previous one, and the children to follow the adapter count as it grows, shrinks and empties. The
 * second test scrolls 40 items down and back to see items pushed past the bottom removed and then
 * returned.
 */
package com.dalleno.android.czlibrary.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalleno.android.czlibrary.layout.StackLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** StackLayoutManager lays the items out as a stack, each one the spacing below the one before. */
@RunWith(RobolectricTestRunner.class)
public class StackLayoutManagerTest {

    /**
     * The tests change count and then call notifyDataSetChanged. Each item is a TextView showing
     * its position, which is how topOf finds it whatever the child order.
     */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Fixed 100 by 40 params give every item the known height of 40.
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Exact 300 by 400 specs and a layout at the origin make the list run its layout manager as a
     * parent would.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);
    }

    /**
     * Finds the child showing the given position. Integer.MIN_VALUE means that item has no view in
     * the list.
     */
    private static int topOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView child = (TextView) list.getChildAt(i);
            if (child.getText().toString().equals(text)) {
                return child.getTop();
            }
        }
        return Integer.MIN_VALUE;
    }

    @Test
    public void itemsAreStackedAndFollowTheAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // With -10 the expected tops are 10, 20 and 30 for three items.
        list.setLayoutManager(new StackLayoutManager(activity, -10));
        Adapter adapter = new Adapter();
        list.setAdapter(adapter);
        layout(list);

        assertEquals(3, list.getChildCount());
        assertEquals(10, topOf(list, "0"));
        assertEquals(20, topOf(list, "1"));
        assertEquals(30, topOf(list, "2"));
        assertEquals(40, list.getChildAt(0).getHeight());

        adapter.count = 4;
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals(4, list.getChildCount());
        // After growing to four, item 2 stays at 30 while the new item 3 lands at 60, 30 below it
        // rather than 10.
        assertEquals(30, topOf(list, "2"));
        assertEquals(60, topOf(list, "3"));

        adapter.count = 2;
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals(2, list.getChildCount());
        // Shrinking back to two gives the same tops as the first layout.
        assertEquals(10, topOf(list, "0"));
        assertEquals(20, topOf(list, "1"));

        // an empty list is dragged without moving
        adapter.count = 0;
        adapter.notifyDataSetChanged();
        layout(list);
        list.scrollBy(0, -20);
        // With no items the scroll still returns, and no children appear.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void itemsPushedPastTheBottomAreRecycledAndComeBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StackLayoutManager(activity, -10));
        Adapter adapter = new Adapter();
        adapter.count = 40;
        list.setAdapter(adapter);
        layout(list);
        // 40 items run from -30 to 360: -30 plus 39 steps of 10 is 360, so item 0 starts above the
        // top edge.
        assertEquals(360, topOf(list, "39"));
        assertEquals(-30, topOf(list, "0"));

        // the items move down; the three that reach the bottom edge (39, 38, 37) leave the list
        list.scrollBy(0, -60);
        // 40 minus the three removed items, 39, 38 and 37, leaves 37 children.
        assertEquals(37, list.getChildCount());
        assertEquals(Integer.MIN_VALUE, topOf(list, "37"));
        // Item 0 moves 45 pixels, from -30 to 15, while item 36 moves the full 60, from 330 to
        // 390.
        assertEquals(15, topOf(list, "0"));
        assertEquals(390, topOf(list, "36"));

        // moved back up, the items that left come in again below the last one
        list.scrollBy(0, 60);
        // 37 plus items 37 and 38 coming back makes 39; item 39 stays out.
        assertEquals(39, list.getChildCount());
        // Items 37 and 38 return at 360 and 390, not at their first tops of 340 and 350.
        assertEquals(360, topOf(list, "37"));
        assertEquals(390, topOf(list, "38"));
        // the first item, crossing the top edge, moves up too, at the damped rate past the edge
        assertEquals(-22, topOf(list, "0"));
    }
}
