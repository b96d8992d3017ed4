// Stand-in for the ad SDK's ad request slot; only the express size is used (reported on render).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    float expressWidth, expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * Drops its argument, unlike the SDK's builder, which keeps it on the slot.
         */
        public Builder setCodeId(String codeId) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setAdCount(int count) { return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() { return slot; }
    }
}
