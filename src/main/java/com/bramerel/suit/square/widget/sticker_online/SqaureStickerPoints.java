/*
 * Tallies how many times each sticker name is used, in one static map shared by all callers, and
 * turns the tally into analytics events. recordSticker and removeSticker adjust the counts.
 * stickerSaveOp logs one Flurry event per sticker still present, then empties the map. Every
 * method catches and prints any Throwable instead of propagating it.
 */
package com.bramerel.suit.square.widget.sticker_online;

import android.content.Context;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SqaureStickerPoints {

    private static final String STICKER_PREFIX = "Sticker_Points";

    private static Map<String, Integer> stickerMap = new HashMap<>();

    public static void clearStickerMap() {
        try {
            stickerMap.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty names are ignored; a first use stores 1.
     */
    public static void recordSticker(String sticker) {
        try {
            if (!TextUtils.isEmpty(sticker)) {
                Integer count = stickerMap.get(sticker);
                if (count == null) {
                    count = 0;
                }
                stickerMap.put(sticker, count + 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrements without ever storing zero: a count of 2 becomes 1, a count of 1 removes the key,
     * and an unknown name results in a removal that changes nothing.
     */
    public static void removeSticker(String sticker) {
        try {
            if (!TextUtils.isEmpty(sticker)) {
                Integer count = stickerMap.get(sticker);
                if (count != null && (count - 1) > 0) {
                    stickerMap.put(sticker, count - 1);
                } else {
                    stickerMap.remove(sticker);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each sticker with a positive count logs exactly one event, with parameter "Save" set to its
     * name, however high the count. If logging throws, the clear below is skipped and the tallies
     * survive.
     */
    public static void stickerSaveOp(Context context) {
        try {
            if(stickerMap.size() <= 0)
                return;
            Set<String> keys = stickerMap.keySet();
            for(String key : keys){
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Integer count = stickerMap.get(key);
                if(count != null && count > 0) {
                    Map<String, String> articleParams = new HashMap<String, String>();
                    articleParams.put("Save", key);
                    FlurryAgent.logEvent(STICKER_PREFIX, articleParams);
                }
            }
            clearStickerMap();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
