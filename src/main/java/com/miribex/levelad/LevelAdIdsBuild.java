/*
 * Holds one ad placement's test groups and picks one group's ad ID list at random, weighted by
 * each group's rate. Groups are added one at a time and the group count is set separately.
 * getIdlist reads only the first testGroupCount groups, so the count must not exceed the number of
 * groups added. TestGroupInfo carries a group's rate, order, level count and ID list, and IdsInfo
 * carries one ad ID with its level, group, bottom-fill flag and ad type.
 */
package com.miribex.levelad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LevelAdIdsBuild {
    private String partAdName;// 广告位描述
    private List<TestGroupInfo> testGroupInfos=new ArrayList<>();
    private int testGroupCount;// 测试组的个数

    /**
     * Building is delegated to LevelTestGroupUtils, which receives the context and the placement
     * name.
     */
    public static LevelAdIdsBuild creatLevelAdisBuild(Context context,String partAdname) {
        return LevelTestGroupUtils.getIntPartAdLevelBuild(context,partAdname);
    }
    public void addTestGroupInfo(TestGroupInfo testGroupInfo) {
        testGroupInfos.add(testGroupInfo);
    }
    /**
     * Builds running totals of the rates and draws a number below the sum to find the group.
     * Example: rates 20, 30 and 50 give totals 20, 50 and 100, and a draw of 35 is first below 50,
     * so the second group's list is returned. A zero-rate group is never chosen, and a total of
     * zero or less returns null. Each call draws anew, so repeated calls may return different
     * groups. The group's own list is returned, not a copy.
     */
    public List<IdsInfo> getIdlist() {
        int testGroupCount = getTestGroupCount();
        int sum = 0;
        List<Integer> sumRate = new ArrayList<Integer>();
        for (int i = 0; i < testGroupCount; i++) {
            sum += testGroupInfos.get(i).getGroupRate();
            sumRate.add(sum);
        }
        if (sum <= 0) {
            return null;
        }
        Random random = new Random();
        int rand = random.nextInt(sum);
        for (int i = 0; i < sumRate.size(); i++) {
            if (rand < sumRate.get(i)) {
                return testGroupInfos.get(i).getIdsInfos();
            }
        }
        return null;
    }

    public String getPartAdName() {
        return partAdName;
    }

    public int getTestGroupCount() {
        return testGroupCount;
    }



    public void setTestGroupCount(int testGroupCount) {
        this.testGroupCount = testGroupCount;
    }


    public LevelAdIdsBuild(String partAdname) {
        this.partAdName=partAdname;
    }

    /**
     * getIdlist reads groupRate as a relative weight, so it acts as a percentage only when the
     * rates sum to 100.
     */
    public static class TestGroupInfo {
        private int groupRate;// 组几率
        private int groupIndex;//组的排序
        private int levelCount;// 每个组的等级的个数
        private List<IdsInfo> idsInfos = new ArrayList<>();
        private boolean isBottomfill;
        public void addidsinfo(IdsInfo idsInfo) {
            idsInfos.add(idsInfo);
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getGroupRate() {
            return groupRate;
        }

        public List<IdsInfo> getIdsInfos() {
            return idsInfos;
        }

        public int getLevelCount() {
            return levelCount;
        }

        public boolean isBottomfill() {
            return isBottomfill;
        }



        public void setBottomfill(boolean bottomfill) {
            isBottomfill = bottomfill;
        }

        public void setGroupIndex(int index) {
            this.groupIndex=index;
        }

        public void setGroupRate(int rate) {
            this.groupRate=rate;
        }

        public void setLevelCount(int count) {
            this.levelCount=count;
        }
    }


    public static class IdsInfo {
        private String id;
        private int level;//广告的级别排序
        private boolean isBottomfill;
        private int testGroup;//属于哪个组
        private String adtype;

        public IdsInfo() {
        }

        public IdsInfo(String id, int level, int testGroup) {
            this.id = id;
            this.level = level;
            this.testGroup = testGroup;
        }

        public IdsInfo(String id, int level, int testGroup, boolean isBottomfill) {
            this.id = id;
            this.level = level;
            this.testGroup = testGroup;
            this.isBottomfill = isBottomfill;
        }

        public String getAdtype() {
            return adtype;
        }

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public int getTestGroup() {
            return testGroup;
        }

        public boolean isBottomfill() {
            return isBottomfill;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public void setBottomfill(boolean isBottomfill) {
            this.isBottomfill = isBottomfill;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTestGroup(int testGroup) {
            this.testGroup = testGroup;
        }
    }
}
