/*
 * Checks that the home tab shows the 推荐 and 区块链 plate tabs together with a feed item from the
 * backend.
 */
package com.ralmetec.keji;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The home tab shows its plates as tabs and the recommended feed from the backend. */
    @Test
    public void theHomeTabShowsTheFeedFromTheBackend() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_1);

        // All three texts must show in the same check, so neither the tabs nor the feed alone can
        // pass it.
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "推荐")
                && AppHost.showsText(main.getWindow().getDecorView(), "区块链")
                && AppHost.showsText(main.getWindow().getDecorView(), "以太坊升级"), 15000);
    }
}
