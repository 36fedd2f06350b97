/*
 * Gson target for responses whose data field is a JSON array of id/title/content items.
 * BaseDataListBean inherits these three fields unchanged.
 */
package com.xj.text2voice.bean;

import java.util.List;

/**
 * 通用返回：data 为条目列表（上报安装信息、会员权益、办公列表、图文、图片）
 * code 为 "200" 时成功
 */
public class BaseBean {
    /**
     * Held and compared as text, as in "200", not as a number.
     */
    private String code;
    private String msg;
    private List<JsonAllBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<JsonAllBean> getData() {
        return data;
    }

    public void setData(List<JsonAllBean> data) {
        this.data = data;
    }
}
