/*
 * Signed in, opens push settings from the My tab's settings screen, clicks two push toggles, then
 * reopens the screen to see the article toggle still flipped and the news toggle still as it was.
 * The settings activity is kept open, so its push_setting_layout is clicked a second time after
 * push finishes.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lib.base.view.ToggleView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A push switch turns, stays locked until the push service confirms the tags, and reads the same when the screen opens again. */
    @Test
    public void pushSwitchKeepsItsState() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> main.findViewById(R.id.setting_iv).isShown(), 15000);
        main.findViewById(R.id.setting_iv).performClick();
        Activity settings = AppHost.awaitNext();
        settings.findViewById(R.id.push_setting_layout).performClick();
        Activity push = AppHost.awaitNext();
        ToggleView article = push.findViewById(R.id.article_toggle_view);
        ToggleView news = push.findViewById(R.id.news_toggle_view);
        // The states are read first, so the checks hold whatever state the backend starts from.
        boolean articleWas = article.getToggle();
        boolean newsWas = news.getToggle();
        // The two clicks come back to back; the checks below expect only the article toggle to
        // change, because the news click lands while the toggles wait on the push service.
        article.performClick();
        news.performClick();
        // isToggleEnabled turning true ends the locked period before the states are compared.
        AppHost.runUntil(news::isToggleEnabled, 5000);
        assertEquals(!articleWas, article.getToggle());
        assertEquals(newsWas, news.getToggle());
        push.finish();

        settings.findViewById(R.id.push_setting_layout).performClick();
        Activity again = AppHost.awaitNext();
        assertEquals(!articleWas, ((ToggleView) again.findViewById(R.id.article_toggle_view)).getToggle());
        assertEquals(newsWas, ((ToggleView) again.findViewById(R.id.news_toggle_view)).getToggle());
    }
}
