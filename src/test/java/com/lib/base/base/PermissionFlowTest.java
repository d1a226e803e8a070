package com.lib.base.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorvirex.data.store.AppCacheManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.AppHost;
import com.ralmetec.keji.R;
import com.ralmetec.keji.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing a news flash needs storage: explained first, then the system asks; the share sheet follows a grant. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    /**
     * Both storage permissions in the order the request must carry them; answer() pairs its
     * results with this order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void deniedStorageLeadsToSettingsAndGrantedStorageOpensTheShareSheet() throws Exception {
        AppHost.startApp();
        // Waits up to 10 s for the launcher config's getNew_kuaixun_class_list to arrive from the
        // backend before going on to the main screen.
        AppHost.runUntil(() -> AppCacheManager.getInstance().getLauncherConfig().getNew_kuaixun_class_list() != null, 10000);
        MainActivity main = AppHost.launchToMain(screen -> { });
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_3);
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "比特币突破关键阻力位"), 15000);
        View share = main.getWindow().getDecorView().findViewById(R.id.share_tv);

        // denied: no share sheet; the user, not to be asked again, is sent to the app's settings
        answer(main, askThroughDialog(main, share), PackageManager.PERMISSION_DENIED);
        // A denial leaves no share sheet and exactly one started activity: the app-details
        // settings screen for this package.
        assertFalse(shareSheetShows());
        List<Intent> started = started();
        assertEquals(1, started.size());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.get(0).getAction());
        assertEquals("package:" + AppHost.app().getPackageName(), started.get(0).getDataString());

        // granted: the share sheet opens
        Intent ask = askThroughDialog(main, share);
        // The shadow grant comes before the answer, so any check the app makes while handling the
        // result finds the permissions held.
        shadowOf(AppHost.app()).grantPermissions(STORAGE);
        answer(main, ask, PackageManager.PERMISSION_GRANTED);
        assertTrue(shareSheetShows());
        // askThroughDialog already drained the request intent, so an empty list means nothing else
        // was started after the grant.
        assertTrue(started().isEmpty());

        // held: the next tap opens a new sheet at once, nobody is asked
        Dialog before = AppHost.latestDialog();
        // Closing the current sheet first lets the check below tell a new dialog from the old one.
        before.findViewById(R.id.cancel_tv).performClick();
        share.performClick();
        // If an explaining dialog had appeared, it would be the latest dialog and
        // shareSheetShows() would be false, so this also shows that nobody was asked.
        assertTrue(AppHost.latestDialog() != before && shareSheetShows());
        assertTrue(started().isEmpty());
    }

    /** The tap, the explaining dialog, then its confirm button: returns the system's permission request. */
    private static Intent askThroughDialog(Activity screen, View share) {
        Dialog before = AppHost.latestDialog();
        share.performClick();
        Dialog explain = AppHost.latestDialog();
        // The explaining dialog has to be a new dialog, not whichever one was latest before the
        // tap.
        assertTrue(explain != before && explain.isShowing());
        assertEquals(screen.getString(R.string.app_permission_storage_title),
                ((TextView) explain.findViewById(R.id.title_tv)).getText().toString());

        explain.findViewById(R.id.sure_tv).performClick();
        assertFalse(explain.isShowing());
        assertArrayEquals(STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        List<Intent> started = started();
        assertEquals(1, started.size());
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; it is returned so that answer() replies to exactly this
        // intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.get(0).getAction());
        return started.get(0);
    }

    /** The system's answer to the request, the same for each permission. */
    private static void answer(Activity screen, Intent ask, int result) {
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result});
        // Delivers the reply to the screen as the result of the recorded request intent.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, answer);
    }

    private static boolean shareSheetShows() {
        Dialog latest = AppHost.latestDialog();
        // The share sheet is recognised by its share_wx_tv view; any other dialog that is showing
        // gives false.
        return latest.isShowing() && latest.findViewById(R.id.share_wx_tv) != null;
    }

    private static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // Reading started activities also removes them, so each call sees only those started since
        // the previous call.
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }
}
