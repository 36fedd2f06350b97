/*
 * Forwards home-screen requests for HomeContract.Model to the client from Api.getDefault(3) rather
 * than index 1. Each call passes Api.getCacheControl() and the caller's map, then returns the
 * result unchanged through the io_main transformer.
 */
package com.xj.text2voice.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.ui.main.contract.HomeContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class HomeModel implements HomeContract.Model {
    /**
     * Emits the bare BaseBean type, while the other two methods here emit BaseDataBean.
     */
    @Override
    public Observable<BaseBean> putApplicationInfo(Map<String, Object> map) {
        return Api.getDefault(3)
                .putApplicationInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same chain as above, with the map passed straight to getAppUpdateInfo; the caller reads the
     * result in its subscriber.
     */
    @Override
    public Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map) {
        return Api.getDefault(3)
                .getAppUpdateInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseDataBean) {
                        return baseDataBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> getQuestionInfo(Map<String, Object> params) {
        return Api.getDefault(3)
                .getQuestionInfo(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

}
