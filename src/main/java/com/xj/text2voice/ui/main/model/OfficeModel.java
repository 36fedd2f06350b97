/*
 * Supplies OfficeContract.Model with Observables over the client from Api.getDefault(1). The
 * caller's params go, with Api.getCacheControl(), to one Api call per method, and the emitted bean
 * is passed on unchanged before the io_main transformer from RxSchedulers is composed last. Three
 * of the methods share one endpoint call, getOfficeHomeList, so which part of the office page they
 * serve depends only on the params the caller builds. Nothing is stored between calls.
 */
package com.xj.text2voice.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataListBean;
import com.xj.text2voice.bean.TreeAppMaterialListBean;
import com.xj.text2voice.ui.main.contract.OfficeContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OfficeModel implements OfficeContract.Model {
    /**
     * Calls getOfficeHomeList with params as given; getOfficeCenterList and getOfficeBottomList
     * below make the identical call, so two of these methods given equal maps send equal requests.
     */
    @Override
    public Observable<BaseBean> getOfficeList(Map<String, Object> params) {
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), params)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Routed to getOfficeHomeList, not to a separate center-list call; any difference from
     * getOfficeList comes only from the params the caller passes.
     */
    @Override
    public Observable<BaseBean> getOfficeCenterList(Map<String, Object> params) {
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), params)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseBean> getOfficeBottomList(Map<String, Object> params) {
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), params)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike the three list methods above, this one and getPhotoTextList call their own Api
     * methods, each still emitting BaseBean.
     */
    @Override
    public Observable<BaseBean> getImageList(Map<String, Object> params) {
        return Api.getDefault(1)
                .getImageList(Api.getCacheControl(), params)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseBean> getPhotoTextList(Map<String, Object> params) {
        return Api.getDefault(1)
                .getPhotoTextList(Api.getCacheControl(), params)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> params) {
        return Api.getDefault(1)
                .treeAppMaterialList(Api.getCacheControl(), params)
                .map(treeAppMaterialListBean -> treeAppMaterialListBean)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataListBean> getAppArticleList(Map<String, Object> params) {
        return Api.getDefault(1)
                .getAppArticleList(Api.getCacheControl(), params)
                .map(baseDataListBean -> baseDataListBean)
                .compose(RxSchedulers.io_main());
    }
}
