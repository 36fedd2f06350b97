// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: remembers the player that
// is playing, so releaseAllVideos can stop it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> current;

    private GSYVideoManager() {
    }

    /** Called by StandardGSYVideoPlayer.startPlayLogic; a player that starts replaces the last one. */
    public static synchronized void setCurrent(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer last = current == null ? null : current.get();
        if (last != null && last != player) {
            last.release();
        }
        current = new WeakReference<>(player);
    }

    public static synchronized void releaseAllVideos() {
        StandardGSYVideoPlayer last = current == null ? null : current.get();
        if (last != null) {
            last.release();
        }
        current = null;
    }
}
