// Stand-in for the open-source swipe-back library Slidr (com.r0adkll.slidr): a drag from the left
// edge moves the page with the finger and finishes the activity past the distance threshold.
package com.r0adkll.slidr;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;

public final class Slidr {
    private Slidr() {
    }

    public static SlidrInterface attach(final Activity activity, final SlidrConfig config) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View oldScreen = decorView.getChildAt(0);
        decorView.removeViewAt(0);
        final SliderPanel panel = new SliderPanel(activity, oldScreen, config);
        panel.addView(oldScreen);
        decorView.addView(panel, 0);
        return panel;
    }

    private static final class SliderPanel extends FrameLayout implements SlidrInterface {
        private final Activity activity;
        private final View screen;
        private final SlidrConfig config;
        private boolean locked;
        private boolean dragging;
        private float downX;

        SliderPanel(Context context, View screen, SlidrConfig config) {
            super(context);
            this.activity = (Activity) context;
            this.screen = screen;
            this.config = config;
        }

        @Override
        public void lock() {
            locked = true;
        }

        @Override
        public void unlock() {
            locked = false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (locked) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                dragging = !config.isEdgeOnly() || downX <= config.getEdgeSize(getWidth());
                return false;
            }
            return dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > 16;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (locked || !dragging) {
                return super.onTouchEvent(event);
            }
            float dx = Math.max(0, event.getX() - downX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    screen.setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (getWidth() > 0 && dx > getWidth() * config.getDistanceThreshold()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        screen.setTranslationX(0);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
