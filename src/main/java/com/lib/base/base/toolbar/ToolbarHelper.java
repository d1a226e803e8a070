/*
 * Chainable handle on a toolbar bar. The abstract members set backgrounds, title, back button and
 * side views, and the default methods build getters and alternate names from them. Background
 * colours are read through colorOf, which only understands plain colour drawables. Several
 * defaults look views up by id under the toolbar or its parent, so they depend on the toolbar
 * layout's ids.
 */
package com.lib.base.base.toolbar;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.base.R;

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

    ToolbarHelper setBackIcon(int id);

    View getLeftView(int index);

    AppCompatTextView getTitleView();

    AppCompatTextView getSubTitleView(int index);

    View getRightView(int index);

    ToolbarHelper setTitle(CharSequence title);

    ToolbarHelper setTitleColor(@ColorInt int titleColor);

    ToolbarHelper addLeftView(AppCompatImageView view);

    ToolbarHelper addSubTitle(AppCompatTextView view);

    ToolbarHelper addRightText(AppCompatTextView view);

    ToolbarHelper addRightIcon(AppCompatImageView view);

    ToolbarHelper clearRightViews();


    /**
     * Readers for the Kotlin property forms (title, barBackground, toolbarBackground) and the other
     * names screens call; all go through the members above.
     */
    default CharSequence getTitle() {
        return getTitleView().getText();
    }

    @ColorInt
    default int getBarBackground() {
        // Reads the background of the toolbar's parent. That is the view ToolbarStatusbar's
        // setBarBackground colours when the toolbar sits directly inside that bar.
        return colorOf(((View) getToolbarView().getParent()).getBackground());
    }

    @ColorInt
    default int getToolbarBackground() {
        return colorOf(getToolbarView().getBackground());
    }

    private static int colorOf(Drawable background) {
        // Any drawable other than a ColorDrawable, including none, reads as 0, so a 0 result can't
        // tell transparent from unknown.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    default ToolbarHelper setBackgroundColor(@ColorInt int bgColor) {
        return setToolbarBackground(bgColor);
    }

    default ToolbarHelper setNavigationIcon(int id) {
        return setBackIcon(id);
    }

    default View getMenuView(int index) {
        return getRightView(index);
    }

    /**
     * 0 is fully transparent, 255 opaque; applies to the toolbar's current background.
     */
    default ToolbarHelper setBackgroundAlpha(int alpha) {
        Drawable background = getToolbarView().getBackground();
        if (background != null) {
            // mutate() keeps the alpha change off other views that share the same drawable state.
            background.mutate().setAlpha(alpha);
        }
        return this;
    }

    default ToolbarHelper addRightView(View view) {
        // Text and image views go through their own adders, which pad them, may clear the right
        // side and refit the title. Any other view is added to right_layout as it is.
        if (view instanceof AppCompatTextView) {
            return addRightText((AppCompatTextView) view);
        }
        if (view instanceof AppCompatImageView) {
            return addRightIcon((AppCompatImageView) view);
        }
        // right_layout must be inside the toolbar view, since it is used without a null check.
        ViewGroup rightLayout = getToolbarView().findViewById(R.id.right_layout);
        rightLayout.addView(view);
        return this;
    }

    default ToolbarHelper addMenuView(View view) {
        return addRightView(view);
    }

    default ToolbarHelper setRightView(View view) {
        // Clears first, so the right side ends up with only this view.
        clearRightViews();
        return addRightView(view);
    }

    default ToolbarHelper resetTitle() {
        return setTitle("");
    }

    default ToolbarHelper setDividerColor(@ColorInt int color) {
        // Looked up from the toolbar's parent; this does nothing if that subtree has no
        // bottom_line_view.
        View bottomLine = ((View) getToolbarView().getParent()).findViewById(R.id.bottom_line_view);
        if (bottomLine != null) {
            bottomLine.setBackgroundColor(color);
        }
        return this;
    }
}
