/*
 * Plants a session whose token the backend never issued, asks for a user-data refresh and waits
 * until the session is dropped. The assertTrue shows the planted entity alone counts as signed in,
 * so the later sign-out can only follow from the refresh.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertTrue;

import com.dorvirex.data.AppRouter;
import com.dorvirex.data.cache.entity.UserInfoEntity;
import com.dorvirex.data.store.UserSession;
import com.google.gson.Gson;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A signed request whose token the backend no longer knows (code 279) signs the app out. */
    @Test
    public void anUnknownTokenSignsTheAppOut() throws Exception {
        AppHost.startApp();
        // Only token and tl_id are set; Gson leaves every other field of the entity at its
        // default.
        UserSession.getInstance().saveUserInfo(new Gson().fromJson(
                "{\"token\":\"token-the-backend-never-issued\",\"tl_id\":\"tl-404\"}", UserInfoEntity.class));
        assertTrue(UserSession.getInstance().isLoggedIn());

        AppRouter.Companion.refreshUserData(AppHost.app());
        AppHost.runUntil(() -> !UserSession.getInstance().isLoggedIn(), 10000);
    }
}
