// Stand-in for AppLovin's AppLovinSdkConfiguration (applovin-sdk, not served): what initialisation
// hands back.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
