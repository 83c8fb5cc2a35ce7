package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it shows no ads and sends
 * nothing anywhere.
 */
public enum TTAdLoadType {
    LOAD
}
