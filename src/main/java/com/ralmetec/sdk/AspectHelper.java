/*
 * Turns Android lifecycle callbacks, click listeners and list item clicks into analytics reports,
 * using AspectJ advice woven around framework and library methods. Every advice first returns when
 * SdkState.isDisabled() is true. Each handler that reports then reads the "eventList" string from
 * SpHelper, parses it with fastjson into an EventListBean and checks whether the code "10000000"
 * or "10000001" is enabled before calling PageEventReporter. Create callbacks store the current
 * class name under the "className" preference key, and destroy callbacks plus Dialog.onStop remove
 * it, so that key holds whichever create ran last. Every advice body sits in a try that catches
 * Exception, so a failure prints a stack trace and skips that report.
 */
package com.ralmetec.sdk;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralmetec.sdk.bean.EventListBean;
import com.ralmetec.sdk.bean.WidgetTitleBean;
import com.ralmetec.sdk.log.LogHelper;
import com.ralmetec.sdk.prefs.SpHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AspectHelper {

    /**
     * Tag for every LogHelper.log call in this aspect, so all its log lines can be filtered
     * together.
     */
    private static final String TAG = "AspectHelper";

    // One instance. ajc weaves the compiled classes (binary weaving), so the hand-woven copies need
    // aspectOf() declared before it runs; the code ajc weaves in calls this one too.
    private static final AspectHelper INSTANCE = new AspectHelper();

    /**
     * Returns the same INSTANCE on every call. The aspect has no instance fields, so the state its
     * advice depends on lives in SdkState and under SpHelper keys, not in this object.
     */
    public static AspectHelper aspectOf() {
        return INSTANCE;
    }

    // Inner classes are reported under their outer class name
    private String getWidgetName(String widgetName) {
        String substring = widgetName;
        // String.split takes a regular expression, so the dollar sign is escaped. Unescaped it
        // would match the end of input, and the name would come back unsplit.
        String[] split = substring.split("\\$");
        // Only an exact two-part split is shortened. "com.app.MainActivity$1" becomes
        // "com.app.MainActivity", but "com.app.Outer$Inner$1" splits into three parts and is
        // returned whole. A name with no dollar sign gives one part and is returned as is.
        if (split.length == 2) {
            return split[0];
        } else {
            return substring;
        }
    }

    @Pointcut("execution(void android.app.Activity.onResume())")
    public void onActivityResumePointCut() {

    }

    @After("onActivityResumePointCut()")
    public void onActivityMethodOnResume(JoinPoint thisJoinPoint) {
        // Parse errors, nulls in the stored configuration and failing report calls all end in the
        // catch block, where they are printed and swallowed. None of them is thrown back into the
        // activity lifecycle.
        try {

            // Checked before any preference read or parsing, so a disabled SDK costs only this
            // call.
            if (SdkState.isDisabled()) {
                return;
            }

            // Logged before the event gate, so the log shows every onResume, including those whose
            // report is then suppressed.
            LogHelper.log(TAG, "android.app.Activity.onResume " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            // Gate: reporting starts on. An empty or missing "eventList" leaves it on, and so does
            // a string that parses to null. Null data or isStart() false turns it off. isTotal()
            // true turns it on for every code; otherwise it is on only if the events list holds
            // "10000000". For example, start true, total false and events ["10000001"] blocks this
            // resume report.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                // The key is read a second time rather than reusing the value tested above; both
                // reads use the same key.
                String eves = SpHelper.getString(SdkState.context, "eventList");
                // fastjson maps the JSON text onto EventListBean. If parsing throws, the catch
                // block ends the handler and nothing is reported.
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            // If getEvents() returns null, the for-each loop throws a
                            // NullPointerException, which the catch block swallows, so nothing is
                            // reported.
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                // Exact, case-sensitive match. The resume, pause and visibility
                                // handlers test "10000000"; the click, back-press and item-click
                                // handlers test "10000001".
                                if (event.equals("10000000")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        // Reached when data is null or isStart() is false. Stored settings that
                        // are present but not started switch the report off, while missing
                        // settings leave it on.
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // The name goes through getWidgetName, so an inner activity class such as
            // com.app.Outer$Screen is reported as com.app.Outer. SdkState.context is passed, not
            // the activity itself.
            PageEventReporter.onResume(SdkState.context, getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Pointcut("execution(void android.app.Activity.onPause())")
    public void onActivityPausePointCut() {

    }

    /**
     * Runs after each Activity.onPause. It pairs with the resume advice above, uses the same
     * "10000000" gate and passes the same name to PageEventReporter.onPause.
     */
    @After("onActivityPausePointCut()")
    public void onActivityMethodOnPause(JoinPoint thisJoinPoint) {

        try {

            if (SdkState.isDisabled()) {
                return;
            }

            LogHelper.log(TAG, "android.app.Activity.onPause " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));

            // Same gate as the resume advice, copied inline. Changing the rule means editing every
            // handler that carries this block.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000000")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // The name is computed the same way as in the resume advice, so the resume and the
            // later pause of one activity reach PageEventReporter under identical names.
            PageEventReporter.onPause(SdkState.context, getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Pointcut("execution(void android.app.Activity.onBackPressed())")
    public void onActivityBackPressedPointCut() {

    }

    /**
     * Back presses use the "10000001" gate, like clicks, and go through PageEventReporter.report
     * like a click, not through onResume or onPause.
     */
    @After("onActivityBackPressedPointCut()")
    public void onActivityMethodOnBackPressed(JoinPoint thisJoinPoint) {

        try {

            if (SdkState.isDisabled()) {
                return;
            }

            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }


            // Logged only after the gate passes, unlike the resume and pause advice, which log
            // first.
            LogHelper.log(TAG, "android.app.Activity.onBackPressed " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            // The suffix is appended with no separator: for com.app.MainActivity the widget id is
            // "com.app.MainActivityonBackPressed".
            String widgetId = getWidgetName(thisJoinPoint.getThis().getClass().getName()) + "onBackPressed";
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            // A new WidgetTitleBean with nothing set, because there is no clicked view to measure.
            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            // The timestamp is taken after onBackPressed has run, since this is @After advice.
            // widgetName fills two argument positions, as in every report call in this aspect.
            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * onCreate(..) matches any parameter list, so executions of both onCreate(Bundle) and
     * onCreate(Bundle, PersistableBundle) are covered.
     */
    @Pointcut("execution(void android.app.Activity.onCreate(..))")
    public void onActivityCreatePointCut() {

    }

    /**
     * No event gate here: the class name is stored whenever the SDK is enabled, whatever
     * "eventList" holds.
     */
    @After("onActivityCreatePointCut()")
    public void onActivityMethodOnCreate(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }
            LogHelper.log(TAG, "android.app.Activity.onCreate " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            // Overwrites "className" with this activity's name. The Dialog and Fragment create
            // advice write the same key, so it holds whichever create ran most recently; Activity
            // A followed by Dialog D leaves D stored.
            SpHelper.putString(SdkState.context, "className", getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Pointcut("execution(void android.app.Activity.onDestroy())")
    public void onActivityDestroyPointCut() {

    }

    /**
     * Also gated only on isDisabled, with no "eventList" check.
     */
    @After("onActivityDestroyPointCut()")
    public void onActivityMethodOnDestroy(JoinPoint thisJoinPoint) {

        try {
            if (SdkState.isDisabled()) {
                return;
            }
            LogHelper.log(TAG, "android.app.Activity.onDestroy " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            // Removes the key without checking that it still holds this activity. If Activity A is
            // destroyed after Activity B was created, B's stored name is removed as well.
            SpHelper.remove(SdkState.context, "className");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Pointcut("execution(void android.app.Dialog.onCreate(..))")
    public void onDialogCreatePointCut() {

    }

    /**
     * Writes the dialog's class name over whatever an activity or fragment stored, again with no
     * event gate.
     */
    @After("onDialogCreatePointCut()")
    public void onDialogMethodOnCreate(JoinPoint thisJoinPoint) {

        try {
            if (SdkState.isDisabled()) {
                return;
            }
            LogHelper.log(TAG, "android.app.Dialog.onCreate " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            SpHelper.putString(SdkState.context, "className", getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Pointcut("execution(void android.app.Dialog.onStart())")
    public void onDialogStartPointCut() {

    }

    /**
     * A dialog's onStart is treated as a page resume and uses the same "10000000" gate as
     * activities, so the dialog is reported as a page of its own.
     */
    @After("onDialogStartPointCut()")
    public void onDialogMethodOnStart(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }
            LogHelper.log(TAG, "android.app.Dialog.onStart " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));

            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000000")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // Sent through the same onResume call as activities, under the dialog's class name
            // after getWidgetName.
            PageEventReporter.onResume(SdkState.context, getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Pointcut("execution(void android.app.Dialog.onStop())")
    public void onDialogStopPointCut() {

    }

    /**
     * Counterpart of the onStart advice: reports a page pause, then clears "className".
     */
    @After("onDialogStopPointCut()")
    public void onDialogMethodOnStop(JoinPoint thisJoinPoint) {

        try {
            if (SdkState.isDisabled()) {
                return;
            }
            LogHelper.log(TAG, "android.app.Dialog.onStop " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));

            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000000")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            // Unlike the other handlers, this does not return early when the gate is off. The
            // "className" removal below still runs; only the onPause report is skipped.
            if (doEvent) {
                PageEventReporter.onPause(SdkState.context, getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            }


            // Runs even when the report is suppressed, but not when the SDK is disabled or an
            // earlier line threw. After a dialog shown over an activity stops, no class name
            // remains stored, because the dialog's onCreate had already overwritten the activity's
            // name.
            SpHelper.remove(SdkState.context, "className");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  点击事件
    @Before("execution(* android.view.View.OnClickListener.onClick(android.view.View))")
    @SuppressLint({"ResourceType"})
    public void onClickMethod(JoinPoint thisJoinPoint) {
        // @Before runs this ahead of the listener body. The view's size and ids are read before
        // onClick can change or remove the view, and the click is reported even if onClick then
        // throws.
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // Gated on "10000001": with start true, total false and events ["10000000"], no click
            // is reported, while an empty stored "eventList" reports every click.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // widgetName is the class of the listener object, not of the view. An anonymous
            // listener created in com.app.MainActivity is com.app.MainActivity$1 and is reported
            // as com.app.MainActivity.
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";

            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            Object[] objects = thisJoinPoint.getArgs();
            // widgetId comes from the View entries of the thisJoinPoint.getArgs() array: the parent's
            // resource entry name first, then the view's own, joined by "+". A view "btn_ok"
            // inside a parent "layout_footer" gives "layout_footer+btn_ok". Ids of 0 or less, such
            // as View.NO_ID, add nothing. widgetId starts empty, so the first part gets no leading
            // "+".
            for (int i = 0; i < objects.length; i++) {
                // Non-View arguments are skipped; OnClickListener.onClick takes one View, so this
                // branch runs once.
                if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    // The cast assumes the parent is a View. A detached view's parent is null, and
                    // a root view's parent is not a View; either way the exception lands in the
                    // catch block and that click is not reported.
                    View vParent = (View) v.getParent();
                    int parentId = vParent.getId();
                    if (parentId > 0) {
                        // getResourceEntryName throws Resources.NotFoundException for a positive
                        // id that is not a resource, such as one from View.generateViewId. That
                        // also ends in the catch block.
                        String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + parentEntryName;
                        } else {
                            widgetId = widgetId + "+" + parentEntryName;
                        }
                    }
                    int id = v.getId();
                    if (id > 0) {
                        Resources r = SdkState.context.getResources();
                        String entryName = r.getResourceEntryName(id);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = entryName;
                        } else {
                            widgetId = widgetId + "+" + entryName;
                        }
                    }
                    // Width and height are in pixels from the last layout. The pivot defaults to
                    // the view's centre, so a 200 by 80 button with no pivot set gives setCex
                    // 100.0 and setCey 40.0.
                    widgetTitleBean.setCew(v.getWidth());
                    widgetTitleBean.setCeh(v.getHeight());
                    widgetTitleBean.setCex(v.getPivotX());
                    widgetTitleBean.setCey(v.getPivotY());
                }
            }
            // fastjson serialises the bean only for this log line; the report call below gets the
            // bean object itself.
            LogHelper.log(TAG, "view.onClick " + " widgetId:" + widgetId + "  widgetName:" + widgetName + "   widgetTitle:" + JSON.toJSONString(widgetTitleBean));

            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);


        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the lifecycle advice, click advice also writes the exception text through
            // LogHelper, so failed captures show in SDK logs, not only on standard error.
            LogHelper.log(TAG, "view.onClick Exception:" + e.toString());
        }
    }

// view 点击事件。
    @Before("execution(* android.view.View.onClick(android.view.View))")
    @SuppressLint({"ResourceType"})
    public void onViewClickMethod(JoinPoint thisJoinPoint) {
        // Same capture as onClickMethod, but for a pointcut that names android.view.View as the
        // declaring type of onClick(View) instead of the OnClickListener interface. It also runs
        // before the method body.
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // Uses the same "10000001" gate as the listener advice, so one configuration entry
            // controls both click pointcuts.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }


            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";

            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            Object[] objects = thisJoinPoint.getArgs();
            // Builds widgetId and the bean exactly as onClickMethod does; the comment there gives
            // the joining rule and an example.
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    View vParent = (View) v.getParent();
                    int parentId = vParent.getId();
                    if (parentId > 0) {
                        String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + parentEntryName;
                        } else {
                            widgetId = widgetId + "+" + parentEntryName;
                        }
                    }
                    int id = v.getId();
                    if (id > 0) {
                        Resources r = SdkState.context.getResources();
                        String entryName = r.getResourceEntryName(id);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = entryName;
                        } else {
                            widgetId = widgetId + "+" + entryName;
                        }
                    }
                    // With more than one View argument, widgetId collects every view's names, but
                    // the bean keeps only the last view's size and pivot.
                    widgetTitleBean.setCew(v.getWidth());
                    widgetTitleBean.setCeh(v.getHeight());
                    widgetTitleBean.setCex(v.getPivotX());
                    widgetTitleBean.setCey(v.getPivotY());
                }
            }
            // This log line starts with "view.onClick" just as the listener advice does, so the
            // prefix does not tell the two pointcuts apart.
            LogHelper.log(TAG, "view.onClick " + " widgetId:" + widgetId + "  widgetName:" + widgetName + "   widgetTitle:" + JSON.toJSONString(widgetTitleBean));

            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);


        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log(TAG, "view.onClick Exception:" + e.toString());
        }
    }

    /**
     * The matched method has an empty parameter list, so thisJoinPoint.getArgs() is always empty.
     * The loop below never runs, widgetId stays "" and the bean stays unset.
     */
    @After("execution(* android.view.View.removeAllViewsInLayout())")
    @SuppressLint({"ResourceType"})
    public void onViewClickOnFinishMethod(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // Uses the click gate "10000001", although no click is involved.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // getThis() is the object whose removeAllViewsInLayout ran, so widgetName is that
            // object's class after getWidgetName.
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";

            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            // Zero-length here, so the report always carries an empty widgetId.
            Object[] objects = thisJoinPoint.getArgs();
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    View vParent = (View) v.getParent();
                    int parentId = vParent.getId();
                    if (parentId > 0) {
                        String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + parentEntryName;
                        } else {
                            widgetId = widgetId + "+" + parentEntryName;
                        }
                    }
                    int id = v.getId();
                    if (id > 0) {
                        Resources r = SdkState.context.getResources();
                        String entryName = r.getResourceEntryName(id);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = entryName;
                        } else {
                            widgetId = widgetId + "+" + entryName;
                        }
                    }
                    widgetTitleBean.setCew(v.getWidth());
                    widgetTitleBean.setCeh(v.getHeight());
                    widgetTitleBean.setCex(v.getPivotX());
                    widgetTitleBean.setCey(v.getPivotY());
                }
            }
            LogHelper.log(TAG, "view.onClick " + " widgetId:" + widgetId + "  widgetName:" + widgetName + "   widgetTitle:" + JSON.toJSONString(widgetTitleBean));

            // Goes through report, the same call as clicks, with the current time.
            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);


        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log(TAG, "view.onClick Exception:" + e.toString());
        }
    }

    @Before("execution(* android.widget.Checkable.toggle())")
    @SuppressLint({"ResourceType"})
    public void onViewClickedMethod(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // Same "10000001" gate as the click advice.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // The toggled object's class name after getWidgetName, passed as the first and fourth
            // report arguments.
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";

            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            Object[] objects = thisJoinPoint.getArgs();
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    View vParent = (View) v.getParent();
                    int parentId = vParent.getId();
                    if (parentId > 0) {
                        String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + parentEntryName;
                        } else {
                            widgetId = widgetId + "+" + parentEntryName;
                        }
                    }
                    int id = v.getId();
                    if (id > 0) {
                        Resources r = SdkState.context.getResources();
                        String entryName = r.getResourceEntryName(id);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = entryName;
                        } else {
                            widgetId = widgetId + "+" + entryName;
                        }
                    }
                    widgetTitleBean.setCew(v.getWidth());
                    widgetTitleBean.setCeh(v.getHeight());
                    widgetTitleBean.setCex(v.getPivotX());
                    widgetTitleBean.setCey(v.getPivotY());
                }
            }
            LogHelper.log(TAG, "view.onClick " + " widgetId:" + widgetId + "  widgetName:" + widgetName + "   widgetTitle:" + JSON.toJSONString(widgetTitleBean));

            // Reports on every toggle, whether the new state is checked or unchecked, unlike the
            // OnCheckedChangeListener advice below, which reports only when the new state is
            // checked.
            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);


        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log(TAG, "view.onClick Exception:" + e.toString());
        }
    }

    @Before("execution(* android.widget.CompoundButton.OnCheckedChangeListener.onCheckedChanged(android.widget.CompoundButton, boolean))")
    @SuppressLint({"ResourceType"})
    public void onClickMethodCompoundButtonCheck(JoinPoint thisJoinPoint) {
        // Runs before the listener's onCheckedChanged, whose arguments are (CompoundButton,
        // boolean). The boolean arrives boxed in getArgs(), which is why the loop tests instanceof
        // Boolean.
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // Same "10000001" gate as the click advice.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // widgetName is the listener's class, so a listener implemented by
            // com.app.SettingsActivity is reported under that activity's name.
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";
            // Starts false, so if no Boolean argument is found the event is only logged, never
            // reported.
            boolean isCheck = false;

            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            Object[] objects = thisJoinPoint.getArgs();
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    View vParent = (View) v.getParent();
                    int parentId = vParent.getId();
                    if (parentId > 0) {
                        String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + parentEntryName;
                        } else {
                            widgetId = widgetId + "+" + parentEntryName;
                        }
                    }
                    int id = v.getId();
                    if (id > 0) {
                        Resources r = SdkState.context.getResources();
                        String entryName = r.getResourceEntryName(id);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = entryName;
                        } else {
                            widgetId = widgetId + "+" + entryName;
                        }
                    }
                    widgetTitleBean.setCew(v.getWidth());
                    widgetTitleBean.setCeh(v.getHeight());
                    widgetTitleBean.setCex(v.getPivotX());
                    widgetTitleBean.setCey(v.getPivotY());
                }
                // A separate if rather than else: the CompoundButton and the Boolean are different
                // entries in the array, and each must be checked in its own pass.
                if (objects[i] instanceof Boolean) {
                    isCheck = (boolean) objects[i];
                }
            }
            LogHelper.log(TAG, "CompoundButton.OnCheckedChangeListener " + " widgetId:" + widgetId + "  widgetName:" + widgetName + "   widgetTitle:" + JSON.toJSONString(widgetTitleBean));
            // Only a change to checked is reported: ticking a CheckBox sends a report, while
            // unticking it only writes the log line above.
            if (isCheck) {
                PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // The log prefix says view.onClick here as well, so a failure in this advice looks
            // like a click failure in the logs.
            LogHelper.log(TAG, "view.onClick Exception:" + e.toString());
        }
    }

    /**
     * The onCreate* wildcard matches every method whose name starts with onCreate, such as
     * onCreate, onCreateView and onCreateOptionsMenu, so one fragment can rewrite "className"
     * several times as it starts.
     */
    @Pointcut("execution(* android.support.v4.app.Fragment.onCreate*(..))")
    public void onFragmentV4CreatePointCut() {

    }

    /**
     * Only create and destroy are advised for the support v4 Fragment. The resume and pause advice
     * below names android.app.Fragment, so v4 fragments get no resume or pause reports from that
     * advice.
     */
    @After("onFragmentV4CreatePointCut()")
    public void onFragmentV4MethodOnCreate(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            LogHelper.log(TAG, "android.support.v4.app.Fragment.onCreate " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            // Overwrites whatever the host activity or a dialog stored under "className".
            SpHelper.putString(SdkState.context, "className", getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches onDestroy() with no parameters only, unlike the onCreate* wildcard above.
     */
    @Pointcut("execution(* android.support.v4.app.Fragment.onDestroy())")
    public void onFragmentV4DestroyPointCut() {

    }

    @After("onFragmentV4DestroyPointCut()")
    public void onFragmentV4MethodOnDestroy(JoinPoint thisJoinPoint) {

        try {
            if (SdkState.isDisabled()) {
                return;
            }

            LogHelper.log(TAG, "android.support.v4.app.Fragment.onDestroy " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            // Clears the key even if another page has written it since. After a fragment is
            // destroyed while its activity stays alive, no class name is stored until the next
            // create advice runs.
            SpHelper.remove(SdkState.context, "className");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same onCreate* wildcard as the v4 pointcut, applied to the framework android.app.Fragment.
     */
    @Pointcut("execution(* android.app.Fragment.onCreate*(..))")
    public void onFragmentCreatePointCut() {

    }

    @After("onFragmentCreatePointCut()")
    public void onFragmentMethodOnCreate(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // The log prefix differs from the v4 advice's prefix, so the two Fragment families can
            // be told apart in logs.
            LogHelper.log(TAG, "android.support.app.Fragment.onCreate " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            SpHelper.putString(SdkState.context, "className", getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Pointcut("execution(* android.app.Fragment.onDestroy())")
    public void onFragmentDestroyPointCut() {

    }

    @After("onFragmentDestroyPointCut()")
    public void onFragmentMethodOnDestroy(JoinPoint thisJoinPoint) {

        try {
            if (SdkState.isDisabled()) {
                return;
            }

            LogHelper.log(TAG, "android.support.app.Fragment.onDestroy " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));
            // Same unconditional removal as the activity and v4 fragment destroy advice.
            SpHelper.remove(SdkState.context, "className");
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Pointcut("execution(* android.app.Fragment.onResume())")
    public void onFragmentResumePointCut() {

    }

    /**
     * Framework fragments are reported as pages of their own under their own class names, using
     * the same "10000000" gate as activities. An activity hosting one fragment therefore produces
     * two onResume reports, one per class.
     */
    @After("onFragmentResumePointCut()")
    public void onFragmentMethodOnResume(JoinPoint thisJoinPoint) {

        try {
            if (SdkState.isDisabled()) {
                return;
            }
            LogHelper.log(TAG, "android.support.app.Fragment.onResume " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));

            // Same resume gate as the activity advice.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000000")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            PageEventReporter.onResume(SdkState.context, getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Pointcut("execution(* android.app.Fragment.onPause())")
    public void onFragmentPausePointCut() {

    }

    /**
     * Mirror of the fragment resume advice, so the resume and pause of one fragment reach
     * PageEventReporter under the same name.
     */
    @After("onFragmentPausePointCut()")
    public void onFragmentMethodOnPause(JoinPoint thisJoinPoint) {

        try {

            if (SdkState.isDisabled()) {
                return;
            }

            LogHelper.log(TAG, "android.support.app.Fragment.onPause " + " " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));

            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000000")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            PageEventReporter.onPause(SdkState.context, getWidgetName(thisJoinPoint.getThis().getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches onVisibilityChanged(boolean) declared on BaseVisibilityFragment. The advice below
     * turns each visibility change of a subclass into a page resume or pause.
     */
    @Pointcut("execution(* com.ralmetec.sdk.BaseVisibilityFragment.onVisibilityChanged(boolean))")
    public void onFragmentVisiblePointCut() {

    }

    @After("onFragmentVisiblePointCut()")
    public void onFragmentMethodOnUserVisible(JoinPoint thisJoinPoint) {

        try {
            if (SdkState.isDisabled()) {
                return;
            }

            LogHelper.log(TAG, "com.ralmetec.sdk.BaseVisibilityFragment.onVisibilityChanged " + " thisName  " + getWidgetName(thisJoinPoint.getThis().getClass().getName()));

            // Same "10000000" gate as the activity and fragment resume advice.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);

                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000000")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            // getThis() is the runtime object, so thisName is the concrete subclass. It equals the
            // base class name only for an instance of BaseVisibilityFragment itself, and those are
            // skipped.
            String thisName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            if (thisName.equals("com.ralmetec.sdk.BaseVisibilityFragment")) {
                return;
            }

            Object[] objects = thisJoinPoint.getArgs();
            for (int i = 0; i < objects.length; i++) {
                // The single boolean parameter arrives boxed. true sends onResume and false sends
                // onPause, so showing and then hiding a fragment gives one resume followed by one
                // pause.
                if (objects[i] instanceof Boolean) {
                    boolean isUserVisible = (boolean) objects[i];
                    LogHelper.log(TAG, "com.ralmetec.sdk.BaseVisibilityFragment.onVisibilityChanged " + " isUserVisible  " + isUserVisible);
                    if (isUserVisible) {
                        // Applying getWidgetName a second time changes nothing: its first result
                        // either has no dollar sign or does not split into exactly two parts, and
                        // both are returned unchanged.
                        PageEventReporter.onResume(SdkState.context, getWidgetName(thisName));
                    } else {
                        PageEventReporter.onPause(SdkState.context, getWidgetName(thisName));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Matches any onItemClick of AdapterView.OnItemClickListener. Its arguments are the
     * AdapterView, the clicked row View, the int position and the long row id.
     */
    @Pointcut("execution(* android.widget.AdapterView.OnItemClickListener.onItemClick(..))")
    public void onListViewClickPointCut() {

    }

    @After("onListViewClickPointCut()")
    @SuppressLint({"ResourceType"})
    public void onListViewClickMethodAfter(JoinPoint thisJoinPoint) {
        // @After advice, so this runs once the listener's onItemClick has returned or thrown.
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }


            // Left unset: item clicks report no size or pivot, unlike plain view clicks.
            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            // Class of the listener object, as in the click advice.
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";
            // widgetId is built in the order the entries appear in the array from
            // thisJoinPoint.getArgs(), with parts joined by "+". A ListView or GridView entry adds its
            // adapter's class name, plus its resource entry name when its id is positive. Any
            // other View adds its parent's entry name and then its own. An Integer entry adds the
            // position. For example, a ListView with no resource id, adapter com.app.NewsAdapter,
            // a row "row_item" and position 2 gives "com.app.NewsAdapter+row_item+2".
            Object[] objects = thisJoinPoint.getArgs();
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    // ListView and GridView are tested before the generic View branch because they
                    // are Views too. Without that order, a list would be described by its parent's
                    // and its own entry names instead of its adapter.
                    if (objects[i] instanceof ListView) {
                        ListView listView = (ListView) objects[i];
                        if (TextUtils.isEmpty(widgetId)) {
                            // With header or footer views added, ListView.getAdapter returns a
                            // HeaderViewListAdapter, so that wrapper's class name goes into
                            // widgetId instead of the app's own adapter.
                            widgetId = widgetId + listView.getAdapter().getClass().getName();
                        } else {
                            widgetId = widgetId + "+" + listView.getAdapter().getClass().getName();
                        }
                        int id = listView.getId();
                        if (id > 0) {
                            Resources r = SdkState.context.getResources();
                            // v and listView are the same object, so v.getId() is the id just
                            // checked.
                            String entryName = r.getResourceEntryName(v.getId());
                            if (TextUtils.isEmpty(widgetId)) {
                                widgetId = widgetId + entryName;
                            } else {
                                widgetId = widgetId + "+" + entryName;
                            }
                        }
                    } else if (objects[i] instanceof GridView) {
                        // Same handling as the ListView branch; the local is named listView but
                        // holds the GridView.
                        GridView listView = (GridView) objects[i];
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + listView.getAdapter().getClass().getName();
                        } else {
                            widgetId = widgetId + "+" + listView.getAdapter().getClass().getName();
                        }
                        int id = listView.getId();
                        if (id > 0) {
                            Resources r = SdkState.context.getResources();
                            String entryName = r.getResourceEntryName(v.getId());
                            LogHelper.log(TAG, "entryName " + entryName);
                            if (TextUtils.isEmpty(widgetId)) {
                                widgetId = widgetId + entryName;
                            } else {
                                widgetId = widgetId + "+" + entryName;
                            }
                        }
                    } else {

                        // For the clicked row the parent is normally the list itself, so a list
                        // with a resource id adds its entry name twice. Adapter
                        // com.app.NewsAdapter, list "list_news", row "row_item" and position 2
                        // give "com.app.NewsAdapter+list_news+list_news+row_item+2".
                        View vParent = (View) v.getParent();
                        int parentId = vParent.getId();
                        if (parentId > 0) {
                            String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                            if (TextUtils.isEmpty(widgetId)) {
                                widgetId = widgetId + parentEntryName;
                            } else {
                                widgetId = widgetId + "+" + parentEntryName;
                            }
                        }
                        int id = v.getId();
                        if (id > 0) {
                            Resources r = SdkState.context.getResources();
                            String entryName = r.getResourceEntryName(id);
                            if (TextUtils.isEmpty(widgetId)) {
                                widgetId = widgetId + entryName;
                            } else {
                                widgetId = widgetId + "+" + entryName;
                            }
                        }
                    }
                }
                // Only Integer entries are appended. The long row id arrives as a Long and is
                // skipped, so the position is the last part of widgetId.
                if (objects[i] instanceof Integer) {
                    Integer position = (Integer) objects[i];
                    if (TextUtils.isEmpty(widgetId)) {
                        widgetId = widgetId + position;
                    } else {
                        widgetId = widgetId + "+" + position;
                    }
                }

            }


            // Logs only widgetId and widgetName, since the bean is empty here.
            LogHelper.log(TAG, "listview点击" + "  widgetId:" + widgetId + "  widgetName:" + widgetName);

            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches onItemClick of BaseQuickAdapter's item-click listener. The loop below recognises its
     * adapter, View and position arguments by type, not by position in the array.
     */
    @Pointcut("execution(* com.chad.library.adapter.base.listener.OnItemClickListener.onItemClick(..))")
    public void onRecyclerViewClickPointCut() {

    }

    @After("onRecyclerViewClickPointCut()")
    @SuppressLint({"ResourceType"})
    public void onRecyclerViewClickMethodAfter(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // Same "10000001" gate as the click advice.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";
            Object[] objects = thisJoinPoint.getArgs();
            for (int i = 0; i < objects.length; i++) {
                // The adapter test comes first and the View test is an else-if. For example,
                // adapter com.app.FeedAdapter, item "item_root" inside a RecyclerView "rv_feed",
                // and position 4 give "com.app.FeedAdapter+rv_feed+item_root+4".
                if (objects[i] instanceof BaseQuickAdapter) {
                    BaseQuickAdapter v = (BaseQuickAdapter) objects[i];
                    if (TextUtils.isEmpty(widgetId)) {
                        // The concrete adapter class, so the same adapter class used on two
                        // screens gives the same prefix on both.
                        widgetId = widgetId + v.getClass().getName();
                    } else {
                        widgetId = widgetId + "+" + v.getClass().getName();
                    }
                } else if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    View vParent = (View) v.getParent();
                    // As in the other handlers, a null or non-View parent throws here and the
                    // catch block drops the report.
                    int parentId = vParent.getId();
                    if (parentId > 0) {
                        String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + parentEntryName;
                        } else {
                            widgetId = widgetId + "+" + parentEntryName;
                        }
                    }
                    int id = v.getId();
                    if (id > 0) {
                        Resources r = SdkState.context.getResources();
                        String entryName = r.getResourceEntryName(id);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + entryName;
                        } else {
                            widgetId = widgetId + "+" + entryName;
                        }
                    }
                }
                // Appended as a plain number, so the same item at a different position gives a
                // different widgetId.
                if (objects[i] instanceof Integer) {
                    Integer position = (Integer) objects[i];
                    if (TextUtils.isEmpty(widgetId)) {
                        widgetId = widgetId + position;
                    } else {
                        widgetId = widgetId + "+" + position;
                    }
                }
            }
            LogHelper.log(TAG, "recyclerview 点击" + "  widgetId:" + widgetId + "  widgetName:" + widgetName);
            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Child clicks are handled by the same widgetId-building code as item clicks.
     */
    @Pointcut("execution(* com.chad.library.adapter.base.listener.OnItemChildClickListener.onItemChildClick(..))")
    public void onRecyclerViewChildClickPointCut() {

    }

    @After("onRecyclerViewChildClickPointCut()")
    @SuppressLint({"ResourceType"})
    public void onRecyclerViewChildClickMethodAfter(JoinPoint thisJoinPoint) {
        try {
            if (SdkState.isDisabled()) {
                return;
            }

            // Same "10000001" gate as the item-click advice.
            boolean doEvent = true;
            if (!TextUtils.isEmpty(SpHelper.getString(SdkState.context, "eventList"))) {
                String eves = SpHelper.getString(SdkState.context, "eventList");
                EventListBean eventListBean = JSON.parseObject(eves, EventListBean.class);
                if (eventListBean != null) {
                    if (eventListBean.getData() != null && eventListBean.getData().isStart()) {
                        if (eventListBean.getData().isTotal()) {
                            doEvent = true;
                        } else {
                            List<String> events = eventListBean.getData().getEvents();
                            doEvent = false;
                            for (String event : events) {
                                if (event.equals("10000001")) {
                                    doEvent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        doEvent = false;
                    }
                }
            }
            if (!doEvent) {
                return;
            }

            WidgetTitleBean widgetTitleBean = new WidgetTitleBean();
            String widgetName = getWidgetName(thisJoinPoint.getThis().getClass().getName());
            String widgetId = "";
            Object[] objects = thisJoinPoint.getArgs();
            // Same adapter, View and Integer rules as the item-click advice, in argument order.
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof BaseQuickAdapter) {
                    BaseQuickAdapter v = (BaseQuickAdapter) objects[i];
                    if (TextUtils.isEmpty(widgetId)) {
                        widgetId = widgetId + v.getClass().getName();
                    } else {
                        widgetId = widgetId + "+" + v.getClass().getName();
                    }
                } else if (objects[i] instanceof View) {
                    View v = (View) objects[i];
                    View vParent = (View) v.getParent();
                    int parentId = vParent.getId();
                    if (parentId > 0) {
                        String parentEntryName = SdkState.context.getResources().getResourceEntryName(parentId);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + parentEntryName;
                        } else {
                            widgetId = widgetId + "+" + parentEntryName;
                        }
                    }
                    int id = v.getId();
                    if (id > 0) {
                        Resources r = SdkState.context.getResources();
                        String entryName = r.getResourceEntryName(id);
                        if (TextUtils.isEmpty(widgetId)) {
                            widgetId = widgetId + entryName;
                        } else {
                            widgetId = widgetId + "+" + entryName;
                        }
                    }
                }
                if (objects[i] instanceof Integer) {
                    Integer position = (Integer) objects[i];
                    if (TextUtils.isEmpty(widgetId)) {
                        widgetId = widgetId + position;
                    } else {
                        widgetId = widgetId + "+" + position;
                    }
                }
            }
            // The log prefix "recyclerview ChildClick" is the only difference from the item-click
            // advice; the report itself does not say whether a child or the whole item was
            // clicked.
            LogHelper.log(TAG, "recyclerview ChildClick" + "  widgetId:" + widgetId + "  widgetName:" + widgetName);
            PageEventReporter.report(widgetName, System.currentTimeMillis(), widgetId, widgetName, widgetTitleBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
