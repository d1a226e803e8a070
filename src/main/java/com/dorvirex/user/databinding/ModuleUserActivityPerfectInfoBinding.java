/*
 * Inflates the module_user_activity_perfect_info layout and holds typed references to its avatar
 * image, nickname edit field and confirm text view. Both inflate overloads end in bind, which
 * looks up each required child by id and either builds the binding or throws naming the first id
 * it could not find. The constructor is private, so instances come only from bind.
 */
package com.dorvirex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lib.base.view.CircleImageView;
import com.dorvirex.user.R;

public final class ModuleUserActivityPerfectInfoBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatarIv;

    @NonNull
    public final AppCompatEditText nickEdit;

    @NonNull
    public final AppCompatTextView sureTv;

    private ModuleUserActivityPerfectInfoBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatarIv, @NonNull AppCompatEditText nickEdit,
            @NonNull AppCompatTextView sureTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.nickEdit = nickEdit;
        this.sureTv = sureTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleUserActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false and added afterwards, so the view
     * handed to bind is the layout root itself, not the parent. When attachToParent is true,
     * parent must be non-null, since parent.addView is called on it.
     */
    @NonNull
    public static ModuleUserActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_user_activity_perfect_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the three children in a fixed order (avatar, nickname, confirm), so the exception
     * names the first one missing even if several are absent.
     */
    @NonNull
    public static ModuleUserActivityPerfectInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the failing one can be reported.
        int id;
        // Each failed lookup breaks out of this labelled block. The code after it then runs only
        // on failure, and id still holds the id that failed.
        missingId: {
            id = R.id.avatar_iv;
            CircleImageView avatarIv = (CircleImageView) rootView.findViewById(id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.nick_edit;
            AppCompatEditText nickEdit = (AppCompatEditText) rootView.findViewById(id);
            if (nickEdit == null) {
                break missingId;
            }

            id = R.id.sure_tv;
            AppCompatTextView sureTv = (AppCompatTextView) rootView.findViewById(id);
            if (sureTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a view of another type gives a
            // ClassCastException here rather than the missing-view exception.
            return new ModuleUserActivityPerfectInfoBinding((LinearLayout) rootView, avatarIv,
                    nickEdit, sureTv);
        }
        // The resource name is turned into text only on this failure path, so a successful bind
        // does no resource lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
