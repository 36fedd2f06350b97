/*
 * Declares the home screen contract: the Presenter's three methods share names with the Model's
 * three Observable-returning calls, and the View gets one callback per response, taking the bean
 * type that call emits.
 */
package com.xj.text2voice.ui.main.contract;

import android.content.pm.PackageManager;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface HomeContract {
    interface Model extends BaseModel {
        Observable<BaseBean> putApplicationInfo(Map<String, Object> params);
        Observable<BaseDataBean> getQuestionInfo(Map<String, Object> params);
        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> params);
    }

    interface View extends BaseView{
        void returnApplicationInfo(BaseBean mBaseBean);
        void returnQuestionInfo(BaseDataBean bean);
        /**
         * Declares a checked PackageManager exception, so any code calling this callback must
         * catch or rethrow it.
         */
        void returnAppUpdateInfo(BaseDataBean bean) throws PackageManager.NameNotFoundException;

    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void putApplicationInfo(Map<String,Object> map);
        public abstract void getQuestionInfo(Map<String,Object> map);
        public abstract void getAppUpdateInfo(Map<String,Object> map);
    }
}
