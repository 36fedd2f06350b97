/*
 * Binds AudioVolumeAdjustActivity's player and seek bar fields and wires the back view to back()
 * with a debouncing click listener. unbind clears the two fields and detaches that listener. The
 * one-argument constructor searches the window's decor view.
 */
package com.xj.text2voice.ui.tools;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.TickSeekBar;
import com.xj.text2voice.R;

public class AudioVolumeAdjustActivity_ViewBinding implements Unbinder {
  private AudioVolumeAdjustActivity target;

  /**
   * The back view is the only one given a click listener here, so it is the only view unbind has
   * to detach.
   */
  private View view7f08006b;

  public AudioVolumeAdjustActivity_ViewBinding(AudioVolumeAdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioVolumeAdjustActivity_ViewBinding(final AudioVolumeAdjustActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups throw when their id is missing from the layout, so video_player and seekBar
    // must be present.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TickSeekBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AudioVolumeAdjustActivity target = this.target;
    // target is nulled by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.seekBar = null;

    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}
