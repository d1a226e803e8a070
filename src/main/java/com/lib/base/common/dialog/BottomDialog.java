/*
 * Slides the dialog's inherited contentView in from the top or bottom screen edge on show and back
 * out on dismiss, using a 400 ms translationY animation. onCreate pins the window to that edge at
 * full screen width and records the screen height as the slide distance. The real dismissal waits
 * for the closing animation to end. The animator field and the dismissing flag let a new slide
 * interrupt one that is still running.
 */
package com.lib.base.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lib.base.R;
import com.lib.base.common.dialog.base.NormalDialog;
import com.lib.base.util.DensityUtils;

public class BottomDialog extends NormalDialog {

    /**
     * Only Gravity.TOP and Gravity.BOTTOM have slide branches; the same value also sets the window
     * gravity.
     */
    private int     gravity;
    private int slideDistance;
    private boolean dismissing;
    private ValueAnimator animator;

    public BottomDialog(Context context) {
        this(context, Gravity.BOTTOM);
    }

    /**
     * @param gravity Gravity.TOP/BOTTOM
     */
    public BottomDialog(Context context, int gravity) {
        super(context, R.style.lib_base_dialog_theme_translucent);
        this.gravity = gravity;
    }

    /**
     * @param gravity Gravity.TOP/BOTTOM
     */
    public BottomDialog(Context context, int themeResId, int gravity) {
        super(context, themeResId);
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = DensityUtils.getScreenWidth(getContext());
            window.setAttributes(lp);
        }

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metric);
        }
        // Full screen height makes each slide start or end fully off screen. For example, on a
        // display 2340 px tall the bottom variant enters from translationY 2340 to 0.
        slideDistance = metric.heightPixels;
    }


    @Override
    public void show() {
        // super.show() runs onCreate on first display, so slideDistance is set before it is read
        // below.
        super.show();

        if (gravity == Gravity.TOP) {
            animateSlide(false, -slideDistance, 0);
        } else if (gravity == Gravity.BOTTOM) {
            animateSlide(false, slideDistance, 0);
        }
    }

    @Override
    public void dismiss() {
        if (gravity == Gravity.TOP) {
            animateSlide(true, 0, -slideDistance);

        } else if (gravity == Gravity.BOTTOM) {
            animateSlide(true, 0, slideDistance);
        }
    }

    private void animateSlide(boolean close, int start, int end) {
        if (animator != null) {
            animator.cancel();
            // An interrupted close finishes its real dismiss at once, so the dialog does not
            // linger when a new slide replaces the old one.
            if (dismissing)
                super.dismiss();
        }
        dismissing = close;
        animator = ObjectAnimator.ofFloat(contentView, "translationY", start, end);
        animator.setDuration(400);
        animator.start();
        if (close) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Calls the superclass dismiss, because this class's own dismiss would only
                    // start another slide.
                    BottomDialog.super.dismiss();
                    animator = null;
                }
            });
        }
    }

}
