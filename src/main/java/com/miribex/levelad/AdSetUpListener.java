package com.miribex.levelad;

import java.util.List;

/**
 * Gets the waterfall id list that a manager built from the ad config (null when there is none).
 */
public interface AdSetUpListener {
    void onAdSetUpFinish(List<LevelAdIdsBuild.IdsInfo> list);
}
