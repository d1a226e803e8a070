/*
 * Starts the app twice. The first start caches the launcher config fetched from the backend, and
 * the second start's splash shows that ad with a skip countdown. Skipping leads to the main
 * screen, after which the test waits for the backend to record a request carrying click_num.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.dorvirex.data.cache.entity.LauncherConfigEntity;
import com.dorvirex.data.store.AppCacheManager;
import com.ralmetec.keji.ui.MainActivity;
import com.ralmetec.keji.ui.SplashActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void theLaunchAdFromTheBackendShowsOnTheNextStartAndCanBeSkipped() throws Exception {
        // first start: nothing cached, so the splash goes straight on; the launcher config is fetched meanwhile
        AppHost.startApp();
        AppHost.runUntil(() -> AppCacheManager.getInstance().getLauncherConfig().getData() != null, 10000);
        LauncherConfigEntity config = AppCacheManager.getInstance().getLauncherConfig();
        // The image URL doubles as the failure message and must begin with this backend's base
        // URL, so the cached ad came from it.
        assertTrue(config.getData().getImg(), config.getData().getImg().startsWith(AppHost.backend().baseUrl()));

        // next start: the splash shows that ad with its countdown
        AppHost.launch();
        SplashActivity splash = (SplashActivity) AppHost.next();
        TextView skip = splash.findViewById(R.id.count_time_tv);
        AppHost.runUntil(() -> skip.getVisibility() == View.VISIBLE, 10000);
        assertTrue(skip.getText().toString(), skip.getText().toString().startsWith("跳过"));

        skip.performClick();
        // A one-element array lets the lambda keep the activity it found, since a lambda can only
        // capture effectively final locals.
        Activity[] next = {null};
        AppHost.runUntil(() -> (next[0] = AppHost.nextOrNull()) != null, 10000);
        assertEquals(MainActivity.class, next[0].getClass());
        backend.BackendServer server = AppHost.backend();
        // Waited for rather than asserted at once, because the recorded request may arrive after
        // the main screen has opened.
        AppHost.runUntil(() -> server.recorded().stream().anyMatch(r -> r.contains("click_num")), 10000);
    }
}
