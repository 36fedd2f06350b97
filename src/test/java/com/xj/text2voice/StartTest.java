package com.xj.text2voice;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.ui.main.activity.MainActivity;
import com.xj.text2voice.ui.main.activity.SplashActivity;
import com.xj.text2voice.ui.main.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> SPUtils.getSharedBooleanData(splash, "paySwitch"));
        dialog.findViewById(R.id.first_enter_agree).performClick();
        assertTrue(SPUtils.getSharedBooleanData(RuntimeEnvironment.getApplication(), "notFirstEnter"));
        MainActivity main = follow(splash, MainActivity.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isVisible());
    }
}
