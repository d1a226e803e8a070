/*
 * Covers the video section in two parts. First, the home tab's 视频 plate lists titles, and tapping
 * one starts a page whose url carries that video's id. Then, signed in, a detail screen opened by
 * route takes one like, raising its count, refuses a second like and follows the author.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * The video plate lists the videos and opens one's page; a video's detail, signed in, is liked
     * once (a second like is refused) and its author followed.
     */
    @Test
    public void videosAreListedLikedOnceAndTheirAuthorFollowed() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_1);
        View home = main.getWindow().getDecorView();
        // The plate's tab is looked up by its text and waited for, since the home tab fills in
        // after it is selected.
        AppHost.runUntil(() -> AppHost.viewWithText(home, "视频") != null, 15000);
        AppHost.tap(AppHost.viewWithText(home, "视频"));
        AppHost.runUntil(() -> AppHost.showsText(home, "三分钟看懂比特币") && AppHost.showsText(home, "矿场实拍"), 15000);
        AppHost.tap(AppHost.viewWithText(home, "矿场实拍"));
        // The started intent is only read, not run; the url extra ends with v2, the id this title
        // opens.
        assertTrue(shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("url").endsWith("video/detail?id=v2"));

        // Signing in comes after start, and before the detail screen, because liking and following
        // need a session.
        AppHost.signIn("13800000002", "abc12345");
        ARouter.getInstance().build("/video/VideoDetailActivity").withString("video_sid", "v3").navigation();
        Activity video = AppHost.next();
        View page = video.getWindow().getDecorView();
        // 31 is the like count before the tap.
        AppHost.runUntil(() -> AppHost.showsText(page, "元宇宙日报") && AppHost.showsText(page, "31"), 15000);
        video.findViewById(R.id.like_num_tv).performClick();
        // One like raises the count from 31 to 32.
        AppHost.runUntil(() -> AppHost.toasted("点赞成功") && AppHost.showsText(page, "32"), 10000);
        video.findViewById(R.id.like_num_tv).performClick();
        // The second tap is refused with a toast.
        AppHost.runUntil(() -> AppHost.toasted("不能重复点赞"), 5000);
        video.findViewById(R.id.attention_btn).performClick();
        // Following both toasts and changes the button's text to 已关注.
        AppHost.runUntil(() -> AppHost.toasted("关注成功") && AppHost.showsText(page, "已关注"), 10000);
    }
}
