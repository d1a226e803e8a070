/*
 * Signed in, opens a news flash from the item_3 tab and checks its detail page: the body, the 比特币
 * wiki label and two comments. It then likes the 终于突破了！ comment, sends an empty comment that must
 * produce no success toast, and sends a written one that must sit at the top of the comment list.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFlashDetailTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * A news flash opens from the list with its wiki label and comments; signed in, a comment is
     * liked, an empty comment is not sent and a written one goes on top.
     */
    @Test
    public void aNewsFlashShowsItsCommentsWhichAreLikedAndWritten() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_3);
        View news = main.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(news, "比特币突破关键阻力位"), 15000);
        AppHost.tap(AppHost.viewWithText(news, "比特币突破关键阻力位"));
        Activity detail = AppHost.next();
        View page = detail.getWindow().getDecorView();
        // All four texts must show in the same poll: the flash body, its 比特币 label and both
        // comments.
        AppHost.runUntil(() -> AppHost.showsText(page, "比特币价格短线上涨3%，突破前高。") && AppHost.showsText(page, "比特币")
                && AppHost.showsText(page, "终于突破了！") && AppHost.showsText(page, "别追高，注意风险。"), 15000);

        AppHost.rowWith(page, "终于突破了！").findViewById(R.id.like_num_tv).performClick();
        // After the like, the row's count must read 4; the row is looked up again on each poll.
        AppHost.runUntil(() -> AppHost.showsText(AppHost.rowWith(page, "终于突破了！"), "4"), 10000);

        View write = AppHost.viewWithText(page, "写评论...");
        write.performClick();
        Dialog empty = AppHost.latestDialog();
        empty.findViewById(R.id.sure_tv).performClick();
        // Sending with nothing typed only closes the dialog: no 评论成功 toast is shown.
        AppHost.runUntil(() -> !empty.isShowing(), 5000);
        assertFalse(AppHost.toasted("评论成功"));
        write.performClick();
        Dialog comment = AppHost.latestDialog();
        ((EditText) comment.findViewById(R.id.edit_text)).setText("放量突破，值得关注");
        comment.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(() -> AppHost.toasted("评论成功") && AppHost.showsText(page, "放量突破，值得关注"), 10000);
        View mine = AppHost.rowWith(page, "放量突破，值得关注");
        // The row's parent is the comment RecyclerView, and adapter position 0 means the new
        // comment is listed first.
        assertEquals(0, ((RecyclerView) mine.getParent()).getChildAdapterPosition(mine));
    }
}
