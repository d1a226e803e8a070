// Stand-in for the 1.x refresh layout library (com.scwang.smartrefresh): the part a header shares
// with the layout that hosts it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** The layout starts refreshing with the header fully shown. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh is over; returns how long (ms) the header wants to stay before it hides. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
