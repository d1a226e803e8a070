package com.ralmetec.keji;

import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The Q&A home from its route shows its four tabs and, in its pager, the recommended page with its KOLs. */
    @Test
    public void theQuestionHomeShowsItsTabsAndTheRecommendedPage() throws Exception {
        MainActivity main = AppHost.startApp();
        Fragment home = (Fragment) ARouter.getInstance().build("/question/QuestionFragment").navigation();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);

        AppHost.runUntil(() -> AppHost.showsText(home.requireView(), "推荐") && AppHost.showsText(home.requireView(), "KOL")
                && AppHost.showsText(home.requireView().findViewById(R.id.view_pager), "老韭菜"), 15000);
    }
}
