/*
 * Serves the launch-time requests of SplashContract.Model. Each method forwards its map and
 * Api.getCacheControl() to an Api call, maps the emitted bean to itself and composes the io_main
 * transformer from RxSchedulers before returning. All methods except getPayStatusInfo use the
 * client from Api.getDefault(1); that one uses Api.getDefault(3). The methods share no state, and
 * each returned Observable is subscribed to separately.
 */
package com.xj.text2voice.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.ui.main.contract.SplashContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SplashModel implements SplashContract.Model {
    /**
     * Fetches member info through getMemberInfo on client 1; UserModel.getMemberInfo builds the
     * identical chain, so a change to that Api call affects both models.
     */
    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> params) {
        return Api.getDefault(1)
                .getMemberInfo(Api.getCacheControl(), params)
                .map(baseDataBean1 -> baseDataBean1)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> userLoginCheck(Map<String, Object> params) {
        return Api.getDefault(1)
                .userLoginCheck(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * The Api method called here is getCommonUpdateInfo, whose name does not match this interface
     * method, so changing that endpoint changes what this method emits.
     */
    @Override
    public Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> params) {
        return Api.getDefault(1)
                .getCommonUpdateInfo(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Likewise delegates to a differently named Api method, getSplashAdvert, with the map
     * forwarded untouched.
     */
    @Override
    public Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> params) {
        return Api.getDefault(1)
                .getSplashAdvert(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * The only method in this class that goes through Api.getDefault(3), the client that HomeModel
     * also uses; its parameter is named map but is handled the same way as params elsewhere.
     */
    @Override
    public Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> map) {
        return Api.getDefault(3)
                .getPayStatusInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseDataBean) {
                        return baseDataBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> params) {
        return Api.getDefault(1)
                .getUserInformationInfo(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same chain in lambda form: the customer-service data comes back as the BaseDataBean emitted
     * by getSysCustomerService, with no change made to it.
     */
    @Override
    public Observable<BaseDataBean> getSysCustomerService(Map<String, Object> params) {
        return Api.getDefault(1)
                .getSysCustomerService(Api.getCacheControl(), params)
                .map(baseDataBean -> baseDataBean)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> getConfigData(Map<String, Object> params) {
        return Api.getDefault(1)
                .getConfigData(Api.getCacheControl(), params)
                .map(baseDataBean1 -> baseDataBean1)
                .compose(RxSchedulers.io_main());
    }
}
