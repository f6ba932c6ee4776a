/*
 * Wraps a single AdsCount in a field also named AdsCount, exposed through a getter and setter.
 */
package com.mh.xiaomilauncher.model.firebase;

public class AdsCountObj {
    private AdsCount AdsCount;

    public AdsCount getAdsCount() {
        return this.AdsCount;
    }

    public void setAdsCount(AdsCount adsCount) {
        this.AdsCount = adsCount;
    }
}
