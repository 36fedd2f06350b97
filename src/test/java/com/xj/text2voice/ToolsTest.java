/*
 * Robolectric tests of four media tools, each opened from MainActivity's Tools tab. A test makes a
 * real media file by running the host's ffmpeg, so ffmpeg and ffprobe must be on the PATH. It then
 * feeds that file back as a picker result, clicks the tool's action, and waits for the result
 * toast. Last, it checks the output with ffprobe or by its length and reads the share chooser the
 * tool started. A second click on output that already exists shows how each tool reuses it: some
 * share it again and some only show a toast.
 */
package com.xj.text2voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xj.text2voice.ui.main.activity.MainActivity;
import com.xj.text2voice.ui.tools.*;
import com.zhy.base.fileprovider.FileProvider7;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ToolsTest extends AppTestBase {
    /**
     * ffmpeg inputs for a one-second clip: a 64x48 test pattern at 10 frames per second, plus a
     * sine tone as audio.
     */
    private static final String VIDEO = "-f lavfi -i testsrc=s=64x48:r=10 -f lavfi -i sine -t 1";

    @Test
    public void toolsTabOpensTheFourTools() throws Exception {
        // The first three tools open PictureSelector with CHOOSE_REQUEST. The volume tool instead
        // asks for content with ACTION_GET_CONTENT and request code 1001.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker(open(R.id.tool_audio_extract, AudioExtractActivity.class)).requestCode);
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker(open(R.id.tool_video_extract, VideoExtractActivity.class)).requestCode);
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker(open(R.id.tool_change_speed, ChangeSpeedActivity.class)).requestCode);
        ShadowActivity.IntentForResult get = picker(open(R.id.tool_volume_adjust, AudioVolumeAdjustActivity.class));
        assertEquals(1001, get.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, get.intent.getAction());
    }

    @Test
    public void audioExtractWritesAndSharesMp3() throws Exception {
        // The upper-case extension is changed by the tool, so clip.MP4 gives clip.mp3.
        File clip = media("clip.MP4", VIDEO);
        AudioExtractActivity a = open(R.id.tool_audio_extract, AudioExtractActivity.class);
        pick(a, PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(clip));
        assertPlays(a, clip);
        View extract = a.findViewById(R.id.doExtract);
        click(extract);
        waitForToast("音频提取成功");
        assertTrue(new File(clip.getParent(), "clip.mp3").length() > 0);
        shared(a, "audio/*", "clip.mp3");
        click(extract);
        waitForToast("文件已存在");
        // When the output already exists, the tool shows a toast and shares nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void badPicksGoBack() throws Exception {
        AudioExtractActivity a = open(R.id.tool_audio_extract, AudioExtractActivity.class);
        pick(a, PictureConfig.CHOOSE_REQUEST, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());

        VideoExtractActivity v = open(R.id.tool_video_extract, VideoExtractActivity.class);
        // gone.mp4 is never created. Picking a file that does not exist must end in the format
        // toast and a finished activity, with no progress dialog and no share.
        pick(v, PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(new File(Environment.getExternalStorageDirectory(), "gone.mp4")));
        click(v.findViewById(R.id.doExtract));
        assertEquals("暂不支持该格式", toast());
        assertTrue(v.isFinishing());
        assertNull("ffmpeg started", latestDialog());
        assertNull(shadowOf(v).getNextStartedActivity());

        AudioVolumeAdjustActivity vol = open(R.id.tool_volume_adjust, AudioVolumeAdjustActivity.class);
        pick(vol, 1001, Activity.RESULT_OK, new Intent().setData(FileProvider7.getUriForFile(vol, new File(Environment.getExternalStorageDirectory(), "gone.mp3"))));
        assertEquals("暂不支持该格式", toast());
        assertTrue(vol.isFinishing());
    }

    @Test
    public void videoMuteWritesPlaysAndShares() throws Exception {
        File clip = media("clip.MP4", VIDEO);
        VideoExtractActivity a = open(R.id.tool_video_extract, VideoExtractActivity.class);
        pick(a, PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(clip));
        TextView button = a.findViewById(R.id.doExtract);
        assertEquals("视频静音", "" + button.getText());
        click(button);
        waitForToast("处理完毕");
        // The output name is the base name plus "muted", so clip.MP4 gives clipmuted.mp4.
        File muted = new File(clip.getParent(), "clipmuted.mp4");
        String streams = run("ffprobe", "-v", "error", "-show_streams", muted.getPath());
        // show_streams prints one codec_type line per stream. The muted file must keep video and
        // drop audio.
        assertTrue(streams, streams.contains("codec_type=video") && !streams.contains("codec_type=audio"));
        assertPlays(a, muted);
        shared(a, "video/*", "clipmuted.mp4");
        click(button);
        waitForToast("文件已存在");
        // Unlike audio extraction, an existing muted file is shared again.
        shared(a, "video/*", "clipmuted.mp4");
    }

    @Test
    public void changeSpeedSetsPreviewAndWritesRetimedVideo() throws Exception {
        File clip = media("clip.mp4", VIDEO);
        ChangeSpeedActivity a = open(R.id.tool_change_speed, ChangeSpeedActivity.class);
        pick(a, PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(clip));
        StandardGSYVideoPlayer player = a.findViewById(R.id.video_player);
        float[] speeds = {0.5f, 0.75f, 1f, 1.5f, 2f};
        for (int i = 0; i < 5; i++) {
            // Slide positions 0, 25, 50, 75 and 100 percent must set the preview to 0.5x, 0.75x,
            // 1x, 1.5x and 2x. The loop ends at 2x, which names the output clip_2X.mp4.
            slide(a.findViewById(R.id.seekBar), i * 25);
            assertEquals(speeds[i], player.getSpeed(), 0.001);
        }
        click(startButton(a));
        waitForToast("视频转换成功");
        String streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,duration", "-of", "csv=p=0", clip.getParent() + "/clip_2X.mp4");
        // The one-second input at 2x must give video and audio streams each shorter than 0.8 s,
        // for example "video,0.500000".
        assertTrue(streams, streams.matches("video,0\\.[0-7]\\d*\naudio,0\\.[0-7]\\d*\n"));
        shared(a, "video/*", "clip_2X.mp4");
        click(startButton(a)); // the same speed again
        waitForToast("视频转换成功");
        shared(a, "video/*", "clip_2X.mp4");
    }

    @Test
    public void volumeAdjustWritesPlaysThenSharesExisting() throws Exception {
        File tone = media("tone.mp3", "-f lavfi -i sine -t 1");
        AudioVolumeAdjustActivity a = open(R.id.tool_volume_adjust, AudioVolumeAdjustActivity.class);
        pick(a, 1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
        assertPlays(a, tone);
        // Sliding to 100 gives the doubled volume that names tone_volume2x.mp3.
        slide(a.findViewById(R.id.seekBar), 100);
        click(startButton(a));
        waitForToast("音量调整完成");
        File out = new File(tone.getParent(), "tone_volume2x.mp3");
        assertTrue(out.length() > 0);
        assertPlays(a, out);
        // The first adjustment plays the result but shares nothing. Only the repeat click, on an
        // existing file, shares.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(startButton(a));
        waitForToast("文件已存在");
        assertPlays(a, out);
        shared(a, "audio/*", "tone_volume2x.mp3");
    }

    /** Through MainActivity's Tools tab; PictureSelector drops a pick within 800 ms of the last. */
    private static <T extends Activity> T open(int entry, Class<T> cls) throws Exception {
        // Thread.sleep spends real time, which is what the pick gap needs. The looper clock would
        // not count.
        Thread.sleep(900);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_main_menu_two));
        click(main.findViewById(entry));
        return follow(main, cls);
    }

    private static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    private static ShadowActivity.IntentForResult picker(Activity a) {
        // A start for a result is also queued as a plain started activity. Popping that entry
        // keeps the later chooser check in shared() from finding the picker first.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void pick(Activity a, int code, int resultCode, Intent result) {
        ShadowActivity.IntentForResult request = picker(a);
        assertEquals(code, request.requestCode);
        // Delivers the answer to the activity's onActivityResult, using the intent of the request
        // that was made.
        shadowOf(a).receiveResult(request.intent, resultCode, result);
        waitFor(() -> true);
    }

    private static Intent picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Builds the intent PictureSelector returns, holding one LocalMedia whose path is the
        // given file.
        return PictureSelector.putIntentResult(new ArrayList<>(List.of(media)));
    }

    private static void assertPlays(Activity a, File file) {
        StandardGSYVideoPlayer player = a.findViewById(R.id.video_player);
        assertEquals(file.getPath(), player.getUrl());
        assertTrue(player.isPlaying());
    }

    private static void shared(Activity a, String type, String name) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        // Only the end of the shared URI is checked, because its earlier part depends on how the
        // tool builds the URI.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + name));
    }

    /** A finger down and up on the tick bar. */
    private static void slide(View bar, int progress) {
        // Maps a percentage to an x inside the padded track, with integer arithmetic. With width
        // 200 and 10 px of padding on each side, 25 gives 10 + 180 * 25 / 100 = 55.
        int x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / 100;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 10, 0));
        waitFor(() -> true);
    }

    private static View startButton(Activity a) {
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // The start button is taken to be the last child of the layout's root view, so reordering
        // that layout breaks this helper.
        return root.getChildAt(root.getChildCount() - 1);
    }

    private static File media(String name, String args) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // The command is split on spaces, so args must not contain quoted spaces. The placeholder
        // "out" is then replaced with the real path, which may itself contain spaces.
        String[] cmd = ("ffmpeg -y -v error " + args + " out").split(" ");
        cmd[cmd.length - 1] = file.getPath();
        run(cmd);
        return file;
    }

    private static String run(String... cmd) throws Exception {
        // Error output is merged into standard output and read to the end before waiting, so the
        // process cannot block on a full pipe. A nonzero exit code fails the test, with the output
        // as the message.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }
}
