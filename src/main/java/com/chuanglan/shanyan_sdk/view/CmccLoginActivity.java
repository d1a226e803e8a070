/*
 * Puts a configurable login screen in place of the page that GenLoginAuthActivity builds. In
 * onCreate, initViews finds the base page's checkbox, clickable root layout and title text, hides
 * that content, and inflates layout_shanyan_login in its place. applyAuthConfig then copies the
 * number text from the hidden title and picks the portrait or landscape AuthPageConfig from the
 * SdkConfigManager singleton. It styles the new views, adds custom views and widgets, and sets up
 * the privacy checkbox and dialog. A tap on the visible login button, when the privacy box is
 * checked, is forwarded as a performClick on the hidden base layout. Results and timings go to
 * ReportHelper and to static fields in SdkState; onDestroy recycles views, clears the custom lists
 * in both configs and releases the config manager.
 */
package com.chuanglan.shanyan_sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.SdkState;
import com.chuanglan.shanyan_sdk.ui.UiElementRegistry;
import com.chuanglan.shanyan_sdk.tool.AuthPageConfig;
import com.chuanglan.shanyan_sdk.tool.CustomWidgetConfig;
import com.chuanglan.shanyan_sdk.tool.LayoutStyleHelper;
import com.chuanglan.shanyan_sdk.tool.PrivacyLinkHelper;
import com.chuanglan.shanyan_sdk.tool.PrivacyTextHelper;
import com.chuanglan.shanyan_sdk.tool.ReportHelper;
import com.chuanglan.shanyan_sdk.tool.SdkConfigManager;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.PreferenceUtils;
import com.chuanglan.shanyan_sdk.utils.ResourceIdHelper;
import com.chuanglan.shanyan_sdk.utils.ResultCodeUtils;
import com.chuanglan.shanyan_sdk.utils.StreamBackgroundLoader;
import com.chuanglan.shanyan_sdk.utils.ViewRecycler;
import com.chuanglan.shanyan_sdk.utils.ViewUtils;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CmccLoginActivity extends GenLoginAuthActivity {
    private ViewGroup rootView;
    private Context appContext;
    private int orientation;
    /**
     * Views taken from the base page's layout. hiddenRootLayout is clicked from code to start the
     * base page's login, and hiddenTitleText supplies the text shown in phoneNumberText.
     */
    private RelativeLayout hiddenRootLayout;
    private CheckBox hiddenCheckBox;
    private TextView hiddenTitleText;
    private RelativeLayout navBarLayout;
    private TextView navTitleText;
    private RelativeLayout navBackRoot;
    private ImageView backImage;
    private ImageView logoImage;
    private TextView phoneNumberText;
    private TextView identifyText;
    private TextView sloganText;
    private Button loginButton;
    private TextView privacyText;
    private CheckBox privacyCheckBox;
    /**
     * Either the config's own loading view, which is added to loginBodyLayout, or the layout's
     * built-in one. A forwarded login tap shows it and an unchecked-box tap hides it.
     */
    private ViewGroup loadingView;
    /**
     * Either the config's own privacy dialog or an inflated default one. applyStyles adds it to
     * loginLayout on each call and removes the old one first.
     */
    private ViewGroup privacyDialog;
    private RelativeLayout privacyCheckRoot;
    private ViewGroup privacyInclude;
    private Button privacyEnsureButton;
    private Button privacyCancelButton;
    private LoginVideoView videoView;
    private RelativeLayout loginBodyLayout;
    private RelativeLayout loginLayout;
    /**
     * The single custom layout from authConfig.getCustomLayout(). It is kept so that the next
     * initCustomView call can remove it before adding again.
     */
    private CustomViewHolder customView;
    /**
     * Copies of the config lists, kept so the views they hold can be detached from their parents
     * on the next restyle.
     */
    private ArrayList<CustomViewItem> customViews = null;
    private ArrayList<CustomWidgetConfig> customWidgets = null;
    private AuthPageConfig authConfig;
    /**
     * Counts login taps made while the privacy box is checked. From the fifth such tap the button
     * is disabled instead of forwarding. Nothing in this class resets the count.
     */
    private int checkClickCount = 0;
    /**
     * Page start times taken in onCreate. Each failure report below passes them along with the
     * current uptime.
     */
    private long uptimeStart;
    private long currentTimeStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this.getApplicationContext();
        orientation = getResources().getConfiguration().orientation;
        // The portrait config is the starting point. applyAuthConfig switches to the landscape
        // config only when one exists and the device is not in portrait.
        authConfig = SdkConfigManager.getInstance().getPortraitConfig();
        uptimeStart = SystemClock.uptimeMillis();
        currentTimeStart = System.currentTimeMillis();
        // A non-null saved state means the system is recreating this page. It is closed instead of
        // rebuilt, and authPageClosed is raised.
        if (savedInstanceState != null) {
            finish();
            SdkState.authPageClosed.set(true);
            return;
        }
        try {
            // -1.0F marks the dim amount as unset, so in that case the window keeps its default
            // dim.
            if (authConfig != null && -1.0F != authConfig.getDimAmount()) {
                getWindow().setDimAmount(authConfig.getDimAmount());
            }
            // The order matters. initViews sets the view fields that the listeners and the styling
            // dereference, so it has to run before both. Any missing view then throws into the
            // catch below.
            initViews();
            bindClickListeners();
            recordAuthStartTime();
            applyAuthConfig();
            // Code 1000 is reported on a successful launch, together with the request and init
            // times held in SdkState.
            ReportHelper.getInstance().reportSuccess(1000, "",
                ResultCodeUtils.buildResult(1000, "授权页拉起成功", "授权页拉起成功"),
                "", SdkState.authRequestUptime, SdkState.initUptime, SdkState.initTime);
            SdkState.authPageShown = true;
            SdkState.pendingMessage = "";
        } catch (Exception e) {
            e.printStackTrace();
            ReportHelper.getInstance().reportFailure(1014, "",
                ResultCodeUtils.buildResult(1014, e.getClass().getSimpleName(),
                    "onCreate--Exception_e=" + e.toString()),
                3, "", e.toString(), SystemClock.uptimeMillis(), uptimeStart,
                currentTimeStart);
            SdkState.authPageClosed.set(true);
            LogUtils.error("ExceptionShanYanTask", "onCreate Exception=", e);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Raised outside the try block, so a failure in the cleanup below cannot skip it.
        SdkState.authPageClosed.set(true);
        try {
            if (null != loginLayout) {
                ViewRecycler.recycle(loginLayout);
                loginLayout = null;
            }
            if (customViews != null) {
                customViews.clear();
                customViews = null;
            }
            if (customWidgets != null) {
                customWidgets.clear();
                customWidgets = null;
            }
            if (null != navBarLayout) {
                ViewRecycler.recycle(navBarLayout);
                navBarLayout = null;
            }
            if (null != loginBodyLayout) {
                ViewRecycler.recycle(loginBodyLayout);
                loginBodyLayout = null;
            }
            // The video view's three playback listeners are cleared before the reference is
            // dropped.
            if (null != videoView) {
                videoView.setOnCompletionListener(null);
                videoView.setOnPreparedListener(null);
                videoView.setOnErrorListener(null);
                videoView = null;
            }
            if (null != loginButton) {
                ViewRecycler.recycle(loginButton);
                loginButton = null;
            }
            if (privacyCheckBox != null) {
                privacyCheckBox.setOnCheckedChangeListener(null);
                privacyCheckBox.setOnClickListener(null);
                privacyCheckBox = null;
            }

            if (null != privacyDialog) {
                ViewRecycler.recycle(privacyDialog);
                privacyDialog = null;
            }
            if (null != navBackRoot) {
                ViewRecycler.recycle(navBackRoot);
                navBackRoot = null;
            }
            if (null != privacyCheckRoot) {
                ViewRecycler.recycle(privacyCheckRoot);
                privacyCheckRoot = null;
            }
            if (null != rootView) {
                ViewRecycler.recycle(rootView);
                rootView = null;
            }
            // The custom view and widget lists are cleared in the active config and in both
            // singleton configs, because authConfig is one of those two shared objects and they
            // persist until release.
            if (authConfig != null && authConfig.getCustomViews() != null) {
                authConfig.getCustomViews().clear();
            }
            if (SdkConfigManager.getInstance().getLandscapeConfig() != null
                    && SdkConfigManager.getInstance().getLandscapeConfig().getCustomViews() != null) {
                SdkConfigManager.getInstance().getLandscapeConfig().getCustomViews().clear();
            }
            if (SdkConfigManager.getInstance().getPortraitConfig() != null
                    && SdkConfigManager.getInstance().getPortraitConfig().getCustomViews() != null) {
                SdkConfigManager.getInstance().getPortraitConfig().getCustomViews().clear();
            }
            if (authConfig != null && authConfig.getCustomWidgets() != null) {
                authConfig.getCustomWidgets().clear();
            }
            if (SdkConfigManager.getInstance().getLandscapeConfig() != null
                    && SdkConfigManager.getInstance().getLandscapeConfig().getCustomWidgets() != null) {
                SdkConfigManager.getInstance().getLandscapeConfig().getCustomWidgets().clear();
            }
            if (SdkConfigManager.getInstance().getPortraitConfig() != null
                    && SdkConfigManager.getInstance().getPortraitConfig().getCustomWidgets() != null) {
                SdkConfigManager.getInstance().getPortraitConfig().getCustomWidgets().clear();
            }
            // Releases the singleton's configs only after their lists are emptied above.
            SdkConfigManager.getInstance().release();
            if (null != navBarLayout) {
                ViewRecycler.recycle(navBarLayout);
                navBarLayout = null;
            }
            if (null != privacyInclude) {
                ViewRecycler.recycle(privacyInclude);
                privacyInclude = null;
            }
            if (customView != null) {
                if (customView.view != null) {
                    ViewRecycler.recycle(customView.view);
                    customView.view = null;
                }
            }
            if (null != loadingView) {
                ViewRecycler.recycle(loadingView);
                loadingView = null;
            }
            // Clears the registry that initViews and applyStyles filled with the checkbox, login
            // button and loading view.
            UiElementRegistry.getInstance().clear();
            phoneNumberText = null;
            backImage = null;
            navTitleText = null;
            logoImage = null;
            identifyText = null;
            privacyText = null;
            loginBodyLayout = null;
            StreamBackgroundLoader.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "onDestroy Exception=", e);
        }
    }

    /**
     * Uses the config's unchecked drawable when one is set. Otherwise it looks up the
     * umcsdk_uncheck_image drawable by name in the app package, as setCheckedBackground does for
     * the checked image.
     */
    private void setUncheckedBackground() {
        if (authConfig.getUncheckedImage() != null) {
            privacyCheckBox.setBackground(authConfig.getUncheckedImage());
        } else {
            privacyCheckBox.setBackgroundResource(appContext.getResources().getIdentifier("umcsdk_uncheck_image",
                    "drawable", appContext.getPackageName()));
        }
    }

    private void bindClickListeners() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Click times are stored before the consent check, so SdkState holds them
                    // whichever branch runs.
                    SdkState.loginClickUptime = SystemClock.uptimeMillis();
                    SdkState.loginClickTime = System.currentTimeMillis(); // 按登录键时间
                    // Example: with the box checked, taps one to four each show the loading view
                    // and click the hidden base layout. On tap five checkClickCount reaches 5 and
                    // the button is disabled with no forwarding.
                    if (privacyCheckBox.isChecked()) {
                        checkClickCount++;
                        if (checkClickCount >= 5) {
                            loginButton.setEnabled(false);
                        } else {
                            loadingView.setOnClickListener(null);
                            loadingView.setVisibility(View.VISIBLE);
                            // 触发原授权页的登录
                            hiddenRootLayout.performClick();
                        }
                        // Action type 3 is the login tap. The second argument is 1 for a checked
                        // box and 0 for an unchecked one, and the listener hears about disabled
                        // taps too.
                        if (SdkState.actionListener != null) {
                            SdkState.actionListener.onAction(3, 1, "");
                        }
                    } else {
                        loadingView.setVisibility(View.GONE);
                        // Toast precedence: none when isPrivacyToastHidden is set; otherwise the
                        // config's own Toast; otherwise a default toast with the configured text,
                        // or an empty one when none is configured.
                        if (!authConfig.isPrivacyToastHidden()) {
                            if (authConfig.getPrivacyToast() == null) {
                                if (authConfig.getPrivacyToastText() != null) {
                                    //如果用户没有自定义，存在提示内容，就使用默认Toast
                                    ViewUtils.showToast(appContext, authConfig.getPrivacyToastText());
                                } else {
                                    ViewUtils.showToast(appContext, "");
                                }
                            } else {
                                authConfig.getPrivacyToast().show();
                            }
                        }
                        if (SdkState.actionListener != null) {
                            SdkState.actionListener.onAction(3, 0, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception in the tap handler is reported as 1014 with type 4 and closes
                    // the page.
                    ReportHelper.getInstance().reportFailure(1014, "",
                            ResultCodeUtils.buildResult(1014, e.getClass().getSimpleName(),
                                    "setOnClickListener--Exception_e=" + e.toString()),
                            4, "", e.toString(), SystemClock.uptimeMillis(), uptimeStart,
                            currentTimeStart);
                    SdkState.authPageClosed.set(true);
                    LogUtils.error("ExceptionShanYanTask", "setOnClickListener Exception=", e);
                    finish();
                }
            }
        });
        // The on-screen back area always closes the page and reports 1011 with type 3. onKeyDown
        // reports the same code with type 4 for the hardware key.
        navBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ReportHelper.getInstance().reportFailure(1011, "",
                        ResultCodeUtils.buildResult(1011, "", ""),
                        3, "1011", "", SystemClock.uptimeMillis(),
                        uptimeStart, currentTimeStart);
            }
        });
        // Taps on the larger root area are passed to the checkbox, so the change listener below
        // runs either way.
        privacyCheckRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyCheckBox.performClick();
            }
        });
        // Fires for user taps and for setChecked calls from applyStyles and the dialog buttons,
        // but only when the state actually changes.
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Writes first_launch=1, which applyStyles reads so that styles 1 and 2 start
                    // checked on later launches.
                    PreferenceUtils.putString(appContext, "first_launch", "1");
                    setCheckedBackground();
                    if (SdkState.actionListener != null) {
                        // Action type 2 reports a checkbox change: 1 for checked, 0 for unchecked.
                        SdkState.actionListener.onAction(2, 1, "");
                    }
                } else {
                    setUncheckedBackground();
                    if (SdkState.actionListener != null) {
                        SdkState.actionListener.onAction(2, 0, "");
                    }
                }
            }
        });
    }

    private void setCheckedBackground() {
        if (authConfig.getCheckedImage() != null) {
            privacyCheckBox.setBackground(authConfig.getCheckedImage());
        } else {
            privacyCheckBox.setBackgroundResource(appContext.getResources().getIdentifier("umcsdk_check_image",
                    "drawable", appContext.getPackageName()));
        }
    }

    @SuppressLint("ResourceType")
    private void initViews() {
        LogUtils.info("UIShanYanTask", "initViews enterAnim", authConfig.getEnterAnim(), "exitAnim",
                authConfig.getExitAnim());
        // The transition is overridden only when at least one of the two animations is named.
        // finish() applies the same pair.
        if (authConfig.getEnterAnim() != null || authConfig.getExitAnim() != null) {
            overridePendingTransition(ResourceIdHelper.getInstance(appContext).getAnim(authConfig.getEnterAnim()),
                    ResourceIdHelper.getInstance(appContext).getAnim(authConfig.getExitAnim()));
        }
        // The first child of the content frame is the base activity's own layout. It is read here
        // because setContentView below replaces the content.
        ViewGroup tempView = (ViewGroup) ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                .getChildAt(0);
        rootView = tempView;
        if (tempView != null) {
            // 获取原授权页中的控件并隐藏原页面
            for (View child : collectChildViews(tempView)) {
                if (child instanceof CheckBox) {
                    hiddenCheckBox = ((CheckBox) child);
                }
            }
            // These two views are found by fixed numeric IDs inside the base layout, not through
            // ResourceIdHelper.
            hiddenRootLayout = rootView.findViewById(17476);
            hiddenTitleText = rootView.findViewById(30583);
            // The base page's checkbox is set checked here. The consent check that gates login is
            // the visible privacyCheckBox in the login click listener.
            hiddenCheckBox.setChecked(true);
            rootView.setVisibility(View.GONE);
        }
        // From here on rootView is the window's decor view, which onDestroy recycles.
        setContentView(ResourceIdHelper.getInstance(this).inflateLayout("layout_shanyan_login"));
        rootView = (ViewGroup) getWindow().getDecorView();
        // Each ID below is resolved by name through ResourceIdHelper against the inflated layout.
        phoneNumberText = (TextView) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_tv_per_code"));
        loginButton = (Button) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_bt_one_key_login"));
        backImage = (ImageView) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_navigationbar_back"));
        navBarLayout = findViewById(ResourceIdHelper.getInstance(this).getId("shanyan_view_navigationbar_include"));
        navTitleText = (TextView) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_navigationbar_title"));
        logoImage = (ImageView) findViewById(ResourceIdHelper.getInstance(this).getId("shanyan_view_log_image"));
        navBackRoot = findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_navigationbar_back_root"));
        identifyText = (TextView) findViewById(ResourceIdHelper.getInstance(this).getId("shanyan_view_identify_tv"));
        sloganText = (TextView) findViewById(ResourceIdHelper.getInstance(this).getId("shanyan_view_slogan"));
        privacyText = (TextView) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_privacy_text"));
        privacyCheckBox = (CheckBox) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_privacy_checkbox"));
        privacyCheckRoot = (RelativeLayout) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_privacy_checkbox_rootlayout"));
        privacyInclude = (ViewGroup) findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_privacy_include"));
        loginLayout = findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_login_layout"));
        videoView = findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_sysdk_video_view"));
        loginBodyLayout = findViewById(
                ResourceIdHelper.getInstance(this).getId("shanyan_view_login_boby"));
        // applyStyles later sets fitsSystemWindows back to false when full screen is requested.
        if (loginLayout != null && authConfig.isFitsSystemWindows()) {
            loginLayout.setFitsSystemWindows(true);
        }
        // Put in the shared UiElementRegistry singleton, which onDestroy clears.
        UiElementRegistry.getInstance().setPrivacyCheckBox(privacyCheckBox);
        UiElementRegistry.getInstance().setLoginButton(loginButton);
        // The button is re-enabled for a new page, since a fifth checked tap disables it.
        loginButton.setClickable(true);
        loginButton.setEnabled(true);
        WeakReference<CmccLoginActivity> activityWeakReference = new WeakReference<>(
                CmccLoginActivity.this);
    }

    /**
     * Resets authPageFlag to 0 and records the wall-clock and uptime at which the page came up,
     * next to the click times that the login listener stores.
     */
    private void recordAuthStartTime() {
        PreferenceUtils.putLong(appContext, "authPageFlag", 0L);

        SdkState.authPageTime = System.currentTimeMillis(); // 获取授权页面时间
        SdkState.authPageUptime = SystemClock.uptimeMillis(); // 获取授权页面时间
    }

    /**
     * Removes the view added by an earlier call first. A view that already has a parent cannot be
     * added again, and onConfigurationChanged runs this method a second time.
     */
    private void initCustomView() {
        if (customView != null && customView.view != null && customView.view.getParent() != null) {
            loginBodyLayout.removeView(customView.view);
        }
        if (authConfig.getCustomLayout() != null) {
            customView = authConfig.getCustomLayout();
            // The view fills its parent, with each dp margin converted by ViewUtils.dpToPx. It is
            // centred horizontally and placed below the login button and above the privacy block.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(ViewUtils.dpToPx(appContext, customView.marginLeft),
                    ViewUtils.dpToPx(appContext, customView.marginTop),
                    ViewUtils.dpToPx(appContext, customView.marginRight),
                    ViewUtils.dpToPx(appContext, customView.marginBottom));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.BELOW,
                    ResourceIdHelper.getInstance(this).getId("shanyan_view_bt_one_key_login"));
            layoutParams.addRule(RelativeLayout.ABOVE,
                    ResourceIdHelper.getInstance(this).getId("shanyan_view_privacy_include"));
            customView.view.setLayoutParams(layoutParams);
            // Index 0 puts it first in child order, so siblings later in the order draw over it.
            loginBodyLayout.addView(customView.view, 0);
            customView.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When finishOnClick is set the page closes first, and the config's listener
                    // still runs afterwards.
                    if (customView.finishOnClick) {
                        finish();
                    }
                    if (customView.listener != null) {
                        customView.listener.onClick(appContext, view);
                    }
                }
            });
        }
    }

    /**
     * Views from the previous call are removed from whichever parent their inNavBar flag chose.
     * The list is then refilled from the config and each view is added again.
     */
    private void initCustomViews() {
        if (customViews == null) {
            customViews = new ArrayList<CustomViewItem>();
        }
        if (customViews.size() > 0) {
            for (int i = 0; i < customViews.size(); i++) {
                if (customViews.get(i).view.getParent() != null) {
                    if (customViews.get(i).inNavBar) {
                        navBarLayout.removeView(customViews.get(i).view);
                    } else {
                        loginBodyLayout.removeView(customViews.get(i).view);
                    }
                }
            }
        }
        if (authConfig.getCustomViews() != null) {
            customViews.clear();
            customViews.addAll(authConfig.getCustomViews());
            // Each view is inserted at index 0 of its parent, so after the loop the last list item
            // comes first in child order.
            for (int i = 0; i < customViews.size(); i++) {
                if (customViews.get(i).inNavBar) {
                    navBarLayout.addView(customViews.get(i).view, 0);
                } else {
                    loginBodyLayout.addView(customViews.get(i).view, 0);
                }
                // position is captured per item, and the handler reads customViews at click time.
                // It therefore relies on the list still holding the same items in the same order.
                final int position = i;
                customViews.get(i).view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (customViews.get(position).finishOnClick) {
                            finish();
                        }
                        if (customViews.get(position).listener != null) {
                            customViews.get(position).listener.onClick(appContext, view);
                        }
                    }
                });
            }
        }
    }

    /**
     * Follows the same remove-then-add cycle as initCustomViews, but for CustomWidgetConfig
     * entries. getType true selects the navigation bar and false selects the login body; entries
     * with no view are skipped.
     */
    private void initCustomWidgets() {
        if (customWidgets == null) {
            customWidgets = new ArrayList<CustomWidgetConfig>();
        }

        if (customWidgets.size() > 0) {
            for (int i = 0; i < customWidgets.size(); i++) {
                if (customWidgets.get(i).getView() != null) {
                    if (customWidgets.get(i).getType()) {
                        if (customWidgets.get(i).getView().getParent() != null) {
                            navBarLayout.removeView(customWidgets.get(i).getView());
                        }
                    } else {
                        if (customWidgets.get(i).getView().getParent() != null) {
                            loginBodyLayout.removeView(customWidgets.get(i).getView());
                        }
                    }
                }
            }
        }

        if (authConfig.getCustomWidgets() != null) {
            customWidgets.clear();
            customWidgets.addAll(authConfig.getCustomWidgets());
            for (int i = 0; i < customWidgets.size(); i++) {
                if (customWidgets.get(i).getView() != null) {
                    if (customWidgets.get(i).getType()) {
                        navBarLayout.addView(customWidgets.get(i).getView(), 0);
                    } else {
                        loginBodyLayout.addView(customWidgets.get(i).getView(), 0);
                    }
                    // Called after the view has a parent, so the layout work in LayoutStyleHelper
                    // applies to a view already in the tree.
                    LayoutStyleHelper.layoutWidget(appContext, customWidgets.get(i));
                    final int position = i;
                    customWidgets.get(i).getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (customWidgets.get(position).isFinishOnClick()) {
                                finish();
                            }
                            if (customWidgets.get(position).getClickListener() != null) {
                                customWidgets.get(position).getClickListener().onClick(appContext, view);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Depth-first pre-order walk: each child is listed before its own descendants. Example: a
     * group holding A, which contains B, and then C gives A, B, C. A view that is not a ViewGroup
     * gives an empty list.
     */
    private static List<View> collectChildViews(View view) {
        List<View> childViews = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                childViews.add(child);
                childViews.addAll(collectChildViews(child));
            }
        }
        return childViews;
    }

    /**
     * Runs from onCreate and again from onConfigurationChanged when the orientation changes.
     */
    private void applyAuthConfig() {
        // The number text is copied from the hidden base title on every call.
        phoneNumberText.setText(hiddenTitleText.getText().toString());
        // Without a landscape config, authConfig stays the portrait config set in onCreate for
        // both orientations.
        if (SdkConfigManager.getInstance().getLandscapeConfig() != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                authConfig = SdkConfigManager.getInstance().getPortraitConfig();
            } else {
                authConfig = SdkConfigManager.getInstance().getLandscapeConfig();
            }
            if (authConfig != null && -1.0F != authConfig.getDimAmount()) {
                getWindow().setDimAmount(authConfig.getDimAmount());
            }
        }
        // Each helper inserts at index 0. Because initCustomView runs last, its view ends up first
        // in loginBodyLayout's child order, below the other custom views.
        applyStyles();
        initCustomViews();
        initCustomWidgets();
        initCustomView();
    }

    private void applyStyles() {
        // Full screen is handled by LayoutStyleHelper.applyFullScreen, and loginLayout then no
        // longer fits system windows. Otherwise the status bar is styled from the config.
        if (authConfig.isFullScreen()) {
            LayoutStyleHelper.applyFullScreen(this);
            if (null != loginLayout) {
                loginLayout.setFitsSystemWindows(false);
            }
        } else {
            LayoutStyleHelper.applyStatusBar(getWindow(), authConfig);
        }

        if (authConfig.isDialogTheme()) {
            LayoutStyleHelper.applyDialogWindow(this, authConfig.getDialogWidth(), authConfig.getDialogHeight(),
                    authConfig.getDialogX(), authConfig.getDialogY(), authConfig.isDialogBottom());
        }

        // isTextSizeDp switches every text size on the page between dp and the setTextSize default
        // unit, sp.
        if (authConfig.isTextSizeDp()) {
            privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, authConfig.getPrivacyTextSize());
        } else {
            privacyText.setTextSize(authConfig.getPrivacyTextSize());
        }

        if (authConfig.isPrivacyTextBold()) {
            privacyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            privacyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // A value of -1 in either field keeps the layout's own line spacing.
        if (-1 == authConfig.getPrivacyLineSpacingAdd() || -1 == authConfig.getPrivacyLineSpacingMult()) {
        } else {
            privacyText.setLineSpacing(authConfig.getPrivacyLineSpacingAdd(), authConfig.getPrivacyLineSpacingMult());
        }

        // Without a privacy item list, PrivacyLinkHelper is given up to three named clauses with
        // their URLs. With a list, PrivacyTextHelper works from the config alone. Both put the
        // fixed service-terms clause and its link first.
        if (authConfig.getPrivacyItems() == null) {
            PrivacyLinkHelper.setPrivacyText(authConfig, appContext, privacyText,
                    "中国移动认证服务条款", authConfig.getClauseName(), authConfig.getClauseNameTwo(),
                    authConfig.getClauseNameThree(), "https://wap.cmpassport.com/resources/html/contract.html",
                    authConfig.getClauseUrl(), authConfig.getClauseUrlTwo(), authConfig.getClauseUrlThree(),
                    authConfig.getPrivacyBaseColor(), authConfig.getPrivacyClauseColor(), privacyInclude,
                    authConfig.getPrivacyPrefix(), authConfig.getPrivacySeparator(), authConfig.getPrivacySuffix(), "");
        } else {
            PrivacyTextHelper.setPrivacyText(authConfig, appContext, privacyText, "中国移动认证服务条款",
                    "https://wap.cmpassport.com/resources/html/contract.html",
                    authConfig.getPrivacyBaseColor(), authConfig.getPrivacyClauseColor(), privacyInclude,
                    authConfig.getPrivacyPrefix(), authConfig.getPrivacySeparator(), authConfig.getPrivacySuffix(), "");
        }

        // A hidden checkbox root keeps the checkbox state. Login still checks isChecked, so the
        // initial state set below decides whether taps can go through.
        if (authConfig.isCheckBoxHidden()) {
            privacyCheckRoot.setVisibility(View.GONE);
        } else {
            privacyCheckRoot.setVisibility(View.VISIBLE);
            LayoutStyleHelper.layoutCheckBoxRoot(appContext, privacyCheckRoot,
                    authConfig.getCheckBoxRootMarginLeft(), authConfig.getCheckBoxRootMarginTop(),
                    authConfig.getCheckBoxRootMarginRight(), authConfig.getCheckBoxRootMarginBottom(),
                    authConfig.getCheckBoxRootWidth(), authConfig.getCheckBoxRootHeight());
            LayoutStyleHelper.layoutCheckBox(appContext, privacyCheckBox,
                    authConfig.getCheckBoxWidth(), authConfig.getCheckBoxHeight());
        }

        // Background precedence: the config drawable, then a drawable named in the config and
        // streamed through StreamBackgroundLoader, then the packaged
        // umcsdk_shanyan_authbackground.
        if (authConfig.getBackgroundDrawable() != null) {
            loginLayout.setBackground(authConfig.getBackgroundDrawable());
        } else if (authConfig.getBackgroundResName() != null) {
            InputStream inputStream = getResources().openRawResource(appContext.getResources().getIdentifier(authConfig.getBackgroundResName(), "drawable", appContext.getPackageName()));
            StreamBackgroundLoader loader = StreamBackgroundLoader.getInstance();
            loader.load(inputStream);
            loader.applyBackground(loginLayout);
        } else {
            loginLayout.setBackgroundResource(appContext.getResources().getIdentifier("umcsdk_shanyan_authbackground", "drawable", appContext.getPackageName()));
        }

        // A video background is a new LoginVideoView at index 0 of loginLayout, so the rest of the
        // page draws on top. Without a path, any existing videoView is removed.
        if (authConfig.getBackgroundVideoPath() != null) {
            videoView = new LoginVideoView(appContext);
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutStyleHelper.playVideo(videoView, appContext, authConfig.getBackgroundVideoPath());
            loginLayout.addView(videoView, 0, videoParams);
        } else {
            loginLayout.removeView(videoView);
        }
        // setBackgroundColor installs a colour drawable. Setting its alpha to 0 makes the bar
        // transparent while it still takes up space.
        navBarLayout.setBackgroundColor(authConfig.getNavColor());
        if (authConfig.isNavTransparent()) {
            navBarLayout.getBackground().setAlpha(0);
        }
        if (authConfig.isNavHidden()) {
            navBarLayout.setVisibility(View.GONE);
        } else {
            navBarLayout.setVisibility(View.VISIBLE);
        }
        navTitleText.setText(authConfig.getNavText());
        navTitleText.setTextColor(authConfig.getNavTextColor());
        if (authConfig.isTextSizeDp()) {
            navTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, authConfig.getNavTextSize());
        } else {
            navTitleText.setTextSize(authConfig.getNavTextSize());
        }
        if (authConfig.isNavTextBold()) {
            navTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            navTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (authConfig.getNavReturnImage() != null) {
            backImage.setImageDrawable(authConfig.getNavReturnImage());
        } else {
            backImage.setImageResource(appContext.getResources().getIdentifier("", "drawable", appContext.getPackageName()));
        }
        // When the back area is visible, its size, offsets and side come from the config.
        if (authConfig.isNavReturnHidden()) {
            navBackRoot.setVisibility(View.GONE);
        } else {
            navBackRoot.setVisibility(View.VISIBLE);
            LayoutStyleHelper.layoutNavReturn(appContext, navBackRoot,
                    authConfig.getNavReturnWidth(), authConfig.getNavReturnHeight(), authConfig.getNavReturnOffsetX(),
                    authConfig.getNavReturnOffsetY(), authConfig.isNavReturnRight(),
                    backImage);
        }
        if (authConfig.getLogoImage() != null) {
            logoImage.setImageDrawable(authConfig.getLogoImage());
        } else {
            logoImage.setImageResource(appContext.getResources().getIdentifier("umcsdk_shanyan_authbackground", "drawable", appContext.getPackageName()));
        }
        // Size and top, bottom and left offsets come from the config and are applied by
        // LayoutStyleHelper. The logo's visibility is set separately just after.
        LayoutStyleHelper.layoutView(appContext, logoImage,
                authConfig.getLogoWidth(), authConfig.getLogoHeight(), authConfig.getLogoOffsetY(),
                authConfig.getLogoOffsetBottomY(), authConfig.getLogoOffsetX());
        if (authConfig.isLogoHidden()) {
            logoImage.setVisibility(View.GONE);
        } else {
            logoImage.setVisibility(View.VISIBLE);
        }
        // Styles the number text taken from the hidden base page. Its position is set through the
        // same layoutView helper as the logo.
        phoneNumberText.setTextColor(authConfig.getNumberColor());
        if (authConfig.isTextSizeDp()) {
            phoneNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, authConfig.getNumberSize());
        } else {
            phoneNumberText.setTextSize(authConfig.getNumberSize());
        }
        if (authConfig.isNumberBold()) {
            phoneNumberText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            phoneNumberText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        LayoutStyleHelper.layoutView(appContext, phoneNumberText,
                authConfig.getNumberWidth(), authConfig.getNumberHeight(), authConfig.getNumberOffsetY(),
                authConfig.getNumberOffsetBottomY(), authConfig.getNumberOffsetX());
        // The login button gets its own layout helper, with width, height and three offsets from
        // the config.
        loginButton.setText(authConfig.getLoginButtonText());
        loginButton.setTextColor(authConfig.getLoginButtonTextColor());
        if (authConfig.isTextSizeDp()) {
            loginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, authConfig.getLoginButtonTextSize());
        } else {
            loginButton.setTextSize(authConfig.getLoginButtonTextSize());
        }
        if (authConfig.isLoginButtonTextBold()) {
            loginButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            loginButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
        if (authConfig.getLoginButtonBackground() != null) {
            loginButton.setBackground(authConfig.getLoginButtonBackground());
        } else {
            loginButton.setBackgroundResource(appContext.getResources().getIdentifier("", "drawable", appContext.getPackageName()));
        }
        LayoutStyleHelper.layoutLoginButton(appContext, loginButton,
                authConfig.getLoginButtonWidth(), authConfig.getLoginButtonHeight(), authConfig.getLoginButtonOffsetY(),
                authConfig.getLoginButtonOffsetBottomY(), authConfig.getLoginButtonOffsetX());
        // The provider line uses fixed text. Only its colour, size, weight, offsets and visibility
        // come from the config.
        identifyText.setText("中国移动提供认证服务");
        identifyText.setTextColor(authConfig.getIdentifyTextColor());
        if (authConfig.isTextSizeDp()) {
            identifyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, authConfig.getIdentifyTextSize());
        } else {
            identifyText.setTextSize(authConfig.getIdentifyTextSize());
        }
        if (authConfig.isIdentifyTextBold()) {
            identifyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            identifyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        LayoutStyleHelper.layoutTextView(appContext, identifyText,
                authConfig.getIdentifyOffsetY(), authConfig.getIdentifyOffsetBottomY(), authConfig.getIdentifyOffsetX());
        if (authConfig.isIdentifyHidden()) {
            identifyText.setVisibility(View.GONE);
        } else {
            identifyText.setVisibility(View.VISIBLE);
        }
        // When the slogan is hidden, its colour, size and position are left as they are.
        if (authConfig.isSloganHidden()) {
            sloganText.setVisibility(View.GONE);
        } else {
            sloganText.setTextColor(authConfig.getSloganTextColor());
            if (authConfig.isTextSizeDp()) {
                sloganText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, authConfig.getSloganTextSize());
            } else {
                sloganText.setTextSize(authConfig.getSloganTextSize());
            }
            if (authConfig.isSloganTextBold()) {
                sloganText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                sloganText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            LayoutStyleHelper.layoutTextView(appContext, sloganText,
                    authConfig.getSloganOffsetY(), authConfig.getSloganOffsetBottomY(), authConfig.getSloganOffsetX());
        }

        // A loading view from an earlier call is removed first, so a restyle does not try to add
        // it twice.
        if (loadingView != null && loadingView.getParent() != null) {
            loginBodyLayout.removeView(loadingView);
        }

        // A config loading view is added to loginBodyLayout and stays hidden until a login tap
        // shows it. Without one, the layout's built-in loading view is used.
        if (authConfig.getLoadingView() != null) {
            loadingView = (ViewGroup) authConfig.getLoadingView();
            loadingView.bringToFront();

            loginBodyLayout.addView(loadingView);
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView = (ViewGroup) findViewById(
                    ResourceIdHelper.getInstance(this).getId("shanyan_view_onkeylogin_loading"));
        }
        UiElementRegistry.getInstance().setLoadingView(loadingView);
        if (privacyDialog != null && privacyDialog.getParent() != null) {
            loginLayout.removeView(privacyDialog);
        }
        // A config dialog view is used as it is, with no listeners bound here. The default
        // dialog's ensure and cancel buttons set the checkbox, hide the dialog and show the
        // checkbox root.
        if (authConfig.getPrivacyDialogView() != null) {
            privacyDialog = (ViewGroup) authConfig.getPrivacyDialogView();
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                privacyDialog = (ViewGroup) ResourceIdHelper.getInstance(this).inflateLayout("");
            } else {
                privacyDialog = (ViewGroup) ResourceIdHelper.getInstance(this).inflateLayout("");
            }
            privacyEnsureButton = (Button) privacyDialog.findViewById(ResourceIdHelper.getInstance(this).getId("shanyan_view_privacy_ensure"));
            privacyCancelButton = (Button) privacyDialog.findViewById(ResourceIdHelper.getInstance(this).getId("shanyan_view_privace_cancel"));
            privacyEnsureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (privacyCheckBox != null && privacyDialog != null) {
                        privacyCheckBox.setChecked(true);
                        privacyDialog.setVisibility(View.GONE);
                        privacyCheckRoot.setVisibility(View.VISIBLE);
                    }
                }
            });
            privacyCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (privacyCheckBox != null && privacyDialog != null) {
                        privacyCheckBox.setChecked(false);
                        privacyCheckRoot.setVisibility(View.VISIBLE);
                        privacyDialog.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Added on each call, after the old dialog was removed above.
        loginLayout.addView(privacyDialog);
        privacyDialog.setOnClickListener(null);

        // pstyle, read from preferences, picks the starting consent state, and first_launch tells
        // whether the box was ever checked. Example: pstyle 2 with first_launch still 0 shows the
        // dialog with the box unchecked. pstyle 2 after an earlier check starts checked with the
        // dialog hidden. Any other unlisted value follows isPrivacyDefaultChecked.
        String pstyle = PreferenceUtils.getString(appContext, "pstyle", "0");
        if ("1".equals(pstyle)) {
            if ("0".equals(PreferenceUtils.getString(appContext, "first_launch",
                    "0"))) {
                // setChecked fires the change listener only when the state changes, so the
                // matching background is also set directly here.
                privacyCheckBox.setChecked(false);
                setUncheckedBackground();
                privacyDialog.setVisibility(View.GONE);
                privacyCheckRoot.setVisibility(View.VISIBLE);
                // The early returns skip the final hide. Styles 1 and 3 hide the dialog inline
                // instead, and style 2 leaves it showing.
                return;
            } else {
                privacyCheckBox.setChecked(true);
                setCheckedBackground();
            }
        } else if ("2".equals(pstyle)) {
            if ("0".equals(PreferenceUtils.getString(appContext, "first_launch",
                    "0"))) {
                privacyCheckBox.setChecked(false);
                setUncheckedBackground();
                privacyDialog.bringToFront();
                privacyDialog.setVisibility(View.VISIBLE);
                privacyCheckRoot.setVisibility(View.VISIBLE);
                return;
            } else {
                privacyCheckBox.setChecked(true);
                setCheckedBackground();
            }
        } else if ("3".equals(pstyle)) {
            // Style 3 always starts unchecked with the dialog hidden, whatever first_launch holds.
            privacyCheckBox.setChecked(false);
            setUncheckedBackground();
            privacyDialog.setVisibility(View.GONE);
            privacyCheckRoot.setVisibility(View.VISIBLE);
            return;
        } else if (authConfig.isPrivacyDefaultChecked()) {
            privacyCheckBox.setChecked(true);
            setCheckedBackground();
        } else {
            privacyCheckBox.setChecked(false);
            setUncheckedBackground();
        }
        // Reached only by the checked branches of styles 1 and 2 and by the default-checked
        // fallback.
        privacyDialog.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Applies the configured transition pair for every close, including closes from click
            // handlers, the back key and error paths. If authConfig is null, the exception is only
            // logged.
            if (authConfig.getEnterAnim() != null || authConfig.getExitAnim() != null) {
                overridePendingTransition(ResourceIdHelper.getInstance(appContext).getAnim(authConfig.getEnterAnim()),
                        ResourceIdHelper.getInstance(appContext).getAnim(authConfig.getExitAnim()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "finish Exception=", e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.info("ProcessShanYanLogger", "onConfigurationChanged orientation", orientation,
                "newConfig.orientation", newConfig.orientation);
        try {
            // The page is restyled only when the orientation really changed. applyAuthConfig
            // removes and re-adds the custom views, the loading view and the dialog, so it can run
            // again on the same activity.
            if (orientation != newConfig.orientation) {
                orientation = newConfig.orientation;
                applyAuthConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "onConfigurationChanged Exception=", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, with repeat count 0, is consumed. The page closes only when
        // isBackPressedFinish is set, but 1011 with type 4 is reported either way. Repeats fall
        // through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (authConfig.isBackPressedFinish()) {
                finish();
            }
            ReportHelper.getInstance().reportFailure(1011, "",
                    ResultCodeUtils.buildResult(1011, "", ""),
                    4, "1011", "", SystemClock.uptimeMillis(),
                    uptimeStart, currentTimeStart);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true for every key release stops Activity's default back handling, which runs
        // on key-up. That leaves onKeyDown alone to decide whether back closes the page.
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the background video, which onStop stopped, when the page becomes visible
        // again.
        if (videoView != null && authConfig.getBackgroundVideoPath() != null) {
            LayoutStyleHelper.playVideo(videoView, appContext, authConfig.getBackgroundVideoPath());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // Stops the background video whenever the page leaves the screen. onRestart starts it
            // again.
            videoView.stopPlayback();
        }
    }

}
