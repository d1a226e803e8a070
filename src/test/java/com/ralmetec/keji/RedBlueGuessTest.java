/*
 * Signed in, places 20 votes on the blue side of the guessing screen, paying with the pay
 * password, and checks the blue count, the total reward and the account's TLBC screen.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedBlueGuessTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A red/blue bet of 20 votes costs 2 TLBC, at a tenth of a TLBC a vote. */
    @Test
    public void aBetOfTwentyVotesCostsTwoTlbc() throws Exception {
        AppHost.startSignedIn("13800000003", "qwe78901");
        ARouter.getInstance().build("/my/TLBCGuessingActivity").navigation();
        Activity guessing = AppHost.awaitNext();
        TextView blue = guessing.findViewById(R.id.blue_add_ticket_tv);
        // The blue side starts at 20 votes; the button's text joins the label and the count with a
        // newline.
        AppHost.runUntil(() -> "已支持蓝方\n20票".contentEquals(blue.getText()), 10000);
        blue.performClick();
        Dialog vote = AppHost.latestDialog();
        ((EditText) vote.findViewById(R.id.input_ticket_num_edit)).setText("20");
        vote.findViewById(R.id.sure_btn).performClick();
        // The vote dialog's confirm opens a second dialog for the pay password, which is taken as
        // the latest.
        Dialog pay = AppHost.latestDialog();
        ((EditText) pay.findViewById(R.id.password_view)).setText("888888");
        pay.findViewById(R.id.sure_btn).performClick();
        // The 20 existing votes plus the 20 bought give 40.
        AppHost.runUntil(() -> "已支持蓝方\n40票".contentEquals(blue.getText()), 10000);
        // 4.0 is the 40 votes at a tenth of a TLBC each.
        assertEquals("4.0", ((TextView) guessing.findViewById(R.id.total_reward_tlbc_num_tv)).getText().toString());

        ARouter.getInstance().build("/my/MyTLBCActivity").navigation();
        Activity points = AppHost.awaitNext();
        // The TLBC screen must show 498 after the bet.
        AppHost.runUntil(() -> AppHost.showsText(points.getWindow().getDecorView(), "498"), 10000);
    }
}
