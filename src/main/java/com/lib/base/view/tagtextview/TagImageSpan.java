/*
 * Draws an image span centered on the middle of the text line instead of resting on the baseline.
 */
package com.lib.base.view.tagtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class TagImageSpan extends ImageSpan {
    public TagImageSpan(Drawable d) {
        super(d);
    }

    public TagImageSpan(@NonNull Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: baseline y 100, ascent -30, descent 10 gives (10 + 100 + 100 - 30) / 2 = 90; a
        // drawable with bounds bottom 20 is then drawn from 80, centered at 90.
        int transY = (fm.descent + y + y + fm.ascent) / 2;    //y为当前span的baseline,此处为句子的baseline
        transY = transY - drawable.getBounds().bottom / 2; // 将图片垂直居中
        // save and restore undo the translate for later drawing.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
