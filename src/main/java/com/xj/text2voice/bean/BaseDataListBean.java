package com.xj.text2voice.bean;

import java.util.List;

/**
 * 列表返回：data 为条目列表（章节目录、章节列表、文章列表）
 * code 为 "200" 时成功
 */
public class BaseDataListBean {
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
