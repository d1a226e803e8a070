/*
 * Starts the app signed out and routes one h5Host link per table row through AppRouter, checking
 * for each the class of the activity started and, where the row names one, a string extra. The
 * rows cover the app's parts, an encoded openInAPP link that must arrive decoded, a daily link
 * back to MainActivity with openMainTab, and a jingcai link that, signed out, opens
 * LoginSwitchActivity.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.dorvirex.data.AppRouter;
import com.dorvirex.data.WebUrls;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutingHubTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * A link for each part opens that part's screen with the link's ids; a link in the app's own
     * encoding opens its decoded page; a link that needs a signed-in user opens the sign-in gate.
     */
    @Test
    public void eachPartsLinkOpensItsScreen() throws Exception {
        MainActivity main = AppHost.startApp();
        // A null extra key means only the screen is checked; the screen is a class-name suffix, so
        // ui.MainActivity must end the component's name after a dot.
        String[][] links = {
                // link query, screen, extra key, extra value
                {"pagename=userhome&s_id=a1", "author.ui.personal.PersonalActivity", "id", "a1"},
                {"pagename=kuaixun&s_id=n1", "NewsInfoDetailActivity", "s_id", "n1"},
                {"pagename=zhuanti&s_id=s2", "SubjectDetailActivity", "subject_id", "s2"},
                {"pagename=labellist&label_id=7&label_name=DeFi", "LabelListActivity", "name", "DeFi"},
                {"pagename=datiRank", "DailyQaRankingActivity", null, null},
                {"pagename=rankpower", "user.ui.ranking.RankingActivity", null, null},
                {"pagename=addpower", "TaskCenterActivity", null, null},
                {"pagename=native_pushManager", "PushSettingActivity", null, null},
                {"pagename=QAdetail&s_id=q1", "QsDetailActivity", "_id", "q1"},
                {"pagename=yuanzhuo&s_id=c1", "CircleDetailActivity", "circle_id", "c1"},
                {"pagename=topic&s_id=t1", "TopicDetailActivity", "topic_id", "t1"},
                {"pagename=wiki_detail&s_id=w1", "WikiDetailActivity", "wiki_id", "w1"},
                {"pagename=wiki_moreList&wiki_classID=2&wiki_className=DeFi", "WikiListActivity", "class_name", "DeFi"},
                {"pagename=zixun&s_id=i9", "JsWebActivity", "url", WebUrls.zixunDetailUrl("i9")},
                {"pagename=openInAPP&url=https://x.example/atl33btl44c", "JsWebActivity", "url", "https://x.example/a?b=c"},
                {"pagename=daily", "ui.MainActivity", "openMainTab", "daily"},
                {"pagename=jingcai", "LoginSwitchActivity", null, null},
        };
        for (String[] link : links) {
            String url = WebUrls.h5Host + "?" + link[0];
            AppRouter.Companion.intentToRoute(main, url, url);
            // getNextStartedActivity removes the intent it returns, so each row sees only the
            // activity its own link started; when nothing started, null is reported as nothing.
            Intent opened = shadowOf(AppHost.app()).getNextStartedActivity();
            String screen = opened == null ? "nothing" : opened.getComponent().getClassName();
            // The suffix is matched after a dot: for kuaixun&s_id=n1 the name must end in
            // .NewsInfoDetailActivity, and its s_id extra must be n1.
            assertTrue(link[0] + " opened " + screen, screen.endsWith("." + link[1]));
            if (link[2] != null) assertEquals(link[0], link[3], opened.getStringExtra(link[2]));
        }
    }
}
