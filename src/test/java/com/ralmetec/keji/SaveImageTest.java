/*
 * Signs in a test account, opens the invite page through the router, opens its share sheet and
 * taps the save-image action, then waits for the saved-to-album toast. Both storage permissions
 * are granted to the application before the page opens.
 */
package com.ralmetec.keji;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The invite page's share sheet saves the invite image to the album, and says so. */
    @Test
    public void anImageIsSavedFromTheShareSheet() throws Exception {
        AppHost.startSignedIn("13800000003", "qwe78901");
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ARouter.getInstance().build("/my/TaskInviteFriendActivity").navigation();
        Activity invite = AppHost.next();
        // The invite code is awaited before the share tap because the page fills in its content
        // after the activity starts, and the tap would otherwise hit an unfilled page.
        AppHost.runUntil(() -> AppHost.showsText(invite.getWindow().getDecorView(), "INV003"), 10000);
        invite.findViewById(R.id.invite_share_tv).performClick();
        AppHost.runUntil(() -> true, 0);
        AppHost.latestDialog().findViewById(R.id.share_save_img_tv).performClick();
        AppHost.runUntil(() -> AppHost.toasted("成功保存至本地相册"), 5000);
    }
}
