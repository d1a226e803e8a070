/*
 * Implements ViewBinding for an item layout whose root is a FrameLayout; getRoot returns the
 * rootView field, typed as FrameLayout so callers need no cast.
 */
package com.dorvirex.topic.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding 类。对应 layout/module_topic_attention_item.xml
 */
public final class ModuleTopicAttentionItemBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
