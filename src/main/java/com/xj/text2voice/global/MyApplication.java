/*
 * Starts the third-party SDKs on every launch after the first, and provides checkMember, which
 * other code calls before a member-only feature. The check reads two stored booleans:
 * "SettingFlag" as the login state and "member" as membership. It routes the user to login or to
 * the member center when either one is false.
 */
package com.xj.text2voice.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xj.text2voice.ui.main.activity.LoginActivity;
import com.xj.text2voice.ui.main.activity.MemberCenterActivity;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * 应用入口
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 首次进入时由 SplashActivity.saveFirstEnterApp 在用户同意后初始化；之后每次启动在这里初始化
        if (SPUtils.getSharedBooleanData(this, "notFirstEnter")) {
            // TTAdManagerHolder.init ignores repeat calls, so this call and the first-launch path
            // can both reach it without a second SDK start.
            TTAdManagerHolder.init(this);
            SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");    // 语音识别器初始化
            IdealRecorder.getInstance().init(this);    // 录音器初始化
            Utils.init(this);

            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    /**
     * 会员功能检查：已登录且是会员才返回 true
     * 未登录跳转登录页（登录后继续检查会员），已登录非会员跳转会员中心，两种情况都返回 false
     */
    public static boolean checkMember(Context context) {
        // Login is tested first, so a logged-out user never reaches the membership test on this
        // call.
        if (!SPUtils.getSharedBooleanData(context, "SettingFlag")) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("next", "checkMember");
            startScreen(context, intent);
            return false;
        }
        if (!SPUtils.getSharedBooleanData(context, "member")) {
            startScreen(context, new Intent(context, MemberCenterActivity.class));
            return false;
        }
        return true;
    }

    private static void startScreen(Context context, Intent intent) {
        // Starting an Activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK or the platform throws. An Activity context launches into its own
        // task without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
