// Stand-in for the open-source swipe-back library Slidr (com.r0adkll.slidr): swipe-back settings.
package com.r0adkll.slidr.model;

import androidx.annotation.ColorInt;

public class SlidrConfig {
    private int primaryColor = -1;
    private int secondaryColor = -1;
    private int scrimColor = 0xFF000000;
    private SlidrPosition position = SlidrPosition.LEFT;
    private float velocityThreshold = 5f;
    private float distanceThreshold = 0.25f;
    private boolean edgeOnly = false;
    private float edgeSize = 0.18f;
    private float touchSize = -1f;

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getScrimColor() {
        return scrimColor;
    }

    public SlidrPosition getPosition() {
        return position;
    }

    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    public float getTouchSize() {
        return touchSize;
    }

    /** Width of the touch strip in pixels: the touch size when set, else a share of the page width. */
    public float getEdgeSize(float size) {
        return touchSize > 0 ? touchSize : edgeSize * size;
    }

    public static class Builder {
        private final SlidrConfig config = new SlidrConfig();

        public Builder primaryColor(@ColorInt int color) {
            config.primaryColor = color;
            return this;
        }

        public Builder secondaryColor(@ColorInt int color) {
            config.secondaryColor = color;
            return this;
        }

        public Builder scrimColor(@ColorInt int color) {
            config.scrimColor = color;
            return this;
        }

        public Builder position(SlidrPosition position) {
            config.position = position;
            return this;
        }

        public Builder velocityThreshold(float threshold) {
            config.velocityThreshold = threshold;
            return this;
        }

        public Builder distanceThreshold(float threshold) {
            config.distanceThreshold = threshold;
            return this;
        }

        public Builder edge(boolean flag) {
            config.edgeOnly = flag;
            return this;
        }

        public Builder edgeSize(float edgeSize) {
            config.edgeSize = edgeSize;
            return this;
        }

        public Builder touchSize(float size) {
            config.touchSize = size;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
