/*
 * Loads an avatar into an ImageView with Glide, returning early on a null context or a destroyed
 * Activity. When the model is null or an empty string, it loads the default avatar drawable
 * directly; otherwise that drawable is the placeholder while the model loads.
 */
package com.lib.base.common.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lib.base.R;

public class AvatarLoader {

    public void load(Context context, @Nullable Object model, ImageView view) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            Glide.with(context).load(R.drawable.ic_default_avatar).into(view);
        } else {
            Glide.with(context).load(model)
                    .placeholder(R.drawable.ic_default_avatar)
                    .into(view);
        }
    }

}
