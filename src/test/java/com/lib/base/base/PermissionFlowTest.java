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
import android.widget.TextView;

import com.lib.base.HostActivity;
import com.lib.base.R;
import com.ralmetec.keji.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A screen asks for storage as the app's screens do: explained first, then the system asks. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void deniedStorageLeadsToSettingsAndGrantedStorageRunsTheAction() {
        HostActivity screen = AppHost.start(HostActivity.class, new Intent(AppHost.app(), HostActivity.class));
        int[] runs = {0};

        // denied: the action doesn't run; the user, not to be asked again, is sent to the app's settings
        answer(screen, askThroughDialog(screen, runs), PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs[0]);
        List<Intent> started = started();
        assertEquals(1, started.size());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.get(0).getAction());
        assertEquals("package:" + AppHost.app().getPackageName(), started.get(0).getDataString());

        // granted: the action runs once
        Intent ask = askThroughDialog(screen, runs);
        shadowOf(AppHost.app()).grantPermissions(STORAGE);
        answer(screen, ask, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, runs[0]);
        assertTrue(started().isEmpty());

        // held: the next action runs at once, nobody is asked
        Dialog before = ShadowDialog.getLatestDialog();
        screen.getStoragePermission(() -> runs[0]++);
        assertEquals(2, runs[0]);
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertTrue(started().isEmpty());
    }

    /** The explaining dialog, then its confirm button: returns the system's permission request. */
    private static Intent askThroughDialog(HostActivity screen, int[] runs) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.getStoragePermission(() -> runs[0]++);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain != before && explain.isShowing());
        assertEquals(screen.getString(R.string.app_permission_storage_title),
                ((TextView) explain.findViewById(R.id.title_tv)).getText().toString());

        explain.findViewById(R.id.sure_tv).performClick();
        assertFalse(explain.isShowing());
        assertArrayEquals(STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        List<Intent> started = started();
        assertEquals(1, started.size());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.get(0).getAction());
        return started.get(0);
    }

    /** The system's answer to the request, the same for each permission. */
    private static void answer(HostActivity screen, Intent ask, int result) {
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result});
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, answer);
    }

    private static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }
}
