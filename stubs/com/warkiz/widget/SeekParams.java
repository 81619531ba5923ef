// Stand-in for com.warkiz.widget.SeekParams (warkiz indicatorseekbar, not served): the values
// handed to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
