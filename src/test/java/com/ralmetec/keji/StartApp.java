package com.ralmetec.keji;

import android.app.Activity;
import android.app.Dialog;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the backend stand-in, starts the app from its launcher under
 * Robolectric, follows it through the splash to the main screen, accepts the consent dialog and
 * writes a PNG of each screen to target/screens/. Not a test: run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void backend() throws Exception {
        System.out.println("backend stand-in at " + AppHost.backend().baseUrl());
    }

    @Test
    public void start() throws Exception {
        int[] step = {0};
        MainActivity main = AppHost.launchToMain(screen -> show(screen, ++step[0]));
        Dialog consent = AppHost.latestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("picture: " + AppHost.picture(consent.getWindow().getDecorView(), ++step[0] + "-consent"));
            consent.findViewById(R.id.ok_tv).performClick();
        }
        AppHost.runUntil(() -> true, 0);
        show(main, ++step[0]);
    }

    private static void show(Activity screen, int step) throws Exception {
        AppHost.runUntil(() -> true, 0);
        String name = step + "-" + screen.getClass().getSimpleName();
        System.out.println("screen " + name + ": " + AppHost.picture(screen.getWindow().getDecorView(), name));
    }
}
