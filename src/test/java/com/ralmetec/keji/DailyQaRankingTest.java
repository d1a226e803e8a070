package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyQaRankingTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The daily Q&A ranking asks a signed-out user to sign in; signed in, it lists the ranks and the user's own. */
    @Test
    public void theRankingListsTheRanksAndTheUsersOwn() throws Exception {
        AppHost.startApp();
        ARouter.getInstance().build("/info/DailyQaRankingActivity").navigation();
        Activity refused = AppHost.next();
        assertTrue(refused.isFinishing());
        assertEquals("com.dorvirex.user.ui.login.LoginSwitchActivity",
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());

        AppHost.signIn("13800000001", "12345678");
        ARouter.getInstance().build("/info/DailyQaRankingActivity").navigation();
        Activity ranking = AppHost.next();
        View list = ranking.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(list, "区块链新人"), 15000);
        assertTrue(AppHost.showsText(AppHost.rowWith(list, "老韭菜"), "98") && AppHost.showsText(AppHost.rowWith(list, "区块链新人"), "75"));
        // the user's own rank heads the screen, above the list: second place shows as a badge
        assertEquals("链上观察员", ((TextView) ranking.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("91", ((TextView) ranking.findViewById(R.id.num_tv)).getText().toString());
        assertTrue(ranking.findViewById(R.id.rank_iv).isShown());
    }
}
