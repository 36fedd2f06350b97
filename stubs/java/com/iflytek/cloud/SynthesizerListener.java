// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SynthesizerListener: the callbacks of a
// SpeechSynthesizer job, on the main thread. The espeak-ng stand-in reports onBufferProgress and
// onCompleted only.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** null when the job succeeded. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
