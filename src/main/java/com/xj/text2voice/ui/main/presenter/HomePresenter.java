/*
 * Forwards three requests from the view to the model and routes each answer back: the parameter
 * map goes to the model's Observable, the success value to the matching return method of the view
 * and any error's message to showErrorTip. mModel and mView come from HomeContract.Presenter.
 */
package com.xj.text2voice.ui.main.presenter;

import android.content.pm.PackageManager;

import com.xj.text2voice.ui.main.contract.HomeContract;

import java.util.Map;

/**
 * 主页（MainActivity、帮助页）的 Presenter
 * 每个请求订阅 Model 返回的 Observable，结果交给 View 对应的 return 方法，出错时 showErrorTip
 */
public class HomePresenter extends HomeContract.Presenter {

    // 上报应用安装信息
    @Override
    public void putApplicationInfo(Map<String, Object> map) {
        mModel.putApplicationInfo(map).subscribe(
                bean -> mView.returnApplicationInfo(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 常见问题
    @Override
    public void getQuestionInfo(Map<String, Object> map) {
        mModel.getQuestionInfo(map).subscribe(
                bean -> mView.returnQuestionInfo(bean),
                e -> mView.showErrorTip(e.getMessage()));
    }

    // 版本更新信息
    @Override
    public void getAppUpdateInfo(Map<String, Object> map) {
        mModel.getAppUpdateInfo(map).subscribe(
                bean -> {
                    try {
                        // returnAppUpdateInfo declares the checked NameNotFoundException, which
                        // this lambda cannot pass on, so it is caught here and that result is
                        // dropped.
                        mView.returnAppUpdateInfo(bean);
                    } catch (PackageManager.NameNotFoundException e) {
                        // 读不到本地版本号时不提示更新
                        e.printStackTrace();
                    }
                },
                e -> mView.showErrorTip(e.getMessage()));
    }
}
