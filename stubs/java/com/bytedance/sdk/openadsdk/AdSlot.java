// Stand-in for the closed Pangle/CSJ ad SDK (ad request parameters): keeps what the builder set.
package com.bytedance.sdk.openadsdk;

/**
 * Only the ad count and the express view size can be read back in this stub, while the Pangle
 * AdSlot also has getters for the code id and the other fields its builder sets.
 */
public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int adCount = 1;
    private float expressViewWidth;
    private float expressViewHeight;
    private String userID;
    private int orientation;
    private String mediaExtra;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }


    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressViewWidth = widthDp;
            slot.expressViewHeight = heightDp;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
