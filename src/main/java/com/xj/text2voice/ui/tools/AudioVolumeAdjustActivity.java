/*
 * Lets the user pick an audio file through the system content picker, plays it, and scales its
 * volume with FFmpeg by a factor chosen on a five-stop seek bar, writing the result next to the
 * source. initView launches the picker with request code 1001 and installs the seek bar listener,
 * which updates the volume field. onActivityResult turns the result into a file path and starts
 * playback. doExtract builds the output name from path and volume and runs the FFmpeg volume
 * filter. If that output already exists, it is replayed and shared instead of being generated
 * again.
 */
package com.xj.text2voice.ui.tools;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StatusBarUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.kongzue.dialog.v3.WaitDialog;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.xj.text2voice.R;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;

public class AudioVolumeAdjustActivity extends BaseActivity{

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    @BindView(R.id.seekBar)
    TickSeekBar seekBar;

    /**
     * Gain factor kept as text, because it goes both into the output name and into the FFmpeg
     * filter. It stays at 1, meaning unchanged, until the seek bar is released on a tick.
     */
    private String volume = "1";
    /**
     * Path of the picked audio file, set in onActivityResult and read by doExtract.
     */
    String path;
    /**
     * Target path of the current run, shared between doExtract and its callbacks.
     */
    private String outPutPath;

    @Override
    public void initView() {
        StatusBarUtil.setLightStatusBar(this,false);
        videoPlayer.setEnabled(true);

        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for an audio item that can be opened as a
        // stream, and the answer comes back under request code 1001.
        Intent intent =new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1001);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Only the five tick values map to a factor, and any other progress leaves volume
                // as it was. For example, releasing at 75 gives 1.5, so the output name gets
                // _volume1.5x and the filter becomes volume=1.5.
                switch (seekBar.getProgress()){
                    case 100:
                        volume = "2";
                        break;
                    case 75:
                        volume = "1.5";
                        break;
                    case 50:
                        volume = "1";
                        break;
                    case 25:
                        volume = "0.75";
                        break;
                    case 0:
                        volume = "0.5";
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 1001) {
                // The returned content Uri is turned into a file path, because FFmpeg and the
                // player are handed a path; a Uri with no file behind it is not supported.
                File picked = UriUtils.uri2File(data.getData());
                if (picked == null) {
                    showShortToast("暂不支持该格式");
                    onBackPressed();
                    return;
                }
                path = picked.getPath();
                videoPlayer.setUp(path, false, null);
                videoPlayer.startPlayLogic();
            } else {
                onBackPressed();
            }
        }else {
            onBackPressed();
        }
    }

    FFmpegAsyncUtils asyncTask;

    public void doExtract(View view) {
        // The name is built by putting _volume<factor>x before the last dot and keeping the
        // original extension. So /m/song.mp3 at 0.75 becomes /m/song_volume0.75x.mp3. The path
        // must contain a dot, since lastIndexOf returns -1 otherwise and substring then throws.
        int postfix = path.lastIndexOf(".");
        String suffix = path.substring(postfix);
        outPutPath = path.substring(0, path.lastIndexOf("."))+ "_volume" + volume + "x" +suffix;

        File file = new File(outPutPath);
        // The output name depends only on the source and the factor, so an existing file is
        // treated as the result of an earlier run. It is played and shared, and FFmpeg is skipped.
        if (file.exists()){
            ToastUitl.showShort("文件已存在");
            videoPlayer.setUp(outPutPath, false, null);
            videoPlayer.startPlayLogic();
            new Share2.Builder(AudioVolumeAdjustActivity.this)
                    .setContentType("audio/*")
                    .setShareFileUri(FileProvider7.getUriForFile(this, file))
                    .build()
                    .shareBySystem();
            return;
        }
        asyncTask = new FFmpegAsyncUtils();
        asyncTask.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                WaitDialog.show(AudioVolumeAdjustActivity.this,"正在调整音量...");
            }

            @Override
            public void onFFmpegProgress(Integer progress) {

            }

            // On success the player switches to the new file, so the adjusted loudness can be
            // heard at once.
            @Override
            public void onFFmpegSucceed(String result) {
                ToastUitl.showShort("音量调整完成");
                WaitDialog.dismiss();
                videoPlayer.setUp(outPutPath, false, null);
                videoPlayer.startPlayLogic();
            }

            @Override
            public void onFFmpegFailed(String failed) {
                System.out.println(failed);
                // A partial output must not pass for a finished one on the next try.
                new File(outPutPath).delete();
                showShortToast("暂不支持此格式");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegCancel() {
                // Deleting the file on cancel as well keeps the exists check in doExtract from
                // replaying an incomplete result.
                new File(outPutPath).delete();
                showShortToast("音量调整已中断");
                WaitDialog.dismiss();
            }
        });

        // -af applies the audio filter volume=<factor>, which multiplies sample amplitude. For
        // example, 0.5 halves it and 2 doubles it.
        String[] cmdVol = new String[]{"-i", path, "-af", "volume="+volume, outPutPath};
        asyncTask.execute(new String[][]{cmdVol});
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_speed;
    }

    @OnClick(R.id.back)
    public void back(){
        onBackPressed();
    }
}
