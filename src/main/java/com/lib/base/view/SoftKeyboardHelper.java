/*
 * Resizes an activity's content view so it stays within the visible window area, which shrinks
 * when the soft keyboard opens. attach creates the helper and clears the static instance when that
 * activity is destroyed. observeLayout must then be called to find the content child and hook a
 * global-layout listener. After that, every layout pass runs adjustContentHeight.
 */
package com.lib.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardHelper {
    private Activity activity;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Holds the most recent helper from attach. Each call replaces it, and it is cleared only when
     * its own activity is destroyed.
     */
    private static SoftKeyboardHelper instance;

    public SoftKeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    private int computeVisibleHeight() {
        Rect outRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(outRect);
        return (outRect.bottom - outRect.top);
    }

    public static SoftKeyboardHelper attach(final Activity activity) {
        instance = new SoftKeyboardHelper(activity);
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity a) {}

            @Override
            public void onActivityResumed(Activity a) {}

            @Override
            public void onActivityPaused(Activity a) {}

            @Override
            public void onActivityStopped(Activity a) {}

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback is registered for the whole application, so events for other
                // activities are ignored.
                if (a != activity) {
                    return;
                }
                if (instance != null && instance.activity == activity) {
                    instance = null;
                }
                application.unregisterActivityLifecycleCallbacks(this);
            }
        });
        return instance;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();

        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDelta = rootViewHeight - visibleHeight;
            // A gap of more than a quarter of the root height is treated as a keyboard. With a
            // 2000-pixel root and 1200 visible, the gap of 800 exceeds 500, so the content is set
            // to 1200. With 1900 visible, the gap of 100 restores 2000.
            if (heightDelta > rootViewHeight / 4) {
                contentLayoutParams.height = rootViewHeight - heightDelta;
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public void observeLayout(){
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The listener first fires on a later layout pass, and by then these params are set.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

}
