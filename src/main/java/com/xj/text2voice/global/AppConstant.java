package com.xj.text2voice.global;

/**
 * 全局常量
 */
public class AppConstant {
    // 应用标识，各接口的 appCode 参数
    public static final String APP_CODE = "text2voice";

    // 进入作品页时是否先显示录音记录（WorksFragment 读取后清除）
    public static boolean enterHistory = false;
}
