package com.ralmetec.keji;

import static org.junit.Assert.assertTrue;

import android.view.View;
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

    /** On a first start the news tab, opened right after consent, gets its classes and the flashes of the first once the launcher config arrives. */
    @Test
    public void theNewsTabShowsTheFlashesFromTheBackend() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_3);
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "要闻")
                && AppHost.showsText(main.getWindow().getDecorView(), "比特币突破关键阻力位"), 15000);
        // the launcher config turns the flashes' comment counts on
        View flash = AppHost.rowWith(main.getWindow().getDecorView(), "比特币突破关键阻力位");
        assertTrue(flash.findViewById(R.id.comment_tv).isShown());
    }
}
