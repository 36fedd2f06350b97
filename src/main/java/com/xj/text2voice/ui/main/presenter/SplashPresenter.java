/*
 * Forwards eight start-up and account requests from the SplashContract view to the model. Each
 * method passes its parameter map to the model call of the same name, subscribes, and hands the
 * success value to the matching return method of the view or the error's message to showErrorTip.
 * No scheduler is chosen here, so the callbacks run on whatever thread the model's Observable
 * emits on.
 */
package com.xj.text2voice.ui.main.presenter;

import com.xj.text2voice.ui.main.contract.SplashContract;

import java.util.Map;

/**
 * 启动页及设置、客服等页面的 Presenter
 * 每个请求订阅 Model 返回的 Observable，结果交给 View 对应的 return 方法，出错时 showErrorTip
 */
public class SplashPresenter extends SplashContract.Presenter {

    // 启动页广告
    @Override
    public void getSplashAdvertInfo(Map<String, Object> map) {
        // getMessage can be null for an exception created without a message, and showErrorTip then
        // receives null.
        mModel.getSplashAdvertInfo(map).subscribe(
                bean -> mView.returnSplashAdvertData(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 配置数据
    @Override
    public void getConfigData(Map<String, Object> map) {
        mModel.getConfigData(map).subscribe(
                bean -> mView.returnGetConfigData(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 通用设置信息
    @Override
    public void getSettingCommonInfo(Map<String, Object> map) {
        mModel.getSettingCommonInfo(map).subscribe(
                bean -> mView.returnCommonData(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 校验登录令牌
    @Override
    public void userLoginCheck(Map<String, Object> map) {
        // Shares its name with the login check in UserPresenter; each one routes the answer to its
        // own contract's view.
        mModel.userLoginCheck(map).subscribe(
                bean -> mView.returnUserLoginCheck(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 会员信息
    @Override
    public void getMemberInfo(Map<String, Object> map) {
        mModel.getMemberInfo(map).subscribe(
                bean -> mView.returnGetMemberInfo(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 用户资料
    @Override
    public void getUserInformationInfo(Map<String, Object> map) {
        mModel.getUserInformationInfo(map).subscribe(
                bean -> mView.returnUserInformationInfo(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 客服信息
    @Override
    public void getSysCustomerService(Map<String, Object> map) {
        mModel.getSysCustomerService(map).subscribe(
                bean -> mView.returnGetSysCustomerService(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 支付、广告开关
    @Override
    public void getPayStatusInfo(Map<String, Object> map) {
        // The success value goes to the view unchanged; this presenter reads nothing from it.
        mModel.getPayStatusInfo(map).subscribe(
                bean -> mView.returnPayStatusInfo(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }
}
