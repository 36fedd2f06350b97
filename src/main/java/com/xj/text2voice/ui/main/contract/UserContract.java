/*
 * Declares the user account contract for login, registration, password reset, SMS, logout, account
 * removal, membership and payment. Its Model has twelve calls that each take a parameter map and
 * return an rx Observable, the View has a callback per call, and the Presenter has an abstract
 * method per call named after the Model call. MineFragment implements this View and sends only
 * userLoginCheck and getMemberInfo, issuing the second from the first's callback; its other
 * callbacks are empty.
 */
package com.xj.text2voice.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.ListBaseBean;

import java.util.Map;

import rx.Observable;

public interface UserContract {

    /**
     * Description : MineFragment
     * 也包含regist & login
     */
    interface Model extends BaseModel {
        Observable<BaseDataBean> userDestory(Map<String, Object> params);
        Observable<BaseDataBean> userRegistered(Map<String, Object> params);
        Observable<BaseDataBean> userLoginCheck(Map<String, Object> params);
        Observable<BaseDataBean> userLogin(Map<String, Object> params);
        Observable<BaseDataBean> wxPay(Map<String, Object> params);
        Observable<BaseDataBean> aliPay(Map<String, Object> params);
        /**
         * Member plans are the one list response, emitted as ListBaseBean; getMemberJurisdiction
         * emits a plain BaseBean and the rest emit BaseDataBean.
         */
        Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> params);
        Observable<BaseDataBean> getMemberInfo(Map<String, Object> params);
        Observable<BaseDataBean> userLogout(Map<String, Object> params);
        Observable<BaseDataBean> forgetPassword(Map<String, Object> params);
        Observable<BaseDataBean> sendSMS(Map<String, Object> params);
        Observable<BaseBean> getMemberJurisdiction(Map<String, Object> params);
    }

    interface View extends BaseView{
        void returnUserDestory(BaseDataBean bean);
        void returnUserRegistered(BaseDataBean bean);
        void returnUserLoginCheck(BaseDataBean bean);
        void returnUserLogin(BaseDataBean bean);
        void returnWxPay(BaseDataBean bean);
        void returnAliPay(BaseDataBean bean);
        void returnGetAppMemberPlan(ListBaseBean bean);
        void returnGetMemberInfo(BaseDataBean bean);
        void returnUserLogout(BaseDataBean bean);
        void returnForgetPassword(BaseDataBean bean);
        void returnSendSMS(BaseDataBean bean);
        void returnGetMemberJurisdiction(BaseBean bean);
    }

    /**
     * Each method takes the map its same-named Model call takes; the matching View callback
     * carries a return prefix, as userLogin pairs with returnUserLogin.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void userDestory(Map<String,Object> map);
        public abstract void userRegistered(Map<String,Object> map);
        public abstract void userLoginCheck(Map<String,Object> map);
        public abstract void userLogin(Map<String,Object> map);
        public abstract void wxPay(Map<String,Object> map);
        public abstract void aliPay(Map<String,Object> map);
        public abstract void getAppMemberPlan(Map<String,Object> map);
        public abstract void getMemberInfo(Map<String,Object> map);
        public abstract void userLogout(Map<String,Object> map);
        public abstract void forgetPassword(Map<String,Object> map);
        public abstract void sendSMS(Map<String,Object> map);
        public abstract void getMemberJurisdiction(Map<String,Object> map);
    }
}
