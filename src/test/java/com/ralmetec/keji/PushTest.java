/*
 * Opens a notification through JPushReceiver with no app screen running, checks that a
 * SplashActivity is started, follows it to the main screen, and waits until the backend has
 * recorded a push_open call that carries the notification's id.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import backend.BackendServer;
import cn.jpush.android.api.NotificationMessage;
import com.dorvirex.lib_push.jpush.JPushReceiver;
import com.ralmetec.keji.ui.SplashActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A notification tapped while no screen of the app is open starts the app, which records the click. */
    @Test
    public void aPushClickWithNoMainScreenStartsTheAppAndRecordsIt() throws Exception {
        // The last argument holds the notification's extras, whose id n1 is what the recorded call
        // must contain.
        new JPushReceiver().onNotifyMessageOpened(AppHost.app(),
                new NotificationMessage("m1", "比特币突破关键阻力位", "", "{\"type\":1,\"id\":\"n1\"}"));
        Activity splash = AppHost.next();
        assertTrue(splash instanceof SplashActivity);

        AppHost.followToMain(splash, screen -> { });
        // The first dialog shown after the start is confirmed with ok_tv.
        AppHost.latestDialog().findViewById(R.id.ok_tv).performClick();
        BackendServer backend = AppHost.backend();
        AppHost.runUntil(() -> backend.recorded().stream()
                .anyMatch(call -> call.contains("/api/o/push_open") && call.contains("n1")), 10000);
    }
}
