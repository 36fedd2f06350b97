/*
 * Connects a ChangeSpeedActivity to its layout. The constructor looks up the video player and the
 * tick seek bar by id and assigns them to the activity's fields. It also sends clicks on the back
 * view to the activity's back method. unbind undoes this exactly once, clearing those fields and
 * the listener.
 */
package com.xj.text2voice.ui.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.TickSeekBar;
import com.xj.text2voice.R;

public class ChangeSpeedActivity_ViewBinding implements Unbinder {
  private ChangeSpeedActivity target;

  private View backView;

  @UiThread
  public ChangeSpeedActivity_ViewBinding(ChangeSpeedActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSpeedActivity_ViewBinding(final ChangeSpeedActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TickSeekBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSpeedActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.seekBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
