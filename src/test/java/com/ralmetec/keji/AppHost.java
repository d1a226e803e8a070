package com.ralmetec.keji;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.RuntimeEnvironment;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.ralmetec.keji.ui.MainActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of running the app under Robolectric: the backend stand-in on a loopback port,
 * the activities and services the app starts, the main looper, and pictures of the screens.
 */
public final class AppHost {
    private static BackendServer backend;

    private AppHost() {
    }

    /** Starts the backend stand-in once and points the app's hosts and WeChat's at it (before WebUrls and WxUtil load). */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("keji.host", backend.baseUrl());
            System.setProperty("keji.wx.host", backend.baseUrl());
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the launcher would start for this app. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        String target = found.get(0).activityInfo.targetActivity;
        main.setClassName(app(), found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(Class.forName(target != null ? target : found.get(0).activityInfo.name).asSubclass(Activity.class), main);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Runs the main looper, waits a little for background work, until the condition holds. */
    public static void runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runStartedServices();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app has started, started as the system would start it; null when none. */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) return null;
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the services the app has started, as the system would. */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A screen the app reached, with the name of the step that reached it. */
    public interface ScreenListener {
        void reached(Activity screen) throws Exception;
    }

    /** Starts the app from the launcher and follows the screens it starts until the main screen. */
    public static MainActivity launchToMain(ScreenListener listener) throws Exception {
        return followToMain(launch(), listener);
    }

    /** Follows the screens the app starts from this one until the main screen. */
    public static MainActivity followToMain(Activity screen, ScreenListener listener) throws Exception {
        listener.reached(screen);
        while (!(screen instanceof MainActivity)) {
            Activity[] next = {null};
            runUntil(() -> (next[0] = nextOrNull()) != null, 20000);
            screen = next[0];
            listener.reached(screen);
        }
        return (MainActivity) screen;
    }

    /** The next activity the app has started, started; null when there is none. */
    public static Activity nextOrNull() {
        try {
            return next();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a shown text view under the view reads the text. */
    public static boolean showsText(View view, String text) {
        return view.isShown() && viewWithText(view, text) != null;
    }

    /** Whether the latest toast reads the text. */
    public static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && viewWithText(toast.getView(), text) != null;
    }

    /** The visible text view under the view that reads the text; null when none. */
    public static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    public static void tapRow(View view, String text) {
        View row = viewWithText(view, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** The outermost list row (a child of a RecyclerView) under the view that shows the text. */
    public static View rowWith(View view, String text) {
        View row = null;
        for (View v = viewWithText(view, text); v != null && v != view; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) row = v;
        }
        return row;
    }

    /** Signs in from the sign-in gate on the password screen, putting off the real-name prompt. */
    public static void signIn(String phone, String password) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation();
        Activity gate = next();
        gate.findViewById(R.id.agree_iv).performClick();
        gate.findViewById(R.id.login_tlbc_tv).performClick();
        Activity login = next();
        ((EditText) login.findViewById(R.id.account_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_tv).performClick();
        runUntil(() -> login.isFinishing() || latestDialog() instanceof AlertDialog, 10000);
        if (!login.isFinishing()) ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runUntil(login::isFinishing, 5000);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the next activity the app starts, and starts it. */
    public static Activity awaitNext() {
        Activity[] next = {null};
        runUntil(() -> (next[0] = nextOrNull()) != null, 20000);
        return next[0];
    }

    /** Taps the view, or the nearest enclosing view that takes taps (a tab around its title). */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Starts the app from the launcher to the main screen and accepts the consent dialog (in a
     * later test of the same class the app's static state remembers the consent: no dialog then).
     */
    public static MainActivity startApp() throws Exception {
        MainActivity main = launchToMain(screen -> { });
        Dialog consent = latestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.ok_tv) != null) consent.findViewById(R.id.ok_tv).performClick();
        return main;
    }

    /** Starts the app to its main screen, accepts the consent and signs in. */
    public static MainActivity startSignedIn(String phone, String password) throws Exception {
        MainActivity main = startApp();
        signIn(phone, password);
        return main;
    }

    /** Writes a PNG of the view (an activity's or a dialog's decor view) to target/screens/NAME.png. */
    public static File picture(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
