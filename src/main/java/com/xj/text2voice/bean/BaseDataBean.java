/*
 * Gson target for responses that carry a single DataBean object. The screens shown test code
 * against "200" before reading data.
 */
package com.xj.text2voice.bean;

/**
 * 通用返回：data 为单个 DataBean
 * code 为 "200" 时成功，否则 msg 为服务端的提示
 */
public class BaseDataBean {
    private String code;
    private String msg;
    /**
     * Stays null when the JSON has no data key.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
