package com.xj.text2voice.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xj.text2voice.R;
import com.xj.text2voice.api.Api;
import com.xj.text2voice.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

/**
 * Host stand-in: starts the backend stand-in and runs the app under Robolectric as a phone's
 * launcher would (SplashActivity with MyApplication), following each started activity, then prints
 * the screen it lands on (agreeing to the first launch's consent dialog as the user would). Robolectric has no entry outside a JUnit runner, so main() runs Launch
 * through JUnitCore; Launch is a nested class, so surefire does not pick it up.
 */
public class AppHost {

    public static void main(String[] args) {
        StandInServer server = new StandInServer(URI.create(Api.BASE_URL).getPort()).start();
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void run() throws Exception {
            Activity activity = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            // A phone keeps the app running, but this host follows it for only 15 seconds of wall
            // time and then prints whichever screen is current.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.first_enter_agree) != null) {
                    // A first launch asks for consent: show it and agree, as the user would.
                    System.out.println("Dialog:");
                    print(dialog.getWindow().getDecorView());
                    dialog.findViewById(R.id.first_enter_agree).performClick();
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
                }
                Thread.sleep(50);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
