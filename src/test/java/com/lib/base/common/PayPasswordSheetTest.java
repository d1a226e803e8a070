package com.lib.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvirex.data.AppRouter;
import com.lib.base.view.CustomPasswordView;
import com.ralmetec.keji.AppHost;
import com.ralmetec.keji.R;
import com.ralmetec.keji.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A TLBC guessing vote goes through the pay-password sheet: six digits, checked by the backend. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordSheetTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void voteIsPlacedOnlyOnceTheSheetHasTheRightSixDigits() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901"); // a verified user whose pay password is 888888

        // the guessing link, as banners and web pages hand it to the router
        AppRouter.Companion.intentToRoute(main, "app://route?pagename=jingcai", "");
        Activity guessing = AppHost.next();
        View decor = guessing.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(decor, "已支持蓝方\n20票"), 10000);
        guessing.findViewById(R.id.blue_add_ticket_tv).performClick();
        Dialog votes = AppHost.latestDialog();
        votes.findViewById(R.id.input_ticket_num_tv10).performClick();
        votes.findViewById(R.id.sure_btn).performClick();

        Dialog sheet = AppHost.latestDialog();
        assertTrue(sheet != votes && sheet.isShowing());
        CustomPasswordView password = sheet.findViewById(R.id.password_view);
        TextView sure = sheet.findViewById(R.id.sure_btn);

        // five digits: the confirm button stays off; a tap sends nothing, so nothing is cleared
        type(password, "88888");
        assertFalse(sure.isSelected());
        sure.performClick();
        Thread.sleep(300);
        AppHost.runUntil(() -> true, 0);
        assertEquals("88888", password.getText().toString());

        // a seventh digit is not taken; a wrong password is cleared, the sheet stays, no vote is placed
        type(password, "12");
        assertEquals("888881", password.getText().toString());
        assertTrue(sure.isSelected());
        Thread.sleep(1100); // the button ignores a second tap within a second
        sure.performClick();
        AppHost.runUntil(() -> password.getText().length() == 0, 10000);
        assertTrue(sheet.isShowing());

        type(password, "888888");
        Thread.sleep(1100);
        sure.performClick();
        AppHost.runUntil(() -> AppHost.showsText(decor, "已支持蓝方\n30票"), 10000);
        assertFalse(sheet.isShowing());
    }

    /** Presses the digit keys on the field, as the number keyboard does. */
    private static void type(CustomPasswordView field, String digits) {
        for (char c : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }
}
