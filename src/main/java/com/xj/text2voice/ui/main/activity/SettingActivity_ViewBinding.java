/*
 * Attaches click listeners to the log-out, delete-account and back controls of SettingActivity's
 * layout and sends each click to logout, destroyAccount or back. The activity gets no view fields.
 * This binding keeps the three views only so that unbind can remove the listeners and drop the
 * references, and unbind may follow construction once.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds SettingActivity's log-out, delete-account and back handlers. All ids are required.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view7f080341;

    private View view7f080342;

    private View view7f080343;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the search root, so the lookups fail unless the content view is
        // already set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.setting_logout, "method 'logout'");
        view7f080341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_destroy, "method 'destroyAccount'");
        view7f080342 = view;
        // Debounced like the others, so a fast double tap on delete sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.destroyAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_back, "method 'back'");
        view7f080343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f080341.setOnClickListener(null);
        view7f080341 = null;
        view7f080342.setOnClickListener(null);
        view7f080342 = null;
        view7f080343.setOnClickListener(null);
        view7f080343 = null;
    }
}
