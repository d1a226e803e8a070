/*
 * Implements ViewBinding for a question item layout rooted in a LinearLayout; getRoot returns the
 * rootView field, typed as LinearLayout so that callers need no cast.
 */
package com.dorvirex.topic.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding 类。对应 layout/module_topic_total_question_item.xml
 */
public final class ModuleTopicTotalQuestionItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
