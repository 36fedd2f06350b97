/*
 * Drives the account screens under Robolectric through the Mine tab of a freshly built
 * MainActivity, using clicks, text fields and shared preferences together with SERVER and the
 * helpers of AppTestBase. Each test sets its own preconditions, mostly a new phone number and a
 * login state, then checks the shown texts, the next started activity and the login flags left in
 * shared preferences. The click helpers idle the main looper after each tap, so posted work and
 * toasts finish before the next assertion.
 */
package com.xj.text2voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.ui.main.activity.*;
import com.xj.text2voice.ui.main.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

/** The Mine tab, login, member centres, settings, help, contact, agreement pages. */
public class AccountTest extends AppTestBase {

    @Test
    public void mineTabShowsAndClearsCacheAndOpensLoginWhenLoggedOut() throws Exception {
        // A 2048-byte file makes the shown size exactly 2048 / 1024 = 2.0 KB; after clearing, a
        // total under 1 KB shows as 0Kb.
        Files.write(new File(app().getCacheDir(), "c.bin").toPath(), new byte[2048]);
        MineFragment mine = mine(true);
        assertEquals(View.VISIBLE, view(mine, R.id.member).getVisibility());
        assertEquals("2.0KB", text(view(mine, R.id.tv_cache)));
        click(view(mine, R.id.clear_cache));
        assertEquals("0Kb", text(view(mine, R.id.tv_cache)));
        assertEquals("本地缓存已清除", toast());
        assertEquals(0, app().getCacheDir().list().length);
        // While logged out both entries open the login page; its next extra says where to go after
        // logging in.
        assertEquals("finish", open(mine, R.id.mine, LoginActivity.class).getIntent().getStringExtra("next"));
        assertEquals("checkMember", open(mine, R.id.checkMember, LoginActivity.class).getIntent().getStringExtra("next"));
    }

    @Test
    public void mineTabShowsLoginStateAndHidesMemberEntryWithoutPaySwitch() {
        String phone = newPhone();
        loginAs(phone, true);
        // With the pay switch off the member entry is hidden even for a logged-in member.
        MineFragment mine = mine(false);
        assertEquals(View.GONE, view(mine, R.id.member).getVisibility());
        waitFor(() -> text(view(mine, R.id.tv_mine)).equals(phone));
        click(view(mine, R.id.mine));
        assertEquals("您已登录", text(latestDialog().findViewById(android.R.id.message)));
        assertNull(shadowOf(mine.requireActivity()).getNextStartedActivity());
        // A token the server does not accept: the next Mine tab's login check must clear
        // SettingFlag and member and show the logged-out label.
        SPUtils.setSharedStringData(app(), "app_sso_token", "stale");
        MineFragment stale = mine(false);
        waitFor(() -> !flag("SettingFlag"));
        assertEquals("未登录", text(view(stale, R.id.tv_mine)));
        assertFalse(flag("member"));
    }

    @Test
    public void registerThenLoginFromMineTab() {
        LoginActivity login = open(mine(false), R.id.mine, LoginActivity.class);
        waitForToast("您尚未登陆");
        String phone = newPhone();
        // Register mode also needs the repeated password; after registering, the page falls back
        // to login mode, so the same submit then logs in.
        click(login, R.id.register);
        ((EditText) login.findViewById(R.id.repassword)).setText("secret1");
        submit(login, phone, "secret1", true);
        waitForToast("注册成功，请登录");
        assertEquals("登录", text(login, R.id.login_title));
        submit(login, phone, "secret1", true);
        waitFor(login::isFinishing);
        assertEquals(phone, SPUtils.getSharedStringData(app(), "phonenumber"));
        assertFalse(SPUtils.getSharedStringData(app(), "app_sso_token").isEmpty());
        assertTrue(flag("SettingFlag"));
    }

