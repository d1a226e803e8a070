/*
 * Applies status bar settings to one Activity through StatusBarUtils and window flags, and passes
 * layout and padding work to a ContentView callback. It also swaps a content view and a loading
 * view: switchToLoading hides content and bumps restoreToken, and switchToContentDelayed restores
 * content after 800 ms only if the token is unchanged. After release, methods that check activity
 * or callback return this without acting.
 */
package com.lib.base.base.control;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lib.base.util.StatusBarUtils;

public class DefaultStatusBarHelper implements StatusBarHelper {
    private Activity activity;
    private ContentView callback;
    /**
     * Tracks which view is showing so each switch method changes visibility only when needed.
     */
    private boolean contentShown = true;
    /**
     * Incremented by each switchToLoading; a posted restore runs only if it still matches the
     * value it captured.
     */
    private int restoreToken;

    public DefaultStatusBarHelper(Activity activity, ContentView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private void restoreViews(View content, View loading) {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        contentShown = true;
    }

    @Override
    public StatusBarHelper setLightMode(boolean isLightMode) {
        if (null != activity) {
            // Light status bar icons need API 23; older devices just return this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = activity.getWindow().getDecorView();
                if (null != view) {
                    // Changes only the light-status-bar bit, keeping any other system UI flags.
                    int vis = view.getSystemUiVisibility();
                    if (isLightMode) {
                        Window window = activity.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    view.setSystemUiVisibility(vis);
                }
            }

        }
        return this;
    }

    @Override
    public StatusBarHelper setStatusBarMode(boolean translucent, boolean needPadding) {
        if (null != activity && isTranslucentSupported()) {
            callback.setStatusBarPadding(translucent, needPadding);
            StatusBarUtils.setImmersive(activity, translucent);
        }
        return this;
    }

    @Override
    public boolean isTranslucentSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public StatusBarHelper setTranslucent(boolean translucent) {
        setStatusBarMode(translucent, false);
        return this;
    }

    @Override
    public StatusBarHelper applyStatusBarPadding(View view) {
        if (null != activity && isTranslucentSupported()) {
            // Replaces only the top padding with the status bar height, so repeated calls do not
            // add up.
            view.setPadding(view.getPaddingStart(), StatusBarUtils.getStatusBarHeight(activity), view.getPaddingEnd(), view.getPaddingBottom());
        }
        return this;
    }

    @Override
    public StatusBarHelper setContentView(View view) {
        if (null != callback) {
            callback.onContentView(view);
        }
        return this;
    }

    @Override
    public StatusBarHelper switchToContentDelayed(final View content, final View loading) {
        if (null != activity) {
            if (null != content && null != loading) {
                // A restore is posted only while loading is showing. contentShown stays false
                // until it runs, so repeated calls post several restores. A later switchToLoading
                // cancels every pending restore.
                if (!contentShown) {
                    // Example: switchToLoading sets restoreToken to 1 and this captures 1; another
                    // switchToLoading within 800 ms makes it 2, so the restore does nothing.
                    final int token = restoreToken;
                    content.postDelayed(() -> {
                        if (token == restoreToken) {
                            restoreViews(content, loading);
                        }
                    }, 800);
                }
            }
        }
        return this;
    }

    @Override
    public StatusBarHelper setContentLayoutRes(int layoutRes) {
        if (null != callback) {
            callback.setContentLayout(layoutRes);
        }
        return this;
    }

    @Override
    public StatusBarHelper switchToLoading(View content, View loading) {
        if (null != activity) {
            if (null != content && null != loading) {
                // Bumped even when loading is already showing, so any call cancels earlier
                // restores.
                restoreToken++;
                if (contentShown) {
                    content.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    contentShown = false;
                }
            }
        }
        return this;
    }

    @Override
    public void release() {
        // A restore already posted can still run, since it does not use activity or callback.
        activity = null;
        callback = null;
    }

}
