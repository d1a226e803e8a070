/*
 * Checks that opening the home tab shows a 百科 plate loaded from the backend, and that tapping it
 * lists its categories, with 加密货币 among them.
 */
package com.ralmetec.keji;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncyclopediaPlateTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The encyclopedia plate (百科) shows its categories on the home tab. */
    @Test
    public void theEncyclopediaPlateShowsItsCategories() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_1);
        // The plate tabs come from the backend, so the tab is tapped only once it is shown,
        // waiting up to 15 seconds.
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "百科"), 15000);

        AppHost.tap(AppHost.viewWithText(main.getWindow().getDecorView(), "百科"));
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "加密货币"), 15000);
    }
}
