/*
 * Gives every RecyclerView child the same inset on all four sides, so the outer edges get one
 * spacing and the gap between neighbours gets twice that.
 */
package com.lib.base.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing; // RecyclerView 内部不同孩子之间的间距

    /**
     * The value is used as pixels, since item offsets are pixel values.
     */
    public EqualSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 四个边都填充spacing的大小，相邻自然就是2*spacing了
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
