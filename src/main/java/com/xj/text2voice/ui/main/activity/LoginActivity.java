/*
 * Runs one screen that switches among login, registration and password-reset modes, held in
 * which_to_confirm, and sends each form to the presenter as a string-keyed map. On creation it
 * first asks the presenter whether the stored token is still valid. The presenter answers through
 * the return… callbacks of UserContract.View: a code other than "200" produces a toast, and
 * success stores the token and flags with SPUtils. After a successful login or token check,
 * enterNext routes by the "next" intent extra. For "checkMember" a further member-info request
 * decides whether to close the screen or open MemberCenterActivity.
 */
package com.xj.text2voice.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.kongzue.dialog.v3.WaitDialog;
import com.xj.text2voice.R;
import com.xj.text2voice.bean.BaseBean;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.bean.ListBaseBean;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.contract.UserContract;
import com.xj.text2voice.ui.main.model.UserModel;
import com.xj.text2voice.ui.main.presenter.UserPresenter;
import com.xj.text2voice.utils.DeviceIdUtil;
import com.xj.text2voice.utils.EncryptUtils;
import com.xj.text2voice.utils.MyUtils;
import com.xj.text2voice.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * The view fields are filled by LoginActivity_ViewBinding and set back to null by its unbind, so
 * code that can outlive the views, such as the countdown timer, has to null-check them.
 */
