package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it shows no ads and sends
 * nothing anywhere.
 */
public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
