/*
 * Connects PrivateFileWebActivity to its layout through ButterKnife. It stores the web view in
 * wbPrivate and routes the back button's clicks to back_pri. unbind clears both and throws if
 * called twice.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

public final class PrivateFileWebActivity_ViewBinding implements Unbinder {
    private PrivateFileWebActivity target;

    private View view7f0801a8;

    public PrivateFileWebActivity_ViewBinding(PrivateFileWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivateFileWebActivity_ViewBinding(final PrivateFileWebActivity target, View source) {
        this.target = target;

        View view;
        // This optional lookup gives null when the id is not in the layout, so wbPrivate may be
        // null and the binding still succeeds.
        target.wbPrivate = Utils.findOptionalViewAsType(source, R.id.webview_activity_mine_private, "field 'wbPrivate'", WebView.class);
        // The back button is required, and its absence fails the binding.
        view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back_pri'");
        view7f0801a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back_pri();
            }
        });
    }

    @Override
    public void unbind() {
        PrivateFileWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbPrivate = null;

        // Removing the listener drops the view's reference to the activity.
        view7f0801a8.setOnClickListener(null);
        view7f0801a8 = null;
    }
}
