/*
 * Turns typed text into speech through a cloud speech synthesizer, either as a spoken preview or
 * as a WAV file that the user then names and saves. The activity registers itself as the listener
 * for every synthesizer call, so the isFinishing flag is what tells onCompleted whether a preview
 * or a file render has ended. Speed, volume and pitch are taken from the three number labels
 * beside the seek bars rather than from the bars, so every path that changes a bar also rewrites
 * its label. initView must run before any click, because it creates mTts, the progress dialog and
 * its bar.
 */
package com.xj.text2voice.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.xj.text2voice.R;
import com.xj.text2voice.global.MyApplication;
import com.xw.repo.BubbleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/**
 * One object handles the seek bar, permission, text-watcher and synthesizer callbacks, so a
 * synthesizer callback cannot tell which request it belongs to except through isFinishing.
 */
public class Text2VoiceActivity extends BaseActivity implements BubbleSeekBar.OnProgressChangedListener, OnPermissionCallback, TextWatcher, SynthesizerListener {
    @BindView(R.id.bubbleSeekBar)
    BubbleSeekBar speedSeekBar;
    @BindView(R.id.bubbleSeekBar2)
    BubbleSeekBar toneSeekBar;
    @BindView(R.id.bubbleSeekBar3)
    BubbleSeekBar intonationSeekBar;
    @BindView(R.id.shapeEditText)
    ShapeEditText shapeEditText;
    @BindView(R.id.text_count)
    ShapeTextView text_count;
    @BindView(R.id.civ_voicer)
    CircleImageView civ_voicer;
    @BindView(R.id.start)
    ShapeTextView start;
    @BindView(R.id.tv_voicer)
    TextView tv_voicer;


    Dialog dialog;
    /**
     * Input captured by the last preview or render; onCompleted reads it again to write the .txt
     * file and to pass to the result screen.
     */
    String text;
    /**
     * Holds the temporary "<save path>/output/<millis>.wav.temp" path while rendering, and the
     * renamed .wav path after a save.
     */
    String filePath;
    NumberProgressBar probar;
    @BindView(R.id.tv_bar1)
    TextView tv_bar1;
    @BindView(R.id.tv_bar2)
    TextView tv_bar2;
    @BindView(R.id.tv_bar3)
    TextView tv_bar3;
    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoyan";

    // true 表示正在合成到文件，false 表示试听
    private boolean isFinishing;

