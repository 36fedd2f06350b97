// Stand-in for the FFmpeg wrapper library's com.mobile.ffmpeg.util.FFmpegExecuteCallback: the
// callbacks FFmpegAsyncUtils reports to, all on the main thread.
package com.mobile.ffmpeg.util;

public interface FFmpegExecuteCallback {

    void onFFmpegStart();

    void onFFmpegProgress(Integer progress);

    void onFFmpegSucceed(String result);

    void onFFmpegFailed(String message);

    void onFFmpegCancel();
}
