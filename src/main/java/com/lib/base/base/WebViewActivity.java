/*
 * Toolbar screen that hosts a LoadingWebView and loads the intent's "url" extra, with status-bar
 * and navigation-bar heights added as query parameters. setupImmersive sets the web layout, wires
 * the status view's retry, downloads, HTML5 full-screen video and page events, and then starts the
 * load. When a "wx_pay_url" extra is present, the load carries it as a Referer header and weixin
 * links go to external apps. Page results drive the MultipleStatusView (content, error or no
 * network) and the toolbar title and bottom line. Back presses first leave full-screen video, then
 * go back in web history, then close the page.
 */
package com.lib.base.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.classic.common.MultipleStatusView;
import com.lib.base.R;
import com.lib.base.base.n.ImmersiveHelper;
import com.lib.base.base.toolbar.ToolbarActivity;
import com.lib.base.base.toolbar.ToolbarHelper;
import com.lib.base.common.MessageUtils;
import com.lib.base.util.DownloadUtils;
import com.lib.base.util.LogUtil;
import com.lib.base.util.StatusBarUtils;
import com.lib.base.view.LoadingWebView;
import com.lib.base.view.SoftKeyboardHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 承载网页的Activity.
 */
public class WebViewActivity extends ToolbarActivity {

    /**
     * 网页容器.
     */
    protected LoadingWebView webView;

    /**
     * The page's web view, read by the screen's JS bridge helpers.
     */
    public LoadingWebView getMWebView() {
        return webView;
    }

    /**
     * 页面加载状态
     */
    private MultipleStatusView statusView;
    /**
     * Shared match-parent params, used both for the video view inside its holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * 自定义View
     */
    private View customView;
    /**
     * 全屏的容器
     */
    private FrameLayout fullscreenContainer;
    /**
     * 自定义View的回调
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Null when there is no "url" extra; loadUrlWithHeaders then finishes the page.
     */
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * When non-empty, this value becomes the Referer header and turns on weixin link handling.
     */
    private String getWxPayUrl() {
        return getIntent().getStringExtra("wx_pay_url");
    }

