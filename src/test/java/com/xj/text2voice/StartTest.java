/*
 * Robolectric tests of the launch flow that starts at SplashActivity: the consent dialog on first
 * launch, the second prompt after a refusal, a returning launch by a signed-in user, and the
 * update download. The tests share state through SharedPreferences booleans, which flag and set
 * read and write through SPUtils. The update test also swaps one entry in the answers that SERVER
 * gives and puts it back afterwards. Each test builds a splash screen and follows the activities
 * it starts, through MainActivity and, for the update, back to SplashActivity.
 */
package com.xj.text2voice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.ui.main.activity.MainActivity;
import com.xj.text2voice.ui.main.activity.SplashActivity;
import com.xj.text2voice.ui.main.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

public class StartTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean flag(String key) {
        return SPUtils.getSharedBooleanData(app, key);
    }

    private void set(String key, boolean value) {
        SPUtils.setSharedBooleanData(app, key, value);
    }

    private static SplashActivity splash() {
        // setup() runs create, start and resume before it returns, so the splash screen's onCreate
        // work, such as showing the dialog, has already run.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs the tasks due by then.
        // idle(0) runs only the tasks that are already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView inside the dialog, or the cast or getText fails.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensHome() {
        SplashActivity splash = splash();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The test waits for the paySwitch preference to read true before agreeing.
        waitFor(() -> flag("paySwitch"));
        dialog.findViewById(R.id.first_enter_agree).performClick();
        // Agreeing stores notFirstEnter as part of the click itself, before MainActivity is
        // followed.
        assertTrue(flag("notFirstEnter"));
        MainActivity main = follow(splash, MainActivity.class);
        // The fragment may be added after MainActivity is created, so its tag is awaited before
        // its visibility is checked.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isVisible());
    }

    @Test
    public void refusedConsentAsksAgain() {
        SplashActivity splash = splash();
        Dialog first = latestDialog();
        first.findViewById(R.id.first_enter_cancel).performClick();
        AlertDialog ask = (AlertDialog) latestDialog();
        assertEquals("如若不同意您将无法使用我们的产品和服务！", text(ask, android.R.id.message));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets tasks queued by the positive click run before the first dialog and the flag are
        // checked.
        idle(0);
        // The positive button of the warning counts as agreement: the consent dialog closes and
        // notFirstEnter is set.
        assertTrue(!first.isShowing() && flag("notFirstEnter"));
        follow(splash, MainActivity.class);
    }

    @Test
    public void returningLaunch() {
        set("notFirstEnter", true);
        loginAs(newPhone(), true);
        set("SettingFlag", false);
        set("member", false);
        SplashActivity splash = splash();
        // Both flags start false and must turn true during this launch. SettingFlag was reset to
        // false and must come back true.
        waitFor(() -> flag("member") && flag("paySwitch"));
        assertTrue(flag("SettingFlag"));
        // Nothing has been started yet, because MainActivity opens only after the clock moves 500
        // ms.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(500);
        follow(splash, MainActivity.class);
        set("advertisingSwitch", true); // ad stand-in: onError
        splash = splash();
        // With ads switched on, the ad stub posts onError to the main looper. idle(0) runs that
        // post, and the splash screen moves on without the 500 ms wait.
        idle(0);
        follow(splash, MainActivity.class);
    }

    @Test
    public void newerVersionUpdates() {
        JsonObject answers = SERVER.data().getAsJsonObject("answers");
        // A deep copy is changed, so the saved answer stays intact and the finally block can put
        // it back.
        JsonObject saved = answers.getAsJsonObject("getAppUpdateInfo"), newer = saved.deepCopy();
        newer.addProperty("appVersionName", "1.0.1");
        // The file name x.apk is the one expected later in the external cache folder.
        newer.addProperty("appDownloadUrl", Api.BASE_URL + "download/x.apk");
        answers.add("getAppUpdateInfo", newer);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            set("notFirstEnter", true);
            SplashActivity splash = splash();
            idle(500);
            MainActivity main = follow(splash, MainActivity.class);
            waitForToast("已有新版本，请更新");
            Intent update = follow(main, SplashActivity.class).getIntent();
            assertTrue(update.hasExtra("update"));
            Dialog dialog = latestDialog();
            assertEquals("Version 1.0.1", text(dialog, R.id.update_version));
            assertEquals("\n1.修复已知问题\n2.优化体验", text(dialog, R.id.update_content));
            dialog.findViewById(R.id.update_agree).performClick();
            ProgressBar bar = dialog.findViewById(R.id.proBar);
            // The served apk is 65536 bytes. The bar's max and progress must both reach that
            // length, and so must the saved file.
            waitFor(() -> bar.getMax() == 65536 && bar.getProgress() == 65536
                    && new File(app.getExternalCacheDir(), "x.apk").length() == 65536);

            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            // The splash screen is rebuilt from the intent that carries the update extra, this
            // time with the permission denied and a rationale to be shown.
            SplashActivity denied = Robolectric.buildActivity(SplashActivity.class, update).setup().get();
            var ask = shadowOf(denied).getLastRequestedPermission();
            // -1 is PackageManager.PERMISSION_DENIED. A denied answer must close the splash
            // screen.
            denied.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1});
            assertTrue(denied.isFinishing());
        } finally {
            // Puts the original answer back even when an assertion fails, so later tests see it
            // unchanged.
            answers.add("getAppUpdateInfo", saved);
        }
    }
}
