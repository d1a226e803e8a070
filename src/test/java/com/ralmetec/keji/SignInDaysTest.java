package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SignInDaysTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * Signing in leaves the day unsigned; 签到 sends the day's sign-in with the system's version, and the streak reaches its 7th day. A user
     * signed in for the day on another device first has the app's 签到 of the same day refused, and nothing opens.
     */
    @Test
    public void signInDaysMoveOnlyWhenSignInIsTapped() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        TextView signIn = main.findViewById(R.id.signin_tv);
        AppHost.runUntil(() -> signIn.isShown() && "签到".contentEquals(signIn.getText()), 15000);
        assertEquals("1枚勋章", ((TextView) main.findViewById(R.id.medal_show_tv)).getText().toString());

        signIn.performClick();
        Activity days = AppHost.awaitNext();
        AppHost.runUntil(() -> days.findViewById(R.id.sign_success_iv7).isShown(), 10000);
        assertTrue(AppHost.backend().recorded().stream().anyMatch(r -> r.startsWith("POST /api/user/daily_login ")
                && r.contains("\"sys_version\":\"" + Build.VERSION.RELEASE + "\"")));
        days.finish();

        AppHost.signIn("13800000004", "zxc45678");
        AppHost.runUntil(() -> "签到".contentEquals(signIn.getText()), 10000);
        String login = post("api/user/login?phone=13800000004&password=zxc45678");
        post("api/user/daily_login?token=" + JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        Thread.sleep(1100); // the button swallows a tap within a second of the one before
        signIn.performClick();
        AppHost.runUntil(() -> AppHost.toasted("今日已签到"), 10000);
        assertNull(AppHost.nextOrNull());
    }

    /** The other device's request to the backend. */
    private static String post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("keji.host") + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
