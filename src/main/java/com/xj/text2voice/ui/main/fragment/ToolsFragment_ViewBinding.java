/*
 * Connects ToolsFragment's four tool entries in its root view to audioExtract, videoExtract,
 * changeSpeed and volumeAdjust through debouncing click listeners. The fragment receives no view
 * fields; this binding holds the four views so unbind can remove their listeners and drop them.
 * The constructor takes the root view explicitly, and unbind may follow it only once.
 */
package com.xj.text2voice.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds ToolsFragment's four tool entries to their click handlers. All ids are required.
 */
public class ToolsFragment_ViewBinding implements Unbinder {
    private ToolsFragment target;

    private View view7f080301;

    private View view7f080302;

    private View view7f080303;

    private View view7f080304;

    /**
     * source is the fragment's inflated root; each required id is searched below it, and a missing
     * one throws.
     */
    public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tool_audio_extract, "method 'audioExtract'");
        view7f080301 = view;
        // Debouncing ignores clicks until its reset has run, so a quick double tap starts the tool
        // screen once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.audioExtract();
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_video_extract, "method 'videoExtract'");
        view7f080302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.videoExtract();
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_change_speed, "method 'changeSpeed'");
        view7f080303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSpeed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_volume_adjust, "method 'volumeAdjust'");
        view7f080304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.volumeAdjust();
            }
        });
    }

    @Override
    public void unbind() {
        ToolsFragment target = this.target;
        // A second call throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners means taps after unbinding no longer call into the fragment.
        view7f080301.setOnClickListener(null);
        view7f080301 = null;
        view7f080302.setOnClickListener(null);
        view7f080302 = null;
        view7f080303.setOnClickListener(null);
        view7f080303 = null;
        view7f080304.setOnClickListener(null);
        view7f080304 = null;
    }
}
