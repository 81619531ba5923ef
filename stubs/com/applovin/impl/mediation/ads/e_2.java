// Stand-in for an obfuscated class of the AppLovin SDK (applovin-sdk, not served). R8 outlined
// small helpers of the app into it; each member here does what its callers use it for.
package com.applovin.impl.mediation.ads;

import android.content.SharedPreferences;

import com.bramerel.suit.collage.collage.LibCollageInfo;
import com.bramerel.suit.collage.collage.LibCollagePoint;
import com.bramerel.suit.collage.collage.LibTemplateRes;
import com.bramerel.suit.collage.widget.template.TemplateManager;
import com.flurry.android.FlurryAgent;
import com.garnobex.ai.beans.AIEffectBeanMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class e_2 {

    /** An analytics event: eventId with the one parameter key=value (logged only). */
    public static void logEventWithParam(String key, String value, String eventId) {
        FlurryAgent.logEvent(eventId, mapOf(key, value));
    }

    /** A map of one pair. */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** The long stored under name + suffix, or def. */
    public static long getLongWithSuffix(String name, String suffix, SharedPreferences sp, long def) {
        return sp.getLong(name + suffix, def);
    }

    /** An event name: the prefix followed by the material's group name. */
    public static String appendGroupName(AIEffectBeanMaterial material, StringBuilder prefix) {
        prefix.append(material.getGroup_name());
        return prefix.toString();
    }

    /** The offset that centres a length scaled by scale within total: (total - length * scale) / div. */
    public static float subtractProductAndDivide(float length, float scale, float total, float div) {
        return (total - length * scale) / div;
    }

    /** Collage templates: the finished cell points go into infos as a cell; a new point list comes back. */
    public static ArrayList addCellAndNewPoints(List points, int radius, int outFrameWidth, int innerFrameWidth, List infos) {
        infos.add(new LibCollageInfo(points, radius, outFrameWidth, innerFrameWidth));
        return new ArrayList();
    }

    /** The last cell of a template: as addCellAndNewPoints, with no new list. */
    public static void addCell(List points, int radius, int outFrameWidth, int innerFrameWidth, List infos) {
        infos.add(new LibCollageInfo(points, radius, outFrameWidth, innerFrameWidth));
    }

    /** Adds point, then the template point (x, y). */
    public static void addCollagePoint(List points, LibCollagePoint point, TemplateManager manager, int x, int y) {
        points.add(point);
        points.add(manager.initCollagePoint(x, y));
    }

    /** Adds point, then the template point (x, y) of the 1024 grid. */
    public static void addCollagePoint1024(List points, LibCollagePoint point, TemplateManager manager, int x, int y) {
        points.add(point);
        points.add(manager.initCollagePoint1024(x, y));
    }

    /** Adds a built cell; a new point list comes back. */
    public static ArrayList addInfoAndNewPoints(List infos, LibCollageInfo info) {
        infos.add(info);
        return new ArrayList();
    }

    /** Adds a template; a new cell list comes back. */
    public static ArrayList addTemplateAndNewInfos(List items, LibTemplateRes res) {
        items.add(res);
        return new ArrayList();
    }
}
