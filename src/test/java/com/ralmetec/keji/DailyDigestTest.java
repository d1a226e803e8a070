/*
 * Starts the app against the AppHost backend and opens the daily page of the tab behind item_3. It
 * checks that two classes' days show in separate lists and that sharing a day opens a dialog whose
 * image gets loaded. It then checks that copying the link shows a toast and closes the dialog, and
 * that recreating the activity opens no new dialog.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyDigestTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The daily tab lists each class's days in its own page, and a day is shared with its image. */
    @Test
    public void theDailyTabListsTheDaysOfEachClassAndSharesADay() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_3);
        View news = main.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.viewWithText(news, "日报") != null, 15000);
        AppHost.tap(AppHost.viewWithText(news, "日报"));
        AppHost.runUntil(() -> AppHost.showsText(news, "价格短线上涨3%。") && AppHost.showsText(news, "市场热度回落。"), 15000);
        // This row is kept so the test can later check its parent list and press its own share
        // button.
        View day = AppHost.rowWith(news, "价格短线上涨3%。");
        AppHost.tap(AppHost.viewWithText(news, "虚拟视界"));
        AppHost.runUntil(() -> AppHost.showsText(news, "介绍试点进展。"), 10000);
        // The other class's text must not sit in the first day's list, which shows each class gets
        // a page of its own.
        assertFalse(AppHost.showsText((RecyclerView) day.getParent(), "介绍试点进展。"));

        // Storage permissions are granted before the share click, so the share path finds them
        // already held.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        day.findViewById(R.id.share_tv).performClick();
        // Each check re-reads the newest dialog, because the share dialog may not exist yet or may
        // not have its image loaded.
        AppHost.runUntil(() -> AppHost.latestDialog().findViewById(R.id.iv_img) != null
                && ((ImageView) AppHost.latestDialog().findViewById(R.id.iv_img)).getDrawable() != null, 10000);
        Dialog share = AppHost.latestDialog();
        share.findViewById(R.id.share_copy_link_tv).performClick();
        AppHost.runUntil(() -> AppHost.toasted("已复制到您的粘贴板") && !share.isShowing(), 5000);

        // a turned screen comes back without opening the share again
        main.recreate();
        AppHost.runUntil(() -> true, 1000);
        // The same dialog object still being the newest shows that recreating the activity opened
        // no second one.
        assertSame(share, AppHost.latestDialog());
    }
}
