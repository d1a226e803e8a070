/*
 * Opens the subject list without a session, expects the expired-session toast and the empty
 * followed-subjects message, then scrolls the full list until a known subject shows.
 */
package com.ralmetec.keji;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Signed out, the subject list says the followed subjects need a session, keeps them empty and lists the subjects. */
    @Test
    public void theSubjectListOpensSignedOut() throws Exception {
        AppHost.startApp();

        ARouter.getInstance().build("/info/SubjectListActivity").navigation();
        Activity subjects = AppHost.next();
        View screen = subjects.getWindow().getDecorView();
        RecyclerView list = subjects.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.toasted("登录已失效，请重新登录") && AppHost.showsText(screen, "您暂未关注专题"), 15000);
        // Each poll scrolls 300 pixels further so that lower rows get bound; the loop ends once
        // the subject's text shows or ten seconds pass.
        AppHost.runUntil(() -> {
            list.scrollBy(0, 300);
            return AppHost.showsText(screen, "主流公链专题");
        }, 10000);
    }
}
