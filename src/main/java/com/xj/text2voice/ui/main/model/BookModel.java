/*
 * Builds the book-reading requests for BookContract.Model. Each method hands its caller's
 * parameter map, together with the value from Api.getCacheControl(), to the matching call on the
 * client returned by Api.getDefault(1). The result passes through an identity map and then the
 * io_main transformer from RxSchedulers. The Observable is returned to the caller, which must
 * subscribe to receive the bean or the error. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.xj.text2voice.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.BaseDataListBean;
import com.xj.text2voice.ui.main.contract.BookContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class BookModel implements BookContract.Model {

    /**
     * Sends the caller's params to addReadingRecord and emits the single-object BaseDataBean
     * wrapper that the Api declares for it.
     */
    @Override
    public Observable<BaseDataBean> addReadingRecord(Map<String, Object> params) {
        return Api.getDefault(1).addReadingRecord(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> getAdjacentChapterContent(Map<String, Object> params) {
        return Api.getDefault(1).getAdjacentChapterContent(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> getChapterContent(Map<String, Object> params) {
        return Api.getDefault(1).getChapterContent(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike the single-chapter calls above, the chapter list and the chapter tree are typed as
     * BaseDataListBean, so subscribers get the list wrapper instead of BaseDataBean.
     */
    @Override
    public Observable<BaseDataListBean> getChapterList(Map<String, Object> params) {
        return Api.getDefault(1).getChapterList(Api.getCacheControl(), params)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataListBean> getChapterTree(Map<String, Object> params) {
        return Api.getDefault(1).getChapterTree(Api.getCacheControl(), params)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseDataBean> getReadingRecord(Map<String, Object> params) {
        return Api.getDefault(1).getReadingRecord(Api.getCacheControl(), params)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
