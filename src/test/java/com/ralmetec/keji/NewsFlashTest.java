package com.ralmetec.keji;

import com.dorvirex.data.store.AppCacheManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFlashTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Once the launcher config has arrived, the news tab shows its classes and the flashes of the first. */
    @Test
    public void theNewsTabShowsTheFlashesFromTheBackend() throws Exception {
        AppHost.launchToMain(screen -> { });
        AppHost.latestDialog().findViewById(R.id.ok_tv).performClick();
        AppHost.runUntil(() -> AppCacheManager.getInstance().getLauncherConfig().getNew_kuaixun_class_list() != null, 10000);

        MainActivity main = AppHost.launchToMain(screen -> { });
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_3);
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "要闻")
                && AppHost.showsText(main.getWindow().getDecorView(), "比特币突破关键阻力位"), 15000);
    }
}
