/*
 * Signs in as a user who follows the author of video v1, opens its detail screen by route, and
 * waits until the author's name and 已关注 both show, so the follow state arrives with the detail
 * itself.
 */
package com.ralmetec.keji;

import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A video whose author the user follows shows the author as followed when it opens. */
    @Test
    public void aVideoOfAFollowedAuthorShowsTheFollow() throws Exception {
        AppHost.startSignedIn("13800000002", "abc12345");

        ARouter.getInstance().build("/video/VideoDetailActivity").withString("video_sid", "v1").navigation();
        Activity video = AppHost.next();
        // Both texts are required in the same poll, so the wait ends only once the author and the
        // follow state are on screen together.
        AppHost.runUntil(() -> AppHost.showsText(video.getWindow().getDecorView(), "链上观察员")
                && AppHost.showsText(video.getWindow().getDecorView(), "已关注"), 15000);
    }
}
