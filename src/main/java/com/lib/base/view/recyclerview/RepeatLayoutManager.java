/*
 * Lays out RecyclerView children in one row or column that cycles through the adapter positions
 * without end, so scrolling never reaches a boundary. A full layout scraps every child and fills
 * from position 0 at the start padding until the visible span is covered. Each scroll call shifts
 * all children, adds views past the leading edge using the neighbouring position modulo the item
 * count, then recycles views that left the trailing edge. Child index order matches on-screen
 * order because start-side views are inserted at index 0, and the fill and recycle loops depend on
 * that.
 */
package com.lib.base.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RepeatLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Any value other than HORIZONTAL is laid out and recycled as vertical, yet it scrolls only if
     * it equals VERTICAL.
     */
    int orientation = RecyclerView.HORIZONTAL;

    public RepeatLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /**
     * When fillEnd is set, views are appended after the last child while its right edge falls
     * short of the content's right edge. Otherwise they are prepended before the first child while
     * its left edge is right of the left padding. Each loop stops at the first view that reaches
     * the edge.
     */
    private void fillHorizontal(RecyclerView.Recycler recycler, boolean fillEnd) {
        if (getChildCount() == 0) {
            return;
        }
        if (fillEnd) {
            View rightChild = getChildAt(getChildCount() - 1);
            int index = getPosition(rightChild);
            while (rightChild.getRight() < getWidth() - getPaddingRight()) {   /*当最右侧的view还在屏幕内的时候*/
                // Wraps past the last position, e.g. with 5 items index 4 becomes 0.
                index = (index + 1) % getItemCount();
                if (index < 0) {
                    index += getItemCount();
                }
                View newChild = recycler.getViewForPosition(index);
                addView(newChild);
                measureChildWithMargins(newChild, 0, 0);    /*测量view*/
                // Each new view butts against the previous one, and every view is top-aligned at
                // the top padding whatever its height.
                int left = rightChild.getRight();
                int top = getPaddingTop();
                layoutDecorated(newChild, left, top,
                        left + getDecoratedMeasuredWidth(newChild),
                        top + getDecoratedMeasuredHeight(newChild));  /*布局view*/
                rightChild = newChild;
            }
        } else {
            View leftChild = getChildAt(0);
            int index = getPosition(leftChild);
            while (leftChild.getLeft() > getPaddingLeft()) {
                // Java's remainder keeps the sign, so (0 - 1) % 5 is -1, and adding 5 gives 4, the
                // last item.
                index = (index - 1) % getItemCount();
                if (index < 0) {
                    index += getItemCount();
                }
                View newChild = recycler.getViewForPosition(index);
                addView(newChild, 0);
                measureChildWithMargins(newChild, 0, 0);
                // The new view's right edge is the old first child's left edge, and its left edge
                // comes from its measured width.
                int right = leftChild.getLeft();
                int top = getPaddingTop();
                layoutDecorated(newChild, right - getDecoratedMeasuredWidth(newChild),
                        top,
                        right,
                        top + getDecoratedMeasuredHeight(newChild));
                leftChild = newChild;
            }
        }
    }

    /**
     * Vertical mirror of fillHorizontal: it appends below the last child or prepends above the
     * first, and every view is left-aligned at the left padding.
     */
    private void fillVertical(RecyclerView.Recycler recycler, boolean fillEnd) {
        if (getChildCount() == 0) {
            return;
        }
        if (fillEnd) {
            View bottomChild = getChildAt(getChildCount() - 1);
            int index = getPosition(bottomChild);
            while (bottomChild.getBottom() < getHeight() - getPaddingBottom()) {   /*当最下方的view还在屏幕内的时候*/
                index = (index + 1) % getItemCount();
                if (index < 0) {
                    index += getItemCount();
                }
                View newChild = recycler.getViewForPosition(index);
                addView(newChild);
                measureChildWithMargins(newChild, 0, 0);    /*测量view*/
                int left = getPaddingLeft();
                int top = bottomChild.getBottom();
                layoutDecorated(newChild, left,
                        top,
                        left + getDecoratedMeasuredWidth(newChild),
                        top + getDecoratedMeasuredHeight(newChild));  /*布局view*/
                bottomChild = newChild;
            }
        } else {
            View topChild = getChildAt(0);
            int index = getPosition(topChild);
            while (topChild.getTop() > getPaddingTop()) {
                // Same wrap as the horizontal case, e.g. with 3 items index 0 steps back to 2.
                index = (index - 1) % getItemCount();
                if (index < 0) {
                    index += getItemCount();
                }
                View newChild = recycler.getViewForPosition(index);
                addView(newChild, 0);
                measureChildWithMargins(newChild, 0, 0);
                int left = getPaddingLeft();
                int right = left + getDecoratedMeasuredWidth(newChild);
                int bottom = topChild.getTop();
                layoutDecorated(newChild, left,
                        bottom - getDecoratedMeasuredHeight(newChild),
                        right,
                        bottom);
                topChild = newChild;
            }
        }
    }

    /**
     * Lays views from position 0, advancing the running edge by each measured size and cycling
     * positions. With 3 items and room for 7 views, it lays out 0, 1, 2, 0, 1, 2, 0. Because the
     * test is <=, a further view is added when the edge lands exactly on the end. It needs a
     * nonzero item count, which onLayoutChildren checks first.
     */
    private void fillInitial(RecyclerView.Recycler recycler) {
        if (orientation == RecyclerView.HORIZONTAL) {
            int left = getPaddingLeft();
            for (int i = 0; left <= getWidth() - getPaddingRight(); i++) {
                View newChild = recycler.getViewForPosition(i % getItemCount());
                addView(newChild);
                measureChildWithMargins(newChild, 0, 0);    /*测量view*/
                int top = getPaddingTop();
                int right = left + getDecoratedMeasuredWidth(newChild);
                layoutDecorated(newChild, left, top,
                        right,
                        top + getDecoratedMeasuredHeight(newChild));  /*布局view*/
                left = right;
            }
        } else {
            int top = getPaddingTop();
            for (int i = 0; top <= getHeight() - getPaddingBottom(); i++) {
                View newChild = recycler.getViewForPosition(i % getItemCount());
                addView(newChild);
                measureChildWithMargins(newChild, 0, 0);    /*测量view*/
                int left = getPaddingLeft();
                int bottom = top + getDecoratedMeasuredHeight(newChild);
                layoutDecorated(newChild, left, top,
                        left + getDecoratedMeasuredWidth(newChild),
                        bottom);  /*布局view*/
                top = bottom;
            }
        }
    }

    /**
     * checkStart is true after a scroll toward the end, so it walks from the first child and
     * removes views lying wholly before the start padding. Otherwise it walks back from the last
     * child against the end padding. Each walk stops at the first view still in range, since
     * children are kept in screen order.
     */
    private void recycleInvisibleViews(boolean checkStart, RecyclerView.Recycler recycler) {
        if (checkStart) {
            for (int i = 0; ; i++) {
                View child = getChildAt(i);
                // A null child means the index has run past the remaining children.
                if (child == null) break;

                boolean offScreen = orientation == RecyclerView.HORIZONTAL
                        ? child.getRight() < getPaddingLeft()
                        : child.getBottom() < getPaddingTop();
                if (offScreen) {  /*当view已经不在屏幕中*/
                    removeAndRecycleView(child, recycler);  /*回收view*/
                } else {
                    //类似RecycleView的优化
                    //我们知道下一个去检测的肯定没滑出屏幕，就不需要检测了
                    break;
                }
            }
        } else {
            for (int i = getChildCount() - 1; ; i--) {
                View child = getChildAt(i);
                if (child == null) break;

                boolean offScreen = orientation == RecyclerView.HORIZONTAL
                        ? child.getLeft() > getWidth() - getPaddingRight()
                        : child.getTop() > getHeight() - getPaddingBottom();
                if (offScreen) {
                    removeAndRecycleView(child, recycler);
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    /**
     * Children get WRAP_CONTENT by default, so each is measured to its content size.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter leaves no children, and the scroll methods then return early because of
        // their child-count checks.
        if (getItemCount() <= 0) {
            // Children left from earlier data go too, or a later scroll would fill modulo zero.
            removeAndRecycleAllViews(recycler);
            return; /*没有item*/
        }
        // No predictive pre-layout pass is run, so item change animations get no pre-layout data
        // from here.
        if (state.isPreLayout()) {
            return; /*不支持预布局*/
        }
        // Every full layout, such as after a data change, rebuilds from position 0 and drops the
        // current scroll offset.
        detachAndScrapAttachedViews(recycler);  /*将当前的view全部移除并回收*/

        fillInitial(recycler);
    }

    /**
     * dx > 0 moves content left, so new views are filled at the end and old ones are recycled at
     * the start. Returning dx unchanged consumes every scroll, so no edge is ever reported.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Offset first, so the fill covers the whole step and no gap opens at the edge.
        offsetChildrenHorizontal(-dx);
        fillHorizontal(recycler, dx > 0);
        recycleInvisibleViews(dx > 0, recycler);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same order as the horizontal case: offset, then fill toward the direction of travel,
        // then recycle the opposite side.
        offsetChildrenVertical(-dy);
        fillVertical(recycler, dy > 0);
        recycleInvisibleViews(dy > 0, recycler);
        return dy;
    }

    /**
     * Lets RecyclerView measure itself from this layout when it is sized to wrap its content.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
