package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import java.time.LocalDate;
import java.time.ZoneId;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.data.AppRouter;
import com.dorvirex.data.WebUrls;
import com.dorvirex.data.store.UserSession;
import com.dorvirex.data.util.SpUtils;
import com.dorvirex.my.ui.calculateforce.MyCalculateActivity;
import com.dorvirex.user.ui.login.BindPhoneActivity;
import com.dorvirex.user.ui.login.LoginSwitchActivity;
import com.dorvirex.user.ui.resetpassword.PasswordResetActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user part: SMS sign-in, passwords, pay password, real name, profile edits, ranking, sign out. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = AppHost.backend();
    }

    /**
     * The user part's jobs in steps, one app run (ARouter keeps the first run's context, so each
     * job can't have an app of its own in this JVM): ranking; forgotten password; SMS sign-in, a
     * refused ID number and the new account's profile completed; a first password, its change and sign-out; pay password; profile edits.
     */
    @Test
    public void theUsersAccountJobs() throws Exception {
        MainActivity main = AppHost.startApp();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // The ranking link shows the users by TLBC and by green diamonds, in their order.
        String rank = WebUrls.h5Host + "?pagename=rankpower";
        AppRouter.Companion.intentToRoute(main, rank, rank);
        ViewGroup pager = AppHost.next().findViewById(R.id.view_pager);
        AppHost.runUntil(() -> row(pager, 0, 4) != null && row(pager, 1, 4) != null, 10000);
        assertEquals("链上观察员 120.5", row(pager, 0, 2));
        assertEquals("04 小散户 12", row(pager, 1, 4));

        // Forgotten password: a mismatched repeat is refused, then the SMS code sets the new one, which signs in.
        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation();
        Activity gate = AppHost.next();
        gate.findViewById(R.id.agree_iv).performClick();
        gate.findViewById(R.id.login_tlbc_tv).performClick();
        Activity login = AppHost.next();
        login.findViewById(R.id.forget_password_tv).performClick();
        Activity forget = AppHost.next();
        type(forget, R.id.account_edit, "13800000002");
        forget.findViewById(R.id.get_code_tv).performClick();
        type(forget, R.id.code_edit, code(forget, "13800000002"));
        type(forget, R.id.password_edit, "newpass88");
        type(forget, R.id.password_again_edit, "newpass89");
        forget.findViewById(R.id.sure_tv).performClick();
        assertEquals("两次密码输入不一致", toast());
        type(forget, R.id.password_again_edit, "newpass88");
        forget.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(forget::isFinishing, 10000);
        type(login, R.id.account_edit, "13800000002");
        type(login, R.id.password_edit, "newpass88");
        login.findViewById(R.id.login_tv).performClick();
        AppHost.runUntil(() -> UserSession.getInstance().isLoggedIn(), 10000);
        UserSession.getInstance().logout();

        // A WeChat account without a phone binds one by SMS code (the gate opens this screen once
        // WeChat answers, as WechatSignInTest goes): the new account is signed in, and its
        // real-name prompt leads to the real-name screen, which refuses a wrong ID number.
        Activity sms = smsSignIn("13900000009");
        AlertDialog prompt = (AlertDialog) AppHost.latestDialog();
        AppHost.runUntil(prompt::isShowing, 5000);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(sms::isFinishing, 5000);
        Activity realName = AppHost.next();
        type(realName, R.id.name_edit, "王五");
        type(realName, R.id.idcard_edit, "1101011990");
        realName.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(() -> "请填写正确的姓名和身份证号".equals(toast()), 10000);
        assertFalse(realName.isFinishing());
        realName.finish();
        // The new account's name is the default one: the My tab offers 完善信息, whose screen has no
        // name and 确定 off; a picked avatar and a typed name turn it on and save. It has no medal.
        // A mark from the day before keeps that prompt off today; one from two days before lets it show.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        SpUtils.getInstance("user").putLong("perfect_day_hint", today - 86400000L);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "云帆用户0009"), 10000);
        assertNull(shownWith("完善信息"));
        SpUtils.getInstance("user").putLong("perfect_day_hint", today - 2 * 86400000L);
        // a tab tapped again within 400 ms is refreshed in place, so the next taps wait past that
        long tapped = System.currentTimeMillis();
        AppHost.runUntil(() -> System.currentTimeMillis() - tapped > 400, 5000);
        nav.setSelectedItemId(R.id.item_1);
        nav.setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> shownWith("完善信息") != null, 10000);
        shownWith("完善信息").findViewById(R.id.sure_tv).performClick();
        Activity perfect = AppHost.next();
        assertEquals("", ((EditText) perfect.findViewById(R.id.nick_edit)).getText().toString());
        assertFalse(perfect.findViewById(R.id.sure_tv).isSelected());
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileAvatarTest.photoInMediaStore();
        perfect.findViewById(R.id.avatar_iv).performClick();
        AppHost.latestDialog().findViewById(R.id.gallery_tv).performClick();
        Activity album = AppHost.next();
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        AppHost.runUntil(() -> photos.findViewHolderForAdapterPosition(1) != null, 10000);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.runUntil(album::isFinishing, 10000);
        assertFalse(perfect.findViewById(R.id.sure_tv).isSelected());
        type(perfect, R.id.nick_edit, "链上新人");
        assertTrue(perfect.findViewById(R.id.sure_tv).isSelected());
        perfect.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(perfect::isFinishing, 10000);
        AppHost.runUntil(() -> AppHost.showsText(main.getWindow().getDecorView(), "链上新人"), 10000);
        assertTrue(UserSession.getInstance().getUserInfo().getAvatar().contains("/uploads/"));
        assertFalse(main.findViewById(R.id.medal_show_tv).isShown());
        UserSession.getInstance().logout();

        // A verified account without a password sets one, then changes it by a code sent to its
        // phone; signed out, the new one signs in.
        smsSignIn("13800000005");
        Activity settings = settings(main);
        settings.findViewById(R.id.login_password_layout).performClick();
        Activity set = AppHost.next();
        type(set, R.id.password_edit, "first888");
        type(set, R.id.password_again_edit, "first888");
        set.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(set::isFinishing, 10000);
        settings.findViewById(R.id.login_password_layout).performClick();
        Activity reset = AppHost.next();
        assertTrue(reset instanceof PasswordResetActivity);
        assertTrue(AppHost.showsText(reset.getWindow().getDecorView(), "当前绑定手机号：138****0005"));
        reset.findViewById(R.id.get_code_tv).performClick();
        type(reset, R.id.password_edit, "second99");
        type(reset, R.id.code_edit, code(reset, "13800000005"));
        reset.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(reset::isFinishing, 10000);
        settings.findViewById(R.id.logout_tv).performClick();
        ((AlertDialog) AppHost.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(settings::isFinishing, 10000);
        assertFalse(UserSession.getInstance().isLoggedIn());
        AppHost.signIn("13800000005", "second99");
        signedInAs("13800000005");
        UserSession.getInstance().logout();

        // The "power" link of a user with a pay password asks for it: a wrong one is refused, the
        // reset link sets a new one by SMS code, and the new one opens the computing-power page.
        AppHost.signIn("13800000003", "qwe78901");
        signedInAs("13800000003");
        String power = WebUrls.h5Host + "?pagename=power";
        AppRouter.Companion.intentToRoute(main, power, power);
        Activity verify = AppHost.next();
        type(verify, R.id.password_view, "111111");
        verify.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(() -> "支付密码错误，还可尝试4次".equals(toast()), 10000);
        verify.findViewById(R.id.reset_pay_password_tv).performClick();
        Activity pay = AppHost.next();
        pay.findViewById(R.id.get_code_tv).performClick();
        type(pay, R.id.password_edit, "654321");
        type(pay, R.id.confirm_password_edit, "654321");
        type(pay, R.id.code_edit, code(pay, "13800000003"));
        pay.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(pay::isFinishing, 10000);
        type(verify, R.id.password_view, "654321");
        verify.findViewById(R.id.sure_tv).performClick();
        AppHost.runUntil(verify::isFinishing, 10000);
        assertTrue(AppHost.next() instanceof MyCalculateActivity);

        // The profile's nickname (filtered as typed), intro and wallet edits show on the profile.
        ARouter.getInstance().build("/user/UserInfoActivity").navigation();
        Activity profile = AppHost.next();
        profile.findViewById(R.id.nike_layout).performClick();
        Activity nick = AppHost.next();
        type(nick, R.id.nike_edit, "矿工老张ab!");
        nick.findViewById(R.id.save_tv).performClick();
        AppHost.runUntil(nick::isFinishing, 10000);
        profile.findViewById(R.id.intro_layout).performClick();
        Activity intro = AppHost.next();
        type(intro, R.id.intro_edit, "每天读一份白皮书");
        intro.findViewById(R.id.submit_tv).performClick();
        AppHost.runUntil(intro::isFinishing, 10000);
        profile.findViewById(R.id.wallet_layout).performClick();
        Activity wallet = AppHost.next();
        type(wallet, R.id.wallet_edit, "0xabc123");
        wallet.findViewById(R.id.save_tv).performClick();
        AppHost.runUntil(wallet::isFinishing, 10000);
        AppHost.runUntil(() -> AppHost.showsText(profile.getWindow().getDecorView(), "矿工老张ab")
                && AppHost.showsText(profile.getWindow().getDecorView(), "每天读一份白皮书")
                && AppHost.showsText(profile.getWindow().getDecorView(), "已设置"), 5000);
    }

    /** Rank, name and count of the row at a position (0 is the header) of a tab's list; null before it is shown. */
    private static String row(ViewGroup pager, int tab, int position) {
        RecyclerView list = (RecyclerView) ((ViewGroup) pager.getChildAt(tab)).findViewById(R.id.recycle_view);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        if (holder == null) return null;
        TextView rank = holder.itemView.findViewById(R.id.rank_tv);
        return (rank.isShown() ? rank.getText() + " " : "") + ((TextView) holder.itemView.findViewById(R.id.name_tv)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.num_tv)).getText();
    }

    private static Activity smsSignIn(String phone) throws Exception {
        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation();
        LoginSwitchActivity gate = (LoginSwitchActivity) AppHost.next();
        Bundle wechat = new Bundle();
        wechat.putString("openid", "open-" + phone);
        wechat.putString("unionid", "union-" + phone);
        wechat.putString("nickname", "微信用户");
        gate.navigateWithBundle(BindPhoneActivity.class, wechat);
        Activity sms = AppHost.next();
        type(sms, R.id.account_edit, phone);
        sms.findViewById(R.id.get_code_tv).performClick();
        type(sms, R.id.code_edit, code(sms, phone));
        sms.findViewById(R.id.bind_tv).performClick();
        signedInAs(phone);
        return sms;
    }

    /** Waits for the signed-in account's profile: the phone's own. */
    private static void signedInAs(String phone) {
        AppHost.runUntil(() -> phone.equals(UserSession.getInstance().getUserInfo().getTrue_phone()), 10000);
    }

    /** The code the backend sent to the phone by SMS, once the screen has its key (its resend countdown runs). */
    private static String code(Activity screen, String phone) {
        AppHost.runUntil(() -> ((TextView) screen.findViewById(R.id.get_code_tv)).getText().toString().endsWith("s后获取"), 10000);
        return backend.smsCode(phone);
    }

    private static Activity settings(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> main.findViewById(R.id.setting_iv) != null && main.findViewById(R.id.setting_iv).isShown(), 10000);
        main.findViewById(R.id.setting_iv).performClick();
        return AppHost.next();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The dialog on screen that reads the text; null when none. */
    private static Dialog shownWith(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && AppHost.viewWithText(d.getWindow().getDecorView(), text) != null).findFirst().orElse(null);
    }

    private static String toast() {
        AppHost.runUntil(() -> true, 0);
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }
}
