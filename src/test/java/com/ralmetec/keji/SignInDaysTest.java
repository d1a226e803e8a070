package com.ralmetec.keji;

import android.app.Activity;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInDaysTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Signing in leaves the day unsigned; 签到 sends the day's sign-in and the streak reaches its 7th day. */
    @Test
    public void signInDaysMoveOnlyWhenSignInIsTapped() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000003", "qwe78901");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        TextView signIn = main.findViewById(R.id.signin_tv);
        AppHost.runUntil(() -> signIn.isShown() && "签到".contentEquals(signIn.getText()), 15000);

        signIn.performClick();
        Activity days = AppHost.awaitNext();
        AppHost.runUntil(() -> days.findViewById(R.id.sign_success_iv7).isShown(), 10000);
    }
}
