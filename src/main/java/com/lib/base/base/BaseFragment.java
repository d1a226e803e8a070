/*
 * Base fragment that mirrors BaseActivity: it builds a root container holding the page view plus a
 * hidden loading view, creates an ImmersiveHelper in onCreateView, passes it to setupImmersive and
 * returns that root as the fragment's view. onLazyLoad fires once per attach, the first time the
 * fragment is both user-visible and has its view created, checked from setUserVisibleHint and
 * onActivityCreated. Top padding for the status bar is applied to the content view according to
 * the two flags given to setStatusBarState. onDetach clears the host reference and the lazy-load
 * and status-bar flags, and releases the helper.
 */
package com.lib.base.base;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.lib.base.R;
import com.lib.base.base.n.ImmersiveHelper;
import com.lib.base.base.n.ImmersiveHelperImpl;
import com.lib.base.base.n.ImmersiveListener;
import com.lib.base.util.LogUtil;
import com.lib.base.util.StatusBarUtils;

import java.util.Objects;

public abstract class BaseFragment extends PermissionFragment implements ImmersiveListener {

    /**
     * 状态栏处理器.
     */
    private ImmersiveHelper presenter;
    /**
     * 所属的父Activity.
     */
    protected BaseActivity activity;
    /**
     * 标识窗体是否显示了.
     */
    protected boolean resumed = false;
    /**
     * contentView是否已经填充完毕.
     */
    protected boolean viewCreated = false;
    /**
     * 是否已经加载过.
     */
    protected boolean lazyLoaded = false;
    /**
     * Set from setStatusBarState's first argument; padding is applied only when it and
     * statusBarEnabled are both true.
     */
    private boolean fitsStatusBar = false;
    /**
     * Set from setStatusBarState's second argument.
     */
    private boolean statusBarEnabled = false;
    /**
     * 标识当前的Fragment是否对用户可见的.
     */
    protected boolean userVisible = false;

    /**
     * Container built in initContentView and returned from onCreateView.
     */
    private ViewGroup rootGroup;
    /**
     * 主布局界面.
     */
    protected View contentView;
    /**
     * 加载动画界面.
     */
    protected View loadingView;

    /**
     * Sets the top padding to the status bar height and keeps the other three sides. This happens
     * only for a ViewGroup with at least one child, while a context exists, and when both the
     * fitsStatusBar argument and statusBarEnabled are true. It sets rather than adds, so calling
     * it twice still leaves a single status-bar height on top.
     */
    private void applyStatusBarPadding(ViewGroup contentView, boolean fitsStatusBar) {
        if (contentView != null && contentView.getChildCount() >= 1) {
            Context context = getContext();
            if (context != null) {
                if (fitsStatusBar && statusBarEnabled) {
                    contentView.setPadding(contentView.getPaddingStart(),
                            StatusBarUtils.getStatusBarHeight(context),
                            contentView.getPaddingEnd(),
                            contentView.getPaddingBottom());
                }
            }
        }
    }

    /**
     * Unlike the activity version, the container is inflated with no parent and kept in rootGroup
     * for onCreateView to return; the loading view goes on top and starts GONE. Padding is applied
     * again here so flags set before the content existed take effect.
     */
    private void initContentView(View view, ViewGroup.LayoutParams params) {
        this.contentView = view;

        loadingView = getLayoutInflater().inflate(getLoadingLayoutId(), null);

        rootGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.lib_base_view_content, null);

        if (params != null) {
            rootGroup.addView(this.contentView, params);
        } else {
            rootGroup.addView(this.contentView);
        }

        rootGroup.addView(loadingView);
        loadingView.setVisibility(View.GONE);

