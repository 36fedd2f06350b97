/*
 * Drives MainActivity's bottom tab bar and its home fragment. It covers tab switching, the back
 * key, home shortcuts into the works tab, update handling for a rec-history intent, the ad request
 * gated by membership, and the voice buttons and previews. assertTab checks every tab at once: its
 * icon resource, its label colour, and the visibility of the fragment found by tag. TABS, TAGS and
 * LIT are indexed in the same tab order. click and assertTab drain the main looper so fragment
 * transactions and posted work finish before any check.
 */
package com.xj.text2voice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.activity.MainActivity;
import com.xj.text2voice.ui.main.activity.RecActivity;
import com.xj.text2voice.ui.main.activity.Text2VoiceActivity;
import com.xj.text2voice.ui.main.contract.HomeContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class MainScreenTest extends AppTestBase {
    /**
     * View id suffixes, used to build names such as rl_main_menu_two and iv_main_menu_two.
     */
    private static final String[] TABS = {"one", "two", "three", "four"};
    private static final String[] TAGS = {"HomeFragment", "ToolsFragment", "WorksFragment", "MineFragment"};
    /**
     * Icon numbers for the selected state; an unselected tab uses the number one lower. For
     * example, the second tab shows text2voice40 when selected and text2voice39 otherwise.
     */
    private static final int[] LIT = {44, 40, 42, 46};
    /**
     * Selected label colour; unselected labels are expected to be 0xFF666666.
     */
    private final int orange = 0xFFFF835D;
    private MainActivity main;

    private int id(String name) {
        // Looked up by name so that ids can be built from the TABS suffixes.
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private int color(int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    private View home() {
        return main.getSupportFragmentManager().findFragmentByTag(TAGS[0]).requireView();
    }

    private void assertTab(int on) {
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            ImageView icon = main.findViewById(id("iv_main_menu_" + TABS[i]));
            // The mipmap/ prefix in the name overrides the id type that id() passes to
            // getIdentifier, so this resolves the icon drawable's resource.
            assertEquals(id("mipmap/text2voice" + (LIT[i] - (i == on ? 0 : 1))), shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(i == on ? orange : 0xFF666666, color(id("tv_main_menu_" + TABS[i])));
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            // A tab's fragment may not exist until it is first shown, so a missing fragment counts
            // as not visible.
            assertEquals(i == on, f != null && f.isVisible());
        }
    }

    private void clickHome(String text) {
        ArrayList<View> v = new ArrayList<>();
        // Clicks the first view in the home fragment whose text contains the label; it fails with
        // an index error if there is none.
        home().findViewsWithText(v, text, View.FIND_VIEWS_WITH_TEXT);
        click(v.get(0));
    }

    private void assertStarted(Class<?> cls, String voice) {
        // Consumes the next started intent; the voice is null for entries that pass no voice
        // extra.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(voice, intent.getStringExtra("voice"));
    }

    @Test
    public void tabsBackHomeLinksAndInstallReport() {
        String phone = newPhone();
        loginAs(phone, false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTab(0);
        for (int i : new int[]{1, 2, 3, 0}) {
            click(main.findViewById(id("rl_main_menu_" + TABS[i])));
            assertTab(i);
        }
        // Back on the home tab is reported as handled and does not finish the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        clickHome("我的作品"); // changeResult
        assertTab(2);
        assertEquals(orange, color(R.id.works_tab));
        click(main.findViewById(R.id.rl_main_menu_one));
        clickHome("录音记录"); // changeRec: the recordings first
        assertTab(2);
        assertEquals(orange, color(R.id.rec_tab));
        // The recordings shortcut must not leave the history flag set.
        assertFalse(AppConstant.enterHistory);
        // The install report is sent in the background, so the test polls the server's recorded
        // reports for one with this phone number and app code.
        waitFor(() -> SERVER.applicationReports().stream().anyMatch(r -> phone.equals(r.get("phonenumber"))
                && "text2voice".equals(r.get("appCode"))));
    }

    @Test
    public void recHistoryOpensWorksAfterUpdateReply() {
        // Only create runs at first, so the proxy below is in place before the update reply is
        // delivered.
        ActivityController<MainActivity> c =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("toRecHistory", 1)).create();
        main = c.get();
        boolean[] replied = {false};
        // The proxy notes when returnAppUpdateInfo is called and forwards every call to the
        // activity, so the test knows when the reply has been handled.
        main.mPresenter.mView = (HomeContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeContract.View.class}, (p, m, a) -> {
                    replied[0] |= m.getName().equals("returnAppUpdateInfo");
                    return m.invoke(main, a);
                });
        c.start().resume().visible();
        waitFor(() -> replied[0]);
        // Once the update reply is handled, the toRecHistory extra selects the works tab in place,
        // without starting another activity.
        assertTab(2);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainAdRequestedForNonMembersWhenSwitchOn() {
        // With the switch on, a member gets no main ad request, detected by the absence of a
        // TTAdNative log line carrying the main ad code id; a non-member does get one.
        SPUtils.setSharedBooleanData(RuntimeEnvironment.getApplication(), "advertisingSwitch", true);
        SPUtils.setSharedBooleanData(RuntimeEnvironment.getApplication(), "member", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(ShadowLog.getLogsForTag("TTAdNative").stream().anyMatch(l -> l.msg.contains("YOUR_MAIN_AD_CODE_ID")));
        SPUtils.setSharedBooleanData(RuntimeEnvironment.getApplication(), "member", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("TTAdNative").stream().anyMatch(l -> l.msg.contains("YOUR_MAIN_AD_CODE_ID")));
    }

    @Test
    public void homeVoicesAndPreviews() throws Exception {
        // Asset file descriptors are mapped to a data source keyed by their start offset, so each
        // voice sample can be registered beforehand and matched later.
        DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
        ShadowMediaPlayer[] player = {null};
        // Captures the shadow of each MediaPlayer the app creates; the latest one is the preview
        // player.
        ShadowMediaPlayer.setCreateListener((p, s) -> player[0] = s);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String voice : new String[]{"xiaoping", "xiaoyan", "xujiu", "xiaojing", "xuxiaobao"}) {
            DataSource sample = DataSource.toDataSource("" + main.getAssets().openFd(voice + ".wav").getStartOffset());
            // Registered media info lets the shadow player prepare and start this source instead
            // of failing.
            ShadowMediaPlayer.addMediaInfo(sample, new ShadowMediaPlayer.MediaInfo());
            home().findViewById(id(voice)).performClick();
            // xiaoyan is the one entry whose intent carries no voice extra.
            assertStarted(Text2VoiceActivity.class, voice.equals("xiaoyan") ? null : voice);
            home().findViewById(id(voice + "_preview")).performClick();
            assertEquals(sample, player[0].getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        }
        // The two large images open the editor with no voice and the recorder.
        home().findViewById(R.id.shapeImageView).performClick();
        assertStarted(Text2VoiceActivity.class, null);
        home().findViewById(R.id.shapeImageView2).performClick();
        assertStarted(RecActivity.class, null);
    }
}
