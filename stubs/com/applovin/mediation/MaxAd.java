// Stand-in for AppLovin MAX (applovin-sdk, not served). A loaded ad (none is ever loaded here).
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    double getRevenue();
}
