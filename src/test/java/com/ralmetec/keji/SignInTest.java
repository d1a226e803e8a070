/*
 * Walks from the sign-in gate to the password screen, signs in a test account against the backend
 * and checks the session it leaves.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.data.store.UserSession;
import com.dorvirex.user.ui.login.LoginSwitchActivity;
import com.dorvirex.user.ui.login.PasswordLoginActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The sign-in gate leads to the password screen, which signs in against the backend. */
    @Test
    public void signingInWithPhoneAndPassword() throws Exception {
        AppHost.startApp();
        // Granted on the application before the gate opens, so the flow runs with phone-state
        // permission already held.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation();
        LoginSwitchActivity gate = (LoginSwitchActivity) AppHost.next();
        gate.findViewById(R.id.agree_iv).performClick();
        gate.findViewById(R.id.login_tlbc_tv).performClick();

        PasswordLoginActivity login = (PasswordLoginActivity) AppHost.next();
        ((EditText) login.findViewById(R.id.account_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("12345678");
        login.findViewById(R.id.login_tv).performClick();

        // Sign-in answers asynchronously, so the session is polled for up to ten seconds instead
        // of being checked right after the click.
        AppHost.runUntil(() -> UserSession.getInstance().isLoggedIn(), 10000);
        // For the account 13800000001 the stored phone is expected as 138****0001: the first three
        // and last four digits are kept and the middle four are masked.
        assertEquals("138****0001", UserSession.getInstance().getUserInfo().getPhone());
    }
}
