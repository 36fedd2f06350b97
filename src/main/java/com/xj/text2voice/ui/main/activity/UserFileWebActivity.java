/*
 * Shows a local HTML page from the assets in a web view when the view initialises and closes the
 * screen on the back control; without a bound web view it shows nothing but still closes.
 */
package com.xj.text2voice.ui.main.activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.xj.text2voice.R;

/**
 * The user agreement shipped in assets.
 */
public class UserFileWebActivity extends BaseActivity {

    @BindView(R.id.webview_activity_mine_user)
    WebView wbUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_file_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The binding looks the web view up as optional.
        if (wbUser != null) {
            wbUser.loadUrl("file:///android_asset/user_agreement.html");
        }
    }

    @OnClick(R.id.iv_activity_login_back)
    public void back_user() {
        // finish closes the screen directly rather than going through onBackPressed.
        finish();
    }
}
