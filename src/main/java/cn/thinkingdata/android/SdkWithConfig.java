/*
 * Pairs an SDK instance with its TDConfig in two final fields, which the constructor sets once.
 */
package cn.thinkingdata.android;

public final class SdkWithConfig {
    public final ThinkingAnalyticsSDK sdk;
    public final TDConfig config;

    public SdkWithConfig(ThinkingAnalyticsSDK sdk, TDConfig config) {
        this.sdk = sdk;
        this.config = config;
    }
}
