/*
 * Provides the helpers shared by the Robolectric tests below. One local server is started when the
 * class loads and reused by every test in the JVM. Other helpers drain the main looper until a
 * condition holds, read the latest toast and dialog, and follow started activities. loginAs
 * registers and logs in a user through the app's Api, then writes the same shared preferences the
 * screens read. Tests usually log in, build an activity, act, and then call waitFor or
 * waitForToast, because server replies are delivered on the main looper.
 */
package com.xj.text2voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.bean.BaseDataBean;
import com.xj.text2voice.server.StandInServer;
import com.xj.text2voice.utils.EncryptUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Shared test base: the server stand-in once per JVM, waiting on the main looper, toasts, users. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so the server is created and started once, on the port taken from Api.BASE_URL. The
     * app's own Api calls therefore reach it with no reconfiguration.
     */
    protected static final StandInServer SERVER =
            new StandInServer(URI.create(Api.BASE_URL).getPort()).start();
    /**
     * Counter mixed into newPhone so that two numbers made within the same microsecond still
     * differ.
     */
    private static int phones = 0;

    /** Lets pending main-thread work (ButterKnife re-enabling clicks) run before the next test. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies come on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Fixed 20-second deadline, so a reply that never comes fails with an AssertionError
        // instead of hanging the run.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling before the check delivers replies that have already arrived, so a condition
            // that is already true returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The short sleep lets network threads progress between drains, so a posted reply
                // is noticed within about 20 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** Text of the latest toast, whether plain or with its own view (utilcodex). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet, which keeps waitForToast polling.
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built with its own view has no shadow text, so the text of the first TextView in
        // its view tree is used instead.
        return text != null ? text : textOf(toast.getView());
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so an equal toast shown earlier with none after it
        // satisfies this at once. text must not be null.
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Depth-first search that returns the first TextView's text in child order. It returns null
     * when the tree holds no TextView or when the view is null.
     */
    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Asserts the activity started next and brings it up as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The recorded intent is passed on so that extras such as voice reach the new activity;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String newPhone() {
        // Builds 139 plus eight digits: the clock in microseconds plus the counter, modulo
        // 100000000 and zero-padded. For example, a sum ending in 1234567 gives 13901234567.
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000L);
    }

    /** Registers a user on the server through the app's Api and stores its login as LoginActivity does. */
    protected static String loginAs(String phone, boolean member) {
        // One map serves both registration and login; the password and its repeat are the digest
        // of one fixed password, so the login matches the registration.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phonenumber", phone);
        map.put("password", EncryptUtils.encryptMD5ToString("pw123456"));
        map.put("repassword", EncryptUtils.encryptMD5ToString("pw123456"));
        // toBlocking().first() runs the call on the test thread, so the user exists before the
        // membership change and the login that follow.
        Api.getDefault(1).userRegistered(Api.getCacheControl(), map).toBlocking().first();
        // Membership is set on the server after registration and before login.
        if (member) SERVER.setMember(phone, "2099-12-31");
        BaseDataBean bean = Api.getDefault(1).userLogin(Api.getCacheControl(), map).toBlocking().first();
        String token = bean.getData().getApp_sso_token();
        // Screens built afterwards read the token, the phone number and the member flag from these
        // preferences, so they must be written before any activity is built.
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "app_sso_token", token);
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "phonenumber", phone);
        SPUtils.setSharedBooleanData(RuntimeEnvironment.getApplication(), "SettingFlag", true);
        SPUtils.setSharedBooleanData(RuntimeEnvironment.getApplication(), "member", member);
        return token;
    }
}
