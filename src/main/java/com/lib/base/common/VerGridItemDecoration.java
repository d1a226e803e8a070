/*
 * Adds spacing below each item only, leaving left, right and top at zero.
 */
package com.lib.base.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerGridItemDecoration extends RecyclerView.ItemDecoration {
    //RecyclerView 内部不同孩子之间的间距
    private int spacing;

    public VerGridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as views being removed, get no offset.
        if (childAdapterPosition >= 0){
            // 只设置底部间距
            outRect.bottom = spacing;
        }

    }

}
