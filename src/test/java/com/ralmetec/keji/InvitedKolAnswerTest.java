/*
 * Checks that a user invited to answer question q4 is offered 立即回答 on its detail screen, and that
 * the submitted answer appears there. Afterwards the user's question screen counts no open
 * invitations and hides the red dot. The detail activity stays open under the answer editor, so
 * its view is checked again after submitting.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvitedKolAnswerTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The KOL a question invites is offered 立即回答 on its detail, answers, the detail shows the answer and the invitation is done. */
    @Test
    public void theInvitedKolAnswersTheQuestion() throws Exception {
        AppHost.startSignedIn("13800000003", "qwe78901");
        // q4 is the question whose invitation goes to the user signed in above; 立即回答 is only
        // waited for, not assumed.
        ARouter.getInstance().build("/question/QsDetailActivity").withString("_id", "q4").navigation();
        Activity detail = AppHost.awaitNext();
        View decor = detail.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(decor, "立即回答"), 10000);

        AppHost.tap(AppHost.viewWithText(decor, "立即回答"));
        Activity answer = AppHost.awaitNext();
        String text = "硬件钱包让私钥离线保存，值得使用。";
        ((EditText) answer.findViewById(R.id.answer_edit)).setText(text);
        AppHost.tap(AppHost.viewWithText(answer.getWindow().getDecorView(), "提交"));
        // Waits on the detail screen kept from before, so the answer must reach it without
        // reopening the question.
        AppHost.runUntil(() -> AppHost.showsText(decor, text), 10000);

        // answered, it leaves the user's invitations: no count, no red dot
        ARouter.getInstance().build("/my/MyQuestionActivity").navigation();
        Activity questions = AppHost.awaitNext();
        // 邀请(0) means the answered question no longer counts among the invitations.
        AppHost.runUntil(() -> AppHost.showsText(questions.getWindow().getDecorView(), "邀请(0)"), 10000);
        assertFalse(questions.findViewById(R.id.red_point_tv1).isShown());
    }
}
