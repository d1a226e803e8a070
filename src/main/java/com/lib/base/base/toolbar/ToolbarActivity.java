/*
 * Activity base that wraps each screen's content in a toolbar layout. setContent, setContentLayout
 * and onContentView all go through initContentView. It swaps in the toolbar layout, adds the
 * content and a hidden loading view to the content container, pads that container below the
 * toolbar, and hands the toolbar's helper to initToolbar. setStatusBarState stores two padding
 * flags and reapplies the padding, so it works whether it comes before or after the content is
 * set. The class also offers a window-insets hook for the bottom inset and an app bar listener
 * that reports expanded, collapsed and in-between states.
 */
package com.lib.base.base.toolbar;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.base.R;
import com.lib.base.base.BaseActivity;
import com.lib.base.util.LogUtil;
import com.lib.base.util.StatusBarUtils;

public abstract class ToolbarActivity extends BaseActivity {
    /**
     * The R.id.content view. It is null until initContentView runs, and applyToolbarPadding
     * handles that null.
     */
    protected View contentContainer;
    /**
     * Set by setStatusBarState. When true, the container and the toolbar bar are also padded by
     * the status bar height.
     */
    private boolean statusBarPadded = false;
    /**
     * Starts true; when false, the container's top padding is forced to 0.
     */
    private boolean toolbarPadded = true;

    private ToolbarHelper toolbarHelper;
    /**
     * Toolbar height in pixels plus the status bar height, written by applyToolbarPadding; it is 0
     * before the content is set.
     */
    private int toolbarHeight = 0;

    /**
     * Called at the end of initContentView, after the default background, back icon and back
     * handler are set, so a subclass can override them.
     */
    public abstract void initToolbar(@NonNull ToolbarHelper helper);

    private void initContentView(View contentView, ViewGroup.LayoutParams layoutParams) {
        // Inflates the toolbar layout through the base class first; every later lookup by id in
        // this method depends on that layout.
        super.setContentLayout(R.layout.lib_base_toolbar_activity);
        this.contentView = contentView;
        // A new loading view is inflated on each call, with no parent yet.
        loadingView = getLayoutInflater().inflate(getLoadingLayoutId(), null);

        ViewGroup baseLayoutView = (ViewGroup) findViewById(R.id.base_layout);
        // When base_layout holds exactly two children, the second is removed; with any other count
        // it is left alone.
        if (baseLayoutView != null && baseLayoutView.getChildCount() == 2) {
            baseLayoutView.removeViewAt(1);
        }

        contentContainer = findViewById(R.id.content);
        // Without params, addView gives the content the container's default layout params.
        if (layoutParams != null) {
            ((ViewGroup) contentContainer).addView(this.contentView, layoutParams);
        } else {
            ((ViewGroup) contentContainer).addView(this.contentView);
        }

        ((ViewGroup) contentContainer).addView(loadingView);
        // The loading view is added after the content and starts GONE; showLoading and showContent
        // switch between the two views.
        loadingView.setVisibility(View.GONE);

        // Uses whatever statusBarPadded holds now; if setStatusBarState comes later, it reapplies
        // the padding itself.
        applyToolbarPadding(contentContainer, statusBarPadded);

        // The toolbar layout must contain toolbar_and_statusbar, which is used here without a null
        // check.
        ToolbarStatusbar toolbarStatusbar = (ToolbarStatusbar) findViewById(R.id.toolbar_and_statusbar);
        if (statusBarPadded) {
            toolbarStatusbar.setPadding(toolbarStatusbar.getPaddingStart(), StatusBarUtils.getStatusBarHeight(this),
                    toolbarStatusbar.getPaddingEnd(), toolbarStatusbar.getPaddingBottom());
        }

        toolbarHelper = toolbarStatusbar.getHelper();
        // These defaults are applied on every content set: white toolbar, black back icon, and a
        // back press that finishes the activity.
        toolbarHelper.setToolbarBackground(ContextCompat.getColor(this, R.color.lib_base_white));
        toolbarHelper.setBackIcon(R.drawable.actionbar_black_back);
        toolbarHelper.setBackClickListener(v -> onBackClicked(v));
        initToolbar(toolbarHelper);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void applyToolbarPadding(View container, boolean withStatusBar) {
        if (container == null) {
            return;
        }
        // Only the bar's visibility is read; a missing or hidden bar leaves the toolbar height at
        // 0.
        FrameLayout layout = (ToolbarStatusbar) findViewById(R.id.toolbar_and_statusbar);

        int toolbarHeight = 0;

        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            toolbarHeight = getResources().getDimensionPixelSize(R.dimen.lib_base_actionbar_height);
        }

        if (toolbarPadded) {
            // Example: with the action bar dimension at 150 px and a 75 px status bar,
            // withStatusBar gives 225 px of top padding and otherwise 150 px; a hidden bar gives
            // 75 or 0.
            int paddingTop = withStatusBar ? StatusBarUtils.getStatusBarHeight(this) + toolbarHeight : toolbarHeight;
            container.setPadding(container.getPaddingStart(), paddingTop,
                    container.getPaddingEnd(), container.getPaddingBottom());
        } else {
            container.setPadding(container.getPaddingStart(), 0,
                    container.getPaddingEnd(), container.getPaddingBottom());
        }
        // Counts the status bar even when withStatusBar is false, so with a hidden bar this is
        // just the status bar height.
        this.toolbarHeight = toolbarHeight + StatusBarUtils.getStatusBarHeight(this);
    }