    @Test
    public void loginFollowsNextAndOpeningWhenLoggedInGoesOn() {
        String phone = registered();
        LoginActivity login = open(mine(true), R.id.checkMember, LoginActivity.class);
        waitForToast("您尚未登陆");
        // A non-member logging in with next set to checkMember lands in the plain member centre.
        submit(login, phone, "pw123456", true);
        waitFor(login::isFinishing);
        follow(login, MemberCenterActivity.class);
        assertFalse(flag("member"));
        // Opening the login page while already logged in skips the form, goes straight to the next
        // page and finishes.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("next", "setting")).setup().get();
        waitForToast("您已登录");
        follow(again, SettingActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgottenPasswordBySmsCodeWithCountdown() {
        String phone = registered();
        LoginActivity login = open(mine(false), R.id.mine, LoginActivity.class);
        waitForToast("您尚未登陆");
        click(login, R.id.forget);
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        click(login, R.id.send_sms);
        waitForToast("验证码已发送");
        TextView send = login.findViewById(R.id.send_sms);
        assertEquals("60秒", text(send));
        assertFalse(send.isClickable());
        // Advancing the main looper by the 60 seconds of the countdown restores the button's text
        // and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(send));
        assertTrue(send.isClickable());
        EditText code = login.findViewById(R.id.login_code);
        // The real code with a digit appended is a wrong code; the right code then resets the
        // password, and the new password logs in.
        code.setText(SERVER.lastSmsCode(phone) + "0");
        submit(login, phone, "newpw1", true);
        waitForToast("验证码错误");
        code.setText(SERVER.lastSmsCode(phone));
        submit(login, phone, "newpw1", true);
        waitForToast("密码修改成功，请登录");
        submit(login, phone, "newpw1", true);
        waitFor(login::isFinishing);
        assertTrue(flag("SettingFlag"));
    }

    @Test
    public void loginRejectsEmptyFieldsBadPhonesUntickedAgreementAndWrongPassword() {
        String phone = registered();
        LoginActivity login = open(mine(false), R.id.mine, LoginActivity.class);
        waitForToast("您尚未登陆");
        // Not digits, a number starting with 2 and a ten-digit number; each must be refused before
        // any code is sent, as the later loop checks on the server.
        String[] bad = {"abc", "23800138000", "1380013800"};
        click(login, R.id.forget);
        for (String number : bad) {
            ((EditText) login.findViewById(R.id.phone_number)).setText(number);
            click(login, R.id.send_sms);
            assertEquals("请输入正确的手机号", toast());
        }
        // In reset mode an empty password is reported before a missing code; in login mode the
        // checks run phone, password, phone format, agreement and then the server.
        submit(login, phone, "", true);
        assertEquals("请输入新密码", toast());
        submit(login, phone, "x", true);
        assertEquals("请输入验证码", toast());
        click(login, R.id.back_to_login);
        submit(login, "", "x", true);
        assertEquals("请输入手机号", toast());
        submit(login, phone, "", true);
        assertEquals("请输入密码", toast());
        submit(login, bad[0], "x", true);
        assertEquals("请输入正确的手机号", toast());
        submit(login, phone, "pw123456", false);
        assertEquals("请阅读并同意《用户协议》和《隐私协议》", toast());
        submit(login, phone, "wrong", true);
        waitForToast("账号或密码错误");
        for (String number : bad) assertNull(SERVER.lastSmsCode(number));
        assertFalse(flag("SettingFlag"));
    }

    @Test
    public void memberCentreListsPlansAndPaymentStaysUnpaid() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_sso_token", loginAs(newPhone(), false));
        MemberCenterActivity centre = open(mine(true), R.id.checkMember, MemberCenterActivity.class);
        ListView plans = centre.findViewById(R.id.member_plans);
        waitFor(() -> plans.getAdapter() != null);
        assertEquals(3, plans.getAdapter().getCount());
        assertEquals("月度会员 ¥18.00", plans.getAdapter().getItem(0));
        click(centre, R.id.member_wxpay);
        waitForToast("支付未完成：未支付");
        ShadowToast.reset();
        click(centre, R.id.member_alipay);
        waitForToast("支付未完成：未支付");
        // Member status is read straight from the server with a blocking call, so the two unpaid
        // attempts must not have made the user a member.
        assertEquals(0, Api.getDefault(1).getMemberInfo(Api.getCacheControl(), map)
                .toBlocking().first().getData().getMemberFlag());
    }

    @Test
    public void paidCentreShowsExpiryAndPlansTogglesMoreAndRenews() {
        String phone = newPhone();
        loginAs(phone, true);
        // A logged-in member's check entry opens the paid member centre instead.
        PayedMemberCenterActivity paid = open(mine(true), R.id.checkMember, PayedMemberCenterActivity.class);
        waitFor(() -> text(paid, R.id.member_id).equals(phone) && !text(paid, R.id.content6).isEmpty());
        assertEquals("会员有效期至：2099-12-31", text(paid, R.id.expire));
        assertEquals("无限次合成语音", text(paid, R.id.content1));
        assertEquals("专属客服", text(paid, R.id.content6));
        click(paid, R.id.btn_show_more);
        // Show more reveals the extra plan rows; two of them stay invisible rather than gone.
        visibility(paid, View.VISIBLE, R.id.ll_more_plan, R.id.more1, R.id.more2, R.id.btn_hide);
        visibility(paid, View.INVISIBLE, R.id.more3, R.id.more4);
        click(paid, R.id.btn_hide);
        visibility(paid, View.GONE, R.id.ll_more_plan, R.id.btn_hide);
        visibility(paid, View.VISIBLE, R.id.btn_show_more);
        click(paid, R.id.renew);
        follow(paid, MemberCenterActivity.class);
        assertTrue(paid.isFinishing());
    }

    @Test
    public void settingsLogOutAndDeleteAccountClearTheLogin() {
        String phone = newPhone();
        MineFragment mine = mine(false);
        // Both buttons get the same checks; each pass logs in again first, because the previous
        // pass ended logged out.
        for (int button : new int[] {R.id.setting_logout, R.id.setting_destroy}) {
            loginAs(phone, true);
            SettingActivity setting = open(mine, R.id.setting, SettingActivity.class);
            click(setting, button);
            waitFor(setting::isFinishing);
            assertEquals("", SPUtils.getSharedStringData(app(), "app_sso_token"));
            assertFalse(flag("SettingFlag") || flag("member"));
        }
        LoginActivity login = open(mine, R.id.mine, LoginActivity.class);
        waitForToast("您尚未登陆");
        submit(login, phone, "pw123456", true);
        // The loop's last pass deleted the account, so its old password no longer logs in.
        waitForToast("账号或密码错误");
    }

    @Test
    public void helpShowsServerQuestionsAndAnswers() {
        HelpActivity help = open(mine(false), R.id.help, HelpActivity.class);
        waitFor(() -> !text(help, R.id.help_content).isEmpty());
        // Every question in the server's answer data must appear in the help text as title,
        // newline, content.
        for (JsonElement q : SERVER.data().getAsJsonObject("answers").getAsJsonObject("getQuestionInfo")
                .getAsJsonArray("questionList")) {
            String pair = q.getAsJsonObject().get("title").getAsString() + "\n"
                    + q.getAsJsonObject().get("content").getAsString();
            assertTrue(text(help, R.id.help_content).contains(pair));
        }
    }

    @Test
    public void memberSeesContactEntryThatShowsServerContact() {
        // Only a logged-in member is shown the contact entry.
        loginAs(newPhone(), true);
        MineFragment mine = mine(false);
        waitFor(() -> view(mine, R.id.contact).getVisibility() == View.VISIBLE);
        ContactActivity contact = open(mine, R.id.contact, ContactActivity.class);
        waitFor(() -> text(contact, R.id.contact_content).equals("客服微信：text2voice_kf"));
    }

    @Test
    public void agreementPagesLoadShippedFilesAndClose() throws Exception {
        MineFragment mine = mine(false);
        page(open(mine, R.id.user, UserFileWebActivity.class), R.id.webview_activity_mine_user, "user_agreement.html");
        page(open(mine, R.id.pri, PrivateFileWebActivity.class), R.id.webview_activity_mine_private, "privacy_policy.html");
    }

    private static void page(Activity page, int web, String file) throws Exception {
        // Each agreement page loads its HTML from the app's assets; the asset must be non-empty
        // and the back button must finish the page.
        assertEquals("file:///android_asset/" + file, shadowOf((WebView) page.findViewById(web)).getLastLoadedUrl());
        assertTrue(page.getAssets().open(file).available() > 0);
        click(page, R.id.iv_activity_login_back);
        assertTrue(page.isFinishing());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static boolean flag(String key) {
        return SPUtils.getSharedBooleanData(app(), key);
    }

    /** MainActivity's Mine tab, with the stored pay switch as the splash screen would leave it. */
    private static MineFragment mine(boolean paySwitch) {
        // Stored before MainActivity is built, so the Mine tab finds this value when it is
        // created.
        SPUtils.setSharedBooleanData(app(), "paySwitch", paySwitch);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth menu entry shows the Mine tab, which is then found by its tag.
        click(main, R.id.rl_main_menu_four);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG);
    }

    /** A user the server knows (password pw123456) who is not logged in here. */
    private static String registered() {
        String phone = newPhone();
        // loginAs with false makes a non-member account on the server; clearing the token and
        // SettingFlag locally leaves it known there but logged out here.
        loginAs(phone, false);
        SPUtils.setSharedStringData(app(), "app_sso_token", "");
        SPUtils.setSharedBooleanData(app(), "SettingFlag", false);
        return phone;
    }

    private static <T extends Activity> T open(MineFragment mine, int id, Class<T> cls) {
        click(view(mine, id));
        // follow returns the activity the click started, as the given class.
        return follow(mine.requireActivity(), cls);
    }

    private static void submit(LoginActivity login, String phone, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_agree)).setChecked(agree);
        click(login, R.id.login_confirm);
    }

    private static void visibility(Activity a, int expected, int... ids) {
        for (int id : ids) assertEquals(expected, a.findViewById(id).getVisibility());
    }

    private static void click(View view) {
        view.performClick();
        // Runs the tasks posted to the main looper, so the click's effects are visible to the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static View view(MineFragment mine, int id) {
        return mine.requireView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }
}
