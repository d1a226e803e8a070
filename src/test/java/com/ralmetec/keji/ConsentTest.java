/*
 * Checks that refusing the consent dialog clears the sign-in and cached version state and then
 * exits with status 0. A stored token first makes the sign-out visible. A temporary
 * SecurityManager turns System.exit into an exception the test can catch, and the old manager is
 * put back before the state is checked.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvirex.data.store.AppCacheManager;
import com.dorvirex.data.store.UserSession;
import java.security.Permission;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** Refusing the consent signs the user out and ends the process. */
    @Test
    public void refusingTheConsentSignsOutAndExits() throws Exception {
        UserSession.getInstance().saveLoginInfo("token-of-an-earlier-session");
        AppHost.launchToMain(screen -> { });

        SecurityManager host = System.getSecurityManager();
        // Installed only for the tap, so the exit the tap causes throws instead of ending the test
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission, including the one the finally block needs to put the old
            // manager back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown out of the exit call and up through performClick, which skips the fail
                // below.
                throw new ExitCalled(status);
            }
        });
        try {
            AppHost.latestDialog().findViewById(R.id.cancel_tv).performClick();
            fail("the process did not exit");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(host);
        }
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(AppCacheManager.getInstance().isVersionMatched());
    }

    /**
     * A SecurityException is unchecked, so it can leave checkExit and carry the exit status.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