        // The cast requires the content view to be a ViewGroup.
        applyStatusBarPadding((ViewGroup) contentView, fitsStatusBar);
    }

    /**
     * Fires onLazyLoad at most once per attach. It needs the fragment visible and its view
     * created, and lazyLoaded is set before the hook so a re-entrant call cannot fire it again.
     * Example: setUserVisibleHint(true) before onCreateView does nothing because viewCreated is
     * false; onActivityCreated later retries with getUserVisibleHint().
     */
    private void tryLazyLoad(boolean isVisibleToUser) {
        if (isVisibleToUser && viewCreated && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    protected void navigateTo(Class<?> targetActivity) {
        navigateWithBundle(targetActivity, null);
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        initContentView(view, params);
    }

    /**
     * Asks the helper to swap the loading view back to the content; it makes the same call as
     * hideLoading and needs the helper from onCreateView.
     */
    public void showContent() {
        getImmersiveHelper().showContentView(contentView, loadingView);
    }

    @LayoutRes
    public int getLoadingLayoutId() {
        return R.layout.lib_base_loading3;
    }

    /**
     * Shows the loading view over the content until showContent or hideLoading.
     */
    public void showLoadingView() {
        getImmersiveHelper().showLoading(contentView, loadingView);
    }

    public void hideLoading() {
        getImmersiveHelper().showContentView(contentView, loadingView);
    }

    /**
     * 跳转到其它页面.
     */
    protected void navigateWithBundle(Class<?> targetActivity, Bundle bundle) {
        // Does nothing while activity is null, which happens before onAttach, after onDetach, or
        // when the host is not a BaseActivity.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Goes through this class's startActivity override, so the transition rule applies.
        startActivity(intent);
    }

    /**
     * 根据ID获取控件.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        // Throws NullPointerException with this message when no content view has been set. The
        // search covers only the content view, not the loading view or rootGroup.
        Objects.requireNonNull(contentView, "未找到布局，mContentView为空");
        return (T) contentView.findViewById(id);
    }

    /**
     * The same lookup under the Activity-style name.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return findView(id);
    }

    /**
     * 获取Argument.
     */
    @SuppressWarnings("unchecked")
    public <Value> Value getArgumentOrDefault(String key, Value defaultValue) {
        // Same lookup as BaseActivity.getExtraOrDefault, but on the fragment arguments: a missing
        // bundle or a null value yields defaultValue.
        Bundle args = getArguments();
        if (args != null) {
            Object value = args.get(key);
            if (value != null) {
                return (Value) value;
            }
        }
        return defaultValue;
    }

    /**
     * The host activity under the other names screens read it by.
     */
    protected BaseActivity getBaseActivity() {
        return activity;
    }

    protected BaseActivity getMActivity() {
        return activity;
    }

    /**
     * Null when the host is not a BaseActivity or after onDetach.
     */
    protected Context getMContext() {
        return activity;
    }

    /**
     * 获取控制器.
     */
    public ImmersiveHelper getImmersiveHelper() {
        return presenter;
    }

    @Override
    public void setStatusBarState(boolean isCustomStatusBarColor, boolean isCompleteWhiteStatus) {
        // Stores both flags for later initContentView calls and applies the padding now in case
        // content already exists; with no content yet, applyStatusBarPadding returns early on the
        // null view.
        fitsStatusBar = isCustomStatusBarColor;
        statusBarEnabled = isCompleteWhiteStatus;
        applyStatusBarPadding((ViewGroup) contentView, isCustomStatusBarColor);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the visible hint was set before the view existed.
        tryLazyLoad(getUserVisibleHint());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for any host that is not a BaseActivity, which turns
        // navigateWithBundle into a no-op.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onContentView(View view) {
        initContentView(view, null);
    }

    @Override
    final public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper is built on the host activity, which is null here if the host is not a
        // BaseActivity.
        presenter = new ImmersiveHelperImpl(activity, this);
        // 初始化状态栏
        setupImmersive(savedInstanceState, presenter);
        // rootGroup is assigned only in initContentView, so this returns null unless content was
        // set during setupImmersive or earlier. viewCreated is set first so onActivityCreated can
        // trigger the lazy load.
        viewCreated = true;
        return rootGroup;
    }

    /**
     * 用于分拆懒加载处理.
     */
    protected void onLazyLoad() {
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Resets state so a later attach starts fresh: the lazy load can fire again, and the
        // padding flags must be given again.
        this.activity = null;
        viewCreated = false;
        lazyLoaded = false;
        fitsStatusBar = false;
        statusBarEnabled = false;
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad(isVisibleToUser);
        // userVisible is updated after tryLazyLoad, which reads the argument rather than this
        // field.
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void startActivity(Intent intent) {
        // Scene transitions are built on the host activity and apply only when isTransitionEnabled
        // is true on Lollipop or later; navigateWithBundle relies on this override.
        if (!isTransitionEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.startActivity(intent);
        } else {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
            super.startActivity(intent, options.toBundle());
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same transition rule as startActivity, for result-returning starts.
        if (!isTransitionEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.startActivityForResult(intent, requestCode);
        } else {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
            super.startActivityForResult(intent, requestCode, options.toBundle());
        }
    }

    /**
     * 当前Activity是否有Transition动画.
     */
    public boolean isTransitionEnabled() {
        // Subclasses return true to get scene transitions from startActivity and
        // startActivityForResult.
        return false;
    }

    @Override
    public void setContentLayout(int layoutResID) {
        // This local shadows the contentView field; initContentView is what assigns the field.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        initContentView(contentView, null);
        LogUtil.log("显示页面", getClass().getSimpleName());
    }
}
