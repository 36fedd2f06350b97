/*
 * Holds no state and loads nothing: the layout supplies four clickable entries, and each handler
 * builds an explicit Intent from getContext() for one tool activity and starts it. initPresenter
 * and initView stay empty.
 */
package com.xj.text2voice.ui.main.fragment;

import android.content.Intent;

import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.xj.text2voice.R;
import com.xj.text2voice.ui.tools.AudioExtractActivity;
import com.xj.text2voice.ui.tools.AudioVolumeAdjustActivity;
import com.xj.text2voice.ui.tools.ChangeSpeedActivity;
import com.xj.text2voice.ui.tools.VideoExtractActivity;

/**
 * Tools tab: four entries, each opening one of the audio and video tool screens.
 */
public class ToolsFragment extends BaseFragment {
    public final static String TAG = "ToolsFragment";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tools;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.tool_audio_extract)
    public void audioExtract() {
        // Each tap starts a new activity on top, so going back from the tool returns to this tab.
        startActivity(new Intent(getContext(), AudioExtractActivity.class));
    }

    @OnClick(R.id.tool_video_extract)
    public void videoExtract() {
        startActivity(new Intent(getContext(), VideoExtractActivity.class));
    }

    @OnClick(R.id.tool_change_speed)
    public void changeSpeed() {
        startActivity(new Intent(getContext(), ChangeSpeedActivity.class));
    }

    @OnClick(R.id.tool_volume_adjust)
    public void volumeAdjust() {
        startActivity(new Intent(getContext(), AudioVolumeAdjustActivity.class));
    }
}
