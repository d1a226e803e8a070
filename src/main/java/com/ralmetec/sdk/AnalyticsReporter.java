/*
 * Builds a fresh map of fields for each business event and passes it to EventReporter.reportEvent
 * under a fixed event code: share, collect, medal_share or award_ad. report is another name for
 * reportShare and sends the same share event. Share and collect events both carry the id under
 * s_id.
 */
package com.ralmetec.sdk;

import android.content.Context;

import com.ralmetec.sdk.params.ADLocation;
import com.ralmetec.sdk.params.ADStatue;
import com.ralmetec.sdk.params.ADType;

import java.util.HashMap;
import java.util.Map;

/**
 * Business events (shares, favourites, medal shares, ad events) sent through EventReporter, so the
 * server's "eventList" filter applies to them too.
 */
public class AnalyticsReporter {

    public static void report(Context context, String platform, String sid) {
        reportShare(context, platform, sid);
    }

    public static void reportShare(Context context, String platform, String sid) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("s_id", sid);
        EventReporter.reportEvent(context, "share", map);
    }

    public static void reportCollect(Context context, boolean collect, String sid) {
        Map<String, Object> map = new HashMap<>();
        // collect is stored as a boolean, not as text.
        map.put("collect", collect);
        map.put("s_id", sid);
        EventReporter.reportEvent(context, "collect", map);
    }

    public static void reportMedalShare(Context context, String platform, String medalName) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("medal", medalName);
        EventReporter.reportEvent(context, "medal_share", map);
    }

    public static void reportAwardAD(Context context, ADType type, ADLocation location, ADStatue statue, String message) {
        Map<String, Object> map = new HashMap<>();
        // Ad enums go in through their value(), not as the enums themselves; message is stored as
        // given, null included.
        map.put("type", type.value());
        map.put("location", location.value());
        map.put("statue", statue.value());
        map.put("message", message);
        EventReporter.reportEvent(context, "award_ad", map);
    }
}
