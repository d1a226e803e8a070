/*
 * Slides the dialog's inherited contentView in from the left screen edge on show and back out to
 * the left on dismiss, using a 400 ms translationX animation. Gravity only places the window at
 * the top or bottom; both branches use the same horizontal offsets. The real dismissal waits for
 * the closing animation to end, and a new slide cancels any slide still running.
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
import android.view.WindowManager;

import com.lib.base.R;
import com.lib.base.common.dialog.base.NormalDialog;
import com.lib.base.util.DensityUtils;

public class LeftBottomDialog extends NormalDialog {

    private int     gravity;
    private int slideDistance;
    private boolean dismissing;
    private ValueAnimator animator;

    public LeftBottomDialog(Context context) {
        this(context, Gravity.BOTTOM);
    }

    /**
     * @param gravity Gravity.TOP/BOTTOM
     */
    public LeftBottomDialog(Context context, int gravity) {
        super(context, R.style.lib_base_dialog_theme_translucent);
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = gravity;
        // Full screen width keeps the window as wide as the slide distance, so the content can
        // move fully off screen.
        lp.width = DensityUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metric);
        }
        // Screen width rather than height is used, because the slide is horizontal. For example,
        // 1080 px gives a show that runs from translationX -1080 to 0.
        slideDistance = metric.widthPixels;
    }


    @Override
    public void show() {
        super.show();

        if (gravity == Gravity.TOP) {
            animateSlide(false, -slideDistance, 0);
        } else if (gravity == Gravity.BOTTOM) {
            animateSlide(false, -slideDistance, 0);
        }
    }

    @Override
    public void dismiss() {
        if (gravity == Gravity.TOP) {
            animateSlide(true, 0, -slideDistance);

        } else if (gravity == Gravity.BOTTOM) {
            animateSlide(true, 0, -slideDistance);
        }
    }

    private void animateSlide(boolean close, int start, int end) {
        if (animator != null) {
            animator.cancel();
            // An interrupted close finishes its real dismiss at once, before the new slide starts.
            if (dismissing)
                super.dismiss();
        }
        dismissing = close;
        animator = ObjectAnimator.ofFloat(contentView, "translationX", start, end);
        animator.setDuration(400);
        animator.start();
        if (close) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Calls the superclass dismiss, since this class's dismiss would only start a
                    // new slide.
                    LeftBottomDialog.super.dismiss();
                    animator = null;
                }
            });
        }
    }

}
