/*
 * Stand-in for the ad SDK, which no registry here serves; written from its callers in Student_Layout1.
 * There is no ad network here: every load answers onError, so no ad is ever shown.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int orientation;

    public static class Builder {
        AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
