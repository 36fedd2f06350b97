package com.xj.text2voice.ui.main.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.xj.text2voice.R;

/**
 * Lists the five voicers of the home screen; a pick opens Text2VoiceActivity with that voice and
 * closes this screen.
 */
public class ChooseVoicerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_voicer;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }

    /**
     * Sends the "voice" extra as Text2VoiceActivity reads it; xiaoyan is its default voicer and
     * goes with no extra.
     */
    @OnClick({R.id.voicer_xiaoyan, R.id.voicer_xiaoping, R.id.voicer_xujiu, R.id.voicer_xiaojing, R.id.voicer_xuxiaobao})
    public void choose(View view) {
        Intent intent = new Intent(this, Text2VoiceActivity.class);
        // The strings must match the voice names Text2VoiceActivity reads; a mismatch is not
        // caught here.
        switch (view.getId()) {
            case R.id.voicer_xiaoping:
                intent.putExtra("voice", "xiaoping");
                break;
            case R.id.voicer_xujiu:
                intent.putExtra("voice", "xujiu");
                break;
            case R.id.voicer_xiaojing:
                intent.putExtra("voice", "xiaojing");
                break;
            case R.id.voicer_xuxiaobao:
                intent.putExtra("voice", "xuxiaobao");
                break;
            default:
                break;
        }
        // finish comes after startActivity, so pressing back in Text2VoiceActivity skips this
        // list.
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.choose_back)
    public void back() {
        onBackPressed();
    }
}