    /**
     * 调用JS方法.
     */
    public void callJs(String functionName, String params, Object... extra) {
        // Skipped silently before setupImmersive has found the web view, or below Jelly Bean.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.callJs(functionName, params, extra);
        }
    }

    /**
     * 是否全屏显示网页.
     */
    private boolean isFullScreen() {
        // Read from the "fullScreen" boolean extra, defaulting to false.
        return getExtraOrDefault("fullScreen", false);
    }

    /**
     * Each download is handed to DownloadUtils with the URL alone; user agent, disposition, MIME
     * type and length are not used.
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(final String url, final String userAgent,
                                    final String contentDisposition, final String mimeType, final long contentLength) {
            DownloadUtils.startDownload(WebViewActivity.this, url);
        }
    }

    /**
     * Undoes enterFullscreen: clears the full-screen window flag, removes the holder from the
     * decor view, drops both references, tells WebChromeClient the custom view is hidden and
     * requests portrait. The early return when no custom view is showing also means
     * customViewCallback is set whenever it is called here.
     */
    private void exitFullscreen() {
        if (customView == null) {
            return;
        }
        setFullscreenFlag(true);
        ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();

        try {
            // Any exception from the orientation request is swallowed, so leaving full screen
            // still completes.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setupImmersive(@Nullable final Bundle savedInstanceState, final ImmersiveHelper presenter) {
        // Must come first: the lookups below expect the web layout to be in place.
        presenter.setLayoutRes(getWebLayoutId());

        // A missing or empty value turns off all weixin handling in the listener below.
        final String wxPayUrl = getWxPayUrl();

        statusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        // Retry reloads the current page in the web view.
        statusView.setOnRetryClickListener(v -> reloadPage(v));

        webView = findViewById(getWebViewId());
        webView.setDownloadListener(new FileDownloadListener());

        // HTML5 custom views, such as full-screen video, are routed to enterFullscreen and
        // exitFullscreen.
        webView.setCustomViewVisibilityListener(new LoadingWebView.CustomViewListener() {


            @Override
            public void onShowCustomView2(View view, WebChromeClient.CustomViewCallback callback) {
                enterFullscreen(view, callback);
            }

            @Override
            public void onHideCustomView2() {
                exitFullscreen();
            }
        });

        webView.setLoadFinishedListener(new LoadingWebView.PageEventListener() {
            @Override
            public void onPageFinished2(WebView webView, String url, boolean isError) {
                // On success the status view shows content and the toolbar's bottom line is
                // hidden. The title is taken from the page whenever it is non-empty, even after an
                // error, and onPageLoaded runs in both cases.
                if (!isError) {
                    statusView.showContent();
                    getToolbarHelper().setBottomLineVisible(false);
                }

                if (!TextUtils.isEmpty(webView.getTitle())) {
                    getToolbarHelper().setTitle(webView.getTitle());
                }
                onPageLoaded();
            }

            @Override
            public void onPageError(WebView webView) {
                // Picks the error screen by connectivity: if the device is connected the page
                // itself failed, otherwise the no-network screen is shown.
                if (NetworkUtils.isConnected()) {
                    statusView.showError();
                } else {
                    statusView.showNoNetwork();
                }
                getToolbarHelper().setBottomLineVisible(true);

            }

            @Override
            public void onTitleChanged(String title) {
                if (!TextUtils.isEmpty(title)) {
                    getToolbarHelper().setTitle(title);
                }

            }

            @Override
            public boolean interceptUrl(WebView view, String url) {
                // With a pay referer present, each URL except weixin ones is intercepted; without
                // one, none is.
                if (!TextUtils.isEmpty(wxPayUrl)) {
                    return !isWeixinUrl(url);
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                WebViewActivity.this.onWebScroll(l, t, oldl, oldt);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Empty URLs are left to load normally.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                // With a pay referer, weixin links open outside the web view and the web load is
                // cancelled.
                if (!TextUtils.isEmpty(wxPayUrl) && isWeixinUrl(url)) {
                    openExternalApp(url);
                    return true;
                }

                LogUtil.log("test", "WebView内部打开链接url:" + url);
                // http(s) links stay in the web view unless shouldOverrideCustomUrl claims them.
                // Any other scheme, for example tel:, asks the user first and opens externally
                // only on confirm; either way this returns true, so the web view never loads it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return shouldOverrideCustomUrl(url);
                }
                AlertDialog dialog = new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("提示")
                        .setMessage("是否允许打开第三方应用？")
                        .setNegativeButton("取消", (dialog1, which) -> {
                        })
                        .setPositiveButton("确认", (dialog12, which) -> openExternal(url, dialog12, which)).show();
                return true;
            }

            // The dialog and button index are not used; only the URL matters.
            private void openExternal(String url, DialogInterface dialog, int which) {
                openExternalApp(url);
            }
        });

        // Without a pay referer the URL loads plainly; with one, the Referer header goes on this
        // first load and is also passed to the web view through setWxPayHeaders.
        if (TextUtils.isEmpty(wxPayUrl)) {
            loadPage(getUrl());
        } else {
            Map<String, String> header = new HashMap<>();
            header.put("Referer", wxPayUrl);
            loadUrlWithHeaders(getUrl(), header);
            webView.setWxPayHeaders(header);
        }
    }

    @Override
    public void initToolbar(@NonNull final ToolbarHelper toolbarHelper) {
        // Only in full-screen mode: keep the keyboard hidden at start and resize for it, hide the
        // toolbar, enter immersive mode where supported, and set the status bar from the
        // "statusBarWhite" extra, whose default of true passes false to setLightStatusBar.
        if (isFullScreen()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SoftKeyboardHelper.attach(this).observeLayout();

            toolbarHelper.getToolbarView().setVisibility(View.GONE);
            getImmersiveHelper().setImmersiveMode(getImmersiveHelper().isImmersiveSupported(), false);
            getImmersiveHelper().setLightStatusBar(!getIntent().getBooleanExtra("statusBarWhite", true));
        }
    }

    /**
     * 注册JS的桥接方法.
     */
    @SuppressLint("JavascriptInterface")
    public void addJsBridge(Object bridge, String jsName) {
        // Turns on JavaScript before registering; it does nothing until setupImmersive has found
        // the web view, so call it after that.
        if (webView != null) {
            webView.enableJavaScript();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.addJavascriptInterface(bridge, jsName);
            }
        }
    }

    protected void loadPage(final String url) {
        loadUrlWithHeaders(url, null);
    }

    private boolean isWeixinUrl(String url) {
        return url.startsWith("weixin");
    }

    /**
     *  网页加载过程中滑动监听.
     */
    protected void onWebScroll(int l, int t, int oldl, int oldt) {

    }

    /**
     *  自定义的检查自定义的url地址.
     */
    protected boolean shouldOverrideCustomUrl(@NonNull String url) {
        // Returning false keeps http(s) links inside the web view; subclasses return true to take
        // over a link.
        return false;
    }

    /**
     * 页面完成加载后的回调.
     */
    protected void onPageLoaded() {

    }

    private void reloadPage(View view) {
        if (webView != null) {
            webView.reload();
        }
    }

    private void loadUrlWithHeaders(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (!url.contains("?")) {
            url += "?";
        }
        if (isFullScreen() && getImmersiveHelper().isImmersiveSupported()) {
            // 全屏显示网页
            url += "&statusHeight=" + SizeUtils.px2dp(StatusBarUtils.getStatusBarHeight(this));
        } else {
            url += "&statusHeight=0";
        }
        if (isFullScreen()) {
            url += "&navHeight=" + SizeUtils.px2dp(com.blankj.utilcode.util.BarUtils.getNavBarHeight());
            // In full-screen, the content container's bottom padding follows the reported inset
            // while it is shown, and is left as it is when hidden.
            this.setInsetsListener(new InsetsListener() {
                @Override
                public void onInsetsChanged(boolean isShow, int bottom) {
                    if (isShow) {
                        contentContainer.setPadding(contentContainer.getPaddingStart(), contentContainer.getPaddingTop(), contentContainer.getPaddingEnd(), bottom);
                    }
                }
            });
        }
        // Headers are sent only with a non-empty map, and that path does not add a missing scheme.
        if (headers != null && headers.size() > 0) {
            webView.loadUrl(url, headers);
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://" + url;
            }
            webView.loadUrl(url);
        }

        LogUtil.log("test", "APP打开链接url:" + url);
    }

    /**
     * Starts the VIEW intent only if at least one activity can handle it, otherwise shows a
     * not-installed message; parse and start exceptions are swallowed.
     */
    private void openExternalApp(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            PackageManager pm = getPackageManager();
            List activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                startActivity(intent);
            } else {
                MessageUtils.showMessage("应用未安装");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Full-screen video takes priority over web history, and web history over closing the
        // page.
        if (webView != null && customView != null) {
            exitFullscreen();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; this runs after super.onDestroy, which releases
        // the immersive helper.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 网页页面的布局.
     */
    @LayoutRes
    protected int getWebLayoutId() {
        return R.layout.lib_base_web_view;
    }

    /**
     * 网页控件的ID.
     */
    @IdRes
    protected int getWebViewId() {
        return R.id.webview;
    }

    /**
     * The FLAG_FULLSCREEN mask limits the change to that one flag: true (portrait) clears it, and
     * false sets it.
     */
    private void setFullscreenFlag(boolean isPortrait) {
        int flags = isPortrait ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * A second custom view is refused by reporting it hidden at once. Otherwise the view is
     * wrapped in a black, touch-consuming holder laid over the whole decor view, the full-screen
     * flag is set, the callback is kept for exitFullscreen, and landscape is requested.
     */
    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(WebViewActivity.this);
        fullscreenContainer.addView(view, fullscreenParams);
        decorView.addView(fullscreenContainer, fullscreenParams);
        customView = view;
        setFullscreenFlag(false);
        customViewCallback = callback;
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Black frame whose onTouchEvent returns true, so touches that reach it stop here and do not
     * pass to the page beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
