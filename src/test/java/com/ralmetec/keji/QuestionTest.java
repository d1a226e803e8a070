package com.ralmetec.keji;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.base.view.CustomPasswordView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * The Q&A jobs in steps (the app's router keeps the first test's context, so one test a class):
     * the home's tabs and recommended KOLs; a circle from 圆桌, whose 未回答 sort keeps only the
     * unanswered questions; signed in, a paid look at an answer shows it whole and counts the
     * onlooker, and a like on a related question counts too; a question to a KOL from the KOL's
     * page is refused while shorter than ten characters, then paid for and listed first under 最新;
     * unanswered, it waits 48 hours for that KOL, who answers it, and its answer is free to another user.
     */
    @Test
    @Config(qualifiers = "h1200dp") // room for a circle's header and its three questions
    public void theQuestionJobsFromTheHome() throws Exception {
        MainActivity main = AppHost.startApp();
        Fragment qa = (Fragment) ARouter.getInstance().build("/question/QuestionFragment").navigation();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, qa).commitNow();
        qa.setUserVisibleHint(true);
        View home = qa.requireView();
        AppHost.runUntil(() -> AppHost.showsText(home, "推荐") && AppHost.showsText(home, "KOL")
                && AppHost.showsText(home.findViewById(R.id.view_pager), "老韭菜"), 15000);

        AppHost.tap(AppHost.viewWithText(home, "圆桌"));
        AppHost.runUntil(() -> AppHost.showsText(home, "公链技术圈"), 10000);
        // at the list's end the next page is asked for; it is empty, so the list says there is no more
        View circles = (View) AppHost.rowWith(home, "公链技术圈").getParent();
        AppHost.runUntil(() -> AppHost.showsText(circles, "没有更多数据"), 10000);
        AppHost.tap(AppHost.viewWithText(home, "公链技术圈"));
        Activity circle = AppHost.awaitNext();
        View rows = circle.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(rows, "以太坊升级后 Gas 会降吗？"), 10000);
        circle.findViewById(R.id.sort_tv).performClick();
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.sort_by_no_answer_tv).performClick();
        AppHost.runUntil(() -> AppHost.showsText(rows, "如何评估公链的去中心化程度？")
                && AppHost.viewWithText(rows, "以太坊升级后 Gas 会降吗？") == null, 10000);

        AppHost.signIn("13800000003", "qwe78901"); // verified, pay password 888888
        ARouter.getInstance().build("/question/QsDetailActivity").withString("_id", "q5").navigation();
        Activity detail = AppHost.awaitNext();
        View decor = detail.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(decor, ">>2TLBC围观<<") && AppHost.showsText(decor, "已有5人围观"), 10000);
        AppHost.tap(AppHost.viewWithText(decor, ">>2TLBC围观<<"));
        AppHost.latestDialog().findViewById(R.id.sure_tv).performClick();
        pay();
        AppHost.runUntil(() -> AppHost.showsText(decor, "已有6人围观"), 10000);
        assertFalse(AppHost.showsText(decor, ">>2TLBC围观<<"));
        View related = AppHost.viewWithText(decor, "矿机回本周期怎么算？");
        while (!(related.getParent() instanceof RecyclerView)) related = (View) related.getParent();
        View like = related.findViewById(R.id.question_like_num);
        like.performClick();
        AppHost.runUntil(() -> AppHost.showsText(like, "13"), 10000);

        ARouter.getInstance().build("/author/PersonalActivity").withString("id", "u1").navigation();
        View kol = AppHost.awaitNext().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(kol, "向TA提问"), 10000);
        AppHost.tap(AppHost.viewWithText(kol, "向TA提问"));
        Activity editor = AppHost.awaitNext();
        View form = editor.getWindow().getDecorView();
        assertTrue(AppHost.showsText(form, "链上观察员"));
        EditText question = editor.findViewById(R.id.qs_edit);
        question.setText("矿机太吵");
        AppHost.tap(AppHost.viewWithText(form, "提交"));
        assertTrue(AppHost.toasted("问题不能少于10个字符"));
        question.setText("矿机噪音太大，有什么降噪的办法？");
        editor.findViewById(R.id.qs_fee_10_tv).performClick();
        EditText lookerFee = editor.findViewById(R.id.looker_fee_edit);
        lookerFee.setText(".");
        AppHost.tap(AppHost.viewWithText(form, "提交"));
        assertTrue(AppHost.toasted("请输入有效的围观费用"));
        lookerFee.setText("");
        AppHost.tap(AppHost.viewWithText(form, "提交"));
        pay();
        AppHost.runUntil(editor::isFinishing, 10000);
        AppHost.tap(AppHost.viewWithText(home, "最新"));
        String asked = "矿机噪音太大，有什么降噪的办法？";
        AppHost.runUntil(() -> AppHost.showsText(home.findViewById(R.id.view_pager), asked), 10000);

        // unanswered, it is live with the hours its KOL has left: 待回答 and 查看 to the asker, the
        // same hours on the KOL's invitation, from which the KOL answers
        ARouter.getInstance().build("/my/MyQuestionActivity").navigation();
        Activity mine = AppHost.awaitNext();
        AppHost.tap(mine.findViewById(R.id.tab3));
        AppHost.runUntil(() -> AppHost.showsText(mine.getWindow().getDecorView(), asked), 10000);
        View own = AppHost.rowWith(mine.getWindow().getDecorView(), asked);
        assertTrue(AppHost.showsText(own, "待回答") && AppHost.showsText(own, "48小时") && own.findViewById(R.id.look_tv).isShown());
        AppHost.signIn("13800000001", "12345678");
        ARouter.getInstance().build("/my/MyQuestionActivity").navigation();
        View invitations = AppHost.awaitNext().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(invitations, asked), 10000);
        View invitation = AppHost.rowWith(invitations, asked);
        assertTrue(AppHost.showsText(invitation, "48小时"));
        invitation.findViewById(R.id.answer_tv).performClick();
        Activity answer = AppHost.awaitNext();
        ((EditText) answer.findViewById(R.id.answer_edit)).setText("加装隔音箱，再换低噪风扇。");
        AppHost.tap(AppHost.viewWithText(answer.getWindow().getDecorView(), "提交"));
        AppHost.runUntil(answer::isFinishing, 10000);

        // its onlook fee was left empty: another user sees the answer with a tap, with no pay password and no TLBC taken
        AppHost.signIn("13800000004", "zxc45678"); // verified
        AppHost.tap(AppHost.viewWithText(home.findViewById(R.id.view_pager), asked));
        View onlook = AppHost.awaitNext().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(onlook, ">>立即围观<<"), 10000);
        Dialog before = AppHost.latestDialog();
        AppHost.tap(AppHost.viewWithText(onlook, ">>立即围观<<"));
        AppHost.runUntil(() -> AppHost.toasted("围观成功") && !AppHost.showsText(onlook, ">>立即围观<<"), 10000);
        assertTrue(AppHost.showsText(onlook, "加装隔音箱，再换低噪风扇。") && AppHost.latestDialog() == before
                && !onlook.findViewById(R.id.answer_content_gradient_bg_tv).isShown()); // whole, with no fade
        ARouter.getInstance().build("/my/MyTLBCActivity").navigation();
        View points = AppHost.awaitNext().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(points, "暂无数据"), 10000); // no TLBC moved: the ledger is empty
    }

    /** Types the pay password 888888 on the sheet's number keys and confirms. */
    private static void pay() {
        Dialog sheet = AppHost.latestDialog();
        CustomPasswordView password = sheet.findViewById(R.id.password_view);
        for (int i = 0; i < 6; i++) {
            password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8));
            password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_8));
        }
        sheet.findViewById(R.id.sure_btn).performClick();
    }
}
