/*
 * Shows the voice picker: voice buttons open Text2VoiceActivity with a chosen voice, preview
 * buttons play a bundled sample from the app's assets, and one image opens RecActivity. initView
 * builds one MediaPlayer and one Intent that every voice button reuses, and sets this fragment as
 * click listener on all twelve bound views. playPreview and onStop share the player and the
 * current asset descriptor: onStop releases both, and playPreview creates a new player when it
 * finds it null, so previews still play after onStop.
 */
package com.xj.text2voice.ui.main.fragment;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.view.View;

import butterknife.BindViews;

import com.jaydenxiao.common.base.BaseFragment;
import com.xj.text2voice.R;
import com.xj.text2voice.ui.main.activity.RecActivity;
import com.xj.text2voice.ui.main.activity.Text2VoiceActivity;

import java.io.IOException;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = "HomeFragment";

    /**
     * The ids list the voice buttons and their previews in pairs, then two image views; a view
     * added here also needs a case in onClick, or its clicks fall to the default branch and do
     * nothing.
     */
    @BindViews({R.id.xiaoyan, R.id.xiaoyan_preview, R.id.xiaoping, R.id.xiaoping_preview,
            R.id.xujiu, R.id.xujiu_preview, R.id.xiaojing, R.id.xiaojing_preview,
            R.id.xuxiaobao, R.id.xuxiaobao_preview, R.id.shapeImageView, R.id.shapeImageView2})
    List<View> views;

    AssetManager assetManager;
    MediaPlayer mediaPlayer;
    AssetFileDescriptor afd;
    /**
     * Shared by all voice buttons, so the voice extra put by one click stays on it until replaced
     * or removed.
     */
    Intent intent;

    @Override
    protected void initView() {
        mediaPlayer = new MediaPlayer();
        assetManager = requireActivity().getAssets();
        intent = new Intent(getContext(), Text2VoiceActivity.class);
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaoyan:
                // the shared intent may still carry a voice from an earlier click
                intent.removeExtra("voice");
                startActivity(intent);
                break;
            case R.id.xiaoyan_preview:
                playPreview("xiaoyan.wav");
                break;
            // putExtra returns the same intent, so the voice is set on the shared intent and then
            // started; xiaoyan and shapeImageView instead start it with the extra removed.
            case R.id.xiaoping:
                startActivity(intent.putExtra("voice", "xiaoping"));
                break;
            case R.id.xiaoping_preview:
                playPreview("xiaoping.wav");
                break;
            case R.id.xujiu:
                startActivity(intent.putExtra("voice", "xujiu"));
                break;
            case R.id.xujiu_preview:
                playPreview("xujiu.wav");
                break;
            case R.id.xiaojing:
                startActivity(intent.putExtra("voice", "xiaojing"));
                break;
            case R.id.xiaojing_preview:
                playPreview("xiaojing.wav");
                break;
            case R.id.xuxiaobao:
                startActivity(intent.putExtra("voice", "xuxiaobao"));
                break;
            case R.id.xuxiaobao_preview:
                playPreview("xuxiaobao.wav");
                break;
            case R.id.shapeImageView:
                intent.removeExtra("voice");
                startActivity(intent);
                break;
            case R.id.shapeImageView2:
                startActivity(new Intent(getContext(), RecActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Takes an asset file name, not a URL. reset returns the player to its idle state so
     * setDataSource is allowed even while an earlier preview is playing, which stops that preview;
     * prepare is synchronous, and any failure, such as a missing asset, is only printed.
     */
    private void playPreview(String mediaUrl) {
        try {
            if (afd != null) {
                afd.close();
            }
            afd = assetManager.openFd(mediaUrl);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released whether or not it is still playing; playPreview makes a new one.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // playPreview closes each earlier descriptor before opening the next; the last is closed
        // here.
        if (afd != null) {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {
    }

}
