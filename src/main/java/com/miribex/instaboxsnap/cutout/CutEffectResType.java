/*
 * Marks whether an effect resource is bundled in assets or online.
 */
package com.miribex.instaboxsnap.cutout;

public enum CutEffectResType {
    ASSETS, //内置assets资源
    ONLINE //线上资源
}
