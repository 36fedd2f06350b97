/*
 * Binds Text2VoiceResultActivity to a root view. The text and voicer views become fields, the play
 * view is both a field and a click target, and the share and back views are click targets only.
 * Clicks go to play, share and back through debouncing listeners. The three clickable views are
 * held here so unbind can remove those listeners, and unbind also clears the three activity
 * fields.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds Text2VoiceResultActivity's text, voicer and play views and its play, share and back
 * handlers. All ids are required.
 */
public class Text2VoiceResultActivity_ViewBinding implements Unbinder {
    private Text2VoiceResultActivity target;

    private View view7f080331;

    private View view7f080332;

    private View view7f080333;

    public Text2VoiceResultActivity_ViewBinding(Text2VoiceResultActivity target) {
        // Uses the decor view as its root; the content view must be set first, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public Text2VoiceResultActivity_ViewBinding(final Text2VoiceResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'tvText'", TextView.class);
        target.tvVoicer = Utils.findRequiredViewAsType(source, R.id.result_voicer, "field 'tvVoicer'", TextView.class);
        // The play view is looked up once and then cast because it serves as both tvPlay and the
        // play button; castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.result_play, "field 'tvPlay' and method 'play'");
        target.tvPlay = Utils.castView(view, R.id.result_play, "field 'tvPlay'", TextView.class);
        view7f080331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        view = Utils.findRequiredView(source, R.id.result_share, "method 'share'");
        view7f080332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.result_back, "method 'back'");
        view7f080333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        Text2VoiceResultActivity target = this.target;
        // Throws on a second call, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.tvVoicer = null;
        target.tvPlay = null;

        view7f080331.setOnClickListener(null);
        view7f080331 = null;
        view7f080332.setOnClickListener(null);
        view7f080332 = null;
        view7f080333.setOnClickListener(null);
        view7f080333 = null;
    }
}
