/*
 * Binds AudioExtractActivity's views. The constructor looks up the player and wires the doExtract
 * and back views to the activity's methods through debouncing click listeners, and unbind undoes
 * all of this. The one-argument constructor uses the window's decor view as the root for the
 * lookups.
 */
package com.xj.text2voice.ui.tools;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xj.text2voice.R;

public class AudioExtractActivity_ViewBinding implements Unbinder {
  private AudioExtractActivity target;

  /**
   * The clicked views are kept in fields so unbind can detach their listeners later.
   */
  private View view7f080112;

  private View view7f08006b;

  public AudioExtractActivity_ViewBinding(AudioExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioExtractActivity_ViewBinding(final AudioExtractActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the inflated layout, so
    // video_player, doExtract and back must all exist there.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.doExtract, "method 'doExtract'");
    view7f080112 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a fast
    // double tap from starting two FFmpeg runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExtract();
      }
    });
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
    AudioExtractActivity target = this.target;
    // target is cleared by the first unbind, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;

    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}
