/*
 * Holds a fixed catalog of canvas aspect ratios, each paired with an icon drawable and a display
 * label. The catalog is built once, when the single lazily created instance is first requested.
 * getInstance builds the instance on its first call, and the constructor fills the list.
 * getScaleSizeList then hands out that same list object, so every caller shares it and sees any
 * change another caller makes.
 */
package com.bramerel.suit.collage.widget.scale;

import com.bramerel.suit.collage.R;

import java.util.ArrayList;
import java.util.List;

public class ScaleSizeManager {
    private static ScaleSizeManager _instance;
    private List<ScaleSizeBean> mScaleSizeList = null;

    private ScaleSizeManager() {
        initData();
    }

    /**
     * Creates the instance on the first call only; later calls return it, so initData runs once
     * per process.
     */
    public static ScaleSizeManager getInstance() {
        if (_instance == null) {
            _instance = new ScaleSizeManager();
        }
        return _instance;
    }

    public static class ScaleSizeBean {
        private int resId;
        private float ratio;
        private String name;

        /**
         * The ratio is a plain float and is not checked against the label; the setters below can
         * change either independently.
         */
        public ScaleSizeBean(int resId, float ratio, String name) {
            this.resId = resId;
            this.ratio = ratio;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public float getRatio() {
            return ratio;
        }

        public int getResId() {
            return resId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }

    private void initData() {
        mScaleSizeList = new ArrayList<>();

        // Entries are added in display order, and callers receive them in exactly this order, so
        // an index held elsewhere depends on it.
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_11, 1f, "1:1"));
        // For the entries labelled with two numbers, the ratio is the first number divided by the
        // second, e.g. "4:5" gives 4 / 5f = 0.8 and "9:16" gives 0.5625.
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_45, 4 / 5f, "4:5"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_54, 5 / 4f, "5:4"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_34, 3 / 4f, "3:4"));
        // A rounded literal stands in for the fraction here, 1.3333f for 4/3, so comparing it with
        // 4 / 3f for equality would fail.
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_43, 1.3333f, "4:3"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_fb, 2.64f, "cover(fb)"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_23, 0.6667f, "2:3"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_32, 3 / 2f, "3:2"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_916, 9 / 16f, "9:16"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_169, 1.7778f, "16:9"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_12, 1 / 2f, "1:2"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_a4, 0.7075f, "A4"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_21, 2 / 1f, "2:1"));
        mScaleSizeList.add(new ScaleSizeBean(R.drawable.collage_icon_canvas_wallpaper, 0.4734f, "wallpaper"));

    }

    public List<ScaleSizeBean> getScaleSizeList() {
        // Returns the live list, not a copy.
        return mScaleSizeList;
    }
}
