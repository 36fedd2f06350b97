/*
 * Loads a local HTML page from the app's assets into a web view when the view initialises, skips
 * the load if no web view was bound, and closes on the back control.
 */
package com.xj.text2voice.ui.main.activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.xj.text2voice.R;

/**
 * The privacy policy shipped in assets.
 */
public class PrivateFileWebActivity extends BaseActivity {

    @BindView(R.id.webview_activity_mine_private)
    WebView wbPrivate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_file_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The binding looks the web view up as optional.
        if (wbPrivate != null) {
            wbPrivate.loadUrl("file:///android_asset/privacy_policy.html");
        }
    }

    @OnClick(R.id.iv_activity_login_back)
    public void back_pri() {
        // Closes the screen directly with finish().
        finish();
    }
}
