/*
 * Lets a plugin activity run through a host proxy activity: almost every Activity method here
 * forwards its arguments to the matching zeusSuper* method on mProxyActivity and returns that
 * result unchanged. So windows, views, intents, menus, input, results and launches are all handled
 * by the proxy object. setPluginProxyActivity has to run before any forwarded call, because each
 * forwarder uses mProxyActivity without a null check. The onCreate, onResume, onPause, onDestroy
 * and onBackPressed overrides also build an AspectJ join point and pass it to AspectHelper's
 * advice in a finally block, after the proxy call. A few members run this object's own superclass
 * code instead: attachBaseContext, getLifecycle and setProxyTheme2Plugin.
 */
package com.bytedance.pangle.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.SharedElementCallback;
import android.app.TaskStackBuilder;
import android.app.VoiceInteractor;
import android.app.assist.AssistContent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.LocusId;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.PersistableBundle;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toolbar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.res.PluginResourceHelper;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.pangle.util.PluginContextHelper;
import com.ralmetec.sdk.AspectHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

@Keep
public abstract class GeneratePluginAppCompatActivity extends AppCompatActivity implements IPluginActivity {
    /**
     * Target of every forwarder below. It is only assigned in this class by
     * setPluginProxyActivity. It is public, so other code can also replace it, and each later
     * forwarded call then goes to the new object.
     */
    public GenerateProxyAppCompatActivity mProxyActivity;
    /**
     * Plugin passed in together with the proxy by setPluginProxyActivity. It is public, so callers
     * and subclasses can read which plugin this activity was bound to.
     */
    public Plugin mPlugin;
    /**
     * Starts true, so getLifecycle normally returns the AppCompat lifecycle. The field is
     * package-private, so only code in this package can clear it and switch getLifecycle to
     * building a separate registry on each call.
     */
    boolean hasInit = true;

