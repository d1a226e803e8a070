/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new line up into place. A
 * main-thread Handler posts message 0 to itself every textStillTime ms. start() and stop() add or
 * remove those messages and set running, and detaching and reattaching pause and resume them. Call
 * setText(float, int, int) before setAnimTime, since both the TextView factory and the slide
 * distance read the text size and padding. Call setAnimTime before start so the switcher has views
 * to show text in.
 */
package com.lib.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

public class AutoVerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each tick advances index and wraps it: with three strings, index runs 0, 1, 2, 3 and
            // shows items 0, 1, 2, 0. An empty list only reschedules.
            if (msg.what == 0) {
                if (textList.size() > 0) {
                    index++;
                    setText(textList.get(index % textList.size()));
                }
                // Reposting here keeps the loop going until stop() or detaching removes pending
                // messages.
                handler.sendEmptyMessageDelayed(0, textStillTime);
            }
        }
    };
    private long textStillTime = 1000;
    private ArrayList<String> textList;
    // Whether start() has been called without a later stop(); restored when reattached.
    private boolean running;
    //上下文容器
    private Context context;
    //文字尺寸，内边距,文字颜色
    private float textSize = 12f;
    private int padding = 5, textColor = Color.BLACK;
    //字符串更新下标
    private int index = -1;

    /**
     * 构造方法
     */
    public AutoVerticalTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public AutoVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
    }

    /**
     * 轮播开始
     */
    public void start() {
        // Clearing first keeps repeated start() calls from stacking several loops.
        stop();
        running = true;
        handler.sendEmptyMessage(0);
    }

    /**
     * 轮播停止
     */
    public void stop() {
        handler.removeMessages(0);
        running = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped but running is kept, so onAttachedToWindow can resume.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        //文字靠左并垂直居中
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        return t;
    }

    /**
     * 设置动画时间
     */
    public void setAnimTime(long animDuration) {
        //Factory即TextSwitcher的工厂，必须setFactory，用来创建其中显示文字的TextView
        setFactory(this);
        // Slide distance in px is the text height plus top and bottom padding; for example, 12 sp
        // at 2x scale gives 24 + 10 = 34.
        float lineHeight = SizeUtils.sp2px(textSize) + padding * 2;
        //向上滚动、进入的动画
        TranslateAnimation in = new TranslateAnimation(0, 0, lineHeight, 0);
        in.setDuration(animDuration);
        in.setInterpolator(new AccelerateInterpolator());//加速
        //向上滚动、退出的动画
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -lineHeight);
        out.setDuration(animDuration);
        out.setInterpolator(new AccelerateInterpolator());
        //in、out必须是两个、且对应每一次字符串的变化：每次都加载一个新的字符串，并且退出。
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置文字参数
     */
    public void setText(float textSize, int paddingTopBottom, int textColor) {
        this.textSize = textSize;
        this.padding = paddingTopBottom;
        this.textColor = textColor;
    }

    /**
     * 设置文字内容
     */
    public void setTextList(ArrayList<String> textList) {
        this.textList.clear();
        this.textList.addAll(textList);
        // Reset to -1 so the next tick shows the first new string.
        index = -1;
    }

    public void setTextStillTime(long textStillTime) {
        this.textStillTime = textStillTime;
    }

}
