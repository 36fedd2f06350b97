/*
 * Declares the reading screen's three-part contract: a Model whose six calls each take a parameter
 * map and return an rx Observable of a response bean, a View with one callback per call, and a
 * Presenter with one abstract method per call. Names line up in threes, so getChapterContent in
 * Model and Presenter pairs with returngetChapterContent in View. Each callback takes the bean
 * type its Model call emits.
 */
package com.xj.text2voice.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.BaseDataListBean;

import java.util.Map;

import rx.Observable;

public interface BookContract {

    /**
     * Chapter content and reading-record calls emit a single BaseDataBean, while the two catalogue
     * calls emit a BaseDataListBean.
     */
    interface Model extends BaseModel {
        //获取章节内容
        Observable<BaseDataBean> getChapterContent(Map<String, Object> params);
        //获取相邻章节
        Observable<BaseDataBean> getAdjacentChapterContent(Map<String, Object> params);
        //获取章节目录列表
        Observable<BaseDataListBean> getChapterTree(Map<String, Object> params);
        //获取章节目录
        Observable<BaseDataListBean> getChapterList(Map<String, Object> params);
        //添加阅读记录
        Observable<BaseDataBean> addReadingRecord(Map<String, Object> params);
        //获取阅读记录
        Observable<BaseDataBean> getReadingRecord(Map<String, Object> params);

    }

    interface View extends BaseView{
        //获取章节内容数据
        void returngetChapterContent(BaseDataBean bean);
        //获取相邻章节内容数据
        void returngetAdjacentChapterContent(BaseDataBean bean);
        //获取章节目录
        void returngetChapterList(BaseDataListBean bean);
        //获取章节列表
        void returngetChapterTree(BaseDataListBean bean);
        //添加阅读记录
        void returnaddReadingRecord(BaseDataBean bean);
        //获取阅读记录
        void returngetReadingRecord(BaseDataBean bean);

    }

    /**
     * Subclasses fix View and Model through the BasePresenter type parameters; each method takes
     * the same map as the Model call of the same name.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract  void getChapterContent(Map<String, Object> params);

        public abstract void getAdjacentChapterContent(Map<String, Object> params);

        public abstract void getChapterTree(Map<String, Object> params);

        public abstract void getChapterList(Map<String, Object> params);

        public abstract void addReadingRecord(Map<String, Object> params);

        public abstract void getReadingRecord(Map<String, Object> params);
    }
}
