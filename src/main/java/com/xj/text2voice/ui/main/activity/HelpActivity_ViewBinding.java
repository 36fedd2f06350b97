/*
 * Wires HelpActivity to its layout: the constructor finds the content text view and the back
 * control under the given root, assigns the first to the activity's field and sends clicks on the
 * second to back(). unbind() undoes both steps and may run only once, after the constructor.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds HelpActivity's text view and back handler. Both ids are required.
 */
public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    private View view7f080361;

    public HelpActivity_ViewBinding(HelpActivity target) {
        // The window's decor view is the search root, so the required lookups succeed only once
        // the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        target.content = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.help_back, "method 'back'");
        view7f080361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind throws here instead of touching fields it has already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;

        view7f080361.setOnClickListener(null);
        view7f080361 = null;
    }
}
