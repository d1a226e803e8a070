/*
 * Checks the app's version check against the version the backend serves, in two runs. In the
 * first, the installed version is lowered through Robolectric's package manager before the app
 * starts. Start-up then shows a forced update dialog, and its download goes through the install
 * permission to the storage permission. In the second, the installed version matches the served
 * one, and a manual check from settings reports that it is up to date.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Installed 0.9.0 while 1.0.0 is served (and set as the required version): the start shows a forced update dialog. */
    @Test
    public void anOlderInstallShowsTheUpdateDialogAtStart() throws Exception {
        // This must run before startApp, because the check happens at start and reads the
        // installed versionName.
        shadowOf(AppHost.app().getPackageManager()).getInternalMutablePackageInfo(AppHost.app().getPackageName()).versionName = "0.9.0";
        MainActivity main = AppHost.startApp();

        // The wait looks for a dialog holding version_tv, which tells the update dialog apart from
        // any other dialog shown at start.
        AppHost.runUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().findViewById(R.id.version_tv) != null, 10000);
        Dialog update = AppHost.latestDialog();
        View content = update.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(content, "V1.0.0") && AppHost.showsText(content, "修复已知问题")
                && AppHost.showsText(content, "下载安装包更新"), 5000);
        // A hidden close icon means the update can't be dismissed, which is what a required
        // version demands.
        assertFalse(update.findViewById(R.id.close_iv).isShown());

        // installs from this app, allowed on the system's page and left with back, let the download go on to the storage permission
        AppHost.tap(AppHost.viewWithText(content, "下载安装包更新"));
        // The update dialog stays the same object, so a different latest dialog means the
        // install-permission prompt has opened.
        AppHost.runUntil(() -> AppHost.latestDialog() != update, 5000);
        AppHost.latestDialog().findViewById(R.id.sure_tv).performClick();
        // The permission is granted before the result comes back, so the app sees it allowed when
        // it checks again.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // RESULT_CANCELED with no data stands in for the user leaving the system page with back.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The title is read from resources so the expected text matches what the dialog shows.
        String storage = main.getString(R.string.app_permission_storage_title);
        AppHost.runUntil(() -> AppHost.showsText(AppHost.latestDialog().getWindow().getDecorView(), storage), 5000);
    }

    /** Installed as the served version: the settings' update check says it is the newest. */
    @Test
    public void theNewestInstallIsToldItIsUpToDate() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> main.findViewById(R.id.setting_iv) != null && main.findViewById(R.id.setting_iv).isShown(), 10000);
        main.findViewById(R.id.setting_iv).performClick();
        Activity settings = AppHost.next();
        settings.findViewById(R.id.check_update_layout).performClick();

        // The toast uses its own layout, so its text is read from toast_tv; contentEquals compares
        // it against the CharSequence that getText returns.
        AppHost.runUntil(() -> ShadowToast.getLatestToast() != null
                && "已是最新版本".contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText()), 10000);
    }
}
