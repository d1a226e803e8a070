/*
 * Records events in memory in the order they arrive. Every track method builds a Record with an
 * event code, a time and a details map, then appends it under the class lock. getRecords hands
 * back a read-only snapshot. Nothing removes records, so the list grows for the life of the
 * process.
 */
package com.ralmetec.sdk.device;

import com.ralmetec.sdk.bean.WidgetTitleBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the tracked events in order (event code, time and details) for the app to read back; no
 * upload address is configured.
 */
public class EventTracker {
    public static final class Record {
        public final String eventId;
        public final long time;
        public final Map<String, Object> details;

        Record(String eventId, long time, Map<String, Object> details) {
            this.eventId = eventId;
            this.time = time;
            this.details = details;
        }
    }

    /**
     * Shared by all callers and reached only through the two synchronized methods.
     */
    private static final List<Record> records = new ArrayList<>();

    private static synchronized void add(String eventId, long time, Map<String, Object> details) {
        records.add(new Record(eventId, time, details));
    }

    public static synchronized List<Record> getRecords() {
        // Because of the copy, later records don't appear in a list already returned, but each
        // Record's details map is the same object.
        return Collections.unmodifiableList(new ArrayList<>(records));
    }

    /**
     * The four plain track methods store the same thing: the code, the time and an empty immutable
     * map.
     */
    public static void trackEvent(String eventId, long time) {
        add(eventId, time, Collections.<String, Object>emptyMap());
    }

    public static void trackPageEvent(String eventId, long time) {
        add(eventId, time, Collections.<String, Object>emptyMap());
    }

    public static void trackPageEventWithRefer(String eventId, long time) {
        add(eventId, time, Collections.<String, Object>emptyMap());
    }

    public static void trackPageAction(String eventId, long time) {
        add(eventId, time, Collections.<String, Object>emptyMap());
    }

    public static void trackEventWithExtra(String eventId, long time, String pageName, Map<String, Object> extra) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("page", pageName);
        if (extra != null) {
            // extra goes in after page, so an extra key named page replaces the page name;
            // insertion order is kept.
            details.putAll(extra);
        }
        add(eventId, time, details);
    }

    public static void trackPageDuration(String eventId, String pageName, long startTime, long endTime) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("page", pageName);
        details.put("start", startTime);
        details.put("end", endTime);
        // The record's time is endTime, and both ends are also kept in the details.
        add(eventId, endTime, details);
    }

    public static void trackWidgetClick(String eventId, String pageName, long time, String referPage, String widgetId, String widgetName, WidgetTitleBean titleBean) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("page", pageName);
        details.put("refer", referPage);
        details.put("widgetId", widgetId);
        details.put("widgetName", widgetName);
        details.put("title", titleBean);
        add(eventId, time, details);
    }
}
