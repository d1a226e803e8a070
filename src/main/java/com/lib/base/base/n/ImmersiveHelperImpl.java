/*
 * Status bar and loading-state helper for one activity. Status bar calls act only while an
 * activity is held and the API level allows them, and layout calls are forwarded to the
 * ImmersiveListener. showLoading and showContentView share two fields: contentShown records which
 * of the two views is up, and revealToken lets a later showLoading cancel reveals that
 * showContentView has already posted. release nulls both references, after which the guarded calls
 * do nothing.
 */
package com.lib.base.base.n;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.lib.base.util.StatusBarUtils;

public class ImmersiveHelperImpl implements ImmersiveHelper {
    private Activity activity;

    private ImmersiveListener listener;

    /**
     * Starts true, so showContentView does nothing until a showLoading has hidden the content.
     */
    private boolean contentShown = true;
    /**
     * Incremented by every showLoading. Example: showLoading makes it 1 and showContentView posts
     * a reveal holding 1. A second showLoading makes it 2 before 800 ms pass, so that reveal finds
     * 1 != 2 and skips, and the loading view stays up.
     */
    private int revealToken;

    public ImmersiveHelperImpl(Activity activity, ImmersiveListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public ImmersiveHelper setLightStatusBar(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices keep their current
        // bar.
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                // Read-modify-write keeps the other system UI flags; only the light-status-bar bit
                // changes.
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    // Light status bar icons need the window to draw the bar background. The else
                    // branch clears only the visibility bit and leaves this window flag set.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
        return this;
    }

    @Override
    public ImmersiveHelper setImmersiveMode(boolean pinNavBar, boolean darkText) {
        if (activity != null && isImmersiveSupported()) {
            // The listener is told first and is not null-checked, so a held activity needs a
            // non-null listener here.
            listener.setStatusBarState(pinNavBar, darkText);
            StatusBarUtils.setImmersive(activity, pinNavBar);
        }
        return this;
    }

    @Override
    public boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public ImmersiveHelper setImmersiveOnly(boolean immersive) {
        // Always passes false as the second argument, which the listener receives as the second
        // value of setStatusBarState.
        return setImmersiveMode(immersive, false);
    }

    @Override
    public ImmersiveHelper padTopForStatusBar(View view) {
        if (activity != null && isImmersiveSupported()) {
            // Replaces the top padding with the status bar height rather than adding to it, so a
            // second call does not double it.
            view.setPadding(view.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        return this;
    }

    @Override
    public ImmersiveHelper setContentView(View contentView) {
        if (listener != null) {
            listener.onContentView(contentView);
        }
        return this;
    }

    @Override
    public ImmersiveHelper showContentView(View contentView, View loadingView) {
        if (activity != null && contentView != null && loadingView != null) {
            // The reveal is posted on contentView, so it runs 800 ms later on the UI thread.
            // contentShown flips only when a reveal runs, so repeated calls inside that window
            // each post their own reveal. A later showLoading cancels every pending reveal.
            if (!contentShown) {
                final int token = revealToken;
                contentView.postDelayed(() -> {
                    if (token == revealToken) {
                        revealContent(contentView, loadingView);
                    }
                }, 800L);
            }
        }
        return this;
    }

    @Override
    public ImmersiveHelper setLayoutRes(int layoutRes) {
        if (listener != null) {
            listener.setContentLayout(layoutRes);
        }
        return this;
    }

    @Override
    public ImmersiveHelper showLoading(View contentView, View loadingView) {
        if (activity != null && contentView != null && loadingView != null) {
            // Incremented even when the content is already hidden, so every call cancels reveals
            // that are still pending.
            revealToken++;
            if (contentShown) {
                // INVISIBLE keeps the content's layout space, unlike GONE, so the screen does not
                // reflow while loading.
                contentView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                contentShown = false;
            }
        }
        return this;
    }

    @Override
    public void release() {
        // Every guarded method checks activity or listener, so from here on they do nothing.
        activity = null;
        listener = null;
    }

    private void revealContent(View contentView, View loadingView) {
        // Runs on the UI thread through postDelayed. It marks the content shown, so a later
        // showLoading hides it again.
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        contentShown = true;

    }


}
