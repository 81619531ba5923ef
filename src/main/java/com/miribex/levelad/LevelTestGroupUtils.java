/*
 * Supplies ad-placement settings parsed from one JSON text. The text is the Firebase Remote Config
 * value "ad_levelpart_info", or the local JSON from LevelAdLocalJsonManager when the remote value
 * is empty, carries an older "ad_json_version" than the local app ad version, or Firebase throws.
 * Each public getter fetches and parses the whole text again on every call, reads one sub-object
 * and converts one entry. Any parse error is swallowed, so the getter returns its default instead.
 * getIntPartAdLevelBuild turns a placement's object into a LevelAdIdsBuild of test groups, each
 * holding an ordered list of (ad type, id) levels.
 */
package com.miribex.levelad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.miribex.utils.AdFlurryPointUtil;

import org.json.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class LevelTestGroupUtils {
    /**
     * Reads "reload_after_click"[pid] as an int. Falls back to 1 when there is no JSON, the object
     * is missing, or the pid is absent: optString then gives "" and parseInt throws.
     */
    public static int getReloadWhenClose(Context context, String pid) {
        int reload = 1;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("reload_after_click");
                reload = Integer.parseInt(jsonobj.optString(pid));
            } catch (Exception e) {
            }
        }
        return reload;
    }

    /**
     * Same lookup as getReloadWhenClose, but in "dismiss_after_click", also defaulting to 1.
     */
    public static int getDismissWhenClose(Context context, String pid) {
        int dismiss = 1;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("dismiss_after_click");
                dismiss = Integer.parseInt(jsonobj.optString(pid));
            } catch (Exception e) {
            }
        }
        return dismiss;
    }

    /**
     * @content ：广告超时时间配置
     */
    public static int getOverTime(Context context, String pid) {
        // Falls back to 35 on any failure. Because optString stringifies numbers, both
        // {"overtimes":{"p1":20}} and {"overtimes":{"p1":"20"}} give 20 for pid "p1".
        int t = 35;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("overtimes");
                t = Integer.parseInt(jsonobj.optString(pid));
            } catch (Exception e) {
            }
        }
        return t;
    }

    /**
     * Per-format integer lookups follow. This one reads "intad_config"; the next four read
     * "nativead_config", "rewardad_config", "bannerad_config" and "appopenad_config". Each returns
     * 0 for a missing key, a non-numeric value or unusable JSON.
     */
    public static int getIntAdConfig(String key) {
        int re = 0;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("intad_config");
                re = Integer.parseInt(jsonobj.optString(key));
            } catch (Exception e) {
            }
        }
        return re;
    }

    public static int getNativeConfig(String key) {
        int re = 0;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("nativead_config");
                re = Integer.parseInt(jsonobj.optString(key));
            } catch (Exception e) {
            }
        }
        return re;
    }

    public static int getRewardConfig(String key) {
        int re = 0;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("rewardad_config");
                re = Integer.parseInt(jsonobj.optString(key));
            } catch (Exception e) {
            }
        }
        return re;
    }

    public static int getBannerConfig(String key) {
        int re = 0;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("bannerad_config");
                re = Integer.parseInt(jsonobj.optString(key));
            } catch (Exception e) {
            }
        }
        return re;
    }

    public static int getOpenappAdConfig(String key) {
        int re = 0;
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("appopenad_config");
                re = Integer.parseInt(jsonobj.optString(key));
            } catch (Exception e) {
            }
        }
        return re;
    }

    /**
     * Returns "id" from "base_openappad". The result is "" both when the key is missing, since
     * optString supplies "", and when the JSON fails to parse.
     */
    public static String getOpenappAdId() {
        String re = "";
        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject("base_openappad");
                re = jsonobj.optString("id");
            } catch (Exception e) {
            }
        }
        return re;
    }

    /**
     * @content ：取本地存储或者云端的ads层级配置
     */
    private static String getJsonString() {
        try {
            // The remote text wins only if it is non-empty and valid. For example, remote
            // ad_json_version 3 against a local app ad version 4 fails checkJsonValid, so the
            // local JSON is returned.
            String str = FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
            if (!TextUtils.isEmpty(str) && checkJsonValid(str, LevelAdLocalJsonManager.getInstance().getApp_ad_version())) {
                return str;
            } else {
                return LevelAdLocalJsonManager.getInstance().getLocalJsonAd();
            }
        } catch (Exception e) {
            // Reports the Firebase failure with the manufacturer and the model with all whitespace
            // removed. The inner catch makes sure a failed report still falls through to the local
            // JSON.
            try {
                String model = Build.MODEL;
                model = model == null ? "" : model.trim().replaceAll("\\s*", "");
                AdFlurryPointUtil.sendFlurryPoint("firebase_exception", Build.MANUFACTURER, model);
            } catch (Exception ee) {
            }

            return LevelAdLocalJsonManager.getInstance().getLocalJsonAd();
        }
    }

    /**
     * Returns false when the text is not a JSON object, lacks "ad_json_version", or holds a value
     * getInt cannot read as an int.
     */
    private static boolean checkJsonValid(String jsonString, int version) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject.has("ad_json_version") && (jsonObject.getInt("ad_json_version") >= version);
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * @content ：获取广告分组数据
     */
    public static LevelAdIdsBuild getIntPartAdLevelBuild(Context context, String pid) {
        // Expects pid -> {group_count, group1..groupN}, where each group has group_rate,
        // bottom_fill, level_count and level1..levelM strings of the form "adtype,id". The builder
        // is created before parsing, so it is returned with only the pid set when no JSON is
        // available.
        LevelAdIdsBuild mLevelAdIdsBuild = new LevelAdIdsBuild(pid);

        String info = getJsonString();
        if (info != null && info.length() > 0) {
            try {
                JSONObject jsonobj = new JSONObject(info).getJSONObject(pid);
                //总组数
                int group_count = Integer.parseInt(jsonobj.optString("group_count"));

                mLevelAdIdsBuild.setTestGroupCount(group_count);

                // Groups and levels are numbered from 1 in both the JSON keys and the stored
                // indexes. Any exception stops the loops, but groups already added stay in the
                // result, so it can be partly filled.
                for (int i = 0; i < group_count; i++) {
                    LevelAdIdsBuild.TestGroupInfo testGroupInfo = new LevelAdIdsBuild.TestGroupInfo();
                    int groupIndex = i + 1;
                    testGroupInfo.setGroupIndex(groupIndex);
                    //            b.获取第i组的json数据
                    JSONObject groupJsonobj = jsonobj.getJSONObject("group" + groupIndex);
                    //            c.获取组流量比
                    testGroupInfo.setGroupRate(Integer.parseInt(groupJsonobj.optString("group_rate")));
                    //            d.获取组兜底信息
                    boolean bottomFill = !("0".equals(groupJsonobj.optString("bottom_fill")));
                    // Bottom fill is off only for the exact string "0". A missing key yields ""
                    // and therefore counts as true.
                    testGroupInfo.setBottomfill(bottomFill);
                    //            e.获取组广告层级总数
                    int level_count = Integer.parseInt(groupJsonobj.optString("level_count"));
                    testGroupInfo.setLevelCount(level_count);

                    for (int j = 0; j < level_count; j++) {
                        int levelIndex = j + 1;
                        LevelAdIdsBuild.IdsInfo idsInfo = new LevelAdIdsBuild.IdsInfo();
                        // For example, "admob,abc" splits into ["admob", "abc"]. A missing level
                        // yields "", which splits to a one-element array, so reading index 1
                        // throws and ends the whole build.
                        String levelInfo = groupJsonobj.optString("level" + levelIndex);
                        String[] tempArray = levelInfo.split(",");
                        //广告类型
                        idsInfo.setAdtype(tempArray[0]);
                        //广告id
                        idsInfo.setId(tempArray[1]);
                        //设置当前组是否兜底
                        idsInfo.setBottomfill(bottomFill);
                        //levelIndex
                        idsInfo.setLevel(levelIndex);
                        //当前测试组
                        idsInfo.setTestGroup(groupIndex);

                        //保存本组id信息
                        testGroupInfo.addidsinfo(idsInfo);
                    }
                    //保存一组的信息
                    mLevelAdIdsBuild.addTestGroupInfo(testGroupInfo);
                }
            } catch (Exception e) {
            }
        }

        // The caller gets the builder in whatever state parsing reached.
        return mLevelAdIdsBuild;
    }
}
