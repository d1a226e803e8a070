/*
 * Extends WebView with a thin progress strip added as a child view, fixed settings, and events
 * forwarded to listeners the host sets. ChromeClient drives the strip from load progress and
 * passes on title, full-screen custom view and file chooser events. PageClient tracks whether the
 * current main-frame load failed and reports page start, finish and error to the
 * PageEventListener. Navigations the listener does not claim are reloaded by this view, with extra
 * headers when set. callJs runs a page function by loading a javascript: url.
 */
package com.lib.base.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.base.R;
import com.lib.base.util.LogUtil;

import java.util.LinkedList;
import java.util.Map;

/**
 * @类名：LoadingWebView
 */
public class LoadingWebView extends WebView {
    private WebViewProgressBar progressBar;
    /**
     * Posted 200 ms after progress reaches 100 and removed whenever progress is below 100, so a
     * load starting within that window keeps the strip visible.
     */
    private Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(GONE);
        }
    };
    private Handler handler;
    private WebView webView;
    private PageEventListener loadFinishedListener;
    private CustomViewListener customViewListener;
    private FileChooserListener fileChooserCallback;
    private LinkedList<String> loadedUrls = new LinkedList<>();
    /**
     * Extra request headers used for each navigation the listener does not claim; null or empty
     * means plain loads.
     */
    private Map<String, String> wxPayHeaders;

    public LoadingWebView(Context context) {
        super(createCompatContext(context));
        initWebView(context);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        initWebView(context);
    }

    public LoadingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
        initWebView(context);
    }

    /**
     * On API 21 and 22 only, the view is built on a new configuration context made from the given
     * context's current configuration; other levels use the context as is.
     */
    public static Context createCompatContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            context = context.createConfigurationContext(context.getResources().getConfiguration());
        }
        return context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(Context context) {
        // The strip uses the caller's context, not the compat one given to the superclass, spans
        // the full width, and stays hidden until loading starts.
        progressBar = new WebViewProgressBar(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(GONE);
        addView(progressBar);
        handler = new Handler();
        webView = this;
        configureSettings();
        webView.setInitialScale(100);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true); // 使用localStorage
        settings.setJavaScriptEnabled(true); // 是否允许执行js代码
        settings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        settings.setBlockNetworkImage(false); // 不阻止加载网络图片
        settings.setSavePassword(false);// 设置WebView是否保存密码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Secure pages never load insecure scripts or frames; insecure images and media still load.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放，大视图模式
        settings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        // Pages are fetched from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setAppCacheEnabled(true);
        setWebViewClient(new PageClient());
        setWebChromeClient(new ChromeClient());
    }

    @Override
    public void destroy() {
        super.destroy();
        loadedUrls.clear();
    }

    public PageEventListener getLoadFinishedListener() {
        return loadFinishedListener;
    }

    /**
     * 调用页面js方法
     *
     * @param fun  待调用方法名称
     * @param data 附加在对象参数之后的参数，仅在args非空时使用
     * @param args 拼接为对象参数{a,b,...}的内容
     */
    public void callJs(String fun, String data, Object... args) {
        if (webView != null) {
            // JavaScript is switched back on if it was off, since a javascript: url would not run
            // otherwise.
            if (!getSettings().getJavaScriptEnabled()) {
                getSettings().setJavaScriptEnabled(true);
            }
            // Example: callJs("show", "x", 1, "b") builds arg "1,b,", params "{1,b},x" and the url
            // javascript:show({1,b},x). Values go in through toString with no quoting. With no
            // args the length check fails, params stays empty and data is dropped, giving show().
            StringBuilder arg = new StringBuilder();
            for (Object obj : args) {
                arg.append(obj).append(",");
            }

            String params = "";
            if (arg.length() > 1) {
                params = "{" + arg.substring(0, arg.length() - 1) + "}" + (TextUtils.isEmpty(data) ? "" : "," + data);
            }
            String url = "javascript:" + fun + "(" + params + ")";
            webView.loadUrl(url);
            LogUtil.log("test", "调用js:" + url);
        }
    }

    /**
     * 开启页面js
     */
    public void enableJavaScript() {
        if (!getSettings().getJavaScriptEnabled()) {
            getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll positions reach the page listener after the superclass has handled them.
        if (loadFinishedListener != null) {
            loadFinishedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setCustomViewVisibilityListener(CustomViewListener customViewVisibilityListener) {
        this.customViewListener = customViewVisibilityListener;
    }

    public void setLoadFinishedListener(PageEventListener loadFinishedListener) {
        this.loadFinishedListener = loadFinishedListener;
    }

    public void setOpenFileChooserCallBack(FileChooserListener openFileChooserCallBack) {
        fileChooserCallback = openFileChooserCallBack;
    }

    public void setWxPayHeaders(Map<String, String> wxPayHeaders) {
        this.wxPayHeaders = wxPayHeaders;
    }

    /**
     * The file chooser callback under the name the web screen uses.
     */
    public interface OpenFileChooserCallBack extends FileChooserListener {
    }

    public interface FileChooserListener {
        void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    public interface CustomViewListener {
        void onHideCustomView2();

        void onShowCustomView2(View view, WebChromeClient.CustomViewCallback callback);
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (customViewListener != null) {
                customViewListener.onHideCustomView2();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the strip is filled and hidden after a short delay; any lower value cancels a
            // pending hide and shows the strip again.
            if (newProgress == 100) {
                progressBar.setProgress(100);
                handler.postDelayed(hideProgressRunnable, 200);
            } else {
                handler.removeCallbacks(hideProgressRunnable);
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
            }
            // Make sure that the progress bar always starts with at least 10% completed.
            if (newProgress < 10) {
                newProgress = 10;
            }
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (loadFinishedListener != null)
                loadFinishedListener.onTitleChanged(title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The view and callback go to the host, which is expected to show the view and call
            // the callback to leave full screen.
            super.onShowCustomView(view, callback);
            if (customViewListener != null) {
                customViewListener.onShowCustomView2(view, callback);
            }
        }

        //For Android  >= 5.0
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells WebView the app will answer through filePathCallback. With no
            // callback set it returns false, and the request is left to WebView's default
            // handling.
            if (fileChooserCallback != null) {
                fileChooserCallback.onFileChooser(filePathCallback, fileChooserParams);
            }
            LogUtil.log("test", "WebView选择图片：" + fileChooserParams);
            return fileChooserCallback != null;
        }
    }

    private class PageClient extends WebViewClient {

        /**
         * Set when a main-frame load fails (only while a listener is present), reset at each page
         * start, and passed to onPageFinished2 so the listener can tell a failed page from a good
         * one.
         */
        private boolean pageErrored = false;

        @SuppressLint("NewApi")
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.log("test", "onPageFinished:" + url);
            if (loadFinishedListener != null) {
                loadFinishedListener.onPageFinished2(view, url, pageErrored);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageErrored = false;
            if (loadFinishedListener != null) {
                loadFinishedListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.log("test", "onReceivedError:" + errorCode + "|" + description);
            // Acts only below API 23. From 23 on, the request-based overload below handles errors,
            // and its super call forwards main-frame errors to this method; without the check they
            // would be reported twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (loadFinishedListener != null) {
                    pageErrored = true;
                    loadFinishedListener.onPageError(view);
                }
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // After a zoom change the view asks for focus again, both plainly and as if from
            // touch.
            webView.requestFocus();
            webView.requestFocusFromTouch();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // interceptUrl true returns false so WebView loads the url itself;
            // shouldOverrideUrlLoading true returns true and loads nothing, leaving the navigation
            // to the listener.
            if (loadFinishedListener != null) {
                if (loadFinishedListener.interceptUrl(view, url)) {
                    return false;
                }
                if (loadFinishedListener.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }

            // Otherwise this view loads the url itself, with the extra headers when there are any,
            // and returns true to cancel WebView's own navigation.
            if (wxPayHeaders != null && wxPayHeaders.size() > 0) {
                webView.loadUrl(url, wxPayHeaders);
            } else {
                webView.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.log("test", "onReceivedError:" + error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only main-frame failures mark the page as failed; errors for subresources such
                // as images or scripts are not reported.
                if (request.isForMainFrame()) {
                    if (loadFinishedListener != null) {
                        pageErrored = true;
                        loadFinishedListener.onPageError(view);
                    }
                }
            }
        }
    }

    public interface PageEventListener {

        void onTitleChanged(String title);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        boolean interceptUrl(WebView view, String url);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageFinished2(WebView view, String url, boolean isError);

        void onPageError(WebView view);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * 加载进度条
     * Paint 正方形画笔无任何样式
     * Paint.setDither(false); 设置是否使用抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰
     * Paint.setFilterBitmap(false); 设置位图过滤，会使位图在收缩和延展的时候更加平滑
     * Paint.setAntiAlias(false); 抗锯齿功能 在图形边缘处补一些色彩，让边缘色彩不那么生硬
     * Paint.Style.FILL   填充内部
     * Paint.Style.FILL_AND_STROKE  填充内部和描边（最粗）
     * Paint.Style.STROKE  仅描边
     * Paint.Cap.BUTT  无线帽（无边）
     * Paint.Cap.ROUND  圆形线帽
     * Paint.Cap.SQUARE  方形线帽（比无线帽的长度多一倍线宽）
     * Paint. setPathEffect(PathEffect effect)  设置画笔的效果，如：虚线、点线等
     */
    public class WebViewProgressBar extends View {
        private Paint paint;
        /**
         * Percent from 0 to 100; the chrome client never passes less than 10.
         */
        private int progress = 1;

        public WebViewProgressBar(Context context) {
            this(context, null);
        }

        public WebViewProgressBar(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaint(context);
        }

        private void initPaint(Context context) {
            paint = new Paint(Paint.DITHER_FLAG);
            // A 4-pixel stroke around the 4-pixel-high rectangle drawn in onDraw gives a thin bar
            // along the top edge.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4.0f);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(context.getResources().getColor(R.color.lib_base_app_002FA1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The integer division runs before the float conversion: width 1080 at 37 percent
            // gives 39960 / 100 = 399.
            float width = (getWidth() * progress) / 100;
            canvas.drawRect(0, 0, width, 4, paint);
        }

        public void setProgress(int progress) {
            this.progress = progress;
            invalidate();
        }
    }
}
