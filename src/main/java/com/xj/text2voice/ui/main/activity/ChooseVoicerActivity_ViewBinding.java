/*
 * Wires ChooseVoicerActivity's views by hand. The constructor looks up six required views under
 * the given root and stores each in a field. It gives each view a debouncing click listener: the
 * five voicer entries call choose and the back button calls back. unbind removes those listeners
 * and may run only once.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds ChooseVoicerActivity's five voicer entries to choose and its back button to back. All ids
 * are required.
 */
public class ChooseVoicerActivity_ViewBinding implements Unbinder {
    private ChooseVoicerActivity target;

    /**
     * These view fields exist only so unbind can detach the listener from each view.
     */
    private View view7f080321;

    private View view7f080322;

    private View view7f080323;

    private View view7f080324;

    private View view7f080325;

    private View view7f080326;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the layout is set, or
     * every required lookup fails.
     */
    public ChooseVoicerActivity_ViewBinding(ChooseVoicerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseVoicerActivity_ViewBinding(final ChooseVoicerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout, so
        // a removed or renamed view fails at binding time instead of on a click.
        view = Utils.findRequiredView(source, R.id.voicer_xiaoyan, "method 'choose'");
        view7f080321 = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not start
        // Text2VoiceActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along so choose can tell the voicers apart by id.
                target.choose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voicer_xiaoping, "method 'choose'");
        view7f080322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voicer_xujiu, "method 'choose'");
        view7f080323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voicer_xiaojing, "method 'choose'");
        view7f080324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voicer_xuxiaobao, "method 'choose'");
        view7f080325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_back, "method 'back'");
        view7f080326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // back takes no argument, so the clicked view is dropped here.
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseVoicerActivity target = this.target;
        // A second unbind throws here, before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so the check above catches any later call.
        this.target = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable.
        view7f080321.setOnClickListener(null);
        view7f080321 = null;
        view7f080322.setOnClickListener(null);
        view7f080322 = null;
        view7f080323.setOnClickListener(null);
        view7f080323 = null;
        view7f080324.setOnClickListener(null);
        view7f080324 = null;
        view7f080325.setOnClickListener(null);
        view7f080325 = null;
        view7f080326.setOnClickListener(null);
        view7f080326 = null;
    }
}
