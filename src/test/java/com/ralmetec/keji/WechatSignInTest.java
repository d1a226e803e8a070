/*
 * Drives the app's WeChat sign-in end to end under Robolectric against the loopback backend, with
 * WeChat itself faked. installWechat puts a package with the SDK's expected signature on the
 * device. wechatSignIn catches the app's outgoing request intent and answers it through the SDK's
 * own message channel, as if the answer came from WeChat. The test signs in once with a code for
 * an account the backend knows, then with a new code that must bind a phone, trying a refused SMS
 * code before the real one. It ends by comparing the avatar's pixels as the backend serves them
 * with what the My tab shows.
 */
package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.data.store.UserSession;
import com.dorvirex.user.ui.login.BindPhoneActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make BitmapFactory decode real pixels, which the avatar colour comparison at the
 * end of the test needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WechatSignInTest {
    /**
     * JUnit runs this once before any test of the class, so AppHost.backend() has been called
     * before the first startApp.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * WeChat sign-in from the My tab: an account the backend knows is signed in at once; a new one
     * binds a phone by SMS code (a wrong code is refused) and keeps its WeChat avatar.
     */
    @Test
    public void signingInWithWechat() throws Exception {
        BackendServer backend = AppHost.backend();
        MainActivity main = AppHost.startApp();
        installWechat();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        // The decor view is kept because later checks on the My page, and the avatar at the end,
        // read through it.
        View my = main.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(my, "登录/注册"), 15000);
        AppHost.tap(AppHost.viewWithText(my, "登录/注册"));
        wechatSignIn(AppHost.next(), "wx-code-u2");
        // A sign-in raises a real-name prompt, and it is put off before the signed-in label 区块链新人
        // is waited for.
        putOffRealName();
        AppHost.runUntil(() -> AppHost.showsText(my, "区块链新人"), 10000);

        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation();
        // The new code gives an account with no phone, so the next screen is BindPhoneActivity
        // rather than a finished sign-in.
        wechatSignIn(AppHost.next(), "wx-code-new");
        BindPhoneActivity bind = (BindPhoneActivity) AppHost.awaitNext();
        ((EditText) bind.findViewById(R.id.account_edit)).setText("13900000020");
        bind.findViewById(R.id.get_code_tv).performClick();
        AppHost.runUntil(() -> backend.smsCode("13900000020") != null, 10000);
        // Picks a wrong code that can never equal the real one: a real code of 000000 gets 111111
        // typed, and any other code gets 000000.
        String code = backend.smsCode("13900000020");
        ((EditText) bind.findViewById(R.id.code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        AppHost.picture(bind.getWindow().getDecorView(), "wechat-bind-phone");
        bind.findViewById(R.id.bind_tv).performClick();
        AppHost.runUntil(() -> AppHost.toasted("验证码错误或已失效"), 10000);
        // After the refused code, the bind screen must stay open.
        assertFalse(bind.isFinishing());

        Thread.sleep(1100); // the button takes one tap a second (by the wall clock)
        ((EditText) bind.findViewById(R.id.code_edit)).setText(code);
        bind.findViewById(R.id.bind_tv).performClick();
        putOffRealName();
        AppHost.runUntil(bind::isFinishing, 5000);
        // The backend turns /static/ paths in its JSON into absolute URLs on its own base, so the
        // stored avatar must be the full URL.
        String avatar = backend.baseUrl() + "static/wx_head_new.png";
        assertEquals(avatar, UserSession.getInstance().getUserInfo().getAvatar());
        int colour;
        // The backend serves every /static/ image as an 8×8 PNG of one colour worked out from its
        // path. Any pixel, here (4, 4), is therefore that colour, and the shown avatar's centre
        // must match it however the view scaled it.
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            colour = served.getPixel(4, 4);
        }
        ImageView shown = my.findViewById(R.id.avatar_iv);
        // The instanceof check comes first, so centre is only called on a BitmapDrawable.
        AppHost.runUntil(() -> shown.getDrawable() instanceof BitmapDrawable && centre((BitmapDrawable) shown.getDrawable()) == colour, 15000);
        AppHost.picture(my, "wechat-signed-in-my-tab");
    }

    /** WeChat on the device, signed with the certificate the WeChat SDK checks. */
    private static void installWechat() throws Exception {
        // The field is private and static: setAccessible opens it, and get(null) reads it without
        // an instance.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Robolectric's shadow package manager then reports com.tencent.mm as installed with that
        // signature.
        shadowOf(AppHost.app().getPackageManager()).installPackage(wechat);
    }

    /** Taps 微信登录 on the sign-in hub; WeChat answers the app's request with the code, as WeChat sends it. */
    private static void wechatSignIn(Activity hub, String code) throws Exception {
        hub.findViewById(R.id.agree_iv).performClick();
        hub.findViewById(R.id.login_wx_tv).performClick();
        // The app's request to WeChat is caught as the next started activity and reaches no real
        // app.
        Intent request = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // Rebuilding the request from its extras gives the state and transaction that the response
        // must echo back.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppHost.app().getPackageName();
        // The response's content is the request's content string with sendreq swapped for
        // sendresp.
        args.content = request.getStringExtra("_mmessage_content").replace("sendreq", "sendresp");
        args.bundle = answer;
        // Overriding getPackageName makes the message go out as if sent from com.tencent.mm.
        Context wechat = new ContextWrapper(AppHost.app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(wechat, args);
        AppHost.next();
    }

    /** Puts off the real-name prompt that follows a sign-in. */
    private static void putOffRealName() {
        // The wait needs a showing AlertDialog, because its negative button is what puts the
        // prompt off.
        AppHost.runUntil(() -> AppHost.latestDialog() instanceof AlertDialog && AppHost.latestDialog().isShowing(), 10000);
        ((AlertDialog) AppHost.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /**
     * Samples the middle pixel: with a one-colour source image, scaling still leaves that colour
     * there. A 120×120 bitmap, for example, is read at (60, 60).
     */
    private static int centre(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
