/*
 * Tallies, per sticker name, how many copies are currently placed, and reports them when the user
 * saves. recordSticker increments a name's count and removeSticker decrements it, so the map keeps
 * only names with a positive count. stickerSaveOp sends one analytics event per name and then
 * empties the tally. The map is a static HashMap shared by every caller in the process. Each
 * method catches any Throwable and only prints it.
 */
package com.bramerel.suit.collage.widget.sticker_online;

import android.content.Context;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class CollageStickerPoints {
    private static Map<String,Integer> stickerMap = new HashMap<>();
    private static final String STICKER_PREFIX = "Sticker_Points";

    public static void clearStickerMap(){
        try{
            stickerMap.clear();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Null or empty names are ignored; a name's first record stores 1.
     */
    public static void recordSticker(String stickerName) {
        try{
            if (!TextUtils.isEmpty(stickerName)){
                Integer count = stickerMap.get(stickerName);
                if (count == null){
                    count = 0;
                }
                stickerMap.put(stickerName,count + 1);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * A name never recorded is left alone. The key is dropped when its count reaches zero, e.g. 2
     * becomes 1 and stays, while 1 becomes 0 and is removed.
     */
    public static void removeSticker(String stickerName) {
        try{
            if (!TextUtils.isEmpty(stickerName)){
                Integer count = stickerMap.get(stickerName);
                if (count != null){
                    count--;
                    if (count > 0){
                        stickerMap.put(stickerName,count);
                    }else{
                        stickerMap.remove(stickerName);
                    }
                }
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Passes one map per distinct name, with key "Save", to FlurryAgent.logEvent. A count of 3 still
     * produces a single call. The map is then cleared, so the next save starts empty.
     */
    public static void stickerSaveOp(Context context){
        try{
            if (stickerMap.size() <= 0){
                return;
            }
            for (String name:stickerMap.keySet()){
                if (TextUtils.isEmpty(name)){
                    continue;
                }
                Integer count = stickerMap.get(name);
                if (count == null || count <= 0){
                   continue;
                }
                Map<String,String> map = new HashMap<>();
                map.put("Save",name);
                FlurryAgent.logEvent(STICKER_PREFIX,map);
            }
            // Clearing happens after the loop, not inside it, because removing entries while
            // iterating keySet would throw ConcurrentModificationException.
            clearStickerMap();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}
