// Stand-in for the closed UMeng analytics SDK (com.umeng.analytics.MobclickAgent): events are
// recorded in memory (id and attributes) so they can be read back; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    /** One recorded event. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static final List<Event> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, Collections.<String, String>emptyMap()));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(new Event(eventId, map == null ? Collections.<String, String>emptyMap() : new HashMap<>(map)));
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }

    public static List<Event> getEvents() {
        return Collections.unmodifiableList(events);
    }
}
