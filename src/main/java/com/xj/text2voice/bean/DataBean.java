/*
 * One data object shared by most endpoints. Gson fills only the keys present in a given response
 * and leaves the other fields null, or 0 for memberFlag. It is Serializable so it can ride in an
 * Intent extra, which also requires every element of questionList to be Serializable, as
 * JsonAllBean is.
 */
package com.xj.text2voice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的 data 对象，各接口只填其中用到的字段
 * 可序列化：更新信息作为 "update" extra 传给 SplashActivity
 */
public class DataBean implements Serializable {
    // 支付开关，"1" 为开
    private String paySwitch;
    // 广告开关，"1" 为开
    private String advertisingSwitch;
    // 是否会员：1 是，0 否
    private int memberFlag;
    // 登录令牌
    private String app_sso_token;
    // 会员有效期
    private String vipExpirationTime;
    // 手机号
    private String phonenumber;
    // 最新版本号
    private String appVersionName;
    // 新版本下载地址
    private String appDownloadUrl;
    // 新版本说明
    private String appDescription;
    // 内容：客服联系方式或章节正文
    private String content;
    // 章节标题
    private String title;
    // 章节 id
    private String chapterId;
    // 常见问题列表：title 为问题，content 为回答
    private List<JsonAllBean> questionList;

    /**
     * Holds the raw string, so the "1" test must be done with equals. It is null if the response
     * lacks the key.
     */
    public String getPaySwitch() {
        return paySwitch;
    }

    public void setPaySwitch(String paySwitch) {
        this.paySwitch = paySwitch;
    }

    public String getAdvertisingSwitch() {
        return advertisingSwitch;
    }

    public void setAdvertisingSwitch(String advertisingSwitch) {
        this.advertisingSwitch = advertisingSwitch;
    }

    /**
     * A response without memberFlag leaves the primitive at 0, which reads the same as a
     * non-member.
     */
    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    /**
     * The underscore name matches the JSON key, so Gson maps it by field name with no annotation.
     */
    public String getApp_sso_token() {
        return app_sso_token;
    }

    public void setApp_sso_token(String app_sso_token) {
        this.app_sso_token = app_sso_token;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public void setVipExpirationTime(String vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    /**
     * ContactActivity puts this straight into its TextView for a getSysCustomerService response.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * HelpActivity checks this for null before iterating and shows an empty text when it is
     * absent.
     */
    public List<JsonAllBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<JsonAllBean> questionList) {
        this.questionList = questionList;
    }
}
