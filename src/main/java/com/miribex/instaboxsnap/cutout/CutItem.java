/*
 * Holds one serializable result record: three strings, an array of per-person entries, a person
 * count and an integer spend value. Every field is reached through plain getters and setters with
 * no checks or logic.
 */
package com.miribex.instaboxsnap.cutout;

import java.io.Serializable;

public class CutItem implements Serializable {

    String foreground;

    String labelmap;

    /**
     * Neither this array nor person_num is derived from the other; each setter stores its value
     * alone, so a caller that changes one must update the other itself.
     */
    Person[] person_info;

    int person_num;

    String scoremap;

    int spend;

    /**
     * One entry of person_info, holding five floats stored exactly as set, with no range or
     * ordering checks between left, top, width and height.
     */
    public static class Person implements Serializable {
        float height;

        float left;

        float score;

        float top;

        float width;

        public float getHeight() {
            return this.height;
        }

        public float getLeft() {
            return this.left;
        }

        public float getScore() {
            return this.score;
        }

        public float getTop() {
            return this.top;
        }

        public float getWidth() {
            return this.width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }

    public String getForeground() {
        return this.foreground;
    }

    public String getLabelmap() {
        return this.labelmap;
    }

    /**
     * Returns the stored array itself, so changes made through the returned array show up in this
     * item.
     */
    public Person[] getPerson_info() {
        return this.person_info;
    }

    public int getPerson_num() {
        return this.person_num;
    }

    public String getScoremap() {
        return this.scoremap;
    }

    public int getSpend() {
        return this.spend;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public void setLabelmap(String labelmap) {
        this.labelmap = labelmap;
    }

    public void setPerson_info(Person[] person_info) {
        this.person_info = person_info;
    }

    public void setPerson_num(int person_num) {
        this.person_num = person_num;
    }

    public void setScoremap(String scoremap) {
        this.scoremap = scoremap;
    }

    public void setSpend(int spend) {
        this.spend = spend;
    }
}
