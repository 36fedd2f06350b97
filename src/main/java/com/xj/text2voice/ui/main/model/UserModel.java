/*
 * Forwards account, membership and payment requests for UserContract.Model to the Api. Every
 * method passes Api.getCacheControl() and the caller's map, maps the emitted bean to itself,
 * composes the io_main transformer from RxSchedulers and returns the Observable for the caller to
 * subscribe to. Only getAppMemberPlan uses the client from Api.getDefault(3); the rest use
 * Api.getDefault(1). The model holds no fields, so login, logout, registration and payment calls
 * carry whatever they need in their params, and nothing here imposes a call order.
 */
package com.xj.text2voice.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.ListBaseBean;
import com.xj.text2voice.ui.main.contract.UserContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserModel implements UserContract.Model {

    /**
     * Passes params to userLogin. What the server needs in the map is set entirely by the caller,
     * because this class adds nothing but the Api.getCacheControl() value.
     */
    @Override
    public Observable<BaseDataBean> userLogin(Map<String, Object> params) {
        return Api.getDefault(1).userLogin(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same request as SplashModel.userLoginCheck, so a change to that Api call affects both
     * models.
     */
    @Override
    public Observable<BaseDataBean> userLoginCheck(Map<String, Object> params) {
        return Api.getDefault(1).userLoginCheck(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> userLogout(Map<String, Object> params) {
        return Api.getDefault(1).userLogout(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> userRegistered(Map<String, Object> params) {
        return Api.getDefault(1).userRegistered(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Forwards to the Api's userDestory with the map unchanged; the result arrives as a
     * BaseDataBean like the other account calls.
     */
    @Override
    public Observable<BaseDataBean> userDestory(Map<String, Object> params) {
        return Api.getDefault(1).userDestory(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Returns ListBaseBean, the only list type in this class, and goes through client 3. The Func1
     * names its argument baseMoreBean but still returns it unchanged.
     */
    @Override
    public Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> params) {
        return Api.getDefault(3)
                .getAppMemberPlan(Api.getCacheControl(), params)
                .map(new Func1<ListBaseBean, ListBaseBean>() {
                    @Override
                    public ListBaseBean call(ListBaseBean baseMoreBean) {
                        return baseMoreBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Lambda form of the same identity step, identical to the chain in SplashModel.getMemberInfo.
     */
    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> params) {
        return Api.getDefault(1)
                .getMemberInfo(Api.getCacheControl(), params)
                .map(baseDataBean -> baseDataBean)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> forgetPassword(Map<String, Object> params) {
        return Api.getDefault(1).forgetPassword(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * sendSMS gets the caller's map as it is, so anything the server expects must already be in
     * it.
     */
    @Override
    public Observable<BaseDataBean> sendSMS(Map<String, Object> params) {
        return Api.getDefault(1).sendSMS(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * The only method here that emits the bare BaseBean rather than BaseDataBean.
     */
    @Override
    public Observable<BaseBean> getMemberJurisdiction(Map<String, Object> params) {
        return Api.getDefault(1).getMemberJurisdiction(Api.getCacheControl(), params)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * wxPay and aliPay below build identical chains that differ only in the Api method called.
     * Each emits a BaseDataBean to the subscriber, and any error the Api Observable emits passes
     * map untouched to onError.
     */
    @Override
    public Observable<BaseDataBean> wxPay(Map<String, Object> params) {
        return Api.getDefault(1).wxPay(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> aliPay(Map<String, Object> params) {
        return Api.getDefault(1).aliPay(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
