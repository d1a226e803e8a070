package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvirex.data.AppRouter;
import com.dorvirex.data.WebUrls;
import com.dorvirex.data.store.UserSession;
import com.dorvirex.information.ui.JsWebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private JsWebActivity web;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * From an article of the home feed, the page's calls: collect and uncollect, storage, a route,
     * the comment box, the medal picture, and a tip in green diamonds through the pay password
     * (a TLBC tip above the balance is refused), then the list of tips; a ranking page's share card; a page closing itself over another.
     */
    @Test
    public void thePageCallsReachTheirHandlers() throws Exception {
        openArticleSignedIn();
        // the login token, asked for (type 15) or handed on by a link (wufu), reaches the app's own hosts alone
        String token = UserSession.getInstance().getLoginInfo(), article = web.getMWebView().getUrl();
        call("{\"type\":15}");
        assertTrue(lastScript().contains("token:\"" + token + "\""));
        web.getMWebView().loadUrl("https://elsewhere.example/");
        call("{\"type\":15}");
        assertEquals("https://elsewhere.example/", lastScript());
        web.getMWebView().loadUrl(article);
        String[][] links = {{WebUrls.h5Host + "wufu", WebUrls.h5Host + "wufu?token=" + token}, {"https://elsewhere.example/wufu", "https://elsewhere.example/wufu"}};
        for (String[] link : links) {
            call("{\"type\":2,\"url\":\"tl://page?pagename=wufu&url=" + link[0] + "\"}");
            assertEquals(link[1], shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("url"));
        }
        call("{\"type\":7,\"s_id\":\"ar2\",\"title\":\"以太坊升级全解读\",\"author_name\":\"币圈研究所\",\"is_marked\":\"0\"}");
        View mark = web.getToolbarHelper().getRightView(0);
        mark.performClick();
        AppHost.runUntil(mark::isSelected, 10000);
        mark.performClick();
        AppHost.runUntil(() -> !mark.isSelected(), 10000);

        call("{\"type\":19,\"cacheData\":\"{\\\"step\\\":3}\"}");
        call("{\"type\":20}");
        assertEquals("javascript:nativeCallJs({type:20,cacheData:{\"step\":3}})", lastScript());

        call("{\"type\":2,\"url\":\"tl://page?pagename=zhuanti&s_id=s1\"}");
        assertEquals("com.dorvirex.information.ui.recommend.subject.SubjectDetailActivity",
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());

        call("{\"type\":501}");
        Dialog comment = AppHost.latestDialog();
        ((EditText) comment.findViewById(R.id.edit_text)).setText("写得好");
        comment.findViewById(R.id.sure_tv).performClick();
        assertEquals("javascript:nativeCallJs({type:501,data:{\"commentText\":\"写得好\"}})", lastScript());

        call("{\"callbackType\":12,\"medal_img_url\":\"/static/medal.png\",\"medal_name\":\"先锋作者\",\"getTime\":1700000000}");
        AppHost.runUntil(() -> shows(AppHost.latestDialog(), "先锋作者") && shows(AppHost.latestDialog(), "小散户"), 10000);

        call("{\"type\":12,\"isList\":0}");
        AppHost.latestDialog().findViewById(R.id.admire_type_tv1).performClick();
        AppHost.latestDialog().findViewById(R.id.sure_btn).performClick();
        Dialog pay = AppHost.latestDialog();
        ((EditText) pay.findViewById(R.id.password_view)).setText("888888");
        pay.findViewById(R.id.sure_btn).performClick();
        AppHost.runUntil(() -> shows(AppHost.latestDialog(), "支付成功"), 10000);
        AppHost.runUntil(() -> UserSession.getInstance().getUserInfo().getTransfer_arithmetic_force() == 10f, 10000);
        assertEquals("javascript:nativeCallJs({type:2})", lastScript());

        call("{\"type\":12,\"isList\":0}");
        AppHost.latestDialog().findViewById(R.id.admire_type_tv2).performClick();
        Dialog amounts = AppHost.latestDialog();
        amounts.findViewById(R.id.sure_btn).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("没有足够的TLBC可用于赞赏", toast.getText().toString());
        assertTrue(AppHost.latestDialog() == amounts);

        call("{\"type\":12,\"isList\":1}");
        AppHost.runUntil(() -> shows(AppHost.latestDialog(), "小散户"), 10000);

        // the ranking page's share (type 11) opens the share card of the day the page names, ranked by that day's scores
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRouter.Companion.openWebUrl(WebUrls.writerListUrl());
        web = (JsWebActivity) AppHost.awaitNext();
        assertEquals("币圈研究所 链上观察员 老韭菜 元宇宙日报 ", rankedOn(1));
        assertEquals("链上观察员 老韭菜 币圈研究所 元宇宙日报 ", rankedOn(2));

        // a page opened over it that closes itself (type -2) makes the page below reload
        JsWebActivity below = web;
        int reloads = shadowOf(below.getMWebView()).getReloadInvocations();
        AppRouter.Companion.openWebUrl(WebUrls.aboutUrl);
        web = (JsWebActivity) AppHost.awaitNext();
        call("{\"type\":-2}");
        assertTrue(web.isFinishing());
        assertEquals(reloads + 1, shadowOf(below.getMWebView()).getReloadInvocations());
    }

    /** The names on the share card of the total ranking of a past day. */
    private String rankedOn(int daysAgo) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        call("{\"type\":11,\"rank_name\":\"total\",\"rank_time\":\"" + day + "\"}");
        web.getToolbarHelper().getRightView(0).performClick();
        ViewGroup rows = AppHost.awaitNext().findViewById(R.id.share_list_layout);
        AppHost.runUntil(() -> rows.getChildCount() > 0, 10000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) names.append(((TextView) rows.getChildAt(i).findViewById(R.id.name_tv)).getText()).append(' ');
        return names.toString();
    }

    /** Signs in as the user with a small balance and opens an article from the home feed. */
    private void openArticleSignedIn() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000004", "zxc45678");

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_1);
        View[] title = {null};
        AppHost.runUntil(() -> (title[0] = AppHost.viewWithText(scrolled(main.getWindow().getDecorView()), "以太坊升级全解读")) != null, 15000);
        View item = title[0];
        while (item.getId() != R.id.item_layout) item = (View) item.getParent();
        item.performClick();
        Object[] next = {null};
        AppHost.runUntil(() -> (next[0] = AppHost.nextOrNull()) instanceof JsWebActivity, 10000);
        web = (JsWebActivity) next[0];
    }

    /** The page's call, as its script makes it through the interface named "android". */
    private void call(String json) {
        ((JsWebActivity.OnJsInterface17) shadowOf(web.getMWebView()).getJavascriptInterface("android")).callAndroid(json);
        AppHost.runUntil(() -> true, 1000);
    }

    private String lastScript() {
        return shadowOf(web.getMWebView()).getLastLoadedUrl();
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && AppHost.showsText(dialog.getWindow().getDecorView(), text);
    }

    /** Scrolls the shown lists under the view down a little, as a reader's swipe does. */
    private static View scrolled(View view) {
        if (view instanceof RecyclerView && view.isShown()) view.scrollBy(0, 600);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrolled(((ViewGroup) view).getChildAt(i));
        }
        return view;
    }
}