public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.login_agree)
    CheckBox agree;
    @BindView(R.id.phone_number)
    EditText phone;
    @BindView(R.id.login_code)
    EditText code;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.send_sms)
    TextView sendsms;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.ll_code)
    LinearLayout showCode;
    @BindView(R.id.login_confirm)
    TextView confirm;
    @BindView(R.id.login_bar)
    LinearLayout login_bar;
    @BindView(R.id.back_to_login)
    TextView back_to_login;
    @BindView(R.id.sms_view)
    View sms_view;
    @BindView(R.id.login_title)
    TextView title;
    @BindView(R.id.repassword)
    EditText repassword;
    @BindView(R.id.repassword_view)
    View repassword_view;
    /**
     * Current form mode: "login", "register" or "forget". confirm() dispatches on it, and
     * login_back uses it to choose between leaving and returning to login mode; any other value
     * makes confirm do nothing.
     */
    String which_to_confirm;
    /**
     * Routing key read from the launching intent's "next" extra; enterNext acts on "setting",
     * "checkMember" or "finish".
     */
    String next;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // The presenter needs its view and model before any request, including the token check
        // that initView sends through loginCheck.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The light status bar call is guarded to Android 6.0 (API 23) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }
        // Starts in login mode with the back link, code row, SMS divider and repeat-password
        // fields hidden.
        which_to_confirm = "login";
        back_to_login.setVisibility(View.GONE);
        showCode.setVisibility(View.GONE);
        sms_view.setVisibility(View.GONE);
        repassword.setVisibility(View.GONE);
        repassword_view.setVisibility(View.GONE);
        // next is read before loginCheck, so it is already set when the check's reply reaches
        // enterNext.
        next = getIntent().getStringExtra("next");
        // Shows a wait dialog that only the failure branch of returnUserLoginCheck dismisses.
        loginCheck();


        // The agreement label is rebuilt as spannable text so its two bracketed titles become
        // tappable links.
        String text = agree.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // 设置文本点击事件
        int start = text.indexOf("《");

        // This span starts at the first 《 and covers six characters, so the label must hold a
        // six-character bracketed title there; tapping it opens UserFileWebActivity.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), UserFileWebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Any exception while styling the link is swallowed, so the text still draws with
                // the default paint.
                try {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0679D5"));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);//是否设置下划线
                } catch (Exception e) {
                }
            }
        };
        spannableStringBuilder.setSpan(clickableSpan1, start, (start + 6), 0);
        // lastIndexOf finds the second bracketed title; if the label held only one 《, both spans
        // would cover the same six characters.
        int start2 = text.lastIndexOf("《");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), PrivateFileWebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                try {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0679D5"));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);//是否设置下划线
                } catch (Exception e) {
                }
            }
        };
        spannableStringBuilder.setSpan(clickableSpan2, start2, (start2 + 6), 0);
        // LinkMovementMethod is what routes taps on the checkbox text to the ClickableSpans.
        agree.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans attached to the text shown.
        agree.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @OnClick(R.id.login_confirm)
    public void confirm() {
        // Only the three mode strings are handled; any other value leaves the button without
        // effect.
        switch (which_to_confirm) {
            case "login":
                login();
                break;
            case "register":
                register();
                break;
            case "forget":
                forget();
                break;
        }
    }

    @OnClick(R.id.register)
    public void clickregister() {
        // Register mode shows the repeat-password row, hides the login bar and reveals the back
        // link.
        confirm.setText("注册");
        title.setText("立即注册");
        which_to_confirm = "register";
        password.setHint("请输入密码");
        repassword.setVisibility(View.VISIBLE);
        repassword_view.setVisibility(View.VISIBLE);
        login_bar.setVisibility(View.GONE);
        back_to_login.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.back_to_login)
    public void clickBack_to_login() {
        // Restores the layout that initView sets up; it is also reused after a successful
        // registration or password reset.
        repassword.setVisibility(View.GONE);
        repassword_view.setVisibility(View.GONE);
        confirm.setText("登录");
        title.setText("登录");
        password.setHint("请输入密码");
        which_to_confirm = "login";
        showCode.setVisibility(View.GONE);
        login_bar.setVisibility(View.VISIBLE);
        back_to_login.setVisibility(View.GONE);
        sms_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.forget)
    public void clickforget() {
        confirm.setText("立即修改");
        title.setText("忘记密码");
        which_to_confirm = "forget";
        password.setHint("请输入新密码");
        // Reset mode shows the verification-code row and its SMS divider so a code can be
        // requested.
        showCode.setVisibility(View.VISIBLE);
        login_bar.setVisibility(View.GONE);
        back_to_login.setVisibility(View.VISIBLE);
        sms_view.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.send_sms)
    public void sendsms() {
        // The empty check comes before the format check; the request carries only the app code and
        // the phone number.
        if (phone.getText().toString().equals("")) {
            ToastUitl.showShort("请输入手机号");
            return;
        } else if (!isPhoneNumber(phone.getText().toString())) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("phonenumber", phone.getText().toString());
        mPresenter.sendSMS(map);


    }


    @Override
    public void returnSendSMS(BaseDataBean baseBean) {
        // Only code "200" starts the 60-second resend lock; otherwise the server message is shown.
        if (baseBean.getCode().equals("200")) {
            ToastUitl.showShort("验证码已发送");
            // Runs 60000 ms with 1000 ms ticks, and onTick shows whole seconds left by integer
            // division, for example 42500 ms → "42秒".
            new LoginActivity.MyCountDownTimer(60000, 1000).start();
        } else {
            ToastUitl.showShort(baseBean.getMsg());
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Holds the activity's views across ticks, so each callback checks that sendsms has not been
     * cleared by unbind.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendsms != null) {
                // The button cannot be clicked during the countdown, which blocks repeat sends;
                // onFinish makes it clickable again with a retry label.
                sendsms.setClickable(false);
                sendsms.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (sendsms != null) {
                sendsms.setClickable(true);
                sendsms.setText("重新获取");
            }

        }
    }

    /**
     * Checks run in this order: empty phone, empty password, phone format, agreement box. The
     * first failure shows a toast and returns. The password is sent as an MD5 string together with
     * isEncrypt "1".
     */
    public void login() {
        if (phone.getText().toString().equals("")) {
            ToastUitl.showShort("请输入手机号");
            return;
        } else if (password.getText().toString().equals("")) {
            ToastUitl.showShort("请输入密码");
            return;
        } else if (!isPhoneNumber(phone.getText().toString())) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        } else if (!agree.isChecked()) {
            ToastUitl.showShort("请阅读并同意《用户协议》和《隐私协议》");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("phonenumber", phone.getText().toString());
        map.put("password", EncryptUtils.encryptMD5ToString(password.getText().toString()));
        map.put("isEncrypt", "1");
        mPresenter.userLogin(map);
    }

    @Override
    public void returnUserLogin(BaseDataBean baseBean) {
        // The token is saved before enterNext because the "checkMember" route reads it back for
        // the member-info request.
        if (baseBean.getCode().equals("200")) {
            ToastUitl.showShort("登陆成功");
            SPUtils.setSharedBooleanData(this, "SettingFlag", true);
            SPUtils.setSharedStringData(this, "app_sso_token", baseBean.getData().getApp_sso_token());
            SPUtils.setSharedStringData(this, "phonenumber", phone.getText().toString());
            enterNext();
        } else {
            ToastUitl.showShort(baseBean.getMsg());
        }
    }

    /**
     * Uses the same checks as login, except both password fields must be non-empty. Both are
     * hashed and sent as password and repassword, together with the device id and channel name.
     */
    private void register() {
        if (phone.getText().toString().equals("")) {
            ToastUitl.showShort("请输入手机号");
            return;
        } else if (password.getText().toString().equals("") || repassword.getText().toString().equals("")) {
            ToastUitl.showShort("请输入密码");
            return;
        } else if (!isPhoneNumber(phone.getText().toString())) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        } else if (!agree.isChecked()) {
            ToastUitl.showShort("请阅读并同意《用户协议》和《隐私协议》");
            return;
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("phonenumber", phone.getText().toString());
            map.put("password", EncryptUtils.encryptMD5ToString(password.getText().toString()));
            map.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
            map.put("channelAbbreviation", MyUtils.getChannelName(this));
            map.put("repassword", EncryptUtils.encryptMD5ToString(repassword.getText().toString()));
            map.put("isEncrypt", "1");
            mPresenter.userRegistered(map);
        }
    }


    @Override
    public void returnUserRegistered(BaseDataBean baseBean) {
        // Success does not log the user in; it only switches the form back to login mode.
        if (baseBean.getCode().equals("200")) {
            ToastUitl.showShort("注册成功，请登录");
            clickBack_to_login();
        } else {
            ToastUitl.showShort(baseBean.getMsg());
        }
    }

    /**
     * Same order as login, with a non-empty verification code checked last; the new password is
     * sent hashed.
     */
    private void forget() {
        if (phone.getText().toString().equals("")) {
            ToastUitl.showShort("请输入手机号");
            return;
        } else if (password.getText().toString().equals("") || password.getText().toString().equals("")) {
            ToastUitl.showShort("请输入新密码");
            return;
        } else if (!isPhoneNumber(phone.getText().toString())) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        } else if (!agree.isChecked()) {
            ToastUitl.showShort("请阅读并同意《用户协议》和《隐私协议》");
            return;
        } else if (code.getText().toString().equals("")) {
            ToastUitl.showShort("请输入验证码");
            return;
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("phonenumber", phone.getText().toString());
            map.put("code", code.getText().toString());
            map.put("password", EncryptUtils.encryptMD5ToString(password.getText().toString()));
            map.put("isEncrypt", "1");
            mPresenter.forgetPassword(map);
        }
    }

    @Override
    public void returnForgetPassword(BaseDataBean baseBean) {
        if (baseBean.getCode().equals("200")) {
            ToastUitl.showShort("密码修改成功，请登录");
            clickBack_to_login();
        } else {
            ToastUitl.showShort(baseBean.getMsg());
        }
    }

    public void loginCheck() {
        WaitDialog.show(this, "请稍后");
        HashMap<String, Object> map = new HashMap<>();
        // Sends whatever token an earlier login stored under "app_sso_token".
        map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        mPresenter.userLoginCheck(map);
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean baseBean) {
        // Success marks SettingFlag true and routes onward. Failure clears the flag and dismisses
        // the wait dialog so the login form can be used.
        if (baseBean.getCode().equals("200")) {
            ToastUitl.showShort("您已登录");
            SPUtils.setSharedBooleanData(this, "SettingFlag", true);
            enterNext();
        } else {
            ToastUitl.showShort("您尚未登陆");
            SPUtils.setSharedBooleanData(this, "SettingFlag", false);
            WaitDialog.dismiss();
        }
    }

    public void enterNext() {
        // "setting" opens SettingActivity and closes this screen; "checkMember" defers the
        // decision to returnGetMemberInfo; "finish" just closes. Any other value keeps the login
        // screen open.
        switch (next) {
            case "setting":
                startActivity(new Intent(this, SettingActivity.class));
                finish();
                break;
            case "checkMember":
                HashMap<String, Object> map = new HashMap<>();
                map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
                mPresenter.getMemberInfo(map);
                break;
            case "finish":
                finish();
                break;
        }
    }

    /**
     * These callbacks are required by UserContract.View; this activity never calls the matching
     * presenter methods, so they stay empty.
     */
    @Override
    public void returnAliPay(BaseDataBean baseBean) {

    }

    @Override
    public void returnWxPay(BaseDataBean baseBean) {

    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {

    }

    @Override
    public void returnGetMemberInfo(BaseDataBean baseBean) {
        if (baseBean.getCode().equals("200")) {
            // A memberFlag of 1 stores member true and closes; 0 stores false and opens
            // MemberCenterActivity first. Any other value stores nothing and leaves the screen
            // open.
            if (baseBean.getData().getMemberFlag() == 1) {
                SPUtils.setSharedBooleanData(this, "member", true);
                finish();
            } else if (baseBean.getData().getMemberFlag() == 0) {
                SPUtils.setSharedBooleanData(this, "member", false);
                startActivity(new Intent(this, MemberCenterActivity.class));
                finish();
            }
        } else {
            ToastUtils.showShort(baseBean.getMsg());
        }
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean baseBean) {

    }

    @Override
    public void returnUserLogout(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserDestory(BaseDataBean baseDataBean) {

    }

    /**
     * In login mode this acts like system back; in register or reset mode it returns to the login
     * form instead.
     */
    public void login_back(View view) {
        if (which_to_confirm.equals("login")) {

            onBackPressed();
        } else {
            clickBack_to_login();
        }
    }

    /**
     * Left empty; the only loading indicator on this screen is the WaitDialog shown by loginCheck.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    // 大陆手机号：1 开头的 11 位数字
    public static boolean isPhoneNumber(CharSequence phoneNumber) {
        // matches must cover the whole string, so "12345678901" passes while "2345678901" (wrong
        // first digit) or a number with a "+86" prefix fails.
        return phoneNumber.toString().matches("1\\d{10}");
    }
}
