/*
 * Assigns UserFileWebActivity's web view field and sends clicks on the back control to back_user
 * through a debouncing listener. The back view is held here so that unbind can remove its
 * listener. unbind also clears wbUser and must run at most once after construction.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

/**
 * Binds UserFileWebActivity, like PrivateFileWebActivity_ViewBinding. The web view is optional, so
 * wbUser may be null if the layout lacks it, but the back button is required.
 */
public final class UserFileWebActivity_ViewBinding implements Unbinder {
    private UserFileWebActivity target;

    private View view7f0801a8;

    public UserFileWebActivity_ViewBinding(UserFileWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserFileWebActivity_ViewBinding(final UserFileWebActivity target, View source) {
        this.target = target;

        View view;
        // The optional lookup returns null instead of throwing when the id is absent, so initView
        // has to test wbUser before loading.
        target.wbUser = Utils.findOptionalViewAsType(source, R.id.webview_activity_mine_user, "field 'wbUser'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back_user'");
        view7f0801a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back_user();
            }
        });
    }

    @Override
    public void unbind() {
        UserFileWebActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbUser = null;

        view7f0801a8.setOnClickListener(null);
        view7f0801a8 = null;
    }
}
