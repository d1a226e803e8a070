/*
 * Toolbar bar view. After inflation it caches its child views by id and builds one ToolbarHelper
 * whose methods edit them. Adding a left icon, right text or right icon pads the view, gives it
 * default sizes if it has no layout params, then schedules a title refit. The refit reads the
 * measured widths of both sides and sets the title and subtitle width from the screen width. With
 * a centred title, the narrower side is widened to match the wider one so the title stays centred.
 */
package com.lib.base.base.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.base.R;
import com.lib.base.util.DensityUtils;

public class ToolbarStatusbar extends FrameLayout {

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private AppCompatImageView backButton;
    private AppCompatTextView titleView;
    private LinearLayout subTitleLayout;
    private View toolbar;
    /**
     * Built in onFinishInflate, so getHelper returns null before inflation finishes or when the
     * view is made in code without inflation.
     */
    private ToolbarHelper helper;
    private View bottomLine;

    public ToolbarStatusbar(Context context) {
        super(context);
    }

    public ToolbarStatusbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarStatusbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        // Every id here must be present among the inflated children, since the helper uses these
        // fields without null checks.
        toolbar = findViewById(R.id.toolbar);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        backButton = (AppCompatImageView) findViewById(R.id.left_back);
        titleView = (AppCompatTextView) findViewById(R.id.title_tv);
        subTitleLayout = (LinearLayout) findViewById(R.id.sub_title_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        bottomLine = findViewById(R.id.bottom_line_view);
        helper = new ToolbarHelper() {

            @Override
            public View getToolbarView() {
                return toolbar;
            }

            @Override
            public ToolbarHelper setBarBackground(int color) {
                // Colours the whole bar view, including any status bar padding above the toolbar.
                ToolbarStatusbar.this.setBackgroundColor(color);
                return this;
            }

            @Override
            public ToolbarHelper setToolbarBackground(int color) {
                toolbar.setBackgroundColor(color);
                return this;
            }

            @Override
            public ToolbarHelper setBottomLineVisible(boolean visible) {
                bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
                return this;
            }

            @Override
            public ToolbarHelper setBackClickListener(OnClickListener listener) {
                backButton.setOnClickListener(listener);
                return this;
            }

            @Override
            public ToolbarHelper setBackIcon(int id) {
                // Setting an icon also makes the back button visible.
                backButton.setImageResource(id);
                backButton.setVisibility(View.VISIBLE);
                return this;
            }

            @Override
            public View getLeftView(int index) {
                // An index past the end returns null; ViewGroup.getChildAt also returns null for a
                // negative index.
                if (leftLayout.getChildCount() <= index) {
                    return null;
                } else {
                    return leftLayout.getChildAt(index);
                }
            }

            @Override
            public AppCompatTextView getTitleView() {
                return titleView;
            }

            @Override
            public AppCompatTextView getSubTitleView(int index) {
                if (subTitleLayout.getChildCount() <= index) {
                    return null;
                } else {
                    // Assumes every child of the subtitle layout is an AppCompatTextView.
                    return (AppCompatTextView) subTitleLayout.getChildAt(index);
                }
            }

            @Override
            public View getRightView(int index) {
                if (rightLayout.getChildCount() <= index) {
                    return null;
                } else {
                    return rightLayout.getChildAt(index);
                }
            }

            @Override
            public ToolbarHelper setTitle(CharSequence title) {
                titleView.setText(title);
                // Selecting the TextView lets a title set to marquee ellipsizing scroll.
                titleView.setSelected(true);
                return this;
            }

            @Override
            public ToolbarHelper setTitleColor(int titleColor) {
                titleView.setTextColor(titleColor);
                return this;
            }

            @Override
            public ToolbarHelper addLeftView(AppCompatImageView view) {
                // Padding is set before adding, so the first measure includes it.
                ToolbarStatusbar.this.setChildPadding(view);
                if (view.getLayoutParams() != null) {
                    leftLayout.addView(view);
                } else {
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 24 dp box plus 12 dp, which equals the 6 dp start and 6 dp end padding
                    // setChildPadding gives a view that has none.
                    params.width = DensityUtils.dp2px(getContext(), 24) + DensityUtils.dp2px(getContext(), 12);
                    params.height = DensityUtils.dp2px(getContext(), 24);
                    leftLayout.addView(view, params);
                }
                // A refit is scheduled on every add, so the title width follows the new side
                // widths.
                requestAdjustTitle();
                return this;
            }

            @Override
            public ToolbarHelper addSubTitle(AppCompatTextView view) {
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setSingleLine();
                view.setGravity(Gravity.CENTER);
                // Plain setTextSize uses sp units.
                view.setTextSize(12);
                ToolbarStatusbar.this.setChildPadding(view);
                if (view.getLayoutParams() != null) {
                    subTitleLayout.addView(view);
                } else {
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    subTitleLayout.addView(view, params);
                }
                // Unlike the side adders, this schedules no refit; the subtitle layout's width
                // changes only at the next refit.
                return this;
            }

            @Override
            public ToolbarHelper addRightText(AppCompatTextView view) {
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setSingleLine();
                view.setGravity(Gravity.CENTER);
                // With two or more children already present, the whole right side is cleared
                // first, icons included, so the new text ends up alone.
                if (rightLayout.getChildCount() >= 2) {
                    rightLayout.removeAllViews();
                }

                ToolbarStatusbar.this.setChildPadding(view);
                if (view.getLayoutParams() != null) {
                    rightLayout.addView(view);
                } else {
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rightLayout.addView(view, params);
                }
                requestAdjustTitle();
                return this;
            }

            @Override
            public ToolbarHelper addRightIcon(AppCompatImageView view) {
                // Once five or more children are present, the whole right side is cleared, text
                // included, so the sixth add leaves only the new icon.
                if (rightLayout.getChildCount() >= 5) {
                    rightLayout.removeAllViews();
                }
                ToolbarStatusbar.this.setChildPadding(view);
                if (view.getLayoutParams() != null) {
                    rightLayout.addView(view);
                } else {
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 20 dp plus the same 12 dp of side padding as the left icons.
                    params.width = DensityUtils.dp2px(getContext(), 20) + DensityUtils.dp2px(getContext(), 12);
                    params.height = DensityUtils.dp2px(getContext(), 20);
                    rightLayout.addView(view, params);
                }
                requestAdjustTitle();
                return this;
            }

            @Override
            public ToolbarHelper clearRightViews() {
                // No refit is scheduled, so the title keeps its last width until the next add.
                rightLayout.removeAllViews();
                return this;
            }


        };
    }

