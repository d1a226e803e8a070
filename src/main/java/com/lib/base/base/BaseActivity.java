/*
 * Base screen that wraps a page's layout in a shared container holding the page view plus a hidden
 * loading view, sets up status-bar handling through an ImmersiveHelper, and by default attaches
 * Slidr so a left-edge swipe closes the page. Content enters through setContent, onContentView or
 * setContentLayout, which all funnel into initContentView, while the standard setContentView
 * overloads do nothing. onCreate builds the helper, applies defaults and then calls setupImmersive
 * with it, and onDestroy releases it. Navigation helpers build explicit intents and add a scene
 * transition only when isTransitionEnabled returns true on Lollipop or later.
 */
package com.lib.base.base;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lib.base.R;
import com.lib.base.base.n.ImmersiveHelper;
import com.lib.base.base.n.ImmersiveHelperImpl;
import com.lib.base.base.n.ImmersiveListener;
import com.lib.base.util.DensityUtils;
import com.lib.base.util.FullScreenUtils;
import com.lib.base.util.LogUtil;
import com.lib.base.util.StatusBarUtils;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

/**
 * Activity基类.
 */
public abstract class BaseActivity extends PermissionActivity implements ImmersiveListener {

    /**
     * 标识窗体是否显示了.
     */
    protected boolean resumed = false;

    /**
     * 正常加载界面.
     */
    protected View contentView;

    /**
     * 正在加载布局.
     */
    protected View loadingView;

    /**
     * Status-bar helper created in onCreate and released in onDestroy; null before onCreate
     * reaches it.
     */
    protected ImmersiveHelper presenter;

    /**
     * Returns the intent extra under key, or defaultValue when there are no extras or the key maps
     * to null. The cast is unchecked, so a value of another type fails with ClassCastException
     * where the caller assigns it. Example: with no "fullScreen" extra,
     * getExtraOrDefault("fullScreen", false) returns false.
     */
    @SuppressWarnings("unchecked")
    public <Value> Value getExtraOrDefault(String key, Value defaultValue) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Object value = getIntent().getExtras().get(key);
            if (value != null) {
                return (Value) value;
            }
        }
        return defaultValue;
    }

    /**
     * 获取控制器.
     */
    public ImmersiveHelper getImmersiveHelper() {
        return presenter;
    }

    /**
     * Starts targetActivity with no extras, under the same transition rule as navigateWithBundle.
     */
    public void navigateTo(Class<?> targetActivity) {
        navigateWithBundle(targetActivity, null);
    }

    /**
     * 跳转到其它页面.
     */
    public void navigateWithBundle(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // makeSceneTransitionAnimation needs API 21, so the options bundle is built only on
        // Lollipop or later and only when the page opts in.
        if (!isTransitionEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent);
        } else {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Starts a page for a result, with the bundle as its extras.
     */
    public void navigateForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Unlike navigateWithBundle, no scene transition is applied here.
        startActivityForResult(intent, requestCode);
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        initContentView(view, params);
    }

    /**
     * Subclasses may override to supply another loading layout; it is inflated anew on each
     * initContentView call.
     */
    @LayoutRes
    public int getLoadingLayoutId() {
        return R.layout.lib_base_loading3;
    }

    /**
     * Sets the shared container as the window content, then adds the page view and the loading
     * view to base_layout; the loading view is added last so it lies on top, and it starts GONE.
     * It calls super.setContentView because this class's own overloads do nothing, and each call
     * rebuilds the container with a fresh loading view.
     */
    private void initContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(R.layout.lib_base_view_content);
        this.contentView = view;

        // Inflated with a null parent, so the layout_ attributes on the loading layout's root are
        // not applied.
        loadingView = getLayoutInflater().inflate(getLoadingLayoutId(), null);

        ViewGroup contentGroup = (ViewGroup) findViewById(R.id.base_layout);
        if (params != null) {
            contentGroup.addView(this.contentView, params);
        } else {
            contentGroup.addView(this.contentView);
        }

        contentGroup.addView(loadingView);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onContentView(View view) {
        initContentView(view, null);
    }

    /**
     * 初始化状态栏处理器, 并按需启动Slidr侧滑退出.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.log("显示页面", getClass().getSimpleName());

        // requestFeature must run before any content is set, so it comes ahead of the helper and
        // setupImmersive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(this, R.color.lib_base_transport);
        }

        // 初始化状态栏处理器
        presenter = new ImmersiveHelperImpl(this, this);

        // Set before setupImmersive runs, so a subclass's own choice made there takes precedence.
        presenter.setLightStatusBar(true);

        // android.R.id.content is the window's content frame; painting it white gives pages a
        // white backdrop.
        View decorView = findViewById(android.R.id.content);
        decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.lib_base_white));

        // Subclass hook, run once the helper exists and the defaults above are in place.
        setupImmersive(savedInstanceState, presenter);

        // When swipe-back is on, FullScreenUtils.apply runs and Slidr is attached: white primary
        // and secondary colors, no scrim (color 0), swipe from the left edge only, a touch strip
        // 32 dp wide converted to pixels, and the velocity, distance and edge-size values passed
        // to Slidr as they stand.
        if (isSlidrEnabled()) {
            FullScreenUtils.apply(this);
            int white = getResources().getColor(R.color.lib_base_white);
            int secondaryWhite = getResources().getColor(R.color.lib_base_white);

            SlidrConfig.Builder builder = new SlidrConfig.Builder();
            builder.primaryColor(white);
            builder.secondaryColor(secondaryWhite);
            builder.scrimColor(0);
            builder.position(SlidrPosition.LEFT);
            builder.velocityThreshold(5.0F);
            builder.distanceThreshold(0.5F);
            builder.edge(true);
            builder.edgeSize(0.5F);
            builder.touchSize(DensityUtils.dp2px(this, 32.0F));
            Slidr.attach(this, builder.build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the helper is only assigned partway through onCreate.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resumed mirrors onResume/onPause, so subclasses can check whether the page is in the
        // foreground.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * No-op here; the fragment counterpart uses these flags to pad its content below the status
     * bar.
     */
    @Override
    public void setStatusBarState(boolean isCustomStatusBarColor, boolean isCompleteWhiteStatus) {
    }

    /**
     * 当前Activity是否有Transition动画.
     */
    public boolean isTransitionEnabled() {
        // Subclasses return true to get scene transitions from navigateWithBundle.
        return false;
    }

    /**
     * 页面右滑返回.
     */
    public boolean isSlidrEnabled() {
        // Defaults to true; returning false skips FullScreenUtils.apply and the Slidr attach in
        // onCreate.
        return true;
    }

    /**
     * Inflates the layout with no parent and routes it through initContentView.
     */
    @Override
    public void setContentLayout(int layoutResID) {
        View view = getLayoutInflater().inflate(layoutResID, null);
        initContentView(view, null);
    }

    /**
     * Does nothing, so layouts passed through the standard setContentView calls are dropped; pages
     * must use setContentLayout, setContent or onContentView instead.
     */
    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }
}
