package com.lib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lib.base.base.BaseActivity;
import com.lib.base.base.n.ImmersiveHelper;
import com.lib.base.view.viewpager.OverViewPager;
import com.lib.base.view.viewpager.ViewPagerAdapterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of the base library's kind for the tests: it shows the fragments in {@link #pages} in a
 * pager, as the main screen shows its tabs, or else an empty {@link #root} the test fills.
 */
public class HostActivity extends BaseActivity {
    public static final List<Fragment> pages = new ArrayList<>();
    public FrameLayout root;

    @Override
    public void setupImmersive(@Nullable Bundle savedInstanceState, @NonNull ImmersiveHelper helper) {
        root = new FrameLayout(this);
        helper.setContentView(root);
        if (!pages.isEmpty()) {
            OverViewPager pager = new OverViewPager(this);
            pager.setId(View.generateViewId());
            root.addView(pager);
            pager.setAdapter(ViewPagerAdapterFactory.createAdapterFromFragments(getSupportFragmentManager(), pages));
        }
    }
}
