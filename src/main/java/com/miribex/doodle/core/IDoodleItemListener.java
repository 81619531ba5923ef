/*
 * Callback for when an item's property, given as an int code, changes.
 */
package com.miribex.doodle.core;

public interface IDoodleItemListener {
    void onPropertyChanged(int property);
}