    private void requestAdjustTitle() {
        // Both sides go back to wrapping their children, so a side widened by an earlier fit
        // grows with what was added. Posted rather than called directly, so the children are
        // measured first.
        leftLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.post(this::adjustTitleWidth);
    }

    /**
     * Calculate measure value and adjust title width
     */
    private void adjustTitleWidth() {
        int leftWidth = leftLayout.getMeasuredWidth();
        int rightWidth = rightLayout.getMeasuredWidth();
        int titleWidth;

        // For a centred title only the wider side matters, because the same space is reserved on
        // both sides.
        int maxWidth = Math.max(leftWidth, rightWidth);

        // Matches only exact CENTER; a gravity such as CENTER_HORIZONTAL combined with TOP takes
        // the other branch.
        if (titleView.getGravity() == Gravity.CENTER) {
            // Example: a 1080 px screen, a 100 px left side, a 200 px right side and 32 dp at 96
            // px give 1080 - 400 - 96 = 584 px. The left side is then widened to 200 px so the
            // title sits centred.
            titleWidth = DensityUtils.getScreenWidth(getContext()) - maxWidth * 2 - DensityUtils.dp2px(getContext(), 32);

            if (leftWidth != rightWidth) {

                if (leftWidth > rightWidth) {
                    // Written into the layout params directly; it applies in the layout pass that
                    // setWidth below requests, and stays until requestAdjustTitle resets both
                    // sides to WRAP_CONTENT.
                    rightLayout.getLayoutParams().width = maxWidth;
                } else {
                    leftLayout.getLayoutParams().width = maxWidth;
                }

            }

        } else {
            // The same sizes with a title that is not centred: 1080 - 100 - 200 - 96 = 684 px.
            titleWidth = DensityUtils.getScreenWidth(getContext()) - leftWidth - rightWidth - DensityUtils.dp2px(getContext(), 32);
        }

        titleView.setWidth(titleWidth);
        // The subtitle row gets the same width as the title.
        subTitleLayout.getLayoutParams().width = titleWidth;
    }

    private void setChildPadding(View view) {
        int paddingStart = view.getPaddingStart();
        int paddingEnd = view.getPaddingEnd();

        // Only zero start or end padding is replaced by 6 dp; a caller's nonzero padding is kept,
        // and top and bottom stay unchanged.
        view.setPadding(paddingStart == 0 ? DensityUtils.dp2px(getContext(), 6) : paddingStart,
                view.getPaddingTop(), paddingEnd == 0 ? DensityUtils.dp2px(getContext(), 6) : paddingEnd,
                view.getPaddingBottom());
    }

    public ToolbarHelper getHelper() {
        return helper;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation finishes, so the lookups wait until here.
        initViews();
    }

}
