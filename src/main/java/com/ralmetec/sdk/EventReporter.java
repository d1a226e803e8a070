/*
 * Filters analytics events through a switch list cached in SharedPrefs under "eventList", then
 * forwards the allowed ones to EventTracker with the current time. Each gated method parses the
 * cached JSON on every call, and all of them apply the same rule. With no cached list, the event
 * is sent. With missing data or start false, it is dropped. With total true, every event is sent;
 * otherwise only ids found in events are sent. saveLaunchTime stores a start time under a key that
 * reportEvent10000000 later reads back. Exceptions inside the reporting methods are caught and
 * printed, so callers never see a failure.
 */
package com.ralmetec.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralmetec.sdk.bean.EventListBean;
import com.ralmetec.sdk.bean.WidgetTitleBean;
import com.ralmetec.sdk.config.SharedPrefs;
import com.ralmetec.sdk.device.EventTracker;

import java.util.Iterator;
import java.util.Map;

public class EventReporter {
    /**
     * Overwritten by every gated call with the latest parsed list; nothing reads it between calls.
     */
    private static EventListBean eventListBean;

    /**
     * The event is sent only if the gate allows eventName. For example, a cached list with start
     * true, total false and events ["a","b"] lets "b" through and drops "c". The event is sent
     * with the caller's class simple name and map as extras.
     */
    public static void reportEvent(Context context, String eventName, Map<String, Object> map) {
        try {
            // Only this method checks isContextMissing; the fixed-id methods read appContext
            // without the check.
            if (RalmetecSdk.isContextMissing()) {
                return;
            }
            boolean flag = true;
            // A missing or empty cached list leaves flag true, so events are reported by default.
            if (!TextUtils.isEmpty(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"))) {
                eventListBean = JSON.parseObject(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"), EventListBean.class);
                if (eventListBean != null) {
                    // Missing data or start false turns off every event, whatever total says.
                    if (eventListBean.getData() == null || !eventListBean.getData().isStart()) {
                        flag = false;
                    }
                    // total false switches to the whitelist, and the event is sent only if the
                    // search below finds it. If getEvents() returns null, the exception is caught
                    // below and the event is dropped.
                    if (flag && !eventListBean.getData().isTotal()) {
                        flag = false;
                        Iterator<String> it = eventListBean.getData().getEvents().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().equals(eventName)) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (flag) {
                // context is used only for its class name; a null context throws inside the try,
                // and the event is dropped.
                EventTracker.trackEventWithExtra(eventName, System.currentTimeMillis(), context.getClass().getSimpleName(), map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same gate as reportEvent for the fixed id "10000004" and reports it through
     * trackPageEvent, without a context or extras.
     */
    public static void reportEvent10000004() {
        try {
            boolean flag = true;
            if (!TextUtils.isEmpty(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"))) {
                eventListBean = JSON.parseObject(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"), EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() == null || !eventListBean.getData().isStart()) {
                        flag = false;
                    }
                    if (flag && !eventListBean.getData().isTotal()) {
                        flag = false;
                        Iterator<String> it = eventListBean.getData().getEvents().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().equals("10000004")) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (flag) {
                EventTracker.trackPageEvent("10000004", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same gate for "10000002" and reports it through trackEvent.
     */
    public static void reportEvent10000002() {
        try {
            boolean flag = true;
            if (!TextUtils.isEmpty(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"))) {
                eventListBean = JSON.parseObject(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"), EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() == null || !eventListBean.getData().isStart()) {
                        flag = false;
                    }
                    if (flag && !eventListBean.getData().isTotal()) {
                        flag = false;
                        Iterator<String> it = eventListBean.getData().getEvents().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().equals("10000002")) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (flag) {
                EventTracker.trackEvent("10000002", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same gate for "10000003" and reports it through trackPageEventWithRefer.
     */
    public static void reportEvent10000003() {
        try {
            boolean flag = true;
            if (!TextUtils.isEmpty(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"))) {
                eventListBean = JSON.parseObject(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"), EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() == null || !eventListBean.getData().isStart()) {
                        flag = false;
                    }
                    if (flag && !eventListBean.getData().isTotal()) {
                        flag = false;
                        Iterator<String> it = eventListBean.getData().getEvents().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().equals("10000003")) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (flag) {
                EventTracker.trackPageEventWithRefer("10000003", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same gate for "10000005" and reports it through trackPageAction.
     */
    public static void reportEvent10000005() {
        try {
            boolean flag = true;
            if (!TextUtils.isEmpty(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"))) {
                eventListBean = JSON.parseObject(SharedPrefs.getString2(RalmetecSdk.appContext, "eventList"), EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() == null || !eventListBean.getData().isStart()) {
                        flag = false;
                    }
                    if (flag && !eventListBean.getData().isTotal()) {
                        flag = false;
                        Iterator<String> it = eventListBean.getData().getEvents().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().equals("10000005")) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (flag) {
                EventTracker.trackPageAction("10000005", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not gated by the event list. It passes the start time stored under key str, plus the current
     * time. For example, saveLaunchTime(ctx, "Main") at 1000 and this call at 4000 pass 1000 and
     * 4000, a span of 3000 ms.
     */
    public static void reportEvent10000000(Context context, String str) {
        try {
            EventTracker.trackPageDuration("10000000", str, SharedPrefs.getLong2(context, str), System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites any earlier start time stored under the same key.
     */
    public static void saveLaunchTime(Context context, String str) {
        SharedPrefs.putLong2(context, str, System.currentTimeMillis());
    }

    /**
     * Not gated; every call reports id "10000001". The arguments are forwarded in order, together
     * with the value SharedPrefs.getSecondLast returns for "className".
     */
    public static void reportWidgetEvent(String str, long j, String str2, String str3, WidgetTitleBean widgetTitleBean) {
        try {
            EventTracker.trackWidgetClick("10000001", str, j, SharedPrefs.getSecondLast(RalmetecSdk.appContext, "className"), str2, str3, widgetTitleBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
