/*
 * Drives a RepeatLayoutManager in a RecyclerView that the helpers measure and lay out by hand at
 * 300 by 50 px. The adapter makes blank 100 by 50 px views, and its count reads the shared items
 * list. One test scrolls past each edge and checks that children still cover it. The other empties
 * the list and checks that a scroll yields no children.
 */
package com.lib.base.view.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetec.keji.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The endless strip of the BTC screen's star list: 300 px wide, items of 100 px. */
@RunWith(RobolectricTestRunner.class)
public class RepeatLayoutManagerTest {
    /**
     * A growable copy, since clearedDataLeavesNoChildToScroll calls clear(), which the fixed-size
     * list from Arrays.asList alone would reject.
     */
    private final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));

    @Test
    public void aStepLongerThanTheSpareBeyondTheEdgeLeavesNoGap() {
        RecyclerView strip = strip();
        strip.scrollBy(150, 0); // one item's 100 px lies beyond the right edge
        assertTrue(strip.getChildAt(strip.getChildCount() - 1).getRight() >= 300);
        // The net position is now 100 px left of the start, so the strip must wrap round and place
        // a child at or before its left edge.
        strip.scrollBy(-250, 0);
        assertTrue(strip.getChildAt(0).getLeft() <= 0);
    }

    @Test
    public void clearedDataLeavesNoChildToScroll() {
        RecyclerView strip = strip();
        items.clear();
        strip.getAdapter().notifyDataSetChanged();
        // The emptied adapter reaches the layout manager only through this fresh measure and
        // layout pass.
        layout(strip);
        strip.scrollBy(150, 0);
        assertEquals(0, strip.getChildCount());
    }

    private RecyclerView strip() {
        RecyclerView strip = new RecyclerView(AppHost.app());
        strip.setLayoutManager(new RepeatLayoutManager(RecyclerView.HORIZONTAL));
        strip.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        layout(strip);
        return strip;
    }

    /**
     * The strip is never attached to a window, so children are placed only by this explicit
     * measure and layout.
     */
    private static void layout(RecyclerView strip) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 300, 50);
    }
}
