/*
 * Binds ContactActivity by hand. It puts the required TextView into content and gives the required
 * back view a debouncing listener that calls back. unbind clears both and throws if it has already
 * run.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds ContactActivity's text view and back handler. Both ids are required.
 */
public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    private View view7f080371;

    public ContactActivity_ViewBinding(ContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts, so a contact_content that is not a TextView fails
        // here, naming the field in the error.
        target.content = Utils.findRequiredViewAsType(source, R.id.contact_content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.contact_back, "method 'back'");
        view7f080371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ContactActivity target = this.target;
        // Guards against a second unbind before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's reference to the bound TextView.
        target.content = null;

        view7f080371.setOnClickListener(null);
        view7f080371 = null;
    }
}
