package com.ralmetec.keji;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvirex.data.AppRouter;
import com.dorvirex.data.WebUrls;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyContentTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void messagesAndMyLists() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        RecyclerView entries = main.findViewById(R.id.base_recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(entries, "收藏"), 15000);
        AppHost.tapRow(entries, "收藏");
        Activity marks = AppHost.awaitNext();
        View markList = marks.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(markList, "DeFi 借贷协议风险观察"), 10000);

        String link = WebUrls.h5Host + "?pagename=messagecenter";
        AppRouter.Companion.intentToRoute(main, link, link);
        Activity centre = AppHost.awaitNext();
        View counts = centre.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(counts, "您有3条未读消息"), 10000);

        centre.findViewById(R.id.system_message_layout).performClick();
        Activity notes = AppHost.awaitNext();
        View noteList = notes.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(noteList, "系统升级通知"), 10000);
        AppHost.tapRow(noteList.findViewById(R.id.recycle_view), "系统升级通知");
        AppHost.runUntil(() -> !AppHost.rowWith(noteList, "系统升级通知").findViewById(R.id.red_point_tv).isShown(), 10000);
        ((com.lib.base.base.toolbar.ToolbarActivity) notes).getToolbarHelper().getRightView(0).performClick();
        AppHost.runUntil(() -> AppHost.toasted("全部已读"), 10000);
        AppHost.runUntil(() -> !AppHost.rowWith(noteList, "签到活动上线").findViewById(R.id.red_point_tv).isShown(), 3000);

        centre.findViewById(R.id.vote_layout).performClick();
        Activity likes = AppHost.awaitNext();
        View likeList = likes.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(likeList, "链上观察员"), 10000);

        centre.findViewById(R.id.question_layout).performClick();
        Activity questions = AppHost.awaitNext();
        View tabs = questions.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(tabs, "邀请(1)") && AppHost.showsText(tabs, "新手如何安全保管私钥？"), 10000);
        AppHost.tap(questions.findViewById(R.id.tab2));
        AppHost.runUntil(() -> AppHost.showsText(tabs, "回答(2)") && AppHost.showsText(tabs, "矿机回本周期怎么算？"), 10000);
        centre.findViewById(R.id.read_all_tv).performClick();
        AppHost.runUntil(() -> !centre.findViewById(R.id.unread_layout).isShown(), 10000);
    }
}
