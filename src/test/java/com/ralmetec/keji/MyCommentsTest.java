/*
 * Checks that the signed-in user's own comment list, started directly by class, shows a reply from
 * the backend's first page.
 */
package com.ralmetec.keji;

import android.app.Activity;
import android.content.Intent;
import com.dorvirex.my.ui.comment.MyCommentListActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The signed-in user's own comments are listed, from the first page on. */
    @Test
    public void myCommentsAreListed() throws Exception {
        AppHost.startSignedIn("13800000003", "qwe78901");

        Activity comments = AppHost.start(MyCommentListActivity.class, new Intent(AppHost.app(), MyCommentListActivity.class));
        // The reply text comes only from the backend, so seeing it means the first page loaded.
        AppHost.runUntil(() -> AppHost.showsText(comments.getWindow().getDecorView(), "回复：别追高，注意风险。"), 10000);
    }
}
