/*
 * Shows a tag and its content as one piece of text in which the tag's characters are covered by an
 * image. setSingleTagAndContent renders the tag into a bitmap through tagDrawable and spans that
 * bitmap over the tag's range. tagsBackgroundStyle has to be set before that call to affect the
 * tag, because the setter only stores the id and redraws nothing.
 */
package com.lib.base.view.tagtextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that starts with a small tag label (e.g. "公告") drawn on the chosen background, followed by
 * the content.
 */
public class TagTextView extends AppCompatTextView {
    @DrawableRes
    private int tagsBackgroundStyle;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagsBackgroundStyle(@DrawableRes int backgroundRes) {
        this.tagsBackgroundStyle = backgroundRes;
    }

    public void setSingleTagAndContent(String tag, @Nullable String content) {
        // With null content, the text is just the tag.
        String body = content == null ? "" : content;
        SpannableString text = new SpannableString(tag + body);
        BitmapDrawable drawable = tagDrawable(tag);
        text.setSpan(new TagImageSpan(drawable), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    private BitmapDrawable tagDrawable(String tag) {
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setTextColor(Color.WHITE);
        // Tag text is three quarters of this view's text size, and the side padding is a quarter;
        // a text size of 40 px gives 30 px tag text and 10 px padding.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * 0.75f);
        tagView.setGravity(Gravity.CENTER);
        int padding = (int) (getTextSize() / 4);
        tagView.setPadding(padding, 0, padding, 0);
        if (tagsBackgroundStyle != 0) {
            // A background with its own padding, such as a nine-patch, replaces the padding set
            // above because it is applied later; id 0 means no background.
            tagView.setBackgroundResource(tagsBackgroundStyle);
        }
        // Unspecified specs let the off-screen view take its natural size. layout then gives it
        // that size so draw paints it. createBitmap rejects a zero size, hence the minimum of 1.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tagView.measure(spec, spec);
        int width = Math.max(1, tagView.getMeasuredWidth());
        int height = Math.max(1, tagView.getMeasuredHeight());
        tagView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        tagView.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
