/*
 * Connects RecActivity to its layout through ButterKnife. It stores the wave view, record icon,
 * pause view and chronometer in the activity's fields. Four ids become debouncing click listeners
 * that call doRec, saveButton, toHistory and doBack. unbind clears the fields, detaches the
 * listeners and throws if it is called twice.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeView;
import com.xj.text2voice.R;

import de.hdodenhof.circleimageview.CircleImageView;

import jaygoo.widget.wlv.WaveLineView;

public class RecActivity_ViewBinding implements Unbinder {
    private RecActivity target;

    /**
     * These views are kept only so unbind can remove their listeners, since none of them is stored
     * in an activity field.
     */
    private View view7f0800ab;

    private View view7f0802dc;

    private View view7f0802dd;

    private View view7f08018d;

    public RecActivity_ViewBinding(RecActivity target) {
        // Uses the window's decor view as the root for the lookups, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RecActivity_ViewBinding(final RecActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is missing or has another type, so a layout
        // without the wave view fails the binding here.
        target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveLineView'", WaveLineView.class);
        target.start_rec = Utils.findRequiredViewAsType(source, R.id.start_rec, "field 'start_rec'", CircleImageView.class);
        target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", ShapeView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        // The button id starts and stops recording through doRec. shapeImageView4 goes to
        // saveButton, shapeImageView5 to toHistory, and imageView5 to doBack.
        view = Utils.findRequiredView(source, R.id.button, "method 'doRec'");
        view7f0800ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doRec();
            }
        });
        view = Utils.findRequiredView(source, R.id.shapeImageView4, "method 'saveButton'");
        view7f0802dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.shapeImageView5, "method 'toHistory'");
        view7f0802dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView5, "method 'doBack'");
        view7f08018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBack();
            }
        });
    }

    @Override
    public void unbind() {
        RecActivity target = this.target;
        // Clearing target marks the binding as used, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveLineView = null;
        target.start_rec = null;
        target.pause = null;
        target.chronometer = null;

        // Detaching each listener drops the views' references to the activity after unbinding.
        view7f0800ab.setOnClickListener(null);
        view7f0800ab = null;
        view7f0802dc.setOnClickListener(null);
        view7f0802dc = null;
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
        view7f08018d.setOnClickListener(null);
        view7f08018d = null;
    }
}
