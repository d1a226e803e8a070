// Stand-in for the closed one-tap phone sign-in SDK: the auth page's look (background, navigation
// bar, logo, number, sign-in button, privacy clauses, slogan, custom views), built with the nested
// builder b (obfuscated setter names as the app calls them; M1() builds). The stand-in shows no auth
// page, so the values are only kept.
package com.chuanglan.shanyan_sdk.f;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.e.CustomViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** A view the app adds to the auth page, with its click listener (may be null). */
    public static final class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean inNavigationBar;
        public final CustomViewClickListener listener;

        CustomView(View view, boolean finishOnClick, boolean inNavigationBar, CustomViewClickListener listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavigationBar = inNavigationBar;
            this.listener = listener;
        }
    }

    private final b values;

    private c_2(b values) {
        this.values = values;
    }

    public String getLoginButtonText() {
        return values.loginButtonText;
    }

    public List<CustomView> getCustomViews() {
        return values.customViews;
    }

    public String[] getPrivacyClauses() {
        return new String[]{values.clauseName, values.clauseUrl, values.clauseNameTwo, values.clauseUrlTwo};
    }

    public static final class b {
        Drawable background;
        boolean fullScreen;
        int navColor;
        String navText;
        int navTextColor;
        Drawable navReturnImage;
        int navReturnWidth;
        int navReturnHeight;
        int navReturnOffsetX;
        Drawable logo;
        int logoWidth;
        int logoHeight;
        int logoOffsetY;
        boolean logoHidden;
        int numberColor;
        int numberOffsetY;
        int numberSize;
        String loginButtonText;
        int loginButtonTextColor;
        Drawable loginButtonBackground;
        int loginButtonWidth;
        int loginButtonTextSize;
        int loginButtonHeight;
        float loginButtonOffsetY;
        String clauseName;
        String clauseUrl;
        String clauseNameTwo;
        String clauseUrlTwo;
        int privacyBaseColor;
        int privacyClauseColor;
        int sloganTextSize;
        boolean sloganHidden;
        int sloganOffsetY;
        int sloganTextColor;
        int sloganOffsetBottomY;
        final List<CustomView> customViews = new ArrayList<>();

        /** auth page background */
        public b Q1(Drawable drawable) { background = drawable; return this; }

        /** full screen */
        public b R1(boolean value) { fullScreen = value; return this; }

        /** navigation bar colour */
        public b e2(int color) { navColor = color; return this; }

        /** navigation bar text */
        public b j2(String text) { navText = text; return this; }

        /** navigation bar text colour */
        public b k2(int color) { navTextColor = color; return this; }

        /** navigation back icon */
        public b i2(Drawable drawable) { navReturnImage = drawable; return this; }

        /** navigation back icon width */
        public b h2(int dp) { navReturnWidth = dp; return this; }

        /** navigation back icon height */
        public b f2(int dp) { navReturnHeight = dp; return this; }

        /** navigation back icon x offset */
        public b g2(int dp) { navReturnOffsetX = dp; return this; }

        /** logo */
        public b b2(Drawable drawable) { logo = drawable; return this; }

        /** logo width */
        public b d2(int dp) { logoWidth = dp; return this; }

        /** logo height */
        public b Z1(int dp) { logoHeight = dp; return this; }

        /** logo y offset */
        public b c2(int dp) { logoOffsetY = dp; return this; }

        /** logo hidden */
        public b a2(boolean hidden) { logoHidden = hidden; return this; }

        /** number colour */
        public b m2(int color) { numberColor = color; return this; }

        /** number y offset */
        public b l2(int dp) { numberOffsetY = dp; return this; }

        /** number text size */
        public b n2(int sp) { numberSize = sp; return this; }

        /** sign-in button text */
        public b V1(String text) { loginButtonText = text; return this; }

        /** sign-in button text colour */
        public b W1(int color) { loginButtonTextColor = color; return this; }

        /** sign-in button background */
        public b T1(Drawable drawable) { loginButtonBackground = drawable; return this; }

        /** sign-in button width */
        public b U1(int dp) { loginButtonWidth = dp; return this; }

        /** sign-in button text size */
        public b X1(int sp) { loginButtonTextSize = sp; return this; }

        /** sign-in button height */
        public b S1(int dp) { loginButtonHeight = dp; return this; }

        /** sign-in button y offset */
        public b Y1(float dp) { loginButtonOffsetY = dp; return this; }

        /** first privacy clause */
        public b O1(String name, String url) { clauseName = name; clauseUrl = url; return this; }

        /** second privacy clause */
        public b P1(String name, String url) { clauseNameTwo = name; clauseUrlTwo = url; return this; }

        /** privacy text colours: plain text, clause links */
        public b N1(int baseColor, int clauseColor) { privacyBaseColor = baseColor; privacyClauseColor = clauseColor; return this; }

        /** slogan text size */
        public b o2(int sp) { sloganTextSize = sp; return this; }

        /** slogan hidden */
        public b q2(boolean hidden) { sloganHidden = hidden; return this; }

        /** slogan y offset */
        public b p2(int dp) { sloganOffsetY = dp; return this; }

        /** slogan text colour */
        public b s2(int color) { sloganTextColor = color; return this; }

        /** slogan offset from the bottom */
        public b r2(int dp) { sloganOffsetBottomY = dp; return this; }

        /** adds a custom view to the auth page */
        public b L1(View view, boolean finishOnClick, boolean inNavigationBar, CustomViewClickListener listener) {
            customViews.add(new CustomView(view, finishOnClick, inNavigationBar, listener));
            return this;
        }

        /** builds the config */
        public c_2 M1() {
            return new c_2(this);
        }
    }
}
