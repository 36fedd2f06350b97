/*
 * Lets the user pick an MP4 and previews it at a speed chosen on a five-stop seek bar. On request
 * it re-encodes the video with FFmpeg at that speed and offers the result through the system share
 * sheet. initView sets up the player and opens the picker, and onActivityResult stores the picked
 * path in fileAddr and starts playback. onCreate installs the seek bar listener, which keeps three
 * speed fields in step and changes the preview speed. doExtract reads fileAddr and those fields to
 * build the filter command and the output name.
 */
package com.xj.text2voice.ui.tools;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StatusBarUtil;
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
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.xj.text2voice.R;
import com.xj.text2voice.global.GlideEngine;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

public class ChangeSpeedActivity extends BaseActivity{

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.seekBar)
    TickSeekBar seekBar;
    private Dialog dialog;
    private NumberProgressBar probar;

    private String fileAddr;
    /**
     * vspeed is the reciprocal of aspeed because setpts multiplies timestamps by it, so 0.5 makes
     * the video twice as fast, while atempo takes aspeed as the tempo itself. speed is only the
     * label used in the output name. All three start at normal speed.
     */
    private String vspeed = "1";
    private String aspeed = "1";
    private String speed = "1X";
    private String newAddr;

    @Override
    public void initView() {
        videoPlayer.setEnabled(true);

        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        IjkPlayerManager.setLogLevel(8);
        //加载对话框
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_synthesize);
        dialog.setCanceledOnTouchOutside(false);
        // The progress bar inside the dialog layout is looked up and given a range of 0 to 100.
        probar = (NumberProgressBar) dialog.findViewById(R.id.number_progress_bar);
        probar.setMax(100);
        StatusBarUtil.setLightStatusBar(this,false);
        // Opens a single-choice gallery of MP4 videos, with previews and the camera entry turned
        // off.
        PictureSelector.create(ChangeSpeedActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(3)
                .isNotPreviewDownload(false)
                .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                .isSingleDirectReturn(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is attached after super.onCreate, and seekBar must already be bound by then
        // because it is used right away.
        super.onCreate(savedInstanceState);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Each tick sets a matching set of values. For example, 75 gives atempo 1.5,
                // setpts 0.75 and the label 1.5X, and the preview plays at 1.5x. Any other
                // progress leaves the fields and the preview speed unchanged.
                switch (seekBar.getProgress()){
                    case 100:
                        aspeed = "2";
                        vspeed = "0.5";
                        speed = "2X";
                        videoPlayer.setSpeedPlaying(2f,true);
                        break;
                    case 75:
                        aspeed = "1.5";
                        vspeed = "0.75";
                        speed = "1.5X";
                        videoPlayer.setSpeedPlaying(1.5f,true);
                        break;
                    case 50:
                        aspeed = "1";
                        vspeed = "1";
                        speed = "1X";
                        videoPlayer.setSpeedPlaying(1f,true);
                        break;
                    case 25:
                        aspeed = "0.75";
                        vspeed = "1.5";
                        speed = "0.75X";
                        videoPlayer.setSpeedPlaying(0.75f,true);
                        break;
                    case 0:
                        aspeed = "0.5";
                        vspeed = "2";
                        speed = "0.5X";
                        videoPlayer.setSpeedPlaying(0.5f,true);
                        break;
                }
                // Playback is started again after every release, including one that changed
                // nothing.
                videoPlayer.startPlayLogic();
            }
        });
    }

    public void doExtract(View view) {
        File file = new File(fileAddr);
        if (!file.exists()){
            showShortToast("未找到视频文件");
            onBackPressed();
            return;
        }

        //新地址
        newAddr = fileAddr.substring(0,fileAddr.lastIndexOf(".")) + "_"+speed +
                fileAddr.substring(fileAddr.lastIndexOf("."));

        String[] command3 = new String[10];
        command3[0] = "-i";
        command3[1] = fileAddr;
        command3[2] = "-filter_complex";
        // At 2X this reads [0:v]setpts=0.5*PTS[v];[0:a]atempo=2[a]. The video and audio streams of
        // input 0 are retimed separately and labelled v and a, so the two stay in step.
        command3[3] = "[0:v]setpts="+vspeed+"*PTS[v];[0:a]atempo="+aspeed+"[a]";
        // The two -map pairs select the labelled filter outputs, so only the retimed video and
        // audio are written to the new file.
        command3[4] = "-map";
        command3[5] = "[v]";
        command3[6] = "-map";
        command3[7] = "[a]";
        // An output left by an earlier run at the same speed is overwritten.
        command3[8] = "-y";
        command3[9] = newAddr;// 生成的新视频路径

        FFmpegAsyncUtils asyncUtils = new FFmpegAsyncUtils();
        asyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                // A long toast warns that the conversion can take a while before the wait dialog
                // covers the screen.
                showLongToast("用时取决于手机性能与视频大小，请耐心等待");
                WaitDialog.show(ChangeSpeedActivity.this,"正在转换");
            }

            @Override
            public void onFFmpegProgress(Integer progress) {

            }

            // newAddr is read when the callback runs, so it must still hold the path of this run.
            @Override
            public void onFFmpegSucceed(String result) {
                showShortToast("视频转换成功");
                WaitDialog.dismiss();
                //分享视频文件
                new Share2.Builder(ChangeSpeedActivity.this)
                        .setContentType("video/*")
                        .setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(newAddr)))
                        .build()
                        .shareBySystem();
            }

            @Override
            public void onFFmpegFailed(String failed) {
                WaitDialog.dismiss();
                showShortToast("暂不支持此格式");
            }

            @Override
            public void onFFmpegCancel() {
                WaitDialog.dismiss();
                showShortToast("转换已中断");
            }
        });
        asyncUtils.execute(new String[][]{command3});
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
