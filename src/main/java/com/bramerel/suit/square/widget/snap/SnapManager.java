/*
 * Builds a fixed, in-memory catalog of 237 sticker items stored as app assets, and serves them by
 * position or by exact name through the ResProvider interface. The constructor walks six category
 * folders in a fixed order: emoji, gesture, heart, symbol, animal, face. For each item it derives
 * the name and asset path from a loop counter and wraps them with initAssetItem. The list is never
 * changed after construction, so an index passed to getRes(int) always maps to the same item, in
 * the loop order below.
 */
package com.bramerel.suit.square.widget.snap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBRes;

public class SnapManager implements ResProvider
{
    private Context mContext;
    private List<SnapRes> resList;

    public SnapManager(Context c)
    {
        mContext = c;
        resList = new ArrayList<>();
        String fileName = "";
        String iconName = "";
        String name = "";
        // The counter 1..32 yields the emoji items, and values below 10 get an extra zero. So i=7
        // gives the name "emoji_00007" and the path "sticker/res/emoji/07.png", while i=12 gives
        // "emoji_00012" and "12.png". The same path is used for both the icon and the image.
        for (int i = 1; i <= 32; i++)
        {
            name = "emoji_000";
            if (i < 10)
            {
                name += "0";
            }
            name += String.valueOf(i);
            fileName = "sticker/res/emoji/";
            if (i < 10)
            {
                fileName += "0";
            }
            fileName += String.valueOf(i) + ".png";
            iconName = "sticker/res/emoji/";
            if (i < 10)
            {
                iconName += "0";
            }
            iconName += String.valueOf(i) + ".png";

            resList.add(initAssetItem(name, fileName, iconName));
        }
        // Gesture items fill list indexes 32..71 and are .webp files with the same zero padding,
        // e.g. "gesture/05.webp".
        for (int i = 1; i <= 40; i++)
        {
            name = "gesture_000";
            if (i < 10)
            {
                name += "0";
            }
            name += String.valueOf(i);
            fileName = "sticker/res/gesture/";
            if (i < 10)
            {
                fileName += "0";
            }
            fileName += String.valueOf(i) + ".webp";
            iconName = "sticker/res/gesture/";
            if (i < 10)
            {
                iconName += "0";
            }
            iconName += String.valueOf(i) + ".webp";

            resList.add(initAssetItem(name, fileName, iconName));
        }
        // Heart items fill indexes 72..110 and, like emoji, use .png files.
        for (int i = 1; i <= 39; i++)
        {
            name = "heart_000";
            if (i < 10)
            {
                name += "0";
            }
            name += String.valueOf(i);
            fileName = "sticker/res/heart/";
            if (i < 10)
            {
                fileName += "0";
            }
            fileName += String.valueOf(i) + ".png";
            iconName = "sticker/res/heart/";
            if (i < 10)
            {
                iconName += "0";
            }
            iconName += String.valueOf(i) + ".png";
            resList.add(initAssetItem(name, fileName, iconName));
        }

        // Symbol items are the largest group at 54 entries, filling indexes 111..164 as .webp
        // files.
        for (int i = 1; i <= 54; i++)
        {
            name = "symbol_000";
            if (i < 10)
            {
                name += "0";
            }
            name += String.valueOf(i);
            fileName = "sticker/res/symbol/";
            if (i < 10)
            {
                fileName += "0";
            }
            fileName += String.valueOf(i) + ".webp";
            iconName = "sticker/res/symbol/";
            if (i < 10)
            {
                iconName += "0";
            }
            iconName += String.valueOf(i) + ".webp";

            resList.add(initAssetItem(name, fileName, iconName));
        }

        // Animal items fill indexes 165..204.
        for (int i = 1; i <= 40; i++)
        {
            name = "animal_000";
            if (i < 10)
            {
                name += "0";
            }
            name += String.valueOf(i);
            fileName = "sticker/res/animal/";
            if (i < 10)
            {
                fileName += "0";
            }
            fileName += String.valueOf(i) + ".webp";
            iconName = "sticker/res/animal/";
            if (i < 10)
            {
                iconName += "0";
            }
            iconName += String.valueOf(i) + ".webp";

            resList.add(initAssetItem(name, fileName, iconName));
        }
        // Face items close the list at indexes 205..236, so getCount() returns 237.
        for (int i = 1; i <= 32; i++)
        {
            name = "face_000";
            if (i < 10)
            {
                name += "0";
            }
            name += String.valueOf(i);
            fileName = "sticker/res/face/";
            if (i < 10)
            {
                fileName += "0";
            }
            fileName += String.valueOf(i) + ".webp";
            iconName = "sticker/res/face/";
            if (i < 10)
            {
                iconName += "0";
            }
            iconName += String.valueOf(i) + ".webp";

            resList.add(initAssetItem(name, fileName, iconName));
        }
    }

    @Override
    public int getCount()
    {
        if (resList.size() <= 0)
            return 0;
        else
            return resList.size();
    }

    /**
     * Returns null only when the list is empty. Otherwise the index is not range-checked, so
     * callers must stay within 0..getCount()-1 or ArrayList.get throws IndexOutOfBoundsException.
     */
    @Override
    public SnapRes getRes(int index)
    {
        if (resList != null && resList.size() > 0)
        {
            return resList.get(index);
        }
        return null;
    }

    public boolean isRes(String s)
    {
        return false;
    }

    /**
     * Scans the list and returns the first item whose name matches exactly (case-sensitive
     * compareTo), or null when none does. The generated names are unique, so at most one can
     * match. A null name makes compareTo throw NullPointerException.
     */
    public WBRes getRes(String name)
    {
        if (resList != null && resList.size() > 0)
        {
            for (int i = 0; i < resList.size(); i++)
            {
                WBRes res = resList.get(i);
                if (res.getName().compareTo(name) == 0)
                {
                    return res;
                }
            }
        }
        return null;
    }


    /**
     * Wraps one catalog entry: textfileName becomes the icon path and imgfileName the image path,
     * both tagged LocationType.ASSERT, and the manager's Context is attached to the item.
     */
    public SnapRes initAssetItem(String resName, String textfileName, String imgfileName)
    {
        SnapRes resItem = new SnapRes();
        resItem.setContext(mContext);
        resItem.setName(resName);

        // Item Icon file name
        resItem.setIconFileName(textfileName);
        resItem.setIconType(WBRes.LocationType.ASSERT);
        // Item image file name
        resItem.setImageFileName(imgfileName);
        resItem.setImageType(WBRes.LocationType.ASSERT);
        return resItem;
    }
}
