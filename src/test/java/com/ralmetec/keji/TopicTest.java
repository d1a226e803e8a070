package com.ralmetec.keji;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.my.ui.attention.MyAttentionActivity;
import com.dorvirex.user.ui.login.LoginSwitchActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * A topic picked from the hot list shows its news; following it asks a signed-out user to sign
     * in, and once signed in it is followed and listed among the user's followed topics.
     */
    @Test
    public void aTopicFromTheHotListIsFollowed() throws Exception {
        AppHost.startApp();
        ARouter.getInstance().build("/topic/TopicListActivity").navigation();
        Activity list = AppHost.next();
        View rows = list.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(rows, "#以太坊升级"), 10000);
        AppHost.tap(AppHost.viewWithText(rows, "#以太坊升级"));

        Activity topic = AppHost.next();
        View screen = topic.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(screen, "以太坊质押量创新高") && AppHost.showsText(screen, "关注"), 10000);
        AppHost.tap(AppHost.viewWithText(screen, "关注"));
        assertTrue(AppHost.next() instanceof LoginSwitchActivity);

        AppHost.signIn("13800000003", "qwe78901");
        AppHost.tap(AppHost.viewWithText(screen, "关注"));
        AppHost.runUntil(() -> AppHost.showsText(screen, "已关注"), 10000);

        // the My tab's 我的关注 entry opens it by class
        AppHost.app().startActivity(new Intent(AppHost.app(), MyAttentionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity follows = AppHost.next();
        AppHost.tap(AppHost.viewWithText(follows.findViewById(R.id.tab_layout), "话题"));
        AppHost.runUntil(() -> AppHost.showsText(follows.findViewById(R.id.view_pager), "#以太坊升级"), 10000);
    }
}
