/*
 * Reads the file path, text and voicer code from the launching intent in initView, shows the text
 * with a voicer label, and lets the user play or share the file at filePath. A single MediaPlayer
 * is created on the first play, reused for later plays and released in onDestroy. The play
 * control's label switches between play and stop to match the player.
 */
package com.xj.text2voice.ui.main.activity;

import android.media.MediaPlayer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xj.text2voice.R;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;

/**
 * Shows a saved work from the extras "filePath", "text" and "voice" (the voicer code
 * Text2VoiceActivity synthesised with), plays it and shares it.
 */
public class Text2VoiceResultActivity extends BaseActivity {

    @BindView(R.id.result_text)
    TextView tvText;
    @BindView(R.id.result_voicer)
    TextView tvVoicer;
    @BindView(R.id.result_play)
    TextView tvPlay;

    /**
     * Set once in initView from the intent and used by both play and share.
     */
    String filePath;
    MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_text2voice_result;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        filePath = getIntent().getStringExtra("filePath");
        tvText.setText(getIntent().getStringExtra("text"));
        // The label prefixes the name that voicerName maps from the code.
        tvVoicer.setText("主播：" + voicerName(getIntent().getStringExtra("voice")));
    }

    /**
     * Maps Text2VoiceActivity's voicer codes to names; xiaoyan is its default voicer.
     */
    static String voicerName(String voice) {
        // A missing extra falls back to the same name as an unknown code; for example, "aisxping"
        // gives 小萍 while "xyz" gives 小燕.
        if (voice == null) {
            return "小燕";
        }
        switch (voice) {
            case "aisjinger":
                return "小婧";
            case "aisxping":
                return "小萍";
            case "aisbabyxu":
                return "许小宝";
            case "aisjiuxu":
                return "许久";
            default:
                return "小燕";
        }
    }

    /**
     * Plays the work from the start; a tap while it plays stops it.
     */
    @OnClick(R.id.result_play)
    public void play() {
        // A tap during playback only stops; the next tap starts again from the beginning through
        // reset and prepare.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            tvPlay.setText("播放");
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                // Registered once at creation, so the label returns to play whenever a track ends
                // on its own.
                mediaPlayer.setOnCompletionListener(mp -> tvPlay.setText("播放"));
            }
            // reset returns the reused player to its idle state, which allows setDataSource again
            // after an earlier play or stop.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            // Prepares synchronously on the main thread; a null path or unreadable file throws in
            // setDataSource or here and ends in the catch.
            mediaPlayer.prepare();
            mediaPlayer.start();
            tvPlay.setText("停止");
        } catch (Exception e) {
            ToastUitl.showShort("播放失败");
        }
    }

    @OnClick(R.id.result_share)
    public void share() {
        new Share2.Builder(this)
                .setContentType("audio/*")
                .setShareFileUri(FileProvider7.getUriForFile(this, new File(filePath)))
                .build()
                .shareBySystem();
    }

    @OnClick(R.id.result_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Frees the player's resources when the screen is destroyed; the next instance starts
            // with a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
