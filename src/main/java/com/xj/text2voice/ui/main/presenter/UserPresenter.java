/*
 * Forwards twelve account requests from the user screens to the model: register, login, logout,
 * token check, password reset, SMS code, account removal, member plans, member info, member rights
 * and two payment orders. Each method passes its parameter map to the model call of the same name,
 * subscribes, and hands the success value to the matching return method of the UserContract view
 * or the error's message to showErrorTip.
 */
package com.xj.text2voice.ui.main.presenter;

import com.xj.text2voice.ui.main.contract.UserContract;

import java.util.Map;

/**
 * 我的、登录注册、会员中心、设置页面的 Presenter
 * 每个请求订阅 Model 返回的 Observable，结果交给 View 对应的 return 方法，出错时 showErrorTip
 */
public class UserPresenter extends UserContract.Presenter {

    // 注销账号
    @Override
    public void userDestory(Map<String, Object> map) {
        // The map's keys are whatever the model call sends; this presenter neither reads nor
        // checks them, so the view must fill them.
        mModel.userDestory(map).subscribe(
                bean -> mView.returnUserDestory(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 注册
    @Override
    public void userRegistered(Map<String, Object> map) {
        mModel.userRegistered(map).subscribe(
                bean -> mView.returnUserRegistered(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 校验登录令牌
    @Override
    public void userLoginCheck(Map<String, Object> map) {
        // Same request as the token check in SplashPresenter, but answered to this contract's
        // view.
        mModel.userLoginCheck(map).subscribe(
                bean -> mView.returnUserLoginCheck(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 登录
    @Override
    public void userLogin(Map<String, Object> map) {
        mModel.userLogin(map).subscribe(
                bean -> mView.returnUserLogin(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 微信支付
    @Override
    public void wxPay(Map<String, Object> map) {
        // Both payment calls only hand the server's order answer to the view; no payment step runs
        // in this presenter.
        mModel.wxPay(map).subscribe(
                bean -> mView.returnWxPay(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 支付宝支付
    @Override
    public void aliPay(Map<String, Object> map) {
        mModel.aliPay(map).subscribe(
                bean -> mView.returnAliPay(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 会员套餐
    @Override
    public void getAppMemberPlan(Map<String, Object> map) {
        mModel.getAppMemberPlan(map).subscribe(
                bean -> mView.returnGetAppMemberPlan(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 会员信息
    @Override
    public void getMemberInfo(Map<String, Object> map) {
        mModel.getMemberInfo(map).subscribe(
                bean -> mView.returnGetMemberInfo(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 退出登录
    @Override
    public void userLogout(Map<String, Object> map) {
        mModel.userLogout(map).subscribe(
                bean -> mView.returnUserLogout(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 忘记密码
    @Override
    public void forgetPassword(Map<String, Object> map) {
        mModel.forgetPassword(map).subscribe(
                bean -> mView.returnForgetPassword(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 发送短信验证码
    @Override
    public void sendSMS(Map<String, Object> map) {
        // A failed request shows its error message once; nothing here retries it.
        mModel.sendSMS(map).subscribe(
                bean -> mView.returnSendSMS(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 会员权益表
    @Override
    public void getMemberJurisdiction(Map<String, Object> map) {
        mModel.getMemberJurisdiction(map).subscribe(
                bean -> mView.returnGetMemberJurisdiction(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }
}
