/*
 * Signs in a test account whose followed list shows 主流公链专题 but not DeFi 风险合集, then follows the
 * latter from the full list. It opens that subject's article by 币圈研究所, expects the membership
 * dialog and closes it with the session intact. Last it opens the 矿业 label's list and checks which
 * articles it holds.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.data.store.UserSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * Signed in, the subject list shows the followed subjects above all subjects; a subject opened
     * from it is followed, and its VIP article offers membership in a dialog that its close button
     * dismisses. A label's list shows the articles with that label.
     */
    @Test
    public void aSubjectFromTheListIsFollowedAndItsVipArticleOffersMembership() throws Exception {
        AppHost.startSignedIn("13800000001", "12345678");

        ARouter.getInstance().build("/info/SubjectListActivity").navigation();
        Activity subjects = AppHost.next();
        View followed = subjects.findViewById(R.id.rv_attention);
        RecyclerView all = subjects.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(followed, "主流公链专题"), 15000);
        // Checked only after the followed list has loaded, so DeFi 风险合集 is truly absent there
        // rather than not yet shown, and it can then be followed.
        assertFalse(AppHost.showsText(followed, "DeFi 风险合集"));
        AppHost.runUntil(() -> {
            all.scrollBy(0, 300);
            return AppHost.showsText(all, "DeFi 风险合集");
        }, 10000);

        // The row is picked by its text, so the tap does not depend on where scrolling left that
        // row among the bound children.
        AppHost.rowWith(all, "DeFi 风险合集").findViewById(R.id.item_layout).performClick();
        Activity screen = AppHost.next();
        View page = screen.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(page, "借贷、清算与预言机") && AppHost.showsText(page, "关注"), 15000);
        AppHost.tap(AppHost.viewWithText(page, "关注"));
        AppHost.runUntil(() -> AppHost.toasted("关注成功") && AppHost.showsText(page, "已关注"), 10000);

        ViewGroup list = screen.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(list, "币圈研究所"), 15000);
        // Only rows currently bound are searched; if more than one row shows the name, each of
        // them is clicked in turn.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.showsText(list.getChildAt(i), "币圈研究所")) list.getChildAt(i).performClick();
        }
        Dialog tip = AppHost.latestDialog();
        AppHost.runUntil(() -> AppHost.showsText(tip.getWindow().getDecorView(), "开通会员"), 5000);
        tip.findViewById(R.id.iv_close).performClick();
        AppHost.runUntil(() -> true, 0);
        assertFalse(tip.isShowing());
        // Checked after the close, so dismissing the membership offer is shown to leave the user
        // signed in.
        assertTrue(UserSession.getInstance().isLoggedIn());

        // Both label_id and name carry 矿业. The list is expected to show the two mining articles
        // and not the Ethereum one, which shows it is filtered by that label.
        Bundle label = new Bundle();
        label.putString("label_id", "矿业");
        label.putString("name", "矿业");
        ARouter.getInstance().build("/info/LabelListActivity").with(label).navigation();
        View labels = AppHost.next().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(labels, "比特币减半后的矿业格局") && AppHost.showsText(labels, "矿机能效比横评"), 15000);
        assertFalse(AppHost.showsText(labels, "以太坊升级全解读"));
    }
}
