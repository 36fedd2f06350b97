/*
 * Lets the user pick one MP4 from the gallery and plays it in an embedded player. On the extract
 * button it runs FFmpeg to write an MP3 next to the video, then opens the system share sheet for
 * that MP3. initView opens the picker at once. The pick comes back in onActivityResult, which
 * stores the path in fileAddr and starts playback. doExtract reads that same field, so it depends
 * on a pick having completed. A cancelled or unexpected result closes the screen through
 * onBackPressed, which also releases the players held by GSYVideoManager.
 */
package com.xj.text2voice.ui.tools;

import android.content.Intent;
import android.view.View;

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

public class AudioExtractActivity extends BaseActivity{

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    /**
     * Path of the picked video. It is set in onActivityResult and read by doExtract and by its
     * success callback, and it stays null until a pick succeeds.
     */
    private String fileAddr;

    @Override
    public void initView() {
        StatusBarUtil.setLightStatusBar(this,false);
        IjkPlayerManager.setLogLevel(8);
        videoPlayer.setEnabled(true);

        // The player's own back and fullscreen buttons are hidden, so leaving the screen goes
        // through the layout's back view, which is bound to back().
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // Opens a single-choice gallery limited to videos with the MP4 suffix, with no camera
        // entry. isSingleDirectReturn returns as soon as one item is tapped, and the result
        // arrives under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(AudioExtractActivity.this)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result and an unknown request code both leave the screen, because without a
        // picked file there is nothing to extract.
        if (resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first entry is read, since single selection is configured.
                fileAddr = selectList.get(0).getAndroidQToPath();
                if (fileAddr == null) {//没开q分区存储直接拿path也能打开
                    fileAddr = selectList.get(0).getPath();
                }
                videoPlayer.setUp(fileAddr, false, null);
                videoPlayer.startPlayLogic();
            } else {
                onBackPressed();
            }
        }else {
            onBackPressed();
        }
    }

    @OnClick(R.id.doExtract)
    public void doExtract(){
        // If the stored path no longer points to a file, the screen is left instead of starting
        // FFmpeg.
        File file = new File(fileAddr);
        if (!file.exists()){
            showShortToast("暂不支持该格式");
            onBackPressed();
            return;
        }

        // The output name swaps every ".mp4" in the path, in any letter case, for ".mp3", so
        // "/a/clip.MP4" becomes "/a/clip.mp3". This same expression is rebuilt in the success
        // callback and must stay identical there.
        File targetFile = new File(fileAddr.replaceAll("(?i)\\.mp4", ".mp3"));
        // An existing MP3 at the target path is not overwritten. The user only gets a toast, and
        // FFmpeg is not run.
        if (targetFile.exists()){
            ToastUitl.showShort("文件已存在");
        } else {
            // The command holds only an input and an output, for example -i /a/clip.mp4
            // /a/clip.mp3. FFmpeg picks the audio format from the .mp3 extension of the output.
            String[] commands = new String[3];
            commands[0]="-i";
            commands[1]=fileAddr;
            commands[2]=fileAddr.replaceAll("(?i)\\.mp4", ".mp3");
            FFmpegAsyncUtils asyncUtils = new FFmpegAsyncUtils();
            // The callbacks drive the wait dialog. It is shown on start and dismissed on success,
            // failure or cancel, so each of those end paths must keep its dismiss call.
            asyncUtils.setCallback(new FFmpegExecuteCallback() {
                @Override
                public void onFFmpegStart() {
                    WaitDialog.show(AudioExtractActivity.this, "正在提取中...");
                }

                @Override
                public void onFFmpegProgress(Integer progress) {

                }

                @Override
                public void onFFmpegSucceed(String result) {
                    showShortToast("音频提取成功");
                    WaitDialog.dismiss();
                    //分享音频文件
                    new Share2.Builder(AudioExtractActivity.this)
                            .setContentType("audio/*")
                            .setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(fileAddr.replaceAll("(?i)\\.mp4", ".mp3"))))
                            .build()
                            .shareBySystem();
                }

                @Override
                public void onFFmpegFailed(String failed) {
                    showShortToast("暂不支持此格式");
                    WaitDialog.dismiss();
                }

                @Override
                public void onFFmpegCancel() {
                    showShortToast("音频提取已中断");
                    WaitDialog.dismiss();
                }
            });
            // execute takes an array of commands, and here it runs just this one.
            asyncUtils.execute(new String[][]{commands});
        }
    }

    /**
     * Releasing all GSY players after leaving stops playback of the picked video.
     */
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
        return R.layout.activity_audio_extract;
    }

    @OnClick(R.id.back)
    public void back(){
        onBackPressed();
    }
}
