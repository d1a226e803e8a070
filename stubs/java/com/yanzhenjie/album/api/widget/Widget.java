// Stand-in for the open-source album picker (com.yanzhenjie.album): picker screen colours and title.
package com.yanzhenjie.album.api.widget;

import android.content.Context;

import androidx.annotation.ColorInt;

public final class Widget {
    private final String mTitle;
    private final int mStatusBarColor;
    private final int mToolBarColor;
    private final int mNavigationBarColor;

    private Widget(Builder builder) {
        this.mTitle = builder.mTitle;
        this.mStatusBarColor = builder.mStatusBarColor;
        this.mToolBarColor = builder.mToolBarColor;
        this.mNavigationBarColor = builder.mNavigationBarColor;
    }

    public String getTitle() {
        return mTitle;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private String mTitle;
        private int mStatusBarColor;
        private int mToolBarColor;
        private int mNavigationBarColor;

        private Builder() {
        }

        public Builder title(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder statusBarColor(@ColorInt int color) {
            this.mStatusBarColor = color;
            return this;
        }

        public Builder toolBarColor(@ColorInt int color) {
            this.mToolBarColor = color;
            return this;
        }

        public Builder navigationBarColor(@ColorInt int color) {
            this.mNavigationBarColor = color;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
