/*
 * Opens the home tab's Wiki plate against the loopback backend and taps its 机构 class chip,
 * expecting the catalogue that opens next to list 示例资本 from that class.
 */
package com.ralmetec.keji;

import android.app.Activity;
import android.view.View;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WikiTest {
    /**
     * JUnit runs this once before the test, so AppHost.backend() has been called before startApp.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A class chip on the home tab's Wiki plate opens the catalogue of that class. */
    @Test
    public void aClassChipListsThatClass() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_1);
        View decor = main.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(decor, "Wiki"), 15000);
        AppHost.tap(AppHost.viewWithText(decor, "Wiki"));
        AppHost.runUntil(() -> AppHost.showsText(decor, "机构"), 15000);

        AppHost.tap(AppHost.viewWithText(decor, "机构"));
        Activity catalogue = AppHost.awaitNext();
        AppHost.runUntil(() -> AppHost.showsText(catalogue.getWindow().getDecorView(), "示例资本"), 10000);
    }
}
