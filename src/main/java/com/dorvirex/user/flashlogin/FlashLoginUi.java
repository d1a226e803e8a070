/*
 * Assembles the configuration for the SDK's phone-binding page and returns the value of the
 * builder's M1(). It loads four drawables and several colours from resources and creates two text
 * views in code: a "绑定手机" title and a "切换短信模式" link. Both views and a list of fixed sizes, texts
 * and colours go to the builder. The link is added only when the launcher config allows it, and
 * tapping it opens BindPhoneActivity with the caller's bundle.
 */
package com.dorvirex.user.flashlogin;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lib.base.util.DensityUtils;
import com.lib.base.base.BaseActivity;
import com.dorvirex.data.store.AppCacheManager;
import com.dorvirex.user.R;
import com.dorvirex.user.ui.login.BindPhoneActivity;

public class FlashLoginUi {

    public static com.chuanglan.shanyan_sdk.f.c_2 buildAuthConfig(BaseActivity activity, Bundle bundle) {
        // Drawables and colours come from the passed activity, so its theme and resources apply.
        Drawable verBgDrawable = activity.getResources().getDrawable(R.drawable.ic_flash_ver_bg);
        Drawable logoDrawable = activity.getResources().getDrawable(R.drawable.ic_flash_ver_logo);
        Drawable sureBgDrawable = activity.getResources().getDrawable(R.drawable.ic_sure_enable_bg);
        Drawable backDrawable = activity.getResources().getDrawable(R.drawable.actionbar_black_back);
        /* 标题 */
        TextView titleTxtView = new AppCompatTextView(activity);
        // A single-argument setTextSize is read in scaled pixels, so the title follows the user's
        // font scale.
        titleTxtView.setTextSize(26);
        titleTxtView.setTextColor(activity.getResources().getColor(R.color.lib_base_title));
        titleTxtView.setText("绑定手机");
        // The left padding is 20dp converted to pixels, while the top padding of 30 is raw pixels.
        titleTxtView.setPadding(DensityUtils.dp2px(activity, 20), 30, 0, 0);

        /* 切换短信模式 */
        TextView switchTxtView = new AppCompatTextView(activity);
        RelativeLayout.LayoutParams switchParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The link is centred horizontally and placed 400dp below the top of its RelativeLayout
        // parent.
        int marginTopSwitchButton = DensityUtils.dp2px(activity, 400);
        switchParam.setMargins(0, marginTopSwitchButton, 0, 0);
        switchParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        switchTxtView.setLayoutParams(switchParam);
        switchTxtView.setTextSize(12);
        switchTxtView.setTextColor(activity.getResources().getColor(R.color.lib_base_hint));
        switchTxtView.setText("切换短信模式");

        /* 授权页配置 */
        com.chuanglan.shanyan_sdk.f.c_2.b builder = new com.chuanglan.shanyan_sdk.f.c_2.b();
        builder.Q1(verBgDrawable);
        builder.R1(false);
        builder.e2(0);
        builder.j2("");
        builder.k2(activity.getResources().getColor(R.color.lib_base_transport));
        builder.i2(backDrawable);
        builder.h2(26);
        builder.f2(26);
        builder.g2(20);
        builder.b2(logoDrawable);
        builder.d2(108);
        builder.Z1(44);
        builder.c2(90);
        builder.a2(false);
        builder.m2(activity.getResources().getColor(R.color.lib_base_title));
        builder.l2(155);
        builder.n2(24);
        builder.V1("本机号码一键绑定");
        builder.W1(activity.getResources().getColor(R.color.lib_base_white));
        builder.T1(sureBgDrawable);
        builder.U1(300);
        builder.X1(15);
        builder.S1(45);
        // Receives the screen height run through DensityUtils.px2dp, minus 50.
        builder.Y1(DensityUtils.px2dp(activity, DensityUtils.getScreenHeight(activity)) - 50);
        builder.O1("闪验用户协议",
                "https://api.253.com/api_doc/yin-si-zheng-ce/wei-hu-wang-luo-an-quan-sheng-ming.html");
        builder.P1("闪验隐私政策",
                "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html");
        builder.N1(0xff797894, 0xff0085d0);
        builder.o2(20);
        builder.q2(true);
        builder.p2(24);
        builder.s2(0xff999999);
        builder.r2(190);
        // The title view is passed with a null final argument, so tapping it does nothing.
        builder.L1(titleTxtView,false,false,null);
        // 仅在配置开启时显示切换短信模式入口
        if (AppCacheManager.Companion.getInstance().getLauncherConfig().getFlash_status() == 1) {
            // The lambda keeps the activity and bundle, so the original extras are forwarded
            // unchanged to BindPhoneActivity.
            builder.L1(switchTxtView, false, false, (context, view) -> activity.navigateWithBundle(BindPhoneActivity.class, bundle));
        }
        return builder.M1();
    }

}
