/*
 * Lets the user pick one MP4 video, plays it, and on request writes a copy without its audio track
 * next to the original, then offers that copy through the system share sheet. initView opens the
 * gallery at once. onActivityResult stores the chosen path in fileAddr and starts playback, or
 * closes the screen when nothing was chosen. doExtract reads fileAddr, so it works only after a
 * pick. FFmpeg reports back through callbacks that show and dismiss a wait dialog.
 */
package com.xj.text2voice.ui.tools;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StatusBarUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xj.text2voice.R;
import com.xj.text2voice.global.GlideEngine;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

public class VideoExtractActivity extends BaseActivity {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.doExtract)
    TextView doExtract;

    /**
     * Path of the picked video, null until onActivityResult accepts a selection; the muted file's
     * name is derived from it.
     */
    private String fileAddr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_extract;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightStatusBar(this, false);
        // The audio-extract layout is reused here, so its action button gets this screen's own
        // label.
        doExtract.setText("视频静音");

        IjkPlayerManager.setLogLevel(8);

        videoPlayer.setEnabled(true);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // Single-pick gallery limited to MP4 videos and with no camera entry; the pick comes back
        // in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(3)
                .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves nothing to work on, so both else
        // branches close the screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                // Only the first item is used; the Android Q copy path is preferred, and the plain
                // path is the fallback when it is null.
                fileAddr = result.get(0).getAndroidQToPath();
                if (fileAddr == null) {
                    fileAddr = result.get(0).getPath();
                }

                videoPlayer.setUp(fileAddr, false, null);
                videoPlayer.startPlayLogic();
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.doExtract)
    public void doExtract() {
        // A path that no longer resolves to a file is treated as an unsupported format, and the
        // screen closes.
        if (!(new File(fileAddr).exists())) {
            showShortToast("暂不支持该格式");
            onBackPressed();
            return;
        }

        // The output name is derived by string replacement in any letter case, e.g. "/a/clip.MP4"
        // becomes "/a/clipmuted.mp4"; any other ".mp4" in the path is replaced too.
        if ((new File(fileAddr.replaceAll("(?i)\\.mp4", "muted.mp4")).exists())) {
            // An earlier muted output is shared as it is instead of running FFmpeg again.
            ToastUitl.showShort("文件已存在");
            Share2.Builder builder = new Share2.Builder(this);
            builder.setContentType("video/*");
            builder.setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(fileAddr.replaceAll("(?i)\\.mp4", "muted.mp4"))));
            Share2 share = builder.build();
            share.shareBySystem();
        } else {
            // FFmpeg arguments: read fileAddr, copy the video stream without re-encoding (-vcodec
            // copy), drop all audio (-an) and write to the muted path, e.g. clip.mp4 to
            // clipmuted.mp4.
            String[] textToVoice = new String[6];
            textToVoice[0] = "-i";
            textToVoice[1] = fileAddr;
            textToVoice[2] = "-vcodec";
            textToVoice[3] = "copy";
            textToVoice[4] = "-an";
            textToVoice[5] = fileAddr.replaceAll("(?i)\\.mp4", "muted.mp4");

            FFmpegAsyncUtils fFmpegAsyncUtils = new FFmpegAsyncUtils();

            fFmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
                @Override
                public void onFFmpegStart() {
                    WaitDialog.show(VideoExtractActivity.this, "正在处理中...");
                }

                @Override
                public void onFFmpegSucceed(String msg) {
                    // On success the player switches to the new file before the share sheet opens
                    // for it.
                    videoPlayer.setUp(fileAddr.replaceAll("(?i)\\.mp4", "muted.mp4"), false, null);
                    videoPlayer.startPlayLogic();
                    showShortToast("处理完毕");
                    WaitDialog.dismiss();
                    Share2.Builder builder = new Share2.Builder(VideoExtractActivity.this);
                    builder.setContentType("video/*");
                    builder.setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(fileAddr.replaceAll("(?i)\\.mp4", "muted.mp4"))));
                    Share2 share = builder.build();
                    share.shareBySystem();
                }

                @Override
                public void onFFmpegProgress(Integer p) {

                }

                @Override
                public void onFFmpegFailed(String msg) {
                    showShortToast("暂不支持此格式");
                    WaitDialog.dismiss();
                }

                @Override
                public void onFFmpegCancel() {
                    showShortToast("音频提取已中断");
                    WaitDialog.dismiss();
                }
            });

            fFmpegAsyncUtils.execute(textToVoice);
        }
    }


    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Releases every GSY player after the default back handling, so playback stops whether the
        // screen is left by the back view, a cancelled pick or a missing file.
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }
}
