/*
 * Inflates or binds the topic detail layout and holds typed references to its app bar, collapsing
 * toolbar, text views, images, tab strip and pager. inflate builds the view tree from
 * R.layout.module_topic_detail and passes it to bind. bind looks up each of ten required children
 * by ID and constructs the binding only when every lookup succeeds. A missing child makes bind
 * throw a NullPointerException naming that resource, and the root must be a LinearLayout because
 * bind casts it.
 */
package com.dorvirex.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lib.base.view.viewpager.OverViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorvirex.topic.R;

/**
 * View Binding 类。对应 layout/module_topic_detail.xml
 */
public final class ModuleTopicDetailBinding implements ViewBinding {

    /**
     * Private, so the root is reached only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final AppCompatTextView describeText;

    @NonNull
    public final AppCompatImageView headerBgImage;

    @NonNull
    public final AppCompatTextView imageShareText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final OverViewPager viewPager;

    private ModuleTopicDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppCompatTextView describeText,
            @NonNull AppCompatImageView headerBgImage,
            @NonNull AppCompatTextView imageShareText,
            @NonNull AppCompatTextView nameText,
            @NonNull SmartTabLayout tabLayout,
            @NonNull AppCompatImageView thumbnailImage,
            @NonNull OverViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.describeText = describeText;
        this.headerBgImage = headerBgImage;
        this.imageShareText = imageShareText;
        this.nameText = nameText;
        this.tabLayout = tabLayout;
        this.thumbnailImage = thumbnailImage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static ModuleTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the layout's own root
        // rather than the parent, which bind needs; attaching happens afterwards with addView.
        View root = inflater.inflate(R.layout.module_topic_detail, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleTopicDetailBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the ID of the lookup
        // that failed, which the error path turns into a message.
        int id;
        // Labeled block: each null lookup breaks out to the throw below, and the block can end
        // only by returning, so reaching the lines after it always means a view was missing.
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) break missingId;
            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
            if (collapsingToolbarLayout == null) break missingId;
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) break missingId;
            id = R.id.describe_tv;
            AppCompatTextView describeText = rootView.findViewById(id);
            if (describeText == null) break missingId;
            id = R.id.header_bg_iv;
            AppCompatImageView headerBgImage = rootView.findViewById(id);
            if (headerBgImage == null) break missingId;
            id = R.id.image_share_tv;
            AppCompatTextView imageShareText = rootView.findViewById(id);
            if (imageShareText == null) break missingId;
            id = R.id.name_tv;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) break missingId;
            id = R.id.tab_layout;
            SmartTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) break missingId;
            id = R.id.thumbnail_iv;
            AppCompatImageView thumbnailImage = rootView.findViewById(id);
            if (thumbnailImage == null) break missingId;
            id = R.id.view_pager;
            OverViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) break missingId;
            // findViewById searches the whole subtree, so children may sit at any depth. The cast
            // requires the inflated root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new ModuleTopicDetailBinding((LinearLayout) rootView, appBarLayout, collapsingToolbarLayout, coordinatorLayout, describeText, headerBgImage, imageShareText, nameText, tabLayout, thumbnailImage, viewPager);
        }
        // Example: if name_tv is absent, id was last set to R.id.name_tv, so the message ends with
        // the full resource name of that ID, in package:id/name_tv form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
