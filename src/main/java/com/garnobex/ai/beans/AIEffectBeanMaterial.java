/*
 * Holds one effect entry as a plain mutable bean: identity, display name and icon, flag and
 * version ints, and AI processing parameters. There is no validation, so every field keeps
 * whatever value it was given, and numbers default to 0 and references to null. The adapter reads
 * icon, icon_w, icon_h, name and ai_type to draw a cell. The fragments build local entries by
 * calling the setters one by one. The class implements Serializable, so instances can travel
 * through Java serialization, for example in Bundle extras.
 */
package com.garnobex.ai.beans;

import java.io.Serializable;
import java.util.Arrays;

public class AIEffectBeanMaterial implements Serializable {
    private int id;
    private String uniqid;
    private String name;
    private int is_lock;
    private int is_hot;
    private int is_new;
    private int is_rec;
    private int min_version;
    private int max_version;
    /**
     * A URL or asset path; a value ending in ".gif" is loaded by the adapter as an animated GIF,
     * and any other value as a normal drawable.
     */
    private String icon;
    /**
     * Used only as a ratio together with icon_h to set the cell height; a value of 0 or less makes
     * the adapter draw a square cell.
     */
    private int icon_w;
    private int icon_h;
    /**
     * The adapter skips entries where this is null or empty. The local entries use "sketch" and
     * "sr".
     */
    private String ai_type;
    private String[] ai_url;
    /**
     * Both local entries set 1920 * 1080 = 2073600 here.
     */
    private int ai_request_area;
    /**
     * The local sketch entry sets 1 and the enhance entry sets 2.
     */
    private int ai_output_scale;
    private int ai_face_num;
    private String group_name;


    public int getAi_face_num() {
        return ai_face_num;
    }

    public int getAi_output_scale() {
        return ai_output_scale;
    }

    public int getAi_request_area() {
        return ai_request_area;
    }

    public String getAi_type() {
        return ai_type;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to its elements also changes
     * this bean.
     */
    public String[] getAi_url() {
        return ai_url;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIcon_h() {
        return icon_h;
    }

    public int getIcon_w() {
        return icon_w;
    }

    public int getId() {
        return id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public int getMax_version() {
        return max_version;
    }

    public int getMin_version() {
        return min_version;
    }

    public String getName() {
        return name;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setAi_face_num(int ai_face_num) {
        this.ai_face_num = ai_face_num;
    }

    public void setAi_output_scale(int ai_output_scale) {
        this.ai_output_scale = ai_output_scale;
    }

    public void setAi_request_area(int ai_request_area) {
        this.ai_request_area = ai_request_area;
    }

    public void setAi_type(String ai_type) {
        this.ai_type = ai_type;
    }

    /**
     * Stores the reference the caller passes in, without copying the array.
     */
    public void setAi_url(String[] ai_url) {
        this.ai_url = ai_url;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_h(int icon_h) {
        this.icon_h = icon_h;
    }

    public void setIcon_w(int icon_w) {
        this.icon_w = icon_w;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public void setMax_version(int max_version) {
        this.max_version = max_version;
    }

    public void setMin_version(int min_version) {
        this.min_version = min_version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    /**
     * Prints every field except group_name, and prints ai_url's elements through Arrays.toString
     * instead of the array's identity.
     */
    @Override
    public String toString() {
        return "AIEffectBeanMaterial{" +
                "id=" + id +
                ", uniqid='" + uniqid + '\'' +
                ", name='" + name + '\'' +
                ", is_lock=" + is_lock +
                ", is_hot=" + is_hot +
                ", is_new=" + is_new +
                ", is_rec=" + is_rec +
                ", min_version=" + min_version +
                ", max_version=" + max_version +
                ", icon='" + icon + '\'' +
                ", icon_w=" + icon_w +
                ", icon_h=" + icon_h +
                ", ai_type='" + ai_type + '\'' +
                ", ai_url=" + Arrays.toString(ai_url) +
                ", ai_request_area=" + ai_request_area +
                ", ai_output_scale=" + ai_output_scale +
                ", ai_face_num=" + ai_face_num +
                '}';
    }
}
