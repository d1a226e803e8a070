package com.ralmetec.keji;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.user.ui.login.LoginSwitchActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AuthorTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * The author column lists authors; following one asks a signed-out user to sign in, and once
     * signed in adds a fan, which the author's page counts and takes back on unfollow.
     */
    @Test
    @Config(qualifiers = "h1200dp") // room for the column's four authors
    public void anAuthorFromTheColumnIsFollowedAndUnfollowed() throws Exception {
        AppHost.startApp();
        ARouter.getInstance().build("/author/AuthorColumnActivity").navigation();
        Activity column = AppHost.next();
        View pages = column.findViewById(R.id.view_pager);
        AppHost.runUntil(() -> AppHost.showsText(pages, "链上观察员"), 10000);
        follow(pages, "链上观察员");
        assertTrue(AppHost.next() instanceof LoginSwitchActivity);

        AppHost.signIn("13800000003", "qwe78901");
        follow(pages, "链上观察员");
        AppHost.runUntil(() -> AppHost.showsText(pages, "已关注"), 10000);

        AppHost.tap(AppHost.viewWithText(pages, "链上观察员"));
        Activity personal = AppHost.next();
        View page = personal.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(page, "322") && AppHost.showsText(page, "已关注"), 10000);
        AppHost.tap(AppHost.viewWithText(page, "已关注"));
        AppHost.runUntil(() -> AppHost.showsText(page, "321") && AppHost.showsText(page, "关注"), 10000);
    }

    /** Taps the follow button on the author's row. */
    private static void follow(View list, String author) {
        ((View) AppHost.viewWithText(list, author).getParent()).findViewById(R.id.attention_btn).performClick();
    }
}
