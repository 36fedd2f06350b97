/*
 * Connects a VideoExtractActivity to its layout. The player and the doExtract text view are looked
 * up by id and assigned to the activity's fields. Debounced click listeners send taps on doExtract
 * and back to the activity methods of the same names. unbind clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.xj.text2voice.ui.tools;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xj.text2voice.R;

public class VideoExtractActivity_ViewBinding implements Unbinder {
  private VideoExtractActivity target;

  private View doExtractView;

  private View backView;

  @UiThread
  public VideoExtractActivity_ViewBinding(VideoExtractActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoExtractActivity_ViewBinding(final VideoExtractActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.doExtract, "field 'doExtract' and method 'doExtract'");
    target.doExtract = Utils.castView(view, R.id.doExtract, "field 'doExtract'", TextView.class);
    doExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExtract();
      }
    });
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
    VideoExtractActivity target = this.target;
    // Calling unbind a second time fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.doExtract = null;

    doExtractView.setOnClickListener(null);
    doExtractView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
