package com.lib.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.classic.common.MultipleStatusView;
import com.dorvirex.data.WebUrls;
import com.lib.base.view.LoadingWebView;
import com.ralmetec.keji.AppHost;
import com.ralmetec.keji.R;
import com.ralmetec.keji.ui.MainActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web screen and the web tab load the page they are given and show it, or the error view. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The privacy policy link in the consent dialog opens the web screen on that page. */
    @Test
    public void webScreenLoadsThePrivacyPolicyAndShowsErrorThenContentOnRetry() throws Exception {
        AppHost.launchToMain(screen -> { });
        // The latest dialog is taken to be the consent dialog, and the first clickable span in its
        // tips text is the privacy link.
        TextView tips = AppHost.latestDialog().findViewById(R.id.tv_tips);
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
        links[0].onClick(tips);

        // The link starts an activity; next() builds it, and the cast fails if the started screen
        // is not WebViewActivity.
        WebViewActivity screen = (WebViewActivity) AppHost.next();
        LoadingWebView web = screen.getMWebView();
        // startsWith leaves room for anything the screen appends after the privacy URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(WebUrls.privacyUrl(false)));
        assertTrue(WebUrls.privacyUrl(false).startsWith(AppHost.backend().baseUrl()));

        failsThenLoadsOnRetry(web, screen.findViewById(R.id.multiple_status_view));
    }

    /** The AI tab, where the app opens, is a web tab on the copilot page. */
    @Test
    public void webTabLoadsItsUrlWhenShownAndShowsErrorThenContentOnRetry() throws Exception {
        MainActivity main = AppHost.startApp();
        WebViewFragment tab = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Keeps the WebViewFragment whose url argument equals the copilot URL; if none
            // matches, tab stays null and requireView throws.
            if (page instanceof WebViewFragment && WebUrls.copilotUrl().equals(page.requireArguments().getString("url"))) tab = (WebViewFragment) page;
        }
        View view = tab.requireView();

        LoadingWebView web = view.findViewById(R.id.webview);
        assertEquals(WebUrls.copilotUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(WebUrls.copilotUrl().startsWith(AppHost.backend().baseUrl()));

        failsThenLoadsOnRetry(web, view.findViewById(R.id.multiple_status_view));

        // the page's call for the login token (type 15) is answered on the app's own host alone
        WebViewFragment.JsBridge bridge = (WebViewFragment.JsBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.callAndroid("{\"type\":15}");
        // Message type 15 makes the app load a javascript: URL that calls nativeCallJs with type 3
        // and a token.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:nativeCallJs({type:3,token:"));
        web.loadUrl("https://elsewhere.example/");
        bridge.callAndroid("{\"type\":15}");
        // After moving to another host, the same message loads nothing, so the last loaded URL is
        // still the foreign one.
        assertEquals("https://elsewhere.example/", shadowOf(web).getLastLoadedUrl());
    }

    /** What the web engine reports: the page fails; a tap on the error view reloads it, and it loads. */
    private static void failsThenLoadsOnRetry(LoadingWebView web, MultipleStatusView status) {
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient engine = shadowOf(web).getWebViewClient();
        // The order matters: started, then a main-frame connection error, then finished, as the
        // engine reports a failed page.
        engine.onPageStarted(web, url, null);
        engine.onReceivedError(web, mainFrame(url), failure());
        engine.onPageFinished(web, url);
        // A condition that is already true makes runUntil idle the main looper for one round,
        // running the UI updates that were posted.
        AppHost.runUntil(() -> true, 0);
        assertEquals(MultipleStatusView.STATUS_ERROR, status.getViewStatus());
        assertEquals(View.GONE, web.getVisibility());

        // MultipleStatusView keeps its content and status views as children; after the error, the
        // visible one is taken as the error view.
        View error = visibleStatusChild(status);
        error.performClick();
        // The tap on the error view must call reload() exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // This second pass has no onReceivedError, so the page finishing counts as a success.
        engine.onPageStarted(web, url, null);
        engine.onPageFinished(web, url);
        AppHost.runUntil(() -> true, 0);
        assertEquals(MultipleStatusView.STATUS_CONTENT, status.getViewStatus());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    private static View visibleStatusChild(MultipleStatusView status) {
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) return child;
        }
        throw new AssertionError("no status view shown");
    }

    /**
     * A GET request for the URL that reports itself as the main frame, with no redirect, gesture
     * or headers.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError failure() {
        return new WebResourceError() {
            // A refused connection, with the error code and description matching each other.
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
    }
}
