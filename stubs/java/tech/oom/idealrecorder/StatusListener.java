// Stand-in for IdealRecorder's tech.oom.idealrecorder.StatusListener: what IdealRecorder reports,
// always on the main thread.
package tech.oom.idealrecorder;

public interface StatusListener {

    /**
     * This stub lacks the library's onRecordData callback.
     */
    void onStartRecording();

    void onRecordError(int code, String errorMsg);

    void onStopRecording();

    void onFileSaveFailed(String error);

    void onFileSaveSuccess(String fileUri);

    /** A dB-like volume from 0 (silence) to about 90 (full scale), every volume interval. */
    void onVoiceVolume(int volume);
}
