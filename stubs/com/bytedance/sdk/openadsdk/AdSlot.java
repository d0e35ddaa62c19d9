/*
 * Stand-in for the ByteDance (CSJ) ad SDK's ad request: the slot id and the accepted sizes.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String mCodeId;
    private float mExpressWidthDp;
    private float mExpressHeightDp;
    private int mImgWidthPx;
    private int mImgHeightPx;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            mSlot.mExpressWidthDp = widthDp;
            mSlot.mExpressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            mSlot.mImgWidthPx = widthPx;
            mSlot.mImgHeightPx = heightPx;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
