/*
 * Forwards page and widget hooks to EventReporter unchanged: resume goes to saveLaunchTime and
 * pause to reportEvent10000000 with the same page name, and a widget click's page, time, id, name
 * and title bean go to reportWidgetEvent.
 */
package com.ralmetec.sdk;

import android.content.Context;

import com.ralmetec.sdk.bean.WidgetTitleBean;

/**
 * The aspect's reporting entry: page resume/pause and widget clicks, handed to EventReporter.
 */
public class PageEventReporter {
    public static void onResume(Context context, String pageName) {
        EventReporter.saveLaunchTime(context, pageName);
    }

    public static void onPause(Context context, String pageName) {
        EventReporter.reportEvent10000000(context, pageName);
    }

    public static void report(String pageName, long time, String widgetId, String widgetName, WidgetTitleBean widgetTitleBean) {
        EventReporter.reportWidgetEvent(pageName, time, widgetId, widgetName, widgetTitleBean);
    }
}
