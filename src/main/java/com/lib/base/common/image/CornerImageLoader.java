/*
 * Loads a model into an ImageView with Glide and rounds its corners by the radius field, converted
 * from dp to px; a radius of 0 or less loads it unrounded. A null context or a destroyed Activity
 * stops the load.
 */
package com.lib.base.common.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.base.R;

public class CornerImageLoader {

    private int radius = 0;

    public void load(Context context, @Nullable Object model, ImageView view) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            // An empty model recurses with the placeholder resource id, which is never null, so
            // the second call takes the else branch and gets the same rounding.
            load(context, R.drawable.ic_placeholder, view);
        } else {
            if(radius<=0) {
                Glide.with(context).load(model).into(view);
            } else {
                Glide.with(context).load(model)
                        .apply(RequestOptions.bitmapTransform(new CornerRoundRectTransform(SizeUtils.dp2px(radius))))
                        .into(view);
            }
        }
    }

}
