/*
 * Walks three content areas of the app against the loopback backend in one test, as a signed-out
 * user until the last step. industryPlate opens the home tab's industry plate, narrows solutions
 * by class through the popup menu, and opens the case library. encyclopediaEntry opens a Baike
 * entry and checks that sharing it is gated by sign-in. wiki follows and unfollows wiki entries
 * and filters the catalogue by a label. The order matters: wiki signs in, so the sign-in gate in
 * encyclopediaEntry only holds because it runs first.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvirex.api.module.industry.entity.IndustryEntity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WikiEncyclopediaIndustryTest {
    /**
     * Class name of the sign-in activity; a gated action by a signed-out user must start it as the
     * next activity.
     */
    private static final String SIGN_IN = "com.dorvirex.user.ui.login.LoginSwitchActivity";

    /**
     * JUnit runs this once before the class's test, so AppHost.backend() has been called before
     * startApp.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * The industry plate lists solutions by class and the case library; an encyclopedia entry shows
     * its description and articles; wiki entries are followed (after signing in), read and filtered.
     */
    @Test
    public void industryEncyclopediaAndWikiEntriesAreListedOpenedAndFollowed() throws Exception {
        MainActivity main = AppHost.startApp();
        industryPlate(main);
        encyclopediaEntry();
        wiki(main);
    }

    /** Solutions of a sub-class, another class chosen in the class menu, and the case library. */
    private static void industryPlate(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_1);
        View home = main.getWindow().getDecorView();
        // The plate chip 产业 is looked up by text on the home tab once it appears.
        AppHost.runUntil(() -> AppHost.viewWithText(home, "产业") != null, 15000);
        AppHost.tap(AppHost.viewWithText(home, "产业"));
        AppHost.runUntil(() -> AppHost.showsText(home, "供应链金融") && AppHost.showsText(home, "某银行跨境结算"), 15000);
        // The case-library header row's parent is taken as the scrolling list. Each pass scrolls
        // it 300 pixels until the article title is on screen, since a RecyclerView only lays out
        // rows near its viewport.
        RecyclerView articles = (RecyclerView) AppHost.rowWith(home, "产业案例库").getParent();
        AppHost.runUntil(() -> {
            articles.scrollBy(0, 300);
            return AppHost.showsText(articles, "区块链在供应链金融中的落地");
        }, 10000);

        AppHost.tap(AppHost.viewWithText(home, "供应链金融"));
        Activity server = AppHost.next();
        // The waits check this adapter list for exactly one solution with the expected name.
        List<IndustryEntity> solutions = ((BaseQuickAdapter<IndustryEntity, ?>) ((RecyclerView) server.findViewById(R.id.recycle_view)).getAdapter()).getData();
        AppHost.runUntil(() -> solutions.size() == 1 && solutions.get(0).getName().equals("示例应收链"), 10000);
        // The backend filters solutions by upper_class_id and class_id, so choosing 政务 and then
        // its sub-class 电子存证 must leave only 示例存证云.
        server.findViewById(R.id.class_layout).performClick();
        // The class menu is a popup window, reached through Robolectric's latest popup rather than
        // the activity's views.
        View menu = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        AppHost.runUntil(() -> AppHost.showsText(menu, "政务"), 5000);
        // Each tap is scoped to one column of the menu, so a name shown in both columns is hit in
        // the intended one.
        AppHost.tap(AppHost.viewWithText(menu.findViewById(R.id.class_recycle_view1), "政务"));
        AppHost.runUntil(() -> AppHost.showsText(menu, "电子存证"), 5000);
        AppHost.tap(AppHost.viewWithText(menu.findViewById(R.id.class_recycle_view2), "电子存证"));
        AppHost.runUntil(() -> solutions.size() == 1 && solutions.get(0).getName().equals("示例存证云"), 10000);

        // The case-library link is on the home tab under the solutions activity, so it is found
        // through home, not server.
        home.findViewById(R.id.industry_case_more_layout).performClick();
        Activity cases = AppHost.next();
        AppHost.runUntil(() -> AppHost.showsText(cases.findViewById(R.id.recycle_view), "某法院电子存证"), 10000);
    }

    /** An entry of the full category list; sharing it to the moments asks a signed-out user to sign in. */
    private static void encyclopediaEntry() throws Exception {
        ARouter.getInstance().build("/baike/BaiKeCategoryActivity").navigation();
        Activity categories = AppHost.next();
        View list = categories.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(list, "技术") && AppHost.showsText(list, "以太坊"), 15000);
        AppHost.tap(AppHost.viewWithText(list, "以太坊"));
        Activity entry = AppHost.next();
        View page = entry.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(page, "以太坊是支持智能合约的开源区块链平台，原生代币为ETH。")
                && AppHost.showsText(page, "以太坊升级全解读"), 10000);

        // Still signed out here, so sharing must start the sign-in activity instead.
        entry.findViewById(R.id.share_wx_friend_iv).performClick();
        assertEquals(SIGN_IN, shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Follow from the hot tab (signed out: the sign-in gate), an entry's detail, the catalogue (all entries) narrowed by a label. */
    private static void wiki(MainActivity main) throws Exception {
        // The hot fragment is built by route and added straight onto the main activity's content;
        // commitNow makes its view exist at once for requireView.
        Fragment hot = (Fragment) ARouter.getInstance().build("/wiki/WikiHotFragment").navigation();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        // With no pager to set it, the visibility hint is set by hand.
        hot.setUserVisibleHint(true);
        View list = hot.requireView().findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(list, "比特币"), 15000);
        AppHost.rowWith(list, "比特币").findViewById(R.id.mark_tv).performClick();
        assertEquals(SIGN_IN, shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());

        // After signing in, the same tap must follow 比特币, shown by a toast and the row's label
        // changing to 已关注.
        AppHost.signIn("13800000001", "12345678");
        AppHost.rowWith(list, "比特币").findViewById(R.id.mark_tv).performClick();
        AppHost.runUntil(() -> AppHost.toasted("关注成功")
                && AppHost.showsText(AppHost.rowWith(list, "比特币"), "已关注"), 10000);

        AppHost.rowWith(list, "以太坊").performClick();
        Activity detail = AppHost.next();
        View page = detail.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(page, "支持智能合约的公链") && AppHost.showsText(page, "公链")
                && AppHost.showsText(page, "以太坊是一个开源的、支持智能合约的区块链平台。") && AppHost.showsText(page, "示例创始人"), 10000);
        // This account must already follow 以太坊 for its page to show 已关注, since this test followed
        // only 比特币.
        AppHost.tap(AppHost.viewWithText(page, "已关注"));
        AppHost.runUntil(() -> AppHost.toasted("已取消关注") && AppHost.showsText(page, "关注"), 10000);
        AppHost.tap(AppHost.viewWithText(page, "新闻动态"));
        AppHost.runUntil(() -> AppHost.showsText(page, "以太坊升级全解读"), 10000);

        // The catalogue is opened from the hot fragment, which stays attached over the main
        // content.
        hot.requireView().findViewById(R.id.more_button).performClick();
        Activity catalogue = AppHost.next();
        View screen = catalogue.getWindow().getDecorView();
        View entries = catalogue.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(entries, "以太坊") && AppHost.showsText(entries, "比特币"), 10000);
        // The label dialog counts as loaded once 投资 appears; 智能合约 is then picked and applied with
        // search_tv.
        catalogue.findViewById(R.id.label_tv).performClick();
        View dialog = AppHost.latestDialog().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(dialog, "投资"), 5000);
        AppHost.tap(AppHost.viewWithText(dialog.findViewById(R.id.label_recycle_view), "智能合约"));
        dialog.findViewById(R.id.search_tv).performClick();
        // The filtered catalogue must keep 以太坊, drop 比特币, and show the chosen label on the screen.
        AppHost.runUntil(() -> AppHost.showsText(entries, "以太坊") && !AppHost.showsText(entries, "比特币")
                && AppHost.showsText(screen, "智能合约"), 10000);
    }
}
