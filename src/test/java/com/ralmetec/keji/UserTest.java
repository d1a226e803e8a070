/*
 * Signs in a user without real-name verification, submits a name and ID number through the
 * real-name screen opened from the profile, and waits for the profile row to change from 未实名 to
 * 已实名. The profile activity stays underneath and is checked again after the submit.
 */
package com.ralmetec.keji;

import android.app.Activity;
import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** After real-name verification from the profile, the profile's real-name row reads verified. */
    @Test
    public void theProfileRowReadsVerifiedAfterRealName() throws Exception {
        AppHost.startSignedIn("13800000001", "12345678");

        ARouter.getInstance().build("/user/UserInfoActivity").navigation();
        Activity profile = AppHost.next();
        // Seeing 未实名 first proves the later 已实名 is a change, not the starting state.
        AppHost.runUntil(() -> AppHost.showsText(profile.getWindow().getDecorView(), "未实名"), 5000);
        profile.findViewById(R.id.real_name_layout).performClick();
        Activity realName = AppHost.next();
        ((EditText) realName.findViewById(R.id.name_edit)).setText("李四");
        ((EditText) realName.findViewById(R.id.idcard_edit)).setText("110101199001011234");
        realName.findViewById(R.id.sure_tv).performClick();

        // The text is checked on the profile's window, not the real-name screen's.
        AppHost.runUntil(() -> AppHost.showsText(profile.getWindow().getDecorView(), "已实名"), 10000);
    }
}
