/*
 * Sends either a log-out or an account-deletion request with the stored token, and both replies go
 * through the single method signedOut. On a 200 code it resets the local sign-in state, shows a
 * toast and closes the screen. On any other code it keeps that state and shows the server's
 * message.
 */
package com.xj.text2voice.ui.main.activity;

import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.ListBaseBean;
import com.xj.text2voice.ui.main.contract.UserContract;
import com.xj.text2voice.ui.main.model.UserModel;
import com.xj.text2voice.ui.main.presenter.UserPresenter;

import java.util.HashMap;

/**
 * Settings: log out (userLogout) or delete the account (userDestory) with the stored token. On
 * success both clear the stored token, "SettingFlag" and "member", and close the screen.
 */
public class SettingActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.setting_logout)
    public void logout() {
        mPresenter.userLogout(tokenParams());
    }

    @OnClick(R.id.setting_destroy)
    public void destroyAccount() {
        mPresenter.userDestory(tokenParams());
    }

    @OnClick(R.id.setting_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Reads the token from shared preferences on every tap; both requests send only this one
     * entry.
     */
    private HashMap<String, Object> tokenParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        return map;
    }

    /**
     * tip is the toast shown on success, so each of the two reply callbacks passes its own
     * wording.
     */
    private void signedOut(BaseDataBean bean, String tip) {
        // Only an exact "200" code counts as success; any other code leaves the stored token and
        // both flags as they are, so the user stays signed in locally.
        if (bean.getCode().equals("200")) {
            // The token and both flags are reset together before finish(), so all three are
            // consistent by the time the screen closes.
            SPUtils.setSharedStringData(this, "app_sso_token", "");
            SPUtils.setSharedBooleanData(this, "SettingFlag", false);
            SPUtils.setSharedBooleanData(this, "member", false);
            ToastUitl.showShort(tip);
            finish();
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnUserLogout(BaseDataBean bean) {
        signedOut(bean, "已退出登录");
    }

    @Override
    public void returnUserDestory(BaseDataBean bean) {
        signedOut(bean, "账号已注销");
    }

    @Override
    public void returnUserRegistered(BaseDataBean bean) {
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean bean) {
    }

    @Override
    public void returnUserLogin(BaseDataBean bean) {
    }

    @Override
    public void returnWxPay(BaseDataBean bean) {
    }

    @Override
    public void returnAliPay(BaseDataBean bean) {
    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean bean) {
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
    }

    @Override
    public void returnForgetPassword(BaseDataBean bean) {
    }

    @Override
    public void returnSendSMS(BaseDataBean bean) {
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
