/*
 * Covers recording and the works list. It records a WAV through RecActivity, names and saves it,
 * opens the history, and then lists and plays files from the works and recordings tabs. The
 * helpers click, saveAs and appFile come from SpeechTest through a static import, and all files
 * live in the app folder on external storage.
 */
package com.xj.text2voice;

import static com.xj.text2voice.SpeechTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.Chronometer;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.activity.MainActivity;
import com.xj.text2voice.ui.main.activity.RecActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

public class RecWorksTest extends AppTestBase {

    @Test
    public void recordsWavNamesItAndOpensHistory() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.shapeImageView2));
        RecActivity rec = follow(main, RecActivity.class);
        // The recorder requests microphone and storage together; the grant is then fed back by
        // hand through onRequestPermissionsResult.
        var ask = shadowOf(rec).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        shadowOf(rec.getApplication()).grantPermissions(ask.requestedPermissions);
        // new int[2] is all zeros, which is PERMISSION_GRANTED for both entries.
        rec.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[2]);
        click(rec.findViewById(R.id.shapeImageView4)); // save with nothing recorded
        // With nothing recorded, no naming dialog appears.
        assertNull(latestDialog());
        click(rec.findViewById(R.id.button));
        // The real sleep gives the recording thread time to capture audio. idleFor then advances
        // the main looper's clock 2 seconds, so the chronometer reads 00:00:02.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Chronometer timer = rec.findViewById(R.id.chronometer);
        timer.setBase(timer.getBase()); // redraws now: Robolectric's window never turns visible, so no ticks
        assertEquals("00:00:02", timer.getText().toString());
        click(rec.findViewById(R.id.button));
        // Stopping writes the file and then shows the naming dialog, so the test waits for the
        // dialog.
        waitFor(() -> latestDialog() instanceof AlertDialog);
        File[] made = appFile("rec").listFiles();
        // An unnamed recording gets a default name followed by digits.
        assertTrue(made.length == 1 && made[0].getName().matches("新录音\\d+\\.wav"));
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(made[0].toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        assertEquals("WAVE", new String(wav.array(), 8, 4));
        // The header is little-endian. Offset 24 holds the sample rate, expected to be 48000.
        // Offset 40 holds the data size, which must be positive and equal the file length minus
        // the 44-byte header.
        assertEquals(48000, wav.getInt(24));
        assertTrue(wav.getInt(40) > 0 && wav.getInt(40) == wav.capacity() - 44);
        // The name is trimmed, so " 录音一 " becomes 录音一.wav and replaces the default-named file. The
        // name is also stored in shared preferences mapped to rec.
        saveAs("rec", " 录音一 ");
        assertTrue(appFile("rec/录音一.wav").exists() && !made[0].exists());
        assertEquals("rec", SPUtils.getSharedStringData(rec, "录音一"));
        AlertDialog saved = (AlertDialog) latestDialog();
        click(rec.findViewById(R.id.shapeImageView4)); // already saved
        // Once the recording is named, saving again opens no new dialog.
        assertSame(saved, latestDialog());
        click(rec.findViewById(R.id.shapeImageView5));
        MainActivity history = follow(rec, MainActivity.class);
        ListView list = history.findViewById(R.id.works_list);
        // Two entries: the saved recording and the dup.wav that saveAs created.
        assertEquals(2, list.getCount());
        assertFalse(AppConstant.enterHistory);
    }

    @Test
    public void worksTabListsWorksAndPlaysRecording() throws Exception {
        // The w.txt file below must not be listed; only .wav files count, and they are shown
        // without their extension.
        File work = appFile("output/w.wav"), recording = appFile("rec/r.wav");
        work.getParentFile().mkdirs();
        recording.getParentFile().mkdirs();
        work.createNewFile();
        recording.createNewFile();
        appFile("output/w.txt").createNewFile();
        MainActivity main = main();
        click(main.findViewById(R.id.rl_main_menu_three));
        ListView list = main.findViewById(R.id.works_list);
        assertEquals(1, list.getCount());
        assertEquals("w", list.getItemAtPosition(0));
        click(main.findViewById(R.id.rec_tab));
        assertEquals(1, list.getCount());
        assertEquals("r", list.getItemAtPosition(0));
        // Media info with a 1000 ms duration lets the shadow player play the file; the list click
        // starts it and shows a toast with its name.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        list.performItemClick(null, 0, 0);
        waitForToast("正在播放：r");
    }
}
