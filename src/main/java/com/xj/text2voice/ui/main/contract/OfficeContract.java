/*
 * Declares the office screen contract in three matching parts: seven Model calls that each take a
 * parameter map and return an rx Observable, seven View callbacks, and seven abstract Presenter
 * methods named after the Model calls. Callback names add a return prefix, sometimes with Get, as
 * getAppArticleList pairs with returnGetAppArticleList. Each callback takes the type its Model
 * call emits.
 */
package com.xj.text2voice.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataListBean;
import com.xj.text2voice.bean.TreeAppMaterialListBean;

import java.util.Map;

import rx.Observable;

public interface OfficeContract {

    interface Model extends BaseModel {
        /**
         * The first five calls emit a plain BaseBean; only the article list and the material tree
         * use their own response types.
         */
        Observable<BaseBean> getOfficeList(Map<String, Object> params);
        Observable<BaseBean> getOfficeBottomList(Map<String, Object> params);
        Observable<BaseBean> getOfficeCenterList(Map<String, Object> params);
        Observable<BaseBean> getPhotoTextList(Map<String, Object> params);
        Observable<BaseBean> getImageList(Map<String, Object> params);
        Observable<BaseDataListBean> getAppArticleList(Map<String, Object> params);
        Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> params);
    }

    interface View extends BaseView{
        void returnOfficeList(BaseBean mBaseBean);
        void returnOfficeBottomList(BaseBean mBaseBean);
        void returnOfficeCenterList(BaseBean mBaseBean);
        void returnPhotoTextList(BaseBean mBaseBean);
        void returnImageList(BaseBean mBaseBean);
        void returnGetAppArticleList(BaseDataListBean bean);
        void returnTreeAppMaterialList(TreeAppMaterialListBean bean);
    }

    /**
     * Each method takes the parameter map of the Model call with the same name.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getOfficeList(Map<String,Object> map);
        public abstract void getOfficeBottomList(Map<String,Object> map);
        public abstract void getOfficeCenterList(Map<String,Object> map);
        public abstract void getPhotoTextList(Map<String,Object> map);
        public abstract void getImageList(Map<String,Object> map);
        public abstract void getAppArticleList(Map<String,Object> map);
        public abstract void treeAppMaterialList(Map<String,Object> map);
    }
}