    public void showContent() {
        // Uses the inherited content and loading views; the helper reveals them only after a
        // showLoading.
        getImmersiveHelper().showContentView(contentView, loadingView);
    }

    @Override
    public void setContent(View view, ViewGroup.LayoutParams params) {
        // Every setContent goes through the toolbar wrapper.
        initContentView(view, params);
    }

    public interface InsetsListener {
        /**
         * possiblyNavigationBarShown is true only when the bottom inset equals the navigation bar
         * height.
         */
        void onInsetsChanged(boolean possiblyNavigationBarShown, int height);
    }

    protected void setInsetsListener(InsetsListener listener) {
        // Read once here, so the listener compares against the height at the time of this call.
        final int navigationBarHeight = BarUtils.getNavBarHeight();

        // setOnApplyWindowInsetsListener needs API 20, so below that no listener is set. It also
        // replaces any listener already on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(
                    new View.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                            int height = 0;
                            boolean canMove = false;
                            // Null insets are reported as (false, 0).
                            if (windowInsets != null) {
                                height = windowInsets.getSystemWindowInsetBottom();
                                // Example: with a 126 px navigation bar, a 126 px inset reports
                                // (true, 126) and 0 reports (false, 0). An 800 px inset is larger
                                // than the bar, so nothing is reported.
                                canMove = height == navigationBarHeight;

                            }
                            if (listener != null && height <= navigationBarHeight) {
                                listener.onInsetsChanged(canMove, height);
                            }

                            return windowInsets;
                        }
                    });
        }
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public int getToolbarHeight() {
        // Meaningful only after the content is set.
        return toolbarHeight;
    }

    /**
     * Inner class, so it needs an enclosing ToolbarActivity instance. appBarState is 0 for
     * expanded, 1 for collapsed and 2 for in between.
     */
    public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Because it starts at 0, a first offset of 0 fires no onExpanded.
         */
        private int appBarState = 0;//Default state

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Negative ranges are clamped to 0; with a range of 0, every nonzero offset counts as
            // collapsed.
            int fullHeight = appBarLayout.getTotalScrollRange();
            if (fullHeight < 0) {
                fullHeight = 0;
            }

            // onExpanded, onCollapsed and onIdle fire only when the state changes, while onScroll
            // fires on every in-between offset, before onIdle. Example: with a range of 300,
            // offsets -100, -200 and -300 give onScroll(-100), onIdle, onScroll(-200), then
            // onCollapsed.
            if (verticalOffset == 0) {
                if (appBarState != 0) {
                    onExpanded(appBarLayout);
                    LogUtil.log("test", "AppBarState:onExpanded");
                }
                appBarState = 0;
            } else if (Math.abs(verticalOffset) >= fullHeight) {
                if (appBarState != 1) {
                    onCollapsed(appBarLayout);
                    LogUtil.log("test", "AppBarState:onCollapsed");
                }
                appBarState = 1;
            } else {
                onScroll(verticalOffset);
                LogUtil.log("test", "AppBarState:onScroll-" + verticalOffset);
                if (appBarState != 2) {
                    onIdle(appBarLayout);
                    LogUtil.log("test", "AppBarState:onIdle");
                }
                appBarState = 2;

            }
        }

        protected abstract void onCollapsed(@NonNull AppBarLayout appBarLayout);

        protected abstract void onExpanded(@NonNull AppBarLayout appBarLayout);

        protected abstract void onIdle(@NonNull AppBarLayout appBarLayout);

        protected abstract void onScroll(int verticalOffset);

    }

    public void addAppBarListener(AppBarLayout appBarLayout, AppBarStateListener listener) {
        appBarLayout.addOnOffsetChangedListener(listener);
    }

    public void showLoading() {
        // Hides the content behind the loading view and cancels any reveal still pending in the
        // helper.
        getImmersiveHelper().showLoading(contentView, loadingView);
    }

    @Override
    public void setContentLayout(int layoutId) {
        // Inflated with no parent, so the layout root's layout params are dropped and the content
        // gets the container's defaults.
        View contentView = getLayoutInflater().inflate(layoutId, null);
        initContentView(contentView, null);
    }

    @Override
    public void setStatusBarState(boolean importantStatusbar, boolean gestureTransparent) {
        // The base handling runs first, then the flags are stored and the padding reapplied.
        // Before the content exists, contentContainer is null and only the flags are kept.
        super.setStatusBarState(importantStatusbar, gestureTransparent);
        statusBarPadded = importantStatusbar;
        // The second argument sets toolbarPadded; false drops the container's top padding to 0.
        toolbarPadded = gestureTransparent;
        applyToolbarPadding((ViewGroup) contentContainer, importantStatusbar);
        ToolbarStatusbar toolbarStatusbar = (ToolbarStatusbar) findViewById(R.id.toolbar_and_statusbar);
        if (statusBarPadded && toolbarStatusbar != null) {
            toolbarStatusbar.setPadding(toolbarStatusbar.getPaddingStart(), StatusBarUtils.getStatusBarHeight(this),
                    toolbarStatusbar.getPaddingEnd(), toolbarStatusbar.getPaddingBottom());
        }
    }

    @Override
    public void onContentView(View view) {
        // Same path as setContentLayout, with the caller's view and no layout params.
        initContentView(view, null);

    }

}
