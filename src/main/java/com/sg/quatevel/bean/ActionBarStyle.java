/*
 * Lists two action bar styles, Default and IconBottom, carrying no data.
 */
package com.sg.quatevel.bean;

public enum ActionBarStyle {
    Default,IconBottom;

    ActionBarStyle() {
    }
}
