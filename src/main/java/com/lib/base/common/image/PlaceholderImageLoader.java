/*
 * Loads a model into an ImageView with Glide, showing a drawable resource while the request runs.
 * When the model is null or an empty string, it loads that resource alone. Both methods return
 * early on a null context or a destroyed Activity.
 */
package com.lib.base.common.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lib.base.R;

public class PlaceholderImageLoader {

    /**
     * 使用本地图片作为占位图片的情况
     */
    public void loadWithPlaceholder(Context context, @Nullable Object model, @DrawableRes int placeholder, ImageView view) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        // Only String models are checked for emptiness; any other non-null type goes straight to
        // Glide.
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            Glide.with(context).load(placeholder).into(view);
        } else {
            Glide.with(context).load(model)
                    .placeholder(placeholder)
                    .into(view);
        }
    }

    /**
     * Same flow as loadWithPlaceholder, with the library's ic_placeholder as the fixed drawable.
     */
    public void loadDefault(Context context, @Nullable Object model, ImageView view) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            Glide.with(context).load(R.drawable.ic_placeholder).into(view);
        } else {
            Glide.with(context).load(model)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(view);
        }
    }

}
