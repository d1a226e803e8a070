/*
 * Starts the app without signing in, switches the bottom navigation to item_2 and waits until the
 * main window shows both the sign-in entry 登录/注册 and the 帮助中心 service entry.
 */
package com.ralmetec.keji;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Signed out, the My tab offers sign-in and lists the service entries the backend serves. */
    @Test
    public void theMyTabShowsSignInAndTheServiceEntries() throws Exception {
        // startApp is used, not startSignedIn, so the tab is seen as a signed-out user sees it.
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);

        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "登录/注册")
                && AppHost.showsText(main.getWindow().getDecorView(), "帮助中心"), 15000);
    }
}
