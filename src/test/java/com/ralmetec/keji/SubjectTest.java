package com.ralmetec.keji;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.data.store.UserSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Signed in, a VIP article in a subject offers membership in a dialog that its close button dismisses. */
    @Test
    public void aVipArticleInASubjectOffersMembership() throws Exception {
        AppHost.startApp();
        AppHost.signIn("13800000001", "12345678");

        Bundle subject = new Bundle();
        subject.putString("subject_id", "s2");
        ARouter.getInstance().build("/info/SubjectDetailActivity").with(subject).navigation();
        Activity screen = AppHost.next();
        ViewGroup list = screen.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.showsText(list, "币圈研究所"), 15000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.showsText(list.getChildAt(i), "币圈研究所")) list.getChildAt(i).performClick();
        }

        Dialog tip = AppHost.latestDialog();
        AppHost.runUntil(() -> AppHost.showsText(tip.getWindow().getDecorView(), "开通会员"), 5000);
        tip.findViewById(R.id.iv_close).performClick();
        AppHost.runUntil(() -> true, 0);
        assertFalse(tip.isShowing());
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}
