package com.lib.base.base.toolbar;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public interface ToolbarHelper {

    /**
     * get toolbar view
     */
    View getToolbarView();

    /**
     * Set navigation bar and status bar background color
     */
    ToolbarHelper setBarBackground(@ColorInt int bgColor);

    /**
     * Set toolbar background color
     */
    ToolbarHelper setToolbarBackground(@ColorInt int bgColor);

    /**
     * Set the visibility of bottom line visibility
     */
    ToolbarHelper setBottomLineVisible(boolean visible);

    /**
     *  Set back button click listener
     */
    ToolbarHelper setBackClickListener(View.OnClickListener listener);

    /**
     * Takes a drawable resource id. It also shows the back button.
     */
    ToolbarHelper setBackIcon(int id);

    /**
     * The index getters return null when the index is at or past the child count.
     */
    View getLeftView(int index);

    AppCompatTextView getTitleView();

    AppCompatTextView getSubTitleView(int index);

    View getRightView(int index);

    ToolbarHelper setTitle(CharSequence title);

    ToolbarHelper setTitleColor(@ColorInt int titleColor);

    /**
     * A view without layout params gets a default size. Each add fits the title width again.
     */
    ToolbarHelper addLeftView(AppCompatImageView view);

    ToolbarHelper addSubTitle(AppCompatTextView view);

    /**
     * A side already holding two or more children is cleared before the text is added.
     */
    ToolbarHelper addRightText(AppCompatTextView view);

    /**
     * A side already holding five or more children is cleared before the icon is added.
     */
    ToolbarHelper addRightIcon(AppCompatImageView view);

    ToolbarHelper clearRightViews();

}
