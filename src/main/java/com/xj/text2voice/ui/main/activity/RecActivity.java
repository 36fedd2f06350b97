/*
 * Records microphone audio to a WAV file and then asks the user for a name for it. One button
 * toggles recording through the IdealRecorder singleton. The recorder writes to a timestamped path
 * kept in path, while the chronometer and wave animation track the recording. The status listener
 * reacts to recorder events with vibration, wave updates and error toasts. When the file is saved,
 * it opens a naming dialog that renames the file and stores the name in shared preferences.
 * initView must run before recording, because it sets the vibrator and the recorder that the
 * button and the listener use.
 */
package com.xj.text2voice.ui.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.xj.text2voice.R;
import com.xj.text2voice.global.AppConstant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class RecActivity extends BaseActivity {
    /**
     * Set by doRec when recording starts and cleared only in stopRec. doRec and saveButton branch
     * on it.
     */
    private boolean recFlag; //是否正在录音

    @BindView(R.id.pause)
    ShapeView pause;

    @BindView(R.id.start_rec)
    CircleImageView start_rec;

    @BindView(R.id.chronometer)
    Chronometer chronometer;

    private Vibrator vibrator;                                          //震动器
    IdealRecorder idealRecorder;                                        //IdealRecorder单例

    /**
     * Each callback uses vibrator, which initView sets, so events arriving before initView would
     * fail.
     */
    private final StatusListener statusListener = new StatusListener() {//录音状态监听
        @Override
        public void onStartRecording() {  //开始录音
            vibrator.vibrate(30);
            waveLineView.startAnim();
        }

        @Override
        public void onRecordError(int code, String msg) {
            ToastUtils.showShort("录音错误");
            if (waveLineView != null)
                waveLineView.stopAnim();
            vibrator.vibrate(30);
        }

        @Override
        public void onStopRecording() {  //停止录音
            if (waveLineView != null)
                waveLineView.stopAnim();
        }

        @Override
        public void onFileSaveFailed(String error) {
            ToastUtils.showShort("文件保存失败，请检查权限");
            System.out.println(error);
            vibrator.vibrate(30);
        }

        @Override
        public void onFileSaveSuccess(String fileUri) { //保存音频
            vibrator.vibrate(30);
            doSave();
        }

        @Override
        public void onVoiceVolume(int volume) {     //音量
            // Volume is shifted and scaled for the wave view. For example, 60 gives (60 - 40) * 5
            // = 100, 40 gives 0, and anything below 40 gives a negative value.
            waveLineView.setVolume((int) ((volume - 40) * 5D));
        }
    };

    @BindView(R.id.waveview)
    WaveLineView waveLineView;                  //音量波纹

    /**
     * Holds the absolute path of the current or last unsaved recording. doSave sets it back to
     * null once the file is renamed, which lets saveButton tell whether anything is left to save.
     */
    String path;

    private void doSave() {
        // The default name is a fixed prefix plus the current milliseconds, and it is fully
        // selected so typing replaces it.
        InputDialog.show(this,
                "录音名称",
                "请输入文件名（不含后缀）",
                "保存",
                "放弃"
        ).setInputInfo(new InputInfo().setSelectAllText(true)).setInputText("新录音"+System.currentTimeMillis()).setOnOkButtonClickListener(
                (dialog, view, inputText) -> {
                    // Returning true keeps the dialog open, so the user can correct a blank or
                    // taken name.
                    if (inputText.trim().equals("")){
                        ToastUtils.showShort("请输入文件名");
                        return true;
                    }
                    // The check looks in the same rec folder that doRec records into, using the
                    // trimmed name plus .wav.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name)+"/rec/", inputText.trim() + ".wav");
                    if (temp.exists()){
                        ToastUtils.showShort("文件名已存在");
                        return true;
                    }
                    FileUtil.rename(new File(path),inputText.trim()+".wav");
                    // The trimmed name is stored as a key with the value "rec". The renamed
                    // recording is saved, so a later save has nothing to offer.
                    SPUtils.setSharedStringData(RecActivity.this,inputText.trim(),"rec");
                    path = null;

                    // Returning false lets the dialog close after a successful save.
                    return false;
                }
        );
    }

    @OnClick(R.id.button)
    public void doRec() {  //录音按钮
        if (!recFlag) {
            // Each recording gets a fresh path under the app-named rec folder in external storage,
            // made unique by the start time in milliseconds.
            path = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name)+"/rec/新录音"+ System.currentTimeMillis()+".wav").getAbsolutePath();
            // The folder is created on first use. mkdirs creates any missing parent folders too,
            // and its result is only printed.
            if (!new File(path).getParentFile().isDirectory()) {
                System.out.println(new File(path).getParentFile().mkdirs());
            }

            // The recorder is set to the microphone, 48000 Hz, mono, 16-bit PCM, with volume
            // reports every 200 and a limit of 24*60*60*1000 = 86,400,000 ms, one day. The
            // listener and file path must be set before start.
            idealRecorder.setRecordConfig(new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))
                    .setVolumeInterval(200).setMaxRecordTime(24*60*60*1000).setStatusListener(statusListener).setRecordFilePath(path);

            // The base is now, so the difference just below is about 0 and hour is 0. The format
            // becomes "00:%s", which puts a zero hour field before the chronometer's minutes and
            // seconds.
            chronometer.setBase(SystemClock.elapsedRealtime());
            int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);
            chronometer.setFormat("0" + hour + ":%s");
            chronometer.start();
            recFlag = true;
            start_rec.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            waveLineView.startAnim();
            idealRecorder.start();
        } else {
            stopRec();
        }


    }

    /**
     * While recording, this only stops; the save dialog then comes from onFileSaveSuccess. When
     * idle, it opens the dialog for the last recording not yet saved, if there is one.
     */
    @OnClick(R.id.shapeImageView4)
    public void saveButton() {  //保存按钮
        if (recFlag) {
            stopRec();
        } else if (path != null) {
            doSave();
        }
    }

    @OnClick(R.id.shapeImageView5)
    public void toHistory() {   //录音列表
        AppConstant.enterHistory=true;
        startActivity(new Intent(this, MainActivity.class).putExtra("toRecHistory",""));
    }

    @OnClick(R.id.imageView5)
    public void doBack() {   //返回
        onBackPressed();
    }

    /**
     * Only the UI and the recorder are stopped here. The naming dialog comes later, from
     * onFileSaveSuccess, once the recorder has written the file.
     */
    private void stopRec() {
        recFlag = false;
        start_rec.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        waveLineView.stopAnim();
        idealRecorder.stop();
        chronometer.stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Below API 23 nothing is requested. From API 23 on, the request runs when either recording or
     * storage permission is missing.
     */
    private void checkPermission() {
        // 在6.0以下的手机可以不用动态获取权限, 直接重用之前的逻辑即可
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            }
        }
    }

    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When everything is granted, initView runs again. Its permission check
                        // now passes, so no second request is made. A partial grant sends the user
                        // to the app's permission settings.
                        if (all) {

                            initView();
                        } else {
                            ToastUtils.showShort("app部分权限被拒绝，请手动授权");
                            XXPermissions.startPermissionActivity(RecActivity.this, permissions);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial that is not permanent does nothing here, and the next initView
                        // asks again.
                        if (never) {
                            ToastUtils.showShort("app已被永久拒绝权限，请手动授权");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(RecActivity.this, permissions);
                        }

                    }
                });
    }

    @Override
    public void initView() {
        // The permission request is asynchronous, so the rest of initView runs whether or not it
        // has been granted yet.
        checkPermission();

        // The screen stays on while this activity's window is shown, so long recordings are not
        // cut off by the display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);       //震动器
        idealRecorder = IdealRecorder.getInstance();                            //录音器单例
    }

    @Override
    protected void onStop() {
        // The recorder is only assigned in initView, so the null check covers reaching onStop
        // without it. Recording, the wave animation and the chronometer all stop when the screen
        // leaves view.
        if (idealRecorder != null) idealRecorder.stop();
        //停止音量波表
        waveLineView.stopAnim();
        chronometer.stop();
        super.onStop();
    }
}
