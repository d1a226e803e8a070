package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.information.ui.recommend.subject.list.SubjectListActivity;
import com.dorvirex.my.ui.setting.SettingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lib.base.base.toolbar.ToolbarActivity;
import com.ralmetec.keji.ui.MainActivity;
import com.ralmetec.sdk.device.EventTracker;
import com.ralmetec.sdk.prefs.SpHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * After the consent the woven aspect records the time spent on the settings screen and a tap
     * in it under the screen's name, and a tap on a lambda listener of the subject list under its
     * listener's name; with the stored eventList turned off it records nothing.
     */
    @Test
    public void aScreenAndATapAreRecordedUnlessTheEventListIsOff() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> main.findViewById(R.id.setting_iv) != null, 15000);

        visitSettings(main);
        String page = SettingActivity.class.getName();
        EventTracker.Record stay = find("10000000", page);
        assertTrue((long) stay.details.get("start") > 0);
        assertTrue(((String) find("10000001", page).details.get("widgetId")).endsWith("push_setting_layout"));

        // a listener written as a Kotlin lambda is woven too: the subject list's share icon
        ARouter.getInstance().build("/info/SubjectListActivity").navigation();
        ((ToolbarActivity) AppHost.awaitNext()).getToolbarHelper().getRightView(0).performClick();
        assertTrue(EventTracker.getRecords().stream().anyMatch(record -> record.eventId.equals("10000001")
                && ((String) record.details.get("page")).startsWith(SubjectListActivity.class.getName())));

        SpHelper.putString(AppHost.app(), "eventList", "{\"data\":{\"start\":false,\"total\":true}}");
        int recorded = EventTracker.getRecords().size();
        visitSettings(main);
        assertEquals(recorded, EventTracker.getRecords().size());
    }

    /** Opens the settings from the My tab, taps the push settings entry and goes back. */
    private static void visitSettings(MainActivity main) {
        shadowOf(AppHost.app()).clearNextStartedActivities();
        main.findViewById(R.id.setting_iv).performClick();
        AppHost.runUntil(() -> true, 0);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(AppHost.app()).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.push_setting_layout).performClick();
        settings.get().onBackPressed();
        settings.pause().stop().destroy();
    }

    private static EventTracker.Record find(String eventId, String page) {
        for (EventTracker.Record record : EventTracker.getRecords()) {
            if (record.eventId.equals(eventId) && page.equals(record.details.get("page"))) return record;
        }
        throw new AssertionError("no " + eventId + " event for " + page + " in " + EventTracker.getRecords().size());
    }
}
