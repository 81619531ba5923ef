/*
 * Serializable settings holder for native ads, pairing a list of admobIds strings with an int rate
 * and an int mask, all set and read through plain accessors without checks.
 */
package com.miribex.instaboxsnap.ad.na;

import java.io.Serializable;
import java.util.List;

public class AdmobNativeConfig implements Serializable {
    List<String> admobIds;
    /**
     * Starts at 0 until setMask is called; rate gets the int default of 0.
     */
    int mask = 0;
    int rate;

    public List<String> getAdmobIds() {
        return admobIds;
    }

    public int getMask() {
        return mask;
    }

    public int getRate() {
        return rate;
    }

    public void setAdmobIds(List<String> admobIds) {
        this.admobIds = admobIds;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
