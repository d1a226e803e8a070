/*
 * Implements ViewBinding for a nested topic item layout rooted in a FrameLayout; getRoot returns
 * the rootView field, typed as FrameLayout so callers need no cast.
 */
package com.dorvirex.topic.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding 类。对应 layout/module_topic_total_topic_item_item.xml
 */
public final class ModuleTopicTotalTopicItemItemBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