    @Override
    public void initView() {
        // A known extra swaps the default voicer for another engine voice name and updates the
        // avatar and label; an unknown value or no extra keeps "xiaoyan" and the layout's own
        // avatar.
        if (getIntent().hasExtra("voice")) {
            switch (getIntent().getStringExtra("voice")) {
                case "xiaojing":
                    voicer = "aisjinger";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice07));
                    tv_voicer.setText("主播：小婧");
                    break;
                case "xiaoping":
                    voicer = "aisxping";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice08));
                    tv_voicer.setText("主播：小萍");
                    break;
                case "xuxiaobao":
                    voicer = "aisbabyxu";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice12));
                    tv_voicer.setText("主播：许小宝");
                    break;
                case "xujiu":
                    voicer = "aisjiuxu";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice11));
                    tv_voicer.setText("主播：许久");
                    break;
            }
        }

        // The permission request returns through onGranted and onDenied; setup below goes on
        // without waiting for the answer.
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        ).request(this);
        speedSeekBar.setOnProgressChangedListener(this);
        toneSeekBar.setOnProgressChangedListener(this);
        intonationSeekBar.setOnProgressChangedListener(this);
        shapeEditText.addTextChangedListener(this);
        mTts = SpeechSynthesizer.createSynthesizer(this, new InitListener() {
            @Override
            public void onInit(int i) {
                // A non-zero init code means the engine failed to start, and the user is only told
                // by a toast.
                if (i != 0) {
                    ToastUtils.showLong("初始化失败，请联系app客服");
                }
            }
        });
        // A single non-cancelable progress dialog is reused for every file render. onCompleted
        // closes it, whether the render succeeded or ended with an error.
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_synthesize);
        dialog.setCanceledOnTouchOutside(false);
        probar = (NumberProgressBar) dialog.findViewById(R.id.number_progress_bar);
        // 100 matches the 0–100 percent values that onBufferProgress passes in.
        probar.setMax(100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text2voice;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.start})
    public void startSynthesize() {
        // The same button toggles: while speaking it stops the preview, otherwise it starts one
        // and clears isFinishing so onCompleted takes the preview branch.
        if (mTts != null) {
            if (mTts.isSpeaking()) {
                mTts.stopSpeaking();
                start.setText("点击试听");
            } else {
                text = shapeEditText.getText().toString();
                // Whitespace-only input such as "   " counts as empty and nothing is synthesized.
                if (text.trim().equals("")) {
                    ToastUtils.showShort("请先输入内容");
                    return;
                }
                setParms();
                start.setText("点击结束");
                mTts.startSpeaking(text, this);
                isFinishing = false;
            }
        }
    }

    @OnClick({R.id.finish})
    public void finishSynthesize() {
        // Rendering to a file is gated on the membership check; a failed check ends here with no
        // state changed.
        if (!MyApplication.checkMember(this)) {
            return;
        }

        if (mTts != null) {
            // Any running preview is stopped first so the file render does not overlap it.
            mTts.stopSpeaking();
        }
        start.setText("点击试听");
        text = shapeEditText.getText().toString();
        if (text.trim().equals("")) {
            ToastUtils.showShort("请先输入内容");
            return;
        }
        setParms();
        filePath = getSavePath() + "/output/" + System.currentTimeMillis() + ".wav.temp";
        mTts.synthesizeToUri(text, filePath, this);
        // isFinishing is set so onCompleted takes the save branch; the dialog stays until that
        // callback cancels it.
        dialog.show();
        isFinishing = true;
    }

    /**
     * Clears earlier parameters, then applies cloud engine, voicer and the three label values.
     * Speed comes from tv_bar1, volume from tv_bar2 and pitch from tv_bar3, so each label must
     * hold a number string, 50 by default.
     */
    private void setParms() {
        mTts.setParameter(SpeechConstant.PARAMS, null);
        String mEngineType = SpeechConstant.TYPE_CLOUD;//设置云端
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
        mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
        mTts.setParameter(SpeechConstant.SPEED, tv_bar1.getText().toString());//默认50
        mTts.setParameter(SpeechConstant.VOLUME, tv_bar2.getText().toString());//默认50
        mTts.setParameter(SpeechConstant.PITCH, tv_bar3.getText().toString());//默认50
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, getSavePath() + "/previewTts.wav");
    }

    /**
     * External storage root plus the app name; both the preview file and the output folder live
     * under it.
     */
    private String getSavePath() {
        return Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
    }


    @OnClick({R.id.default1})
    public void doDefault1() {
        // The label is reset too, because setParms reads the value from the label and not from the
        // bar.
        speedSeekBar.setProgress(50);
        tv_bar1.setText("50");
    }

    @OnClick({R.id.default2})
    public void doDefault2() {
        toneSeekBar.setProgress(50);
        tv_bar2.setText("50");
    }

    @OnClick({R.id.default3})
    public void doDefault3() {
        intonationSeekBar.setProgress(50);
        tv_bar3.setText("50");
    }

    @OnClick({R.id.shapeTextView})
    public void clS() {
        shapeEditText.setText("");
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
        // Runs on release only: releasing the speed bar at 70 sets tv_bar1 to "70", and setParms
        // then sends SPEED "70".
        switch (bubbleSeekBar.getId()) {
            case R.id.bubbleSeekBar:
                tv_bar1.setText(i + "");
                setParms();
                break;
            case R.id.bubbleSeekBar2:
                tv_bar2.setText(i + "");
                setParms();
                break;
            case R.id.bubbleSeekBar3:
                tv_bar3.setText(i + "");
                setParms();
                break;
        }
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the current length against 4000, for example 12 characters gives "字数12/4000".
        text_count.setText("字数" + editable.toString().length() + "/4000");
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // all is false when only some permissions were granted, and the user is then sent to the
        // system permission page.
        if (!all) {
            ToastUtils.showShort("存储权限获取异常，请手动授权");
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Only a permanent denial leads to the settings page; an ordinary denial just returns.
        if (never) {
            ToastUtils.showShort("app已被永久拒绝存储权限，请手动授权");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        // Drives the render dialog's bar.
        probar.setProgress(percent);
    }

    @Override
    public void onCompleted(SpeechError e) {
        // The preview branch only resets the button and shows a toast; the save branch below
        // handles the temp file.
        if (!isFinishing
        ) {
            if (null == e) {
                ToastUtils.showShort("试听完毕");
                start.setText("点击试听");
            } else {
                ToastUtils.showShort("试听已断开");
                start.setText("点击试听");
                System.out.println(e.getErrorDescription());
            }
        } else {
            if (null == e) {
                dialog.cancel();
                // Prefills a name based on the current time with all text selected. Returning true
                // from the OK handler keeps the dialog open after the empty-name and
                // duplicate-name toasts.
                InputDialog.show(this, "作品名称", "请输入文件名（不含后缀）", "保存", "放弃")
                        .setInputText("新配音" + System.currentTimeMillis())
                        .setInputInfo(new InputInfo().setSelectAllText(true))
                        .setOnOkButtonClickListener((dialog, v, inputStr) -> {
                            if (inputStr.trim().equals("")) {
                                ToastUtils.showShort("请输入文件名");
                                return true;
                            } else {
                                // A name clashes if "<name>.wav" already exists in the output
                                // folder; the temp file is left in place.
                                if (new File(getSavePath() + "/output/", inputStr.trim() + ".wav").exists()) {
                                    ToastUtils.showShort("文件名已存在");
                                    return true;
                                }
                                // The temp file becomes "<name>.wav" and the text goes beside it
                                // as "<name>.txt". The voicer is stored under the name in shared
                                // preferences, then the result screen opens and this one finishes.
                                File file = FileUtil.rename(new File(filePath), inputStr.trim() + ".wav");
                                FileUtil.writeTxtToFile(text, getSavePath() + "/output/", inputStr.trim() + ".txt");
                                filePath = file.getPath();
                                startActivity(new Intent(this, Text2VoiceResultActivity.class).putExtra("filePath", filePath).putExtra("text", text).putExtra("voice", voicer));
                                SPUtils.setSharedStringData(this, inputStr.trim(), voicer);
                                finish();
                                return false;
                            }

                        }).setOnCancelButtonClickListener((dialog, v) -> {
                    // Discarding the name deletes the rendered temp file.
                    File file = new File(filePath);
                    file.delete();
                    return false;
                });
            } else {
                // A failed render closes the dialog and deletes the partial temp file.
                dialog.cancel();
                new File(filePath).delete();
                ToastUtils.showShort("合成已断开");
                System.out.println(e.getErrorDescription());
            }
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @OnClick({R.id.imageView5})
    public void back() {
        onBackPressed();
    }

    @OnClick({R.id.imageView4, R.id.change_voicer})
    public void chooseVoicer() {
        // Picking a voicer restarts the flow through ChooseVoicerActivity, and this screen
        // finishes, releasing mTts as back navigation does.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        // Only a choice made on ChooseVoicerActivity leads back here with a new voice extra.
        startActivity(new Intent(this, ChooseVoicerActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The synthesizer is stopped and destroyed before leaving, so no preview keeps playing.
        if (mTts != null) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        super.onBackPressed();
    }
}
