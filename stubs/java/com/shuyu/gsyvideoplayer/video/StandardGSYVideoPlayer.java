// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer: a player view
// with no decoder. It shows a dark surface with a back button and a full-screen button, and holds
// what it was given to play (the url), at what speed, and whether it plays.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {

    private ImageView backButton;
    private ImageView fullscreenButton;

    private String url;
    private float speed = 1f;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * Takes the source to play; playback of any earlier source stops until startPlayLogic.
     * The cache flag and title are not used by this stand-in.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.playing = false;
        return true;
    }

    /** Starts (or restarts) playing the source given to setUp, if there is one. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        playing = true;
        GSYVideoManager.setCurrent(this);
    }

    /** Sets the playback speed; there is no audio processing, so soundTouch is not used. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        this.speed = speed;
    }

    /** Called by GSYVideoManager.releaseAllVideos. */
    public void release() {
        playing = false;
    }

    public String getUrl() {
        return url;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isPlaying() {
        return playing;
    }
}
