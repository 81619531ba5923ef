/*
 * Turns the remote-config parameters into a yes/no decision on prompting. isShowRate applies three
 * gates in order and stops at the first failure: a percentage draw, a user type based on app
 * entries, and a check of the current share-activity visit against a comma-separated list. The
 * counts come from the RateUtil held by the single shared instance.
 */
package com.miribex.face.rate.controller;

import java.util.Random;
import java.util.regex.Pattern;

public class RateController {

    private static RateController _instance = null;
    private final RateUtil mRateUtil;

    private RateController(RateUtil rateUtil) {
        mRateUtil = rateUtil;
    }

    /**
     * The first RateUtil passed is kept for the life of the process. Later arguments are ignored.
     */
    public static RateController getInstance(RateUtil rateUtil) {
        if (_instance == null) {
            _instance = new RateController(rateUtil);
        }
        return _instance;
    }

    /**
     * The pattern accepts an empty string and digits only, so signs, spaces and decimals fail.
     */
    public static boolean isNumeric(String number) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(number).matches();
    }

    /**
     * v2rate_rate acts as a percentage. With 30 the prompt passes when the draw is 30 or less,
     * which is 30 of the 99 possible draws; any value of 99 or more always passes.
     */
    private boolean isRateOn(RateParamBean rateParamBean) {
        long rateValue = rateParamBean.getV2rate_rate();
        if (rateValue == 0) {
            return false;
        }

        if (rateValue == 100) {
            return true;
        }

        // nextInt(99) yields 0 to 98, so the draw ranges from 1 to 99.
        int randomValue = (new Random()).nextInt(99) + 1;
        return rateValue >= randomValue;
    }

    private boolean isRateReachTime(RateParamBean rateParamBean) {
        int userEnterTimes = mRateUtil.getEnterShareActivityTimes();
        String serverTimes = rateParamBean.getV2rate_show_time();

        // An empty setting splits into one empty entry, which fails below. With "1,3,5" the prompt
        // fires on the first, third and fifth visit.
        String[] timeArr = serverTimes.split(",");
        if (timeArr.length == 0) {
            return false;
        }

        for (String timeStr : timeArr) {
            timeStr = timeStr.trim();
            // A blank or non-numeric entry ends the scan with false, even if a later entry would
            // match. For example, "2,x,5" never fires on visit 5.
            if (timeStr.isEmpty() || !isNumeric(timeStr)) {
                return false;
            }

            int time = Integer.parseInt(timeStr);
            if (time == userEnterTimes) {
                return true;
            }
        }
        return false;
    }

    /**
     * Codes: 1 means only on the first app entry, 101 on any entry, 2 only on the second, 201 on
     * the second or later. Any other code, or an entry count of 0, fails.
     */
    private boolean isRateUser(RateParamBean rateParamBean) {
        long serverUser = rateParamBean.getV2rate_user();
        int userEnterAppTimes = mRateUtil.getEnterAppTimes();

        if (serverUser == 1 && userEnterAppTimes == 1) {
            return true;
        }

        if (serverUser == 101 && userEnterAppTimes >= 1) {
            return true;
        }

        if (serverUser == 2 && userEnterAppTimes == 2) {
            return true;
        }

        if (serverUser == 201 && userEnterAppTimes >= 2) {
            return true;
        }

        return false;
    }

    public boolean isShowRate(RateParamBean rateParamBean) {
        if (!isRateOn(rateParamBean)) {
            return false;
        }

        if (!isRateUser(rateParamBean)) {
            return false;
        }

        return isRateReachTime(rateParamBean);
    }

}
