/*
 * Declares the splash screen contract: eight Model calls, each taking a parameter map and
 * returning an rx Observable of BaseDataBean, eight View callbacks that take that bean, and eight
 * abstract Presenter methods named after the Model calls. Callback names do not always follow the
 * call name, as getSplashAdvertInfo pairs with returnSplashAdvertData and getSettingCommonInfo
 * with returnCommonData.
 */
package com.xj.text2voice.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.xj.text2voice.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface SplashContract {

    interface Model extends BaseModel {
        Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> params);
        Observable<BaseDataBean> getConfigData(Map<String, Object> params);
        Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> params);
        /**
         * userLoginCheck and getMemberInfo are declared again in UserContract with the same
         * signature, so both contracts can run a login check and a member lookup.
         */
        Observable<BaseDataBean> userLoginCheck(Map<String, Object> params);
        Observable<BaseDataBean> getMemberInfo(Map<String, Object> params);
        Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> params);
        Observable<BaseDataBean> getSysCustomerService(Map<String, Object> params);
        Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> params);
    }

    interface View extends BaseView {
        void returnSplashAdvertData(BaseDataBean bean);
        void returnGetConfigData(BaseDataBean bean);
        void returnCommonData(BaseDataBean bean);
        void returnUserLoginCheck(BaseDataBean bean);
        void returnGetMemberInfo(BaseDataBean bean);
        void returnUserInformationInfo(BaseDataBean bean);
        void returnGetSysCustomerService(BaseDataBean bean);
        void returnPayStatusInfo(BaseDataBean bean);
    }

    /**
     * Since every call shares one bean type, a View implementation tells responses apart by which
     * callback fires, not by type.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getSplashAdvertInfo(Map<String,Object> map);
        public abstract void getConfigData(Map<String,Object> map);
        public abstract void getSettingCommonInfo(Map<String,Object> map);
        public abstract void userLoginCheck(Map<String,Object> map);
        public abstract void getMemberInfo(Map<String,Object> map);
        public abstract void getUserInformationInfo(Map<String,Object> map);
        public abstract void getSysCustomerService(Map<String,Object> map);
        public abstract void getPayStatusInfo(Map<String,Object> map);
    }
}
