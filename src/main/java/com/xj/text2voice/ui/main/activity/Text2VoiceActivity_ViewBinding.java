/*
 * Connects the activity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, stores it in the matching activity field and attaches a
 * debounced click listener that calls the activity method; unbind undoes all of it. Both
 * constructors must run after the content view is set, because every lookup is required, and
 * unbind may run only once.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.xj.text2voice.R;
import com.xw.repo.BubbleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one activity and keeps the clickable views so their listeners can be removed
 * later.
 */
public class Text2VoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private Text2VoiceActivity target;

  /**
   * Kept only so unbind can detach the listener from each clickable view.
   */
  private View startView;
  private View finishView;
  private View default1View;
  private View default2View;
  private View default3View;
  private View clearView;
  private View backView;
  private View chooseVoicerView;
  private View changeVoicerView;

  /**
   * Searches from the window's decor view, which contains the whole content layout.
   */
  public Text2VoiceActivity_ViewBinding(Text2VoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Text2VoiceActivity_ViewBinding(final Text2VoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a view of the wrong type raises an exception
    // naming the field, instead of leaving a null field.
    target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar, "field 'speedSeekBar'", BubbleSeekBar.class);
    target.toneSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar2, "field 'toneSeekBar'", BubbleSeekBar.class);
    target.intonationSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar3, "field 'intonationSeekBar'", BubbleSeekBar.class);
    target.tv_bar1 = Utils.findRequiredViewAsType(source, R.id.tv_bar1, "field 'tv_bar1'", TextView.class);
    target.tv_bar2 = Utils.findRequiredViewAsType(source, R.id.tv_bar2, "field 'tv_bar2'", TextView.class);
    target.tv_bar3 = Utils.findRequiredViewAsType(source, R.id.tv_bar3, "field 'tv_bar3'", TextView.class);
    target.shapeEditText = Utils.findRequiredViewAsType(source, R.id.shapeEditText, "field 'shapeEditText'", ShapeEditText.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", ShapeTextView.class);
    target.civ_voicer = Utils.findRequiredViewAsType(source, R.id.civ_voicer, "field 'civ_voicer'", CircleImageView.class);
    target.tv_voicer = Utils.findRequiredViewAsType(source, R.id.tv_voicer, "field 'tv_voicer'", TextView.class);
    // The start view is bound twice: it becomes the start field and also triggers startSynthesize.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startSynthesize'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ShapeTextView.class);
    startView = view;
    // A debounced listener ignores a second click that follows too quickly, so one quick double
    // tap cannot start and stop a preview at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSynthesize();
      }
    });
    // The finish view has no field; it is only a click target for finishSynthesize.
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishSynthesize'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSynthesize();
      }
    });
    view = Utils.findRequiredView(source, R.id.default1, "method 'doDefault1'");
    default1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault1();
      }
    });
    view = Utils.findRequiredView(source, R.id.default2, "method 'doDefault2'");
    default2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault2();
      }
    });
    view = Utils.findRequiredView(source, R.id.default3, "method 'doDefault3'");
    default3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault3();
      }
    });
    view = Utils.findRequiredView(source, R.id.shapeTextView, "method 'clS'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clS();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView5, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Both imageView4 and change_voicer lead to chooseVoicer, so each of them gets its own
    // listener and its own kept view.
    view = Utils.findRequiredView(source, R.id.imageView4, "method 'chooseVoicer'");
    chooseVoicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVoicer();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_voicer, "method 'chooseVoicer'");
    changeVoicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVoicer();
      }
    });
  }

  @Override
  public void unbind() {
    Text2VoiceActivity target = this.target;
    // A second call fails at once, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to views after unbind.
    target.speedSeekBar = null;
    target.toneSeekBar = null;
    target.intonationSeekBar = null;
    target.tv_bar1 = null;
    target.tv_bar2 = null;
    target.tv_bar3 = null;
    target.shapeEditText = null;
    target.text_count = null;
    target.civ_voicer = null;
    target.tv_voicer = null;
    target.start = null;

    // Listeners are detached before each kept view is dropped, so a late click cannot reach the
    // activity.
    startView.setOnClickListener(null);
    startView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    default1View.setOnClickListener(null);
    default1View = null;
    default2View.setOnClickListener(null);
    default2View = null;
    default3View.setOnClickListener(null);
    default3View = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    chooseVoicerView.setOnClickListener(null);
    chooseVoicerView = null;
    changeVoicerView.setOnClickListener(null);
    changeVoicerView = null;
  }
}
