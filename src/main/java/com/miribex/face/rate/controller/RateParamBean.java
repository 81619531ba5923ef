/*
 * Holds the rate dialog's remote settings as a plain bean: three numeric settings are held as long
 * and four as strings, each filled through its own setter, and nothing here parses, checks or
 * defaults them beyond Java's zero and null.
 */
package com.miribex.face.rate.controller;

/** The rate dialog's remote settings (the v2rate_* keys). */
public class RateParamBean {
    /**
     * Numeric settings stay 0 and string settings stay null until their setters run.
     */
    private long v2rate_rate;
    private String v2ask_switch;
    private long v2rate_user;
    private long v2rate_max_times;
    private String v2rate_show_time;
    private String v2rate_style_show;
    private String v2rate_language;

    public long getV2rate_rate() { return v2rate_rate; }
    public void setV2rate_rate(long v) { v2rate_rate = v; }
    public String getV2ask_switch() { return v2ask_switch; }
    public void setV2ask_switch(String v) { v2ask_switch = v; }
    public long getV2rate_user() { return v2rate_user; }
    public void setV2rate_user(long v) { v2rate_user = v; }
    public void setV2rate_max_times(long v) { v2rate_max_times = v; }
    public String getV2rate_show_time() { return v2rate_show_time; }
    public void setV2rate_show_time(String v) { v2rate_show_time = v; }
    public String getV2rate_style_show() { return v2rate_style_show; }
    public void setV2rate_style_show(String v) { v2rate_style_show = v; }
    public void setV2rate_language(String v) { v2rate_language = v; }
}
