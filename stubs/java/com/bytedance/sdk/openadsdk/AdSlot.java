package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it shows no ads and sends
 * nothing anywhere.
 */
public class AdSlot {
    String codeId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