    // Join point static parts for the woven lifecycle advice.
    static {
        // Runs once at class initialisation, before any instance exists, so the five join point
        // fields are set before any lifecycle method reads them. The fields are declared further
        // down. Assigning them here by simple name is legal because each use is the left side of
        // an assignment. "<Unknown>" is the source file name the factory records for these join
        // points.
        Factory factory = new Factory("<Unknown>", GeneratePluginAppCompatActivity.class);
        // In each method signature the first string is the modifier bitmask in decimal. "1" is
        // Modifier.PUBLIC, used for onBackPressed and both onCreate forms. "4" is
        // Modifier.PROTECTED, used for onDestroy, onPause and onResume, matching the overrides
        // below. The remaining strings are declaring type, parameter types, parameter names,
        // exceptions and return type.
        jpBackPressed = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackPressed", "com.bytedance.pangle.activity.GeneratePluginAppCompatActivity", "", "", "",
                "void"), 366);
        jpCreate = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.bytedance.pangle.activity.GeneratePluginAppCompatActivity",
                "android.os.Bundle", "arg0", "", "void"), 395);
        // Parameter types and names of the two-argument onCreate are colon-separated lists, so
        // advice reading this signature sees Bundle as arg0 and PersistableBundle as arg1.
        jpCreatePersistable = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.bytedance.pangle.activity.GeneratePluginAppCompatActivity",
                "android.os.Bundle:android.os.PersistableBundle", "arg0:arg1", "", "void"), 400);
        jpDestroy = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.bytedance.pangle.activity.GeneratePluginAppCompatActivity", "", "", "",
                "void"), 448);
        jpPause = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPause", "com.bytedance.pangle.activity.GeneratePluginAppCompatActivity", "", "", "",
                "void"), 536);
        jpResume = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.bytedance.pangle.activity.GeneratePluginAppCompatActivity", "", "", "",
                "void"), 621);
    }

    @Override
    public void _requestPermissions(String[] permissions, int requestCode) {
        // Calls the proxy's public requestPermissions instead of a zeusSuper* method, so the
        // runtime permission request is made by the proxy activity with the same array and
        // requestCode.
        mProxyActivity.requestPermissions(permissions, requestCode);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // addContentView and all three setContentView overloads place views through the same proxy
        // object, so they build on one content area.
        mProxyActivity.zeusSuperAddContentView(view,layoutParams);
    }

    @Override
    public void attachBaseContext(Context base) {
        // super.attachBaseContext runs first so this object's ContextWrapper base is set before
        // PluginContextHelper.bindProxy links this object to mProxyActivity. This is one of the
        // few places where this object's own superclass code runs.
        super.attachBaseContext(base);
        PluginContextHelper.bindProxy(this, this.mProxyActivity);
    }

    @Override
    public void closeContextMenu() {
        // Closing the context or options menu acts through the proxy, the same object that
        // openContextMenu and openOptionsMenu further down go through.
        this.mProxyActivity.zeusSuperCloseContextMenu();
    }

    @Override
    public void closeOptionsMenu() {
        this.mProxyActivity.zeusSuperCloseOptionsMenu();
    }

    @Override
    public boolean convertToTranslucent(Activity.TranslucentConversionListener translucentConversionListener, ActivityOptions options) {
        // The listener and options reach the proxy unchanged, and its boolean answer is returned
        // as is.
        return this.mProxyActivity.zeusSuperConvertToTranslucent(translucentConversionListener,options);
    }

    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        // The PendingIntent is created by the proxy from requestCode, data and flags as given;
        // this object does not create one itself.
        return this.mProxyActivity.zeusSuperCreatePendingResult(requestCode,data,flags);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Generic motion, key, shortcut, accessibility, touch and trackball dispatch below all
        // return the proxy's consumed flag unchanged. A subclass overriding any of them and
        // calling super reaches the proxy, not Activity's dispatch.
        return this.mProxyActivity.zeusSuperDispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.mProxyActivity.zeusSuperDispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return this.mProxyActivity.zeusSuperDispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return this.mProxyActivity.zeusSuperDispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return this.mProxyActivity.zeusSuperDispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return this.mProxyActivity.zeusSuperDispatchTrackballEvent(ev);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // The dump output is written by the proxy using the given prefix, descriptor, writer and
        // args.
        this.mProxyActivity.zeusSuperDump(prefix,fd,writer,args);
    }

    @Override
    public void enterPictureInPictureMode() {
        // The no-argument and PictureInPictureParams forms of entering picture-in-picture both go
        // to the proxy. The second returns the proxy's boolean.
        this.mProxyActivity.zeusSuperEnterPictureInPictureMode();
    }

    @Override
    public View findViewById(int id) {
        // setContentView also goes through the proxy, so ids from a layout set here are searched
        // for through that same object. setContentView(int) relies on this when it looks up
        // android.R.id.content.
        return this.mProxyActivity.zeusSuperFindViewById(id);
    }

    @Override
    public void finish() {
        // Finishing is requested on the proxy. This object's own Activity.finish is never called
        // by this override.
        this.mProxyActivity.zeusSuperFinish();
    }

    @Override
    public void finishActivity(int requestCode) {
        this.mProxyActivity.zeusSuperFinishActivity(requestCode);
    }

    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        // The child activity is passed to the proxy as given, as with the other FromChild methods.
        this.mProxyActivity.zeusSuperFinishActivityFromChild(child,requestCode);
    }

    @Override
    public void finishAffinity() {
        this.mProxyActivity.zeusSuperFinishAffinity();
    }

    @Override
    public void finishAfterTransition() {
        this.mProxyActivity.zeusSuperFinishAfterTransition();
    }

    @Override
    public void finishAndRemoveTask() {
        this.mProxyActivity.zeusSuperFinishAndRemoveTask();
    }

    @Override
    public void finishFromChild(Activity child) {
        this.mProxyActivity.zeusSuperFinishFromChild(child);
    }

    @Override
    public ActionBar getActionBar() {
        // The framework action bar and getSupportActionBar both come from the proxy, so they
        // belong to the proxy's window.
        return this.mProxyActivity.zeusSuperGetActionBar();
    }

    @Override
    public ComponentName getCallingActivity() {
        return this.mProxyActivity.zeusSuperGetCallingActivity();
    }

    @Override
    public String getCallingPackage() {
        return this.mProxyActivity.zeusSuperGetCallingPackage();
    }

    @Override
    public int getChangingConfigurations() {
        return this.mProxyActivity.zeusSuperGetChangingConfigurations();
    }

    @Override
    public ComponentName getComponentName() {
        // Component name, calling activity and calling package are all whatever the proxy reports.
        // Code here never substitutes this class.
        return this.mProxyActivity.zeusSuperGetComponentName();
    }

    @Override
    public Scene getContentScene() {
        return this.mProxyActivity.zeusSuperGetContentScene();
    }

    @Override
    public TransitionManager getContentTransitionManager() {
        return this.mProxyActivity.zeusSuperGetContentTransitionManager();
    }

    @Override
    public View getCurrentFocus() {
        return this.mProxyActivity.zeusSuperGetCurrentFocus();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return this.mProxyActivity.zeusSuperGetFragmentManager();
    }

    @Override
    public Intent getIntent() {
        // Paired with setIntent further down, which also goes to the proxy. A value set there is
        // what this call then reads back through the same object.
        return this.mProxyActivity.zeusSuperGetIntent();
    }

    @Override
    public Object getLastNonConfigurationInstance() {
        // The retained non-configuration object is kept by the proxy, so any object passed across
        // a configuration change is looked up there.
        return this.mProxyActivity.zeusSuperGetLastNonConfigurationInstance();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // onCreate passes this inflater to PluginResourceHelper.setupLayoutInflater, so the
        // inflater being set up is the one the proxy returns.
        return this.mProxyActivity.zeusSuperGetLayoutInflater();
    }

    @Override
    public Lifecycle getLifecycle() {
        // Returns super's lifecycle whenever hasInit is true, which is its starting value.
        if (!hasInit) {
            // Fresh registry that does not insist on being used from the main thread
            LifecycleRegistry mLifecycleRegistry = null;
            try {
                // If constructing the registry throws, the method falls back to super's lifecycle
                // rather than returning null.
                mLifecycleRegistry = new LifecycleRegistry(this);
            } catch (Throwable throwable) {
                return super.getLifecycle();
            }

            try {
                // getDeclaredField only searches LifecycleRegistry's own fields. If the field is
                // missing, or reflection is refused, the Throwable is caught and the registry is
                // returned with its main-thread check left unchanged.
                final Field fld = mLifecycleRegistry.getClass().getDeclaredField("mEnforceMainThread");
                fld.setAccessible(true);
                // Field.set unwraps Boolean.FALSE into the primitive boolean field.
                fld.set(mLifecycleRegistry, Boolean.FALSE);
            } catch (Throwable throwable) {
            }
            // The registry is in its initial state with no observers. This method never moves it
            // to any other state.
            return mLifecycleRegistry;
        }
        return super.getLifecycle();
    }

    @Override
    public LoaderManager getLoaderManager() {
        // LoaderManager, local class name and picture-in-picture action count all come from the
        // proxy.
        return this.mProxyActivity.zeusSuperGetLoaderManager();
    }

    @Override
    public String getLocalClassName() {
        return this.mProxyActivity.zeusSuperGetLocalClassName();
    }

    @Override
    public int getMaxNumPictureInPictureActions() {
        return this.mProxyActivity.zeusSuperGetMaxNumPictureInPictureActions();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.mProxyActivity.zeusSuperGetMenuInflater();
    }

    @Override
    public Intent getParentActivityIntent() {
        return this.mProxyActivity.zeusSuperGetParentActivityIntent();
    }

    @Override
    public SharedPreferences getPreferences(int mode) {
        // mode is passed unchanged, so which preferences file is opened is decided by the proxy.
        return this.mProxyActivity.zeusSuperGetPreferences(mode);
    }

    @Override
    public Uri getReferrer() {
        return this.mProxyActivity.zeusSuperGetReferrer();
    }

    @Override
    public int getRequestedOrientation() {
        // Paired with setRequestedOrientation further down. Both read and write orientation
        // through the proxy.
        return this.mProxyActivity.zeusSuperGetRequestedOrientation();
    }

    @Override
    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        // The AppCompat action bar comes from the proxy, not from this object's own AppCompat
        // delegate.
        return this.mProxyActivity.zeusSuperGetSupportActionBar();
    }

    @Override
    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        // The support FragmentManager is the proxy's, so support fragments added from plugin code
        // are managed there.
        return this.mProxyActivity.zeusSuperGetSupportFragmentManager();
    }

    @Override
    public Object getSystemService(String name) {
        // System services are looked up by the proxy for the given name, not through this object's
        // base context.
        return this.mProxyActivity.zeusSuperGetSystemService(name);
    }

    @Override
    public int getTaskId() {
        return this.mProxyActivity.zeusSuperGetTaskId();
    }

    @Override
    public VoiceInteractor getVoiceInteractor() {
        return this.mProxyActivity.zeusSuperGetVoiceInteractor();
    }

    @Override
    public Window getWindow() {
        // Any change made through the returned Window, such as flags or decor, affects the proxy's
        // window.
        return this.mProxyActivity.zeusSuperGetWindow();
    }

    @Override
    public WindowManager getWindowManager() {
        return this.mProxyActivity.zeusSuperGetWindowManager();
    }

    @Override
    public boolean hasWindowFocus() {
        return this.mProxyActivity.zeusSuperHasWindowFocus();
    }

    @Override
    public void invalidateOptionsMenu() {
        this.mProxyActivity.zeusSuperInvalidateOptionsMenu();
    }

    @Override
    public boolean isActivityTransitionRunning() {
        return this.mProxyActivity.zeusSuperIsActivityTransitionRunning();
    }

    @Override
    public boolean isChangingConfigurations() {
        // Configuration-change, destroyed and finishing flags below all report the proxy's state,
        // not this object's Activity fields.
        return this.mProxyActivity.zeusSuperIsChangingConfigurations();
    }

    @Override
    public boolean isDestroyed() {
        return this.mProxyActivity.zeusSuperIsDestroyed();
    }

    @Override
    public boolean isFinishing() {
        return this.mProxyActivity.zeusSuperIsFinishing();
    }

    @Override
    public boolean isImmersive() {
        return this.mProxyActivity.zeusSuperIsImmersive();
    }

    @Override
    public boolean isInMultiWindowMode() {
        return this.mProxyActivity.zeusSuperIsInMultiWindowMode();
    }

    @Override
    public boolean isInPictureInPictureMode() {
        return this.mProxyActivity.zeusSuperIsInPictureInPictureMode();
    }

    @Override
    public boolean isLocalVoiceInteractionSupported() {
        return this.mProxyActivity.zeusSuperIsLocalVoiceInteractionSupported();
    }

    @Override
    public boolean isTaskRoot() {
        return this.mProxyActivity.zeusSuperIsTaskRoot();
    }

    @Override
    public boolean isVoiceInteraction() {
        return this.mProxyActivity.zeusSuperIsVoiceInteraction();
    }

    @Override
    public boolean isVoiceInteractionRoot() {
        return this.mProxyActivity.zeusSuperIsVoiceInteractionRoot();
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // nonRoot is passed unchanged, and the proxy's boolean tells whether the task moved.
        return this.mProxyActivity.zeusSuperMoveTaskToBack(nonRoot);
    }

    @Override
    public boolean navigateUpTo(Intent upIntent) {
        // The up intent and the child-based variant both go to the proxy, which returns whether
        // navigation happened.
        return this.mProxyActivity.zeusSuperNavigateUpTo(upIntent);
    }

    @Override
    public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
        return this.mProxyActivity.zeusSuperNavigateUpToFromChild(child,upIntent);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        this.mProxyActivity.zeusSuperOnActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        this.mProxyActivity.zeusSuperOnActionModeStarted(mode);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        this.mProxyActivity.zeusSuperOnActivityReenter(resultCode,data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This protected callback forwards to the proxy. A plugin subclass that overrides it and
        // calls super ends up in the proxy's zeusSuperOnActivityResult.
        this.mProxyActivity.zeusSuperOnActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resId, boolean first) {
        // Theme, resource id and first flag are passed to the proxy's theme handling.
        this.mProxyActivity.zeusSuperOnApplyThemeResource(theme,resId,first);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        this.mProxyActivity.zeusSuperOnAttachFragment(fragment);
    }

    @Override
    public void onAttachedToWindow() {
        // Attach and detach window callbacks below both go to the proxy.
        this.mProxyActivity.zeusSuperOnAttachedToWindow();
    }

    /**
     * Static part for onBackPressed, assigned in the static initializer above.
     */
    private static JoinPoint.StaticPart jpBackPressed;

    @Override
    public void onBackPressed() {
        // The join point is made before the proxy call so advice gets this object and no
        // arguments.
        JoinPoint joinPoint = Factory.makeJP(jpBackPressed, this, this);
        try {
            // If the proxy call throws, the finally block still runs the advice and the exception
            // then propagates to the caller.
            this.mProxyActivity.zeusSuperOnBackPressed();
        } finally {
            AspectHelper.aspectOf().onActivityMethodOnBackPressed(joinPoint);
        }
    }

    @Override
    protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
        // The child activity and title are passed unchanged.
        this.mProxyActivity.zeusSuperOnChildTitleChanged(childActivity,title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // newConfig goes to the proxy as given. The two-argument multi-window and
        // picture-in-picture overloads at the end do the same with their Configuration.
        this.mProxyActivity.zeusSuperOnConfigurationChanged(newConfig);
    }

    @Override
    public void onContentChanged() {
        this.mProxyActivity.zeusSuperOnContentChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The handled flag from the proxy is returned unchanged. Returning it keeps the
        // framework's menu-item chain the same as the proxy's.
        return this.mProxyActivity.zeusSuperOnContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        this.mProxyActivity.zeusSuperOnContextMenuClosed(menu);
    }

    /**
     * Static part for the one-argument onCreate, assigned in the static initializer.
     */
    private static JoinPoint.StaticPart jpCreate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The join point carries savedInstanceState as its only argument, matching the signature
        // with a single Bundle.
        JoinPoint joinPoint = Factory.makeJP(jpCreate, this, this, savedInstanceState);
        try {
            // Runs first, so by the time the inflater is set up the proxy has finished its create
            // step.
            this.mProxyActivity.zeusSuperOnCreate(savedInstanceState);
            // Runs only if the proxy call returned normally. If zeusSuperOnCreate throws, the
            // inflater setup is skipped but the advice in finally still runs.
            PluginResourceHelper.setupLayoutInflater(getLayoutInflater());
        } finally {
            // The same advice method also handles the two-argument onCreate. Advice can tell the
            // two apart by the join point's static part.
            AspectHelper.aspectOf().onActivityMethodOnCreate(joinPoint);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        this.mProxyActivity.zeusSuperOnCreateContextMenu(menu,view,menuInfo);
    }

    @Override
    public CharSequence onCreateDescription() {
        return this.mProxyActivity.zeusSuperOnCreateDescription();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return this.mProxyActivity.zeusSuperOnCreateDialog(id);
    }

    @Override
    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        this.mProxyActivity.zeusSuperOnCreateNavigateUpTaskStack(builder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Options menu creation, panel menu and panel view all come from the proxy, so plugin
        // subclasses that call super get the proxy's menu behaviour.
        return this.mProxyActivity.zeusSuperOnCreateOptionsMenu(menu);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.mProxyActivity.zeusSuperOnCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return this.mProxyActivity.zeusSuperOnCreatePanelView(featureId);
    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        // The thumbnail bitmap and canvas are passed to the proxy, whose boolean is returned.
        return this.mProxyActivity.zeusSuperOnCreateThumbnail(outBitmap,canvas);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Both onCreateView overloads, this four-argument one and the three-argument one near the
        // end, hand view creation to the proxy with their arguments unchanged.
        return this.mProxyActivity.zeusSuperOnCreateView(parent,name,context,attrs);
    }

    /**
     * Static part for the two-argument onCreate, assigned in the static initializer.
     */
    private static JoinPoint.StaticPart jpCreatePersistable;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // The join point carries both bundles, in the same order as the signature's arg0:arg1.
        JoinPoint joinPoint = Factory.makeJP(jpCreatePersistable, this, this,savedInstanceState,persistentState);
        try {
            // Unlike the one-argument onCreate, this path does not call
            // PluginResourceHelper.setupLayoutInflater.
            this.mProxyActivity.zeusSuperOnCreate(savedInstanceState,persistentState);
        } finally {
            AspectHelper.aspectOf().onActivityMethodOnCreate(joinPoint);
        }
    }

    /**
     * Static part for onDestroy, assigned in the static initializer.
     */
    private static JoinPoint.StaticPart jpDestroy;

    @Override
    protected void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(jpDestroy, this, this);
        try {
            // A throw here still lets the destroy advice below run before the exception leaves the
            // method.
            this.mProxyActivity.zeusSuperOnDestroy();
        } finally {
            AspectHelper.aspectOf().onActivityMethodOnDestroy(joinPoint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        this.mProxyActivity.zeusSuperOnDetachedFromWindow();
    }

    @Override
    public void onEnterAnimationComplete() {
        this.mProxyActivity.zeusSuperOnEnterAnimationComplete();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mProxyActivity.zeusSuperOnGenericMotionEvent(event);
    }

    @Override
    public void onGetDirectActions(CancellationSignal cancellationSignal, Consumer callback) {
        // Consumer is used as a raw type here and in onPerformDirectAction, so the callback is
        // passed to the proxy without any type check.
        this.mProxyActivity.zeusSuperOnGetDirectActions(cancellationSignal,callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down, long-press, multiple, shortcut and key-up all return the proxy's handled flag.
        return this.mProxyActivity.zeusSuperOnKeyDown(keyCode,event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return this.mProxyActivity.zeusSuperOnKeyLongPress(keyCode,event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return this.mProxyActivity.zeusSuperOnKeyMultiple(keyCode,repeatCount,event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return this.mProxyActivity.zeusSuperOnKeyShortcut(keyCode,event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mProxyActivity.zeusSuperOnKeyUp(keyCode,event);
    }

    @Override
    public void onLocalVoiceInteractionStarted() {
        this.mProxyActivity.zeusSuperOnLocalVoiceInteractionStarted();
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        this.mProxyActivity.zeusSuperOnLocalVoiceInteractionStopped();
    }

    @Override
    public void onLowMemory() {
        // Low-memory and trim-memory callbacks forward to the proxy. onTrimMemory passes its level
        // unchanged.
        this.mProxyActivity.zeusSuperOnLowMemory();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return this.mProxyActivity.zeusSuperOnMenuOpened(featureId,menu);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        this.mProxyActivity.zeusSuperOnMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public boolean onNavigateUp() {
        return this.mProxyActivity.zeusSuperOnNavigateUp();
    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        return this.mProxyActivity.zeusSuperOnNavigateUpFromChild(child);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent goes to the proxy. Whether getIntent later returns it depends on the
        // proxy's handling or an explicit setIntent.
        this.mProxyActivity.zeusSuperOnNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return this.mProxyActivity.zeusSuperOnOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        this.mProxyActivity.zeusSuperOnOptionsMenuClosed(menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        this.mProxyActivity.zeusSuperOnPanelClosed(featureId,menu);
    }

    @Override
    public boolean onPictureInPictureRequested() {
        return this.mProxyActivity.zeusSuperOnPictureInPictureRequested();
    }

    /**
     * Static part for onPause, assigned in the static initializer.
     */
    private static JoinPoint.StaticPart jpPause;

    @Override
    protected void onPause() {
        JoinPoint joinPoint = Factory.makeJP(jpPause, this, this);
        try {
            // As with the other advised callbacks, the advice below runs even if this throws.
            this.mProxyActivity.zeusSuperOnPause();
        } finally {
            AspectHelper.aspectOf().onActivityMethodOnPause(joinPoint);
        }
    }

    @Override
    public void onPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer callback) {
        this.mProxyActivity.zeusSuperOnPerformDirectAction(actionId,arguments,cancellationSignal,callback);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        this.mProxyActivity.zeusSuperOnPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Both onPostCreate forms forward without advice, unlike onCreate.
        this.mProxyActivity.zeusSuperOnPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        // onPostResume forwards without advice. Only onResume among the resume callbacks is
        // reported to AspectHelper.
        this.mProxyActivity.zeusSuperOnPostResume();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        this.mProxyActivity.zeusSuperOnPrepareDialog(id,dialog);
    }

    @Override
    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        this.mProxyActivity.zeusSuperOnPrepareNavigateUpTaskStack(builder);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return this.mProxyActivity.zeusSuperOnPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.mProxyActivity.zeusSuperOnPreparePanel(featureId,view,menu);
    }

    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        this.mProxyActivity.zeusSuperOnProvideAssistContent(outContent);
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        this.mProxyActivity.zeusSuperOnProvideAssistData(data);
    }

    @Override
    public void onProvideKeyboardShortcuts(List data, Menu menu, int deviceId) {
        // data is a raw List, so whatever element type the caller uses reaches the proxy
        // unchecked.
        this.mProxyActivity.zeusSuperOnProvideKeyboardShortcuts(data,menu,deviceId);
    }

    @Override
    public Uri onProvideReferrer() {
        return this.mProxyActivity.zeusSuperOnProvideReferrer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode, permissions and grantResults reach the proxy unchanged.
        this.mProxyActivity.zeusSuperOnRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onRestart() {
        this.mProxyActivity.zeusSuperOnRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any Throwable from the proxy, Errors included, is caught and dropped, so this call
        // always returns normally. The same holds for the PersistableBundle form near the end.
        try {
            this.mProxyActivity.zeusSuperOnRestoreInstanceState(savedInstanceState);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Static part for onResume, assigned in the static initializer.
     */
    private static JoinPoint.StaticPart jpResume;

    @Override
    protected void onResume() {
        JoinPoint joinPoint = Factory.makeJP(jpResume, this, this);
        try {
            // If this throws, the resume advice still runs before the exception propagates.
            this.mProxyActivity.zeusSuperOnResume();
        } finally {
            AspectHelper.aspectOf().onActivityMethodOnResume(joinPoint);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both onSaveInstanceState forms write into the bundles through the proxy and, unlike
        // restore, let exceptions propagate.
        this.mProxyActivity.zeusSuperOnSaveInstanceState(outState);
    }

    @Override
    public boolean onSearchRequested() {
        return this.mProxyActivity.zeusSuperOnSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return this.mProxyActivity.zeusSuperOnSearchRequested(searchEvent);
    }

    @Override
    protected void onStart() {
        // onStart, onRestart and onStop forward without building join points, so AspectHelper is
        // not told about them.
        this.mProxyActivity.zeusSuperOnStart();
    }

    @Override
    public void onStateNotSaved() {
        this.mProxyActivity.zeusSuperOnStateNotSaved();
    }

    @Override
    protected void onStop() {
        this.mProxyActivity.zeusSuperOnStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        this.mProxyActivity.zeusSuperOnTitleChanged(title,color);
    }

    @Override
    public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        this.mProxyActivity.zeusSuperOnTopResumedActivityChanged(isTopResumedActivity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mProxyActivity.zeusSuperOnTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return this.mProxyActivity.zeusSuperOnTrackballEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        this.mProxyActivity.zeusSuperOnTrimMemory(level);
    }

    @Override
    public void onUserInteraction() {
        this.mProxyActivity.zeusSuperOnUserInteraction();
    }

    @Override
    protected void onUserLeaveHint() {
        this.mProxyActivity.zeusSuperOnUserLeaveHint();
    }

    @Override
    public void onVisibleBehindCanceled() {
        this.mProxyActivity.zeusSuperOnVisibleBehindCanceled();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        this.mProxyActivity.zeusSuperOnWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        this.mProxyActivity.zeusSuperOnWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // Both action-mode overloads, with and without type, return whatever ActionMode the proxy
        // starts, possibly null.
        return this.mProxyActivity.zeusSuperOnWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return this.mProxyActivity.zeusSuperOnWindowStartingActionMode(callback,type);
    }

    @Override
    public void openContextMenu(View view) {
        this.mProxyActivity.zeusSuperOpenContextMenu(view);
    }

    @Override
    public void openOptionsMenu() {
        this.mProxyActivity.zeusSuperOpenOptionsMenu();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The animation resource ids are passed to the proxy as given, so they are resolved
        // against whatever resources the proxy uses.
        this.mProxyActivity.zeusSuperOverridePendingTransition(enterAnim,exitAnim);
    }

    @Override
    public void postponeEnterTransition() {
        this.mProxyActivity.zeusSuperPostponeEnterTransition();
    }

    @Override
    public void recreate() {
        // recreate acts on the proxy, so it is the proxy activity that is rebuilt.
        this.mProxyActivity.zeusSuperRecreate();
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Lifecycle callbacks are registered through the proxy, and
        // unregisterActivityLifecycleCallbacks near the end removes them through the same object.
        this.mProxyActivity.zeusSuperRegisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public void registerForContextMenu(View view) {
        this.mProxyActivity.zeusSuperRegisterForContextMenu(view);
    }

    @Override
    public boolean releaseInstance() {
        return this.mProxyActivity.zeusSuperReleaseInstance();
    }

    @Override
    public void reportFullyDrawn() {
        this.mProxyActivity.zeusSuperReportFullyDrawn();
    }

    @Override
    public DragAndDropPermissions requestDragAndDropPermissions(DragEvent event) {
        return this.mProxyActivity.zeusSuperRequestDragAndDropPermissions(event);
    }

    @Override
    public boolean requestVisibleBehind(boolean visible) {
        return this.mProxyActivity.zeusSuperRequestVisibleBehind(visible);
    }

    @Override
    public void setActionBar(Toolbar toolbar) {
        this.mProxyActivity.zeusSuperSetActionBar(toolbar);
    }

    @Override
    public void setContentTransitionManager(TransitionManager transitionManager) {
        this.mProxyActivity.zeusSuperSetContentTransitionManager(transitionManager);
    }

    @Override
    public void setContentView(View view) {
        // The View-based setContentView forms do not clear the constructor cache or run
        // LayoutInjector; only the layout-id form does.
        this.mProxyActivity.zeusSuperSetContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.mProxyActivity.zeusSuperSetContentView(view,params);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing before inflation means this layout starts with an empty constructor cache.
        ZeusTransformUtils.clearConstructorCache();
        this.mProxyActivity.zeusSuperSetContentView(layoutResID);
        // Clearing again after inflation leaves none of this layout's cached entries for later
        // calls.
        ZeusTransformUtils.clearConstructorCache();
        // Runs after inflation, so the injector sees the finished tree under android.R.id.content,
        // looked up through the proxy by findViewById.
        LayoutInjector.inject(this, this.findViewById(android.R.id.content));
    }

    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        this.mProxyActivity.zeusSuperSetEnterSharedElementCallback(callback);
    }

    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        this.mProxyActivity.zeusSuperSetExitSharedElementCallback(callback);
    }

    @Override
    public void setFinishOnTouchOutside(boolean finish) {
        this.mProxyActivity.zeusSuperSetFinishOnTouchOutside(finish);
    }

    @Override
    public void setImmersive(boolean i) {
        this.mProxyActivity.zeusSuperSetImmersive(i);
    }

    @Override
    public void setInheritShowWhenLocked(boolean hideWhenLocked) {
        // The argument named hideWhenLocked is passed as is to the proxy's
        // inherit-show-when-locked setting.
        this.mProxyActivity.zeusSuperSetInheritShowWhenLocked(hideWhenLocked);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Stores the intent through the proxy, so a later getIntent reads it back from the same
        // place.
        this.mProxyActivity.zeusSuperSetIntent(newIntent);
    }

    @Override
    public void setLocusContext(LocusId locusId, Bundle bundle) {
        this.mProxyActivity.zeusSuperSetLocusContext(locusId,bundle);
    }

    @Override
    public void setPictureInPictureParams(PictureInPictureParams params) {
        this.mProxyActivity.zeusSuperSetPictureInPictureParams(params);
    }

    @Override
    public void setPluginProxyActivity(ProxyActivity proxyActivity, Plugin plugin) {
        // The cast throws ClassCastException if the given ProxyActivity is not a
        // GenerateProxyAppCompatActivity. In that case neither field is changed, since
        // mProxyActivity is assigned first and the cast fails before that assignment completes.
        this.mProxyActivity = (GenerateProxyAppCompatActivity) proxyActivity;
        this.mPlugin = plugin;
    }

    @Override
    public void setProxyTheme2Plugin(int theme) {
        try {
            // Calls super.setTheme directly and so skips the setTheme override below, which would
            // forward to the proxy. The theme is applied to this object's own context. Exceptions
            // are caught and dropped, but Errors are not.
            super.setTheme(theme);
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        this.mProxyActivity.zeusSuperSetRequestedOrientation(requestedOrientation);
    }

    @Override
    public void setShowWhenLocked(boolean showWhenLocked) {
        this.mProxyActivity.zeusSuperSetShowWhenLocked(showWhenLocked);
    }

    @Override
    public void setTaskDescription(ActivityManager.TaskDescription taskDescription) {
        this.mProxyActivity.zeusSuperSetTaskDescription(taskDescription);
    }

    @Override
    public void setTheme(int resid) {
        // Public setTheme goes to the proxy. Only setProxyTheme2Plugin changes this object's own
        // theme.
        this.mProxyActivity.zeusSuperSetTheme(resid);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mProxyActivity.zeusSuperSetTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        this.mProxyActivity.zeusSuperSetTitle(titleId);
    }

    @Override
    public void setTitleColor(int textColor) {
        this.mProxyActivity.zeusSuperSetTitleColor(textColor);
    }

    @Override
    public boolean setTranslucent(boolean enabled) {
        return this.mProxyActivity.zeusSuperSetTranslucent(enabled);
    }

    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        this.mProxyActivity.zeusSuperSetTurnScreenOn(turnScreenOn);
    }

    @Override
    public void setVisible(boolean visible) {
        this.mProxyActivity.zeusSuperSetVisible(visible);
    }

    @Override
    public void setVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        // NameNotFoundException thrown by the proxy propagates to the caller unchanged.
        this.mProxyActivity.zeusSuperSetVrModeEnabled(enabled,requestedComponent);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        // The rationale flag is the proxy's, since permissions were requested through the proxy by
        // _requestPermissions.
        return this.mProxyActivity.zeusSuperShouldShowRequestPermissionRationale(permission);
    }

    @Override
    public boolean shouldUpRecreateTask(Intent targetIntent) {
        return this.mProxyActivity.zeusSuperShouldUpRecreateTask(targetIntent);
    }

    @Override
    public boolean showAssist(Bundle args) {
        return this.mProxyActivity.zeusSuperShowAssist(args);
    }

    @Override
    public void showLockTaskEscapeMessage() {
        this.mProxyActivity.zeusSuperShowLockTaskEscapeMessage();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return this.mProxyActivity.zeusSuperStartActionMode(callback);
    }

    @Override
    public void startActivities(Intent[] intents) {
        this.mProxyActivity.zeusSuperStartActivities(intents);
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches here and below are made by the proxy, so any requestCode or options bundle is
        // tracked by the proxy activity.
        this.mProxyActivity.zeusSuperStartActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.mProxyActivity.zeusSuperStartActivityForResult(intent,requestCode);
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        this.mProxyActivity.zeusSuperStartActivityFromChild(child,intent,requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        this.mProxyActivity.zeusSuperStartActivityFromFragment(fragment,intent,requestCode);
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        return this.mProxyActivity.zeusSuperStartActivityIfNeeded(intent,requestCode);
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        // The IntentSender methods pass their flags and masks unchanged and let
        // SendIntentException propagate.
        this.mProxyActivity.zeusSuperStartIntentSender(intent,fillInIntent,flagsMask,flagsValues,extraFlags);
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        this.mProxyActivity.zeusSuperStartIntentSenderForResult(intent,requestCode,fillInIntent,flagsMask,flagsValues,extraFlags);
    }

    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        this.mProxyActivity.zeusSuperStartIntentSenderFromChild(child,intent,requestCode,fillInIntent,flagsMask,flagsValues,extraFlags);
    }

    @Override
    public void startLocalVoiceInteraction(Bundle privateOptions) {
        this.mProxyActivity.zeusSuperStartLocalVoiceInteraction(privateOptions);
    }

    @Override
    public void startLockTask() {
        this.mProxyActivity.zeusSuperStartLockTask();
    }

    @Override
    public void startManagingCursor(Cursor c) {
        // Managed cursors are attached to and detached from the proxy, whose lifecycle then
        // governs them.
        this.mProxyActivity.zeusSuperStartManagingCursor(c);
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        return this.mProxyActivity.zeusSuperStartNextMatchingActivity(intent);
    }

    @Override
    public void startPostponedEnterTransition() {
        this.mProxyActivity.zeusSuperStartPostponedEnterTransition();
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        this.mProxyActivity.zeusSuperStartSearch(initialQuery,selectInitialQuery,appSearchData,globalSearch);
    }

    @Override
    public void stopLocalVoiceInteraction() {
        this.mProxyActivity.zeusSuperStopLocalVoiceInteraction();
    }

    @Override
    public void stopLockTask() {
        // Lock-task start and stop, and the escape message, are requested through the proxy.
        this.mProxyActivity.zeusSuperStopLockTask();
    }

    @Override
    public void stopManagingCursor(Cursor c) {
        this.mProxyActivity.zeusSuperStopManagingCursor(c);
    }

    @Override
    public void takeKeyEvents(boolean get) {
        this.mProxyActivity.zeusSuperTakeKeyEvents(get);
    }

    @Override
    public void triggerSearch(String query, Bundle appSearchData) {
        this.mProxyActivity.zeusSuperTriggerSearch(query,appSearchData);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        this.mProxyActivity.zeusSuperUnregisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public void unregisterForContextMenu(View view) {
        this.mProxyActivity.zeusSuperUnregisterForContextMenu(view);
    }

    @Override
    public boolean enterPictureInPictureMode(PictureInPictureParams params) {
        // Returns the proxy's boolean for whether picture-in-picture was entered with the given
        // params.
        return this.mProxyActivity.zeusSuperEnterPictureInPictureMode(params);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // The Bundle-taking dialog callbacks forward id, dialog and args unchanged, as the
        // single-argument forms above do.
        return this.mProxyActivity.zeusSuperOnCreateDialog(id, args);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return this.mProxyActivity.zeusSuperOnCreateView(name, context, attrs);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        this.mProxyActivity.zeusSuperOnMultiWindowModeChanged(isInMultiWindowMode,newConfig);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        this.mProxyActivity.zeusSuperOnPictureInPictureModeChanged(isInPictureInPictureMode,newConfig);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        this.mProxyActivity.zeusSuperOnPostCreate(savedInstanceState,persistentState);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        this.mProxyActivity.zeusSuperOnPrepareDialog(id, dialog, args);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            // Same swallowing as the one-argument restore: any Throwable from the proxy is dropped
            // and the method returns normally.
            this.mProxyActivity.zeusSuperOnRestoreInstanceState(savedInstanceState,persistentState);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        this.mProxyActivity.zeusSuperOnSaveInstanceState(outState,outPersistentState);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return this.mProxyActivity.zeusSuperStartActionMode(callback,type);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        // The options Bundle in this and each later launch overload reaches the proxy unchanged; a
        // null options bundle is passed on as null.
        this.mProxyActivity.zeusSuperStartActivities(intents,options);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        this.mProxyActivity.zeusSuperStartActivity(intent,options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        this.mProxyActivity.zeusSuperStartActivityForResult(intent,requestCode,options);
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        this.mProxyActivity.zeusSuperStartActivityFromChild(child,intent,requestCode,options);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        this.mProxyActivity.zeusSuperStartActivityFromFragment(fragment,intent,requestCode,options);
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        return this.mProxyActivity.zeusSuperStartActivityIfNeeded(intent,requestCode,options);
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        this.mProxyActivity.zeusSuperStartIntentSender(intent,fillInIntent,flagsMask,flagsValues,extraFlags,options);
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        this.mProxyActivity.zeusSuperStartIntentSenderForResult(intent,requestCode,fillInIntent,flagsMask,flagsValues,extraFlags,options);
    }

    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        this.mProxyActivity.zeusSuperStartIntentSenderFromChild(child,intent,requestCode,fillInIntent,flagsMask,flagsValues,extraFlags,options);
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        // As with the one-argument form, the proxy's boolean tells whether another matching
        // activity was started.
        return this.mProxyActivity.zeusSuperStartNextMatchingActivity(intent,options);
    }
}
