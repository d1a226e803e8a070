// Stand-in for the closed Easemob customer-service UI kit (chat title bar): a title text and a
// right-hand action ("清空").
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title that fills the row and a fixed text action at the right; the click listener goes on that
 * text only.
 */
public class EaseTitleBar extends LinearLayout {
    private final TextView titleView;
    private final TextView rightView;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightView = new TextView(context);
        rightView.setText("清空");
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
