/*
 * Implements ViewBinding for a dialog layout whose root is a CoordinatorLayout; getRoot returns
 * the rootView field with that narrower type, so callers need no cast.
 */
package com.dorvirex.topic.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding 类。对应 layout/module_topic_dialog_more_list.xml
 */
public final class ModuleTopicDialogMoreListBinding implements ViewBinding {

    @NonNull
    private CoordinatorLayout rootView;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
