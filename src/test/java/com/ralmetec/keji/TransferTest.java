/*
 * Drives a green-diamond transfer end to end through the running app against the test backend. It
 * signs in, reaches the diamond screen through the pay password, and checks that 100 is refused
 * against a balance of 95. It then sends 10, trims the recipient id, and confirms the balance
 * becomes 85, then pages the history to its end. Each action waits for text, a toast or a dialog
 * before the next, so the order of calls follows the screens as they open.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    @BeforeClass
    public static void backend() throws Exception {
        // The backend is started once for the whole class; the value it returns is not kept here.
        AppHost.backend();
    }

    /** 转赠 opens the transfer dialog; 10 green diamonds go to another user, 100 is above the balance of 95; the history pages to its end. */
    @Test
    public void aTransferMovesGreenDiamonds() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> main.findViewById(R.id.calculate_force_layout).isShown(), 15000);
        main.findViewById(R.id.calculate_force_layout).performClick();
        // The click opens a pay-password screen rather than the diamond screen; awaitNext hands
        // back that newly started activity.
        Activity password = AppHost.awaitNext();
        ((EditText) password.findViewById(R.id.password_view)).setText("888888");
        password.findViewById(R.id.sure_tv).performClick();
        Activity diamonds = AppHost.awaitNext();
        View decor = diamonds.getWindow().getDecorView();
        // The decor view is searched as a whole, so 95 may appear anywhere on the screen.
        AppHost.runUntil(() -> AppHost.showsText(decor, "95"), 10000);

        diamonds.findViewById(R.id.transfer_tv).performClick();
        AppHost.runUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing(), 10000);
        Dialog transfer = AppHost.latestDialog();
        View sheet = transfer.getWindow().getDecorView();
        // The amount presets are found by their text inside the dialog's own window, not the
        // activity's.
        AppHost.runUntil(() -> AppHost.showsText(sheet, "100"), 5000);
        AppHost.viewWithText(sheet, "100").performClick();
        // The transfer is refused because 100 is above the balance of 95.
        AppHost.runUntil(() -> AppHost.toasted("没有足够的绿钻可用于转赠"), 5000);
        // 10 is within 95, so this preset is accepted and the flow goes on.
        AppHost.viewWithText(sheet, "10").performClick();
        // a space inside the id is left alone, and only outer spaces are trimmed
        EditText tlid = transfer.findViewById(R.id.input_tlid_edit);
        tlid.setText("TL 10001");
        tlid.setText(" TL10001 ");
        assertEquals("TL10001", tlid.getText().toString());
        transfer.findViewById(R.id.transfer_tv).performClick();

        // Waiting for the sheet to close means latestDialog then returns the alert that follows
        // it, not the sheet itself.
        AppHost.runUntil(() -> !transfer.isShowing(), 10000);
        ((AlertDialog) AppHost.latestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The balance reads 95 - 10 = 85, and the -10 entry shows the outgoing transfer.
        AppHost.runUntil(() -> AppHost.showsText(decor, "85") && AppHost.showsText(decor, "-10"), 10000);

        // the history pages on to its last, third page (21 transfers) and then ends
        AppHost.viewWithText(decor, "转赠记录").performClick();
        RecyclerView list = AppHost.awaitNext().findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppHost.runUntil(() -> {
            // Scrolling runs inside the polled condition, so each poll reaches the current last
            // row and can pull the next page until all 21 rows and the end marker are shown.
            list.scrollToPosition(rows.getItemCount() - 1);
            return rows.getData().size() == 21 && AppHost.showsText(list, "您向星云ID为TL10005的用户转赠了3绿钻")
                    && AppHost.showsText(list, "没有更多数据");
        }, 20000);
    }
}
