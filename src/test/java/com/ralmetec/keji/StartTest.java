/*
 * Launches the app to its main screen, accepts the consent dialog and checks the version flag, the
 * five bottom tabs in order and the tab the app opens on.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import androidx.viewpager.widget.ViewPager;
import com.dorvirex.data.store.AppCacheManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void launcherReachesMainWithItsTabsOnceConsentIsGiven() throws Exception {
        // The empty callback ignores each screen handed over on the way to the main screen.
        MainActivity main = AppHost.launchToMain(screen -> { });

        Dialog consent = AppHost.latestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.ok_tv).performClick();
        AppHost.runUntil(() -> !consent.isShowing(), 5000);
        assertTrue(AppCacheManager.getInstance().isVersionMatched());

        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        String[] titles = {"资讯", "快讯", "AI", "会员", "我的"};
        // The size is compared first so that an extra or missing tab fails here, since the loop
        // reads only the first five items.
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        // the app opens on its AI tab
        assertEquals(R.id.work, nav.getSelectedItemId());
        // AI is the third title, so the pager is expected at index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.nav_view_pager)).getCurrentItem());
    }
}
