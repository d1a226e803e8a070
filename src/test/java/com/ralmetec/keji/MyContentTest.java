/*
 * Walks one signed-in account through its My-tab lists and the message centre, checking each
 * screen's text and unread marks against the backend started once in backend(). The message centre
 * is opened by routing a web link through AppRouter, and that centre activity stays alive: later
 * steps click its layouts again to open the notices, likes, questions and replies screens, each
 * picked up with AppHost.awaitNext. Midway, AppHost.signIn switches to a second account without a
 * new MainActivity, so every check after that reads the second account's replies and questions.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.data.AppRouter;
import com.dorvirex.data.WebUrls;
import com.dorvirex.my.ui.question.tab1.MyQuestionTabFragment1;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyContentTest {
    /**
     * Runs once for the class, before any test opens a screen that loads from the backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void messagesAndMyLists() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        // The My tab's entry list; the 收藏 row appears in it only after the tab has loaded, so the
        // test waits for it before tapping.
        RecyclerView entries = main.findViewById(R.id.base_recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(entries, "收藏"), 15000);
        // Tapping the row starts the favourites screen, which awaitNext returns so that its window
        // can be searched.
        AppHost.tapRow(entries, "收藏");
        Activity marks = AppHost.awaitNext();
        View markList = marks.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(markList, "DeFi 借贷协议风险观察"), 10000);

        // A link on the web host with pagename=messagecenter; it goes to intentToRoute as both
        // arguments, the same way the routing test passes its links.
        String link = WebUrls.h5Host + "?pagename=messagecenter";
        AppRouter.Companion.intentToRoute(main, link, link);
        Activity centre = AppHost.awaitNext();
        View counts = centre.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(counts, "您有4条未读消息"), 10000);

        centre.findViewById(R.id.system_message_layout).performClick();
        Activity notes = AppHost.awaitNext();
        View noteList = notes.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(noteList, "系统升级通知"), 10000);
        // Opening the notice must clear its red dot; rowWith runs inside the condition, so each
        // poll looks up the row view as it is at that moment.
        AppHost.tapRow(noteList.findViewById(R.id.recycle_view), "系统升级通知");
        AppHost.runUntil(() -> !AppHost.rowWith(noteList, "系统升级通知").findViewById(R.id.red_point_tv).isShown(), 10000);
        ((com.lib.base.base.toolbar.ToolbarActivity) notes).getToolbarHelper().getRightView(0).performClick();
        // The toolbar's first right-hand view marks every notice read, which the 全部已读 toast
        // confirms; after it, a second notice, 签到活动上线, must lose its dot as well.
        AppHost.runUntil(() -> AppHost.toasted("全部已读"), 10000);
        AppHost.runUntil(() -> !AppHost.rowWith(noteList, "签到活动上线").findViewById(R.id.red_point_tv).isShown(), 3000);

        centre.findViewById(R.id.vote_layout).performClick();
        Activity likes = AppHost.awaitNext();
        View likeList = likes.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(likeList, "链上观察员"), 10000);

        centre.findViewById(R.id.question_layout).performClick();
        Activity questions = AppHost.awaitNext();
        View tabs = questions.getWindow().getDecorView();
        // Both the tab label's count and a question from the list must show before the invitation
        // adapter is read.
        AppHost.runUntil(() -> AppHost.showsText(tabs, "邀请(1)") && AppHost.showsText(tabs, "新手如何安全保管私钥？"), 10000);
        // the 邀请 tab lists the one invitation not yet answered, with its dot; no new answer to the user's own question
        RecyclerView invited = ((Fragment) ((FragmentActivity) questions).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyQuestionTabFragment1).findFirst().get()).getView().findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> invitations = (BaseQuickAdapter<?, ?>) invited.getAdapter();
        // Waiting for a non-empty list first keeps the exact count of 1 from being checked against
        // a list that has not loaded yet.
        AppHost.runUntil(() -> invitations.getData().size() > 0, 10000);
        assertEquals(1, invitations.getData().size());
        assertTrue(questions.findViewById(R.id.red_point_tv1).isShown());
        assertFalse(questions.findViewById(R.id.red_point_tv3).isShown());
        // The second tab's label must count 2 answers and list one of them.
        AppHost.tap(questions.findViewById(R.id.tab2));
        AppHost.runUntil(() -> AppHost.showsText(tabs, "回答(2)") && AppHost.showsText(tabs, "矿机回本周期怎么算？"), 10000);
        // The centre opened earlier is still running, so its read-all control can be clicked here;
        // its unread header must then hide.
        centre.findViewById(R.id.read_all_tv).performClick();
        AppHost.runUntil(() -> !centre.findViewById(R.id.unread_layout).isShown(), 10000);

        // a reply from 回复我的 is addressed to the one who wrote to me: it reaches that user's 回复我的
        centre.findViewById(R.id.comment_layout).performClick();
        View replies = AppHost.awaitNext().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(replies, "回复：谢谢提醒，已经止盈了。"), 10000);
        // Each reply row has its own reply_tv; the dialog it opens is taken as the latest one
        // shown.
        AppHost.rowWith(replies, "回复：谢谢提醒，已经止盈了。").findViewById(R.id.reply_tv).performClick();
        Dialog box = AppHost.latestDialog();
        ((EditText) box.findViewById(R.id.edit_text)).setText("不客气，理性看待。");
        box.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(() -> AppHost.toasted("评论成功"), 10000);
        // Switches to the account whose comment was replied to; centre is reused, so its
        // comment_layout now opens that account's replies.
        AppHost.signIn("13800000002", "abc12345");
        centre.findViewById(R.id.comment_layout).performClick();
        View theirs = AppHost.awaitNext().getWindow().getDecorView();
        // The reply is listed with the 回复： prefix before its text.
        AppHost.runUntil(() -> AppHost.showsText(theirs, "回复：不客气，理性看待。"), 10000);

        // that user's questions have answers not read yet: the 提问 tab has its dot
        ARouter.getInstance().build("/my/MyQuestionActivity").navigation();
        Activity asked = AppHost.awaitNext();
        // The 提问(4) label is awaited first, so the dot check runs only once the tabs have loaded.
        AppHost.runUntil(() -> AppHost.showsText(asked.getWindow().getDecorView(), "提问(4)"), 10000);
        assertTrue(asked.findViewById(R.id.red_point_tv3).isShown());
        // only the answer not read yet marks its row; opened, and back on the screen, its mark and the dot go
        AppHost.tap(asked.findViewById(R.id.tab3));
        View mine = asked.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(mine, "矿池手续费怎么选？"), 10000);
        // Of the account's questions, the one already read shows no new-answer mark, while
        // 矿池手续费怎么选？ still shows it.
        assertFalse(AppHost.rowWith(mine, "矿机回本周期怎么算？").findViewById(R.id.status_new_iv).isShown());
        View unread = AppHost.rowWith(mine, "矿池手续费怎么选？");
        assertTrue(unread.findViewById(R.id.status_new_iv).isShown());
        unread.findViewById(R.id.look_tv).performClick();
        Activity detail = AppHost.awaitNext();
        AppHost.runUntil(() -> AppHost.showsText(detail.getWindow().getDecorView(), "算力稳定选PPS，长期挖矿选PPLNS。"), 10000);
        // Finishing the detail returns to asked; the condition needs both the row's mark and the
        // tab's dot to be gone.
        detail.finish();
        AppHost.runUntil(() -> !AppHost.rowWith(mine, "矿池手续费怎么选？").findViewById(R.id.status_new_iv).isShown()
                && !asked.findViewById(R.id.red_point_tv3).isShown(), 10000);
        // a question the user looks on, still unanswered, shows the hours its KOL has left
        AppHost.tap(asked.findViewById(R.id.tab4));
        // tab4 lists the questions the account looks on; the unanswered one must show 待回答 and 48小时
        // in its row.
        AppHost.runUntil(() -> AppHost.showsText(mine, "如何评估公链的去中心化程度？"), 10000);
        View looked = AppHost.rowWith(mine, "如何评估公链的去中心化程度？");
        assertTrue(AppHost.showsText(looked, "待回答") && AppHost.showsText(looked, "48小时"));
    }
}
