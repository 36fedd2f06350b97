/**
 * Stand-in for TickSeekBar (com.warkiz.tickseekbar), not served here: OnSeekChangeListener, told
 * of each tick reached and of the thumb being touched and released.
 */
package com.warkiz.tickseekbar;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
