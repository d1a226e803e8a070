/*
 * Splits the spacing between neighbouring grid items by column index so each column gets the same
 * width. The flag chooses whether the outer edges and the first row's top also get spacing.
 */
package com.lib.base.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    //行/列数
    private final int    spanCount;
    //RecyclerView 内部不同孩子之间的间距
    private final int    spacing;
    //是竖排还是水平
    private final boolean isVertical;

    public GridItemDecoration(int spanCount, int spacing, boolean isVertical) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isVertical = isVertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (isVertical) {
            // 第一列的left - 减去 右边的间距 - 左边间距。 右边的间距 = 当前列数+1*间距/列数
            outRect.left = spacing - column * spacing / spanCount;
            // 这一项会跟右边的一项构成列，所以第N个*间距/列数
            outRect.right = (column + 1) * spacing / spanCount;

            // 只有第一行设置头部间距
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // 左边的间距 = 当前列数*间距/列数
            outRect.left = column * spacing / spanCount;
            // 右边的间距 = 间距 - (当前列数+1)*间距/列数
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // 除第一行外都设置top
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
