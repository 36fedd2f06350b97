package com.xj.text2voice.api;

import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.BaseDataListBean;
import com.xj.text2voice.bean.ListBaseBean;
import com.xj.text2voice.bean.TreeAppMaterialListBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 服务端接口：每个接口都是 POST <接口名>，表单提交 params，请求头带 Cache-Control
 */
public interface ApiService {
    // 用户注销账号
    @FormUrlEncoded
    @POST("userDestory")
    Observable<BaseDataBean> userDestory(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 用户注册
    @FormUrlEncoded
    @POST("userRegistered")
    Observable<BaseDataBean> userRegistered(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 校验登录令牌
    @FormUrlEncoded
    @POST("userLoginCheck")
    Observable<BaseDataBean> userLoginCheck(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 用户登录
    @FormUrlEncoded
    @POST("userLogin")
    Observable<BaseDataBean> userLogin(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 微信支付
    @FormUrlEncoded
    @POST("wxPay")
    Observable<BaseDataBean> wxPay(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 支付宝支付
    @FormUrlEncoded
    @POST("aliPay")
    Observable<BaseDataBean> aliPay(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 会员套餐
    @FormUrlEncoded
    @POST("getAppMemberPlan")
    Observable<ListBaseBean> getAppMemberPlan(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 会员信息
    @FormUrlEncoded
    @POST("getMemberInfo")
    Observable<BaseDataBean> getMemberInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 退出登录
    @FormUrlEncoded
    @POST("userLogout")
    Observable<BaseDataBean> userLogout(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 忘记密码
    @FormUrlEncoded
    @POST("forgetPassword")
    Observable<BaseDataBean> forgetPassword(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 发送短信验证码
    @FormUrlEncoded
    @POST("sendSMS")
    Observable<BaseDataBean> sendSMS(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 会员权益表
    @FormUrlEncoded
    @POST("getMemberJurisdiction")
    Observable<BaseBean> getMemberJurisdiction(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 上报应用安装信息
    @FormUrlEncoded
    @POST("putApplicationInfo")
    Observable<BaseBean> putApplicationInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 常见问题
    @FormUrlEncoded
    @POST("getQuestionInfo")
    Observable<BaseDataBean> getQuestionInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 版本更新信息
    @FormUrlEncoded
    @POST("getAppUpdateInfo")
    Observable<BaseDataBean> getAppUpdateInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 启动页广告
    @FormUrlEncoded
    @POST("getSplashAdvert")
    Observable<BaseDataBean> getSplashAdvert(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 配置数据
    @FormUrlEncoded
    @POST("getConfigData")
    Observable<BaseDataBean> getConfigData(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 通用设置信息
    @FormUrlEncoded
    @POST("getCommonUpdateInfo")
    Observable<BaseDataBean> getCommonUpdateInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 用户资料
    @FormUrlEncoded
    @POST("getUserInformationInfo")
    Observable<BaseDataBean> getUserInformationInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 客服信息
    @FormUrlEncoded
    @POST("getSysCustomerService")
    Observable<BaseDataBean> getSysCustomerService(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 支付、广告开关
    @FormUrlEncoded
    @POST("getPayStatusInfo")
    Observable<BaseDataBean> getPayStatusInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 章节内容
    @FormUrlEncoded
    @POST("getChapterContent")
    Observable<BaseDataBean> getChapterContent(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 相邻章节内容
    @FormUrlEncoded
    @POST("getAdjacentChapterContent")
    Observable<BaseDataBean> getAdjacentChapterContent(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 章节目录树
    @FormUrlEncoded
    @POST("getChapterTree")
    Observable<BaseDataListBean> getChapterTree(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 章节列表
    @FormUrlEncoded
    @POST("getChapterList")
    Observable<BaseDataListBean> getChapterList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 添加阅读记录
    @FormUrlEncoded
    @POST("addReadingRecord")
    Observable<BaseDataBean> addReadingRecord(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 获取阅读记录
    @FormUrlEncoded
    @POST("getReadingRecord")
    Observable<BaseDataBean> getReadingRecord(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 办公首页列表
    @FormUrlEncoded
    @POST("getOfficeHomeList")
    Observable<BaseBean> getOfficeHomeList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 图文列表
    @FormUrlEncoded
    @POST("getPhotoTextList")
    Observable<BaseBean> getPhotoTextList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 图片列表
    @FormUrlEncoded
    @POST("getImageList")
    Observable<BaseBean> getImageList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 文章列表
    @FormUrlEncoded
    @POST("getAppArticleList")
    Observable<BaseDataListBean> getAppArticleList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    // 素材分类树
    @FormUrlEncoded
    @POST("treeAppMaterialList")
    Observable<TreeAppMaterialListBean> treeAppMaterialList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);
}
