/*
 * Checks that a signed-in user following the native customer-service route reaches a chat screen
 * that shows the service's greeting.
 */
package com.ralmetec.keji;

import android.app.Activity;
import com.dorvirex.data.AppRouter;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Signed in, the customer-service link opens the chat with the service's greeting. */
    @Test
    public void theChatGreetsASignedInUser() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");

        // The route goes through the app's own router with an empty second argument, as a link
        // inside the app would.
        AppRouter.Companion.intentToRoute(main, "app?pagename=native_kefu", "");
        // Lets the app run once with no time allowed, so the activity the route started can be
        // taken by next().
        AppHost.runUntil(() -> true, 0);
        Activity chat = AppHost.next();
        AppHost.runUntil(() -> AppHost.showsText(chat.getWindow().getDecorView(), "您好，这里是在线客服，请问有什么可以帮您？"), 10000);
    }
}
