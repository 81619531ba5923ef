/*
 * Serializable settings holder for a gallery banner: a list of admobIds strings and an int rate,
 * read and written through plain getters and setters without any validation.
 */
package com.miribex.instaboxsnap.ad.banner;

import java.io.Serializable;
import java.util.List;

public class GalleryBannerConfig implements Serializable {
    List<String> admobIds;

    public List<String> getAdmobIds() {
        return admobIds;
    }

    public int getRate() {
        return rate;
    }

    public void setAdmobIds(List<String> admobIds) {
        this.admobIds = admobIds;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    int rate;
}
