/*
 * Decides whether interstitials may be loaded and shown, using a JSON config from Firebase Remote
 * Config and counters kept in preferences. The singleton rolls a percentage for the save, back and
 * enter positions once, at construction. It also marks the user as new on the first-use day, and
 * these results stay fixed for the instance's life. A show needs the position roll, a minimum gap
 * since the last show and a daily cap. A load depends only on the configured user type.
 * checkFirstShow compares a configured threshold with the count that setupSaveCount increments.
 */
package com.miribex.instaboxsnap.adlevelpart;

import android.content.Context;
import android.text.TextUtils;

import com.miribex.levelad.LevelTestGroupUtils;

import prefs.PrefsUtil;

import app.color.LayoutUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class IntAdConfig {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile IntAdConfig instance;
    /**
     * Set only in setupNewUser, during construction.
     */
    private boolean isNewUser = false;
    /**
     * These three position flags are decided once by random roll in the constructor and never
     * re-rolled.
     */
    private boolean isSaveShow = false;
    private boolean isBackShow = false;
    private boolean isEnterShow = false;


    private Context mContext;

    /**
     * Keeps the application context so the singleton does not hold on to an Activity; each rate is
     * a percentage out of 100, so a config fetched after construction does not change these three
     * flags.
     */
    public IntAdConfig(Context context) {
        mContext = context.getApplicationContext();
        // Example: SaveIn_Rate 30 makes isADshow draw 1..100 and pass on 1..30, roughly 30%; a
        // missing rate reads as 0 and never passes, while 100 or more always passes.
        isSaveShow = isADshow(100, getIntAdConfig("SaveIn_Rate"));
        isBackShow = isADshow(100, getIntAdConfig("BackIn_Rate"));
        isEnterShow = isADshow(100, getIntAdConfig("ENterIn_Rate"));
        setupNewUser(context);
    }

    /**
     * 记录首次使用的日期 首次使用当天的用户算作新用户
     *
     * @param context
     */
    private void setupNewUser(Context context) {
        Date date = new Date();
        // No locale is given, so the date string follows the device default; it is compared as
        // text with the stored value.
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        // 日期配置
        String format = yyyyMMdd.format(date);
        String firstDate = PrefsUtil.getString(context, "temp", "firstdate");
        // A null value means first launch: today's date is stored and the user is new. On later
        // days the stored date no longer matches, so the flag stays false. LogEvent.setupNewUser
        // shares this same preference, so whichever runs first writes the date.
        if (firstDate == null) {
            isNewUser = true;
            PrefsUtil.putString(context, "temp", "firstdate", format);
        } else {
            if (format.equals(firstDate)) {
                isNewUser = true;
            }
        }
    }

    //================这下面是配置读取=================
    public boolean getIsNewUser() {
        return isNewUser;
    }

    /**
     * 根据配置和是否是新用户 判断是否允许广告
     *
     * @return
     */
    private boolean checkUserType() {
        int anInt = getIntAdConfig("Allinter_user");
        //无论新老用户都展示
        if (anInt == 3) {
            return true;
        }
        //只展示新用户
        if (anInt == 1) {
            return isNewUser;
        }
        //只展示老用户
        if (anInt == 2) {
            return !isNewUser;
        }
        // Any other value, including the 0 returned when the config is missing, blocks loading.
        return false;
    }

    /**
     * 从全局的配置中读取插屏配置的数值 读取失败返回0
     */
    private int getIntAdConfig(String key) {
        // The whole Remote Config JSON is re-read and re-parsed on every call, so each check sees
        // the latest activated config.
        String adinfo = FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
        int aInt = 0;
        if (!TextUtils.isEmpty(adinfo)) {
            try {
                JSONObject jsonObject = new JSONObject(adinfo);
                JSONObject intad_config = jsonObject.getJSONObject("intad_config");
                // A missing key makes optString return an empty string, which parseInt rejects, so
                // the caught exception leaves the result at 0.
                String optString = intad_config.optString(key);
                aInt = Integer.parseInt(optString);
            } catch (Exception e) {

            }
        }
        return aInt;
    }

    //============这个部分是计算广告的展示的=============

    /**
     * @return 调用这个接口就会 进行新用户和老用户的判断逻辑的配置 和百分比的控制 获取到了各个位置的广告展示 true表示展示 false 不展示
     */
    public static IntAdConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (IntAdConfig.class) {
                // The context is used only when the instance is first created; later calls ignore
                // their argument.
                if (instance == null) {
                    instance = new IntAdConfig(context);
                }
            }
        }
        return instance;
    }


    /**
     * 根据一个概率 去找出 一个范围内的 是否命中
     *
     * @param rangeTotal 范围
     * @param rate       概率
     */
    public Boolean isADshow(int rangeTotal, int rate) {

        try {
            // Draws from 1 to rangeTotal inclusive; a non-positive range makes nextInt throw,
            // which is caught and returns false.
            int random = new Random().nextInt(rangeTotal) + 1;

            if (random <= rate) {
                return true;
            }
        } catch (Exception e) {

            return false;
        }

        return false;
    }

    /**
     * 是否展示 保存的插屏广告
     *
     * @return 返回true 展示 false 不展示
     */
    public boolean isShowSaveInterAd() {

        // Combines the fixed position roll with the live gap and daily-cap checks, which are
        // re-evaluated on every call.
        return isSaveShow && checkAllUseShowLimit();
    }

    /**
     * 是否展示 返回的插屏广告
     *
     * @return 返回true 展示 false 不展示
     */

    public boolean isShowBackInterAd() {
        return isBackShow && checkAllUseShowLimit();
    }


    public boolean isShowEnterInterAd() {
        return isEnterShow && checkAllUseShowLimit();
    }

    /**
     * 保存成功一定次数后 才展示
     *
     * @return
     */
    public boolean checkFirstShow() {
        // Example: with a threshold of 2, shows are allowed once two saves are counted; a missing
        // threshold reads as 0, so every save count passes.
        int anInt = getIntAdConfig("AllInter_firstshow");

        int saveCount = getSaveCount();
        if (saveCount >= anInt) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取出保存的次数
     *
     * @return
     */
    private int getSaveCount() {
        // The count is stored as a string; a missing or unparseable value counts as 0.
        String savecount = PrefsUtil.getString(mContext, "intad_config", "savecount");
        int aInt = 0;
        try {
            aInt = Integer.parseInt(savecount);
        } catch (Exception e) {
            aInt = 0;
            return aInt;
        }
        return aInt;
    }

    /**
     * 设置保存的次数，每保存一次就存一次
     */
    public void setupSaveCount() {
        int saveCount = getSaveCount();
        // A read-then-write increment, stored back as a decimal string.
        PrefsUtil.putString(mContext, "intad_config", "savecount", "" + (saveCount + 1));
    }


    /**
     * 检测是否是数字
     *
     * @param str String
     * @return boolean false不是数字
     */
    public boolean isNumber(String str) {

        if (null == str) {
            return false;
        }
        // Accepts one or more ASCII digits only, so signs, spaces, decimals and the empty string
        // give false.
        return str.matches("^\\d+$");
    }

    /**
     * 保存后是否不弹评分提醒 由配置 SaveIn_norate 决定
     *
     * @return
     */
    public boolean checkSaveNoRateDialog() {
        // This key is read through LevelTestGroupUtils rather than this class's Remote Config
        // parsing; only a value of 1 returns true.
        int intAdConfig = LevelTestGroupUtils.getIntAdConfig("SaveIn_norate");
        if (intAdConfig == 1) {
            return true;
        }
        return false;
    }

    /**
     * 是否允许加载插屏广告
     */
    public boolean isLoadInterAd() {
        // Loading ignores the gap and daily-cap limits; only the user-type rule applies.
        if (!checkUserType()) {
            return false;
        }
        return true;
    }

    //===============插屏广告展示的条件的控制=====

    /**
     * 是否 被整体控制 展示插屏广告 时间间隔和每天展示次数的控制
     *
     * @return
     */
    private boolean checkAllUseShowLimit() {

        // The gap check runs first; both checks must pass for any position to show.
        if (!checkShowTimes()) {
            return false;
        }
        if (!checkMaxShowCount()) {
            return false;
        }
        return true;
    }

    /**
     * 每天最大的展示次数控制
     *
     * @return
     */
    private boolean checkMaxShowCount() {
        // Example: with a cap of 3, the fourth show of the day is refused; a missing cap reads as
        // 0, and since no count is below 0, every show is refused.
        int anInt = getIntAdConfig("Allinter_maxcount");
        int todayShowCount = getTodayShowCount();
        if (todayShowCount < anInt) {
            return true;
        }
        return false;
    }


    private int getTodayShowCount() {
        String format = getTodayFormat();
        // The key contains today's date, so the count starts again from 0 on each new day; keys
        // from earlier days are left in preferences.
        String string = PrefsUtil.getString(mContext, "intad_config", format);
        int aInt;
        try {
            aInt = Integer.parseInt(string);
        } catch (Exception e) {
            aInt = 0;
        }
        return aInt;
    }

    private String getTodayFormat() {
        long time = System.currentTimeMillis();
        // Uses the default locale explicitly, unlike the first-use date format in setupNewUser.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date d = new Date(time);
        String t = formatter.format(d);
        return LayoutUtils.concat("showcount_", t);
    }

    /**
     * 通过配置每个展示的时间间隔的控制
     *
     * @return
     */
    private boolean checkShowTimes() {
        // Example: with a 60-second gap and a last show at time T, a check at T+30000 ms gives a
        // differ of -30000 and fails, while T+60000 gives 0 and passes; if no show was ever
        // recorded, the last time is 0 and the check passes.
        int anInt = getIntAdConfig("Allinter_showtimes");
        long latShowTimes = getLatShowTimes();
        long now = System.currentTimeMillis();
        long differ = now - latShowTimes - anInt * 1000;
        if (differ >= 0) {
            return true;
        }
        return false;
    }

    private long getLatShowTimes() {
        String lastshowtime = PrefsUtil.getString(mContext, "intad_config", "lastshowtime");
        long aInt = 0;
        try {
            aInt = Long.parseLong(lastshowtime);
        } catch (Exception e) {
            aInt = 0;
            return aInt;
        }
        return aInt;
    }

    /**
     * 记录最后一次展示的时间
     */
    public void setupShowTimes() {

        // Stored as epoch milliseconds in string form, which getLatShowTimes parses back as a
        // long.
        String time = System.currentTimeMillis() + "";
        PrefsUtil.putString(mContext, "intad_config", "lastshowtime", time);
    }

    /**
     * Increments the counter under today's dated key; AppIntAdManager calls this after each
     * successful show.
     */
    public void setupTodayShowCount() {
        int todayShowCount = getTodayShowCount();
        PrefsUtil.putString(mContext, "intad_config", getTodayFormat(), (todayShowCount + 1) + "");
    }
}
