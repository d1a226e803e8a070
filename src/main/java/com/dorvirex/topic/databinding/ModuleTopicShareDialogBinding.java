/*
 * Implements ViewBinding for a dialog layout whose root is a NestedScrollView; getRoot returns the
 * rootView field with that narrower type, so callers need no cast.
 */
package com.dorvirex.topic.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding 类。对应 layout/module_topic_share_dialog.xml
 */
public final class ModuleTopicShareDialogBinding implements ViewBinding {

    @NonNull
    private NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
