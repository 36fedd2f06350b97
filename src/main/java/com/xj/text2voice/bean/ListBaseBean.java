/*
 * Gson target for the getAppMemberPlan response. It has code and msg as in the other responses,
 * with data as a list of PlanBean. All plan fields are strings, so a price arrives as text and
 * must be parsed before any arithmetic.
 */
package com.xj.text2voice.bean;

import java.util.List;

/**
 * 会员套餐列表
 */
public class ListBaseBean {
    private String code;
    private String msg;
    private List<PlanBean> data;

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

    public List<PlanBean> getData() {
        return data;
    }

    public void setData(List<PlanBean> data) {
        this.data = data;
    }

    /**
     * 会员套餐：id、名称、价格
     */
    public static class PlanBean {
        private String id;
        private String planName;
        /**
         * Kept exactly as the server sends it; null if the key is missing.
         */
        private String planPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }
    }
}
