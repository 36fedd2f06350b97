/*
 * Tests the text-to-voice editor and the screens around it. It covers preview synthesis, slider
 * labels and resets, the render flow gated by login and membership, saving a named work, choosing
 * a voicer, and the result screen's play and share. Its static helpers are shared with
 * RecWorksTest. press clicks after draining the looper, click drains before and after, saveAs
 * walks the name dialog through its rejected cases, and appFile resolves paths in the app folder
 * on external storage. Render results arrive through the server and are awaited with waitFor and
 * waitForToast.
 */
package com.xj.text2voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.ui.main.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

public class SpeechTest extends AppTestBase {

    /** Clicks once ButterKnife's debouncing listener takes clicks again; click() also idles after. */
    static void press(View v) {
        // Draining first lets a pending re-enable of the debounced listener run, so this click is
        // not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(View v) {
        press(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.shapeEditText)).setText(text);
    }

    /** Saves in the name dialog: empty, then existing (dir/dup.wav), then the given name. */
    static void saveAs(String dir, String name) throws Exception {
        // Expects the naming dialog to be the latest dialog when called.
        AlertDialog input = (AlertDialog) latestDialog();
        // Creating dup.wav first makes the second name collide with an existing file.
        appFile(dir + "/dup.wav").createNewFile();
        // A blank name, then an existing name, each rejected with its toast; finally the given
        // name, which must be accepted.
        String[] names = {" ", "dup", name}, toasts = {"请输入文件名", "文件名已存在"};
        for (int i = 0; i < 3; i++) {
            ((EditText) input.findViewById(android.R.id.edit)).setText(names[i]);
            input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            if (i < 2) waitForToast(toasts[i]);
            // The dialog stays open after each rejected name and closes only on the accepted one.
            assertEquals(i < 2, input.isShowing());
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static File appFile(String path) {
        // appFile("") is the app folder itself.
        return new File(Environment.getExternalStorageDirectory(), "文字转语音/" + path);
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Text2VoiceActivity openT2V(int homeEntry) {
        MainActivity main = main();
        click(main.findViewById(homeEntry));
        return follow(main, Text2VoiceActivity.class);
    }

    @Test
    public void previewSpeaksTextWithLabelValues() throws Exception {
        Text2VoiceActivity t = openT2V(R.id.shapeImageView);
        TextView start = t.findViewById(R.id.start);
        // Previewing with no text shows a toast instead of synthesizing.
        click(start);
        waitForToast("请先输入内容");
        type(t, "你好世界");
        // The counter shows characters typed against the 4000 maximum.
        assertEquals("字数4/4000", text(t, R.id.text_count));
        // press does not drain the looper afterwards, so the in-progress label can be seen before
        // synthesis finishes.
        press(start);
        assertEquals("点击结束", start.getText().toString());
        // Once startSynthesize has run, the button is back to its idle label.
        t.startSynthesize();
        assertEquals("点击试听", start.getText().toString());
        click(start);
        waitForToast("试听完毕");
        File wav = appFile("previewTts.wav");
        // Output length with the default slider values, kept as the baseline for the next preview.
        long defaultLength = wav.length();
        int[] bars = {R.id.bubbleSeekBar, R.id.bubbleSeekBar2, R.id.bubbleSeekBar3};
        int[] labels = {R.id.tv_bar1, R.id.tv_bar2, R.id.tv_bar3};
        int[] values = {100, 0, 20};
        for (int i = 0; i < 3; i++) {
            SeekBar bar = t.findViewById(bars[i]);
            bar.setProgress(values[i]);
            // Labels update only when tracking stops, so that listener is called by hand after
            // each setProgress.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(values[i] + "", text(t, labels[i]));
        }
        click(start);
        waitFor(() -> "点击试听".equals(start.getText().toString()));
        byte[] audio = Files.readAllBytes(wav.toPath());
        // With these settings the output is shorter than the baseline, and every byte after the
        // 44-byte header is zero.
        assertTrue(audio.length > 44 && audio.length < defaultLength);
        for (int i = 44; i < audio.length; i++) assertEquals(0, audio[i]);
        int[] defaults = {R.id.default1, R.id.default2, R.id.default3};
        for (int i = 0; i < 3; i++) {
            click(t.findViewById(defaults[i]));
            // Each default button resets its slider and its label to 50.
            assertEquals(50, ((SeekBar) t.findViewById(bars[i])).getProgress());
            assertEquals("50", text(t, labels[i]));
        }
        click(t.findViewById(R.id.shapeTextView));
        // The clear button empties the text and resets the counter.
        assertEquals("", text(t, R.id.shapeEditText));
        assertEquals("字数0/4000", text(t, R.id.text_count));
    }

    @Test
    public void renderRefusedForNonMembersAndErrorClosesDialog() throws Exception {
        Text2VoiceActivity t = openT2V(R.id.shapeImageView);
        type(t, "你好");
        // Without a login token, rendering starts LoginActivity with next set to checkMember.
        click(t.findViewById(R.id.finish));
        Intent login = next(t);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("checkMember", login.getStringExtra("next"));
        loginAs(newPhone(), false);
        // A logged-in non-member is sent to the member center, and no progress dialog or output
        // folder is created.
        click(t.findViewById(R.id.finish));
        assertEquals(MemberCenterActivity.class.getName(), next(t).getComponent().getClassName());
        assertNull(latestDialog());
        assertFalse(appFile("output").exists());
        loginAs(newPhone(), true);
        appFile("").mkdirs();
        // A plain file occupying the output path makes the render end with the disconnect toast,
        // and its progress dialog closes.
        assertTrue(appFile("output").createNewFile());
        press(t.findViewById(R.id.finish));
        Dialog progress = latestDialog();
        assertTrue(progress.isShowing());
        waitForToast("合成已断开");
        assertFalse(progress.isShowing());
    }

    @Test
    public void memberRendersAndSavesNamedWork() throws Exception {
        Text2VoiceActivity t = openT2V(R.id.xiaoping);
        loginAs(newPhone(), true);
        type(t, "你好");
        press(t.findViewById(R.id.finish));
        Dialog progress = latestDialog();
        // The progress dialog holds a numeric progress bar; a new dialog replaces it when
        // rendering ends.
        assertNotNull(progress.findViewById(R.id.number_progress_bar));
        waitFor(() -> latestDialog() != progress);
        assertFalse(progress.isShowing());
        File[] temp = appFile("output").listFiles();
        // Rendering leaves a digits-named .wav.temp file, which cancelling the naming dialog
        // deletes.
        assertTrue(temp.length == 1 && temp[0].getName().matches("\\d+\\.wav\\.temp"));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(temp[0].exists());
        click(t.findViewById(R.id.finish));
        waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        saveAs("output", " 作品 ");
        File wav = appFile("output/作品.wav");
        assertTrue(wav.length() > 44);
        assertEquals("你好", new String(Files.readAllBytes(appFile("output/作品.txt").toPath()), "UTF-8"));
        // Three entries: the work's .wav and .txt files plus dup.wav.
        assertEquals(3, appFile("output").list().length);
        // The voice code is stored under the work's name; the xiaoping entry yields aisxping.
        assertEquals("aisxping", SPUtils.getSharedStringData(t, "作品"));
        Intent result = next(t);
        assertEquals(Text2VoiceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(wav.getPath(), result.getStringExtra("filePath"));
        assertEquals("你好", result.getStringExtra("text"));
        assertEquals("aisxping", result.getStringExtra("voice"));
        // Saving opens the result screen with the path, text and voice, and finishes the editor.
        assertTrue(t.isFinishing());
    }

    @Test
    public void chooseVoicerReopensEditorWithPick() {
        String[] names = {"小燕", "小萍", "许久", "小婧", "许小宝"};
        int[] ids = {R.id.voicer_xiaoyan, R.id.voicer_xiaoping, R.id.voicer_xujiu, R.id.voicer_xiaojing,
                R.id.voicer_xuxiaobao};
        // Each loop picks the next voicer in order.
        Activity t = openT2V(R.id.xiaojing);
        for (int i = 0; i < 5; i++) {
            click(t.findViewById(R.id.change_voicer));
            ChooseVoicerActivity c = follow(t, ChooseVoicerActivity.class);
            // Opening the chooser finishes the editor; a pick starts a new editor.
            assertTrue(t.isFinishing());
            assertEquals(names[i], text(c, ids[i]));
            click(c.findViewById(ids[i]));
            // Only 小燕, the first voicer, returns with no voice extra. peekNextStartedActivity
            // leaves the intent queued for follow.
            assertEquals(i > 0, shadowOf(c).peekNextStartedActivity().hasExtra("voice"));
            t = follow(c, Text2VoiceActivity.class);
            assertEquals("主播：" + names[i], text(t, R.id.tv_voicer));
        }
    }

    @Test
    public void resultShowsPlaysAndSharesWork() throws Exception {
        File wav = appFile("output/w.wav");
        wav.getParentFile().mkdirs();
        Files.write(wav.toPath(), new byte[100]);
        Files.write(appFile("output/w.txt").toPath(), "你好".getBytes("UTF-8"));
        MainActivity main = main();
        // The voice code stored under the work's name decides the voicer label; aisjinger shows
        // 小婧.
        SPUtils.setSharedStringData(main, "w", "aisjinger");
        click(main.findViewById(R.id.rl_main_menu_three));
        ((ListView) main.findViewById(R.id.works_list)).performItemClick(null, 0, 0);
        Text2VoiceResultActivity r = follow(main, Text2VoiceResultActivity.class);
        assertEquals("你好", text(r, R.id.result_text));
        assertEquals("主播：小婧", text(r, R.id.result_voicer));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(r.findViewById(R.id.result_play));
        assertEquals("停止", text(r, R.id.result_play));
        click(r.findViewById(R.id.result_share));
        Intent chooser = next(r);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing goes through a content URI from the file provider, and reading it shows all 100
        // bytes available.
        assertEquals("com.xj.text2voice.android7.fileprovider", uri.getAuthority());
        assertEquals(100, r.getContentResolver().openInputStream(uri).available());
    }
}
