/*
 * Runs the launch screen. Every start sends the app code, version and channel to the presenter,
 * and its reply in returnPayStatusInfo stores the pay and advertising switches in shared
 * preferences. On a first start a consent dialog must be accepted, after which saveFirstEnterApp
 * initializes the speech, recording, analytics and crash SDKs and sets notFirstEnter. Later starts
 * check the saved login token, which chains to a membership lookup. They then run the update flow
 * when the intent carries an "update" extra, show a splash ad when the stored advertising switch
 * is on, or move on after a short delay. The ad, delay and consent paths leave through
 * goToMainActivity.
 */
package com.xj.text2voice.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.DataBean;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.global.TTAdManagerHolder;
import com.xj.text2voice.ui.main.contract.SplashContract;
import com.xj.text2voice.ui.main.model.SplashModel;
import com.xj.text2voice.ui.main.presenter.SplashPresenter;
import com.xj.text2voice.utils.MyUtils;

import java.util.HashMap;
import java.util.List;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * 启动页广告
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {

    @BindView(R.id.tv_activity_splash_app_name)
    TextView tvName;
    @BindView(R.id.tv_activity_splash_app_center_name)
    TextView tvCenterName;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Set only in the storage-permission grant callback, from the "update" extra, right before
     * update() reads it.
     */
    DataBean updateData;

    /**
     * Ad slot code id passed to AdSlot.Builder in loadSplashAd.
     */
    private final String mCodeId = "YOUR_SPLASH_AD_CODE_ID";
    private final boolean mIsHalfSize = false;

    /**
     * Both point into the update dialog and are assigned in update(); the download listener writes
     * progress into proBar.
     */
    TextView agree;
    private ProgressBar proBar;

    /**
     * Guards the update button so the download starts on the first tap only; it turns false there,
     * and nothing shown sets it back.
     */
    boolean flag = true;
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;
    /**
     * Milliseconds handed to loadSplashAd as the load timeout; when it runs out, the listener's
     * onTimeout sends the user on to the main screen.
     */
    private static final int AD_TIME_OUT = 3500;

    @Override
    public void initPresenter() {
        // Hands the presenter this view, which receives the return* callbacks below, and the model
        // that makes the requests.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        tvName.setText("Copyright © 2021 " + getAppName(this));
        tvCenterName.setText(getAppName(this));
        // The reply lands in returnPayStatusInfo; the switch it stores is read later in this
        // method and in the consent handlers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode",AppConstant.APP_CODE);
        map.put("appVersionCode", AppUtils.getAppVersionCode());
        map.put("channelAbbreviation", MyUtils.getChannelName(this));
        mPresenter.getPayStatusInfo(map);//获取支付状态接口
        // A missing notFirstEnter reads as false, so only starts before saveFirstEnterApp has run
        // show the consent dialog.
        if (!SPUtils.getSharedBooleanData(this, "notFirstEnter")) {
            startDialog();
        } else {
            // Sends the stored token for validation; returnUserLoginCheck records the result and,
            // on success, asks for member info.
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("app_sso_token",SPUtils.getSharedStringData(this,"app_sso_token"));//登录checkToken
            mPresenter.userLoginCheck(maps);

            // The ad manager is set up here for returning users; on a first start it is set up
            // after consent instead.
            TTAdManagerHolder.init(getApplicationContext());
            Intent intent = getIntent();
            // The "update" extra carries a serializable DataBean describing the new version; its
            // presence replaces the ad and delay paths entirely.
            if (intent.hasExtra("update")){
                // The update dialog is built only when every requested permission is granted.
                XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all){
                            updateData = (DataBean) intent.getSerializableExtra("update");
                            update();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When denial is permanent, the app's permission settings page opens and
                        // this screen stays; a plain denial finishes it.
                        if (never) {
                            ToastUtils.showShort("app已被永久拒绝存储权限，请手动授权");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(SplashActivity.this, permissions);
                        } else {
                            // Without storage there is no update: back to the main screen beneath.
                            finish();
                        }
                    }
                });
            } else {
                // Reads whatever value preferences hold at this moment for the advertising switch.
                if (SPUtils.getSharedBooleanData(this, "advertisingSwitch")) {
                    //加载开屏广告
                    loadSplashAd();
                } else {
                    //发送一个延迟消息，跳转到主页面
                    new Handler().postDelayed(() -> goToMainActivity(), 500);
                }
            }
        }

    }

    /**
     * The callbacks with empty bodies in this class are part of the view contract but have no
     * effect on this screen.
     */
    @Override
    public void returnCommonData(BaseDataBean cb) {

    }

    @Override
    public void returnSplashAdvertData(BaseDataBean cb) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataBean cb) {
        // "200" marks success. Each switch is stored as true only for the string "1", so "1"
        // becomes true and "0" becomes false.
        if (cb.getCode().equals("200")) {
            SPUtils.setSharedBooleanData(this, "paySwitch", cb.getData().getPaySwitch().equals("1"));
            SPUtils.setSharedBooleanData(this, "advertisingSwitch", cb.getData().getAdvertisingSwitch().equals("1"));
        }
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean cb) {
        // A valid token sets SettingFlag and reuses the same token to fetch member info; any other
        // code clears SettingFlag.
        if (cb.getCode().equals("200")){
            SPUtils.setSharedBooleanData(this, "SettingFlag", true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));//登录checkToken
            mPresenter.getMemberInfo(map);
        }
        else {
            SPUtils.setSharedBooleanData(this, "SettingFlag", false);
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean cb) {
        if (cb.getCode().equals("200")){//如果获取会员信息成功
            // Stores membership as true only when memberFlag equals 1.
            SPUtils.setSharedBooleanData(this, "member", cb.getData().getMemberFlag() == 1);//存在是否是会员
        }
    }

    @Override
    public void returnUserInformationInfo(BaseDataBean cb) {

    }

    @Override
    public void returnGetSysCustomerService(BaseDataBean cb) {

    }

    @Override
    public void returnGetConfigData(BaseDataBean cb) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    /**
     * 显示更新弹窗并下载新版本
     */
    private void update() {
        // Progress reports from the downloader are copied straight into the dialog's progress bar.
        UpdateConfiguration configuration = new UpdateConfiguration().setShowBgdToast(false).setOnDownloadListener(new OnDownloadListenerAdapter() {
            @Override
            public void downloading(int max, int progress) {
                proBar.setMax(max);
                proBar.setProgress(progress);
            }
        });
        // Breaks the description before each "1." to "5.", so "Fixes:1.a2.b" becomes
        // "Fixes:\n1.a\n2.b".
        String s = updateData.getAppDescription().trim().replace("1.", "\n1.").replace("2.", "\n2.").replace("3.", "\n3.").replace("4.", "\n4.").replace("5.", "\n5.");
        // Back presses and outside touches cannot dismiss it, so the user must act on the update.
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView update_content = dialog.findViewById(R.id.update_content);
        agree = dialog.findViewById(R.id.update_agree);
        proBar = dialog.findViewById(R.id.proBar);
        TextView update_version = dialog.findViewById(R.id.update_version);
        update_version.setText("Version "+updateData.getAppVersionName());
        update_content.setText(s);
        // A single shared DownloadManager for this context; it is configured fully inside the
        // click handler before download() runs.
        DownloadManager manager = DownloadManager.getInstance(this);
        agree.setOnClickListener(v -> {
            if (flag) {
                flag = false;
                agree.setText("下载中");
                proBar.setVisibility(View.VISIBLE);
                manager.setApkName(updateData.getAppDownloadUrl().substring(updateData.getAppDownloadUrl().lastIndexOf("/")))
                        .setApkUrl(updateData.getAppDownloadUrl()).setSmallIcon(R.mipmap.text2voice01)
                        .setConfiguration(configuration).download();
            }
        });
    }

    /**
     * Looks up the application's label resource id and resolves it to a string. Any exception,
     * such as a label set as plain text with no resource id, returns null.
     */
    public synchronized static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Shows the non-dismissible consent dialog with tappable links to the user agreement and
     * privacy policy.
     */
    private void startDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_first_enter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView first_enter_content = dialog.findViewById(R.id.first_enter_content);
        TextView first_enter_cancel = dialog.findViewById(R.id.first_enter_cancel);
        TextView first_enter_agree = dialog.findViewById(R.id.first_enter_agree);
        // The span offsets below depend on this exact ending: the two bracketed titles, six
        // characters each, separated by one newline.
        String s = "亲，感谢您对" + getString(R.string.app_name) + "一直以来的信任\n\n您在使用我们产品或服务前，请认真阅读并充分理解相关用户条款、平台规则及隐私政策。当您点击同意相关条款，并开始使用产品或服务，即表示您已经理解并同意该条款，该条款将构成对您具有法律约束力的文件。\n\n用户隐私政策主要包含以下内容：\n\n1.个人信息（包括设备MAC地址、唯一设备识别码、IP地址等）的收集使用规则及设备权限的调用情况。\n2.您确认当前页面并不会直接开启相关权限，我们会就具体权限开启另行征得您的同意。\n\n《用户协议》\n《隐私政策》";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(s);
        // Covers the last 6 characters, the privacy policy title, and opens
        // PrivateFileWebActivity.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this,PrivateFileWebActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.first_enter));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                }
            }
        }, s.length() - 6, s.length(), 0);
        // Covers from 13 characters before the end up to 7 before it, the user agreement title,
        // skipping the newline; it opens UserFileWebActivity.
        ssb.setSpan(new ClickableSpan() {
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this,UserFileWebActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.first_enter));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                }
            }
        }, s.length() - 13, s.length() - 7, 0);
        // Bolds the 14-character heading just before the first full-width colon. onClick is empty,
        // so the span is used for styling only.
        ssb.setSpan(new ClickableSpan() {
            public void onClick(@NonNull View widget) {

            }
            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setColor(getResources().getColor(R.color.black));
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                }
            }
        }, s.indexOf("：") - 14, s.indexOf("："), 0);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        first_enter_content.setMovementMethod(LinkMovementMethod.getInstance());
        first_enter_content.setText(ssb, TextView.BufferType.SPANNABLE);
        // Declining asks once more. Agreeing there repeats the agree path, and a second refusal
        // ends the whole process.
        first_enter_cancel.setOnClickListener(v -> {
            new AlertDialog.Builder(this).setMessage("如若不同意您将无法使用我们的产品和服务！").setPositiveButton("同意并继续", (dialogInterface, i) -> {
                dialog.cancel();
                saveFirstEnterApp();
                if (SPUtils.getSharedBooleanData(this, "advertisingSwitch")) {
                    TTAdManagerHolder.init(getApplicationContext());
                    //加载开屏广告
                    loadSplashAd();
                } else {
                    goToMainActivity();
                }
            }).setNegativeButton("不同意", (dialogInterface, i) -> System.exit(0)).create().show();
        });
        // Closes the dialog and records consent before the ad manager is used, then shows an ad or
        // goes straight on, as the stored switch says.
        first_enter_agree.setOnClickListener(v -> {
            dialog.cancel();
            saveFirstEnterApp();
            if (SPUtils.getSharedBooleanData(this, "advertisingSwitch")) {
                TTAdManagerHolder.init(getApplicationContext());
                //加载开屏广告
                loadSplashAd();
            } else {
                goToMainActivity();
            }
        });
    }

    /**
     * Requests a splash ad into mSplashContainer. Load errors, timeouts, skips and the end of the
     * countdown all lead to goToMainActivity.
     */
    private void loadSplashAd() {
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(1080, 1920)
                .build();
            //获取广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only if it exists, the container is bound, and the
                // activity is not already finishing; otherwise the user goes straight to the main
                // screen.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }

                });
            }
        }, AD_TIME_OUT);
    }


    /**
     * Starts MainActivity, drops any ad view from the container, then finishes so the splash
     * screen is not left in the back stack.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Initializes the SDKs that need the user's consent, then records the first start as done, so
     * the consent dialog is not shown again.
     */
    private void saveFirstEnterApp() {
        TTAdManagerHolder.init(getApplicationContext());
        SpeechUtility.createUtility(SplashActivity.this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");    // 语音识别器初始化
        IdealRecorder.getInstance().init(this);    // 录音器初始化
        Utils.init(getApplication());

        // The third argument is passed as an empty string.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
        //修改 APP 首次进入标签为false，即不是第一次进入
        SPUtils.setSharedBooleanData(this, "notFirstEnter", true);
        //存储个性化推广开关状态
        SPUtils.setSharedBooleanData(getApplicationContext(), "personal_switch", true);
    }

}
