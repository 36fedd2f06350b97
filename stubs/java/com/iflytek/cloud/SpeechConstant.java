// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechConstant: the parameter keys and the
// engine value the app uses.
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String APPID = "appid";
    /** Setting PARAMS to null clears every parameter of a SpeechSynthesizer. */
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TTS_DATA_NOTIFY = "tts_data_notify";
    public static final String VOICE_NAME = "voice_name";
    /** 0..100, default 50. */
    public static final String SPEED = "speed";
    /** 0..100, default 50. */
    public static final String VOLUME = "volume";
    /** 0..100, default 50. */
    public static final String PITCH = "pitch";
    public static final String STREAM_TYPE = "stream_type";
    public static final String AUDIO_FORMAT = "audio_format";
    /** Where startSpeaking writes its audio. */
    public static final String TTS_AUDIO_PATH = "tts_audio_path";

    private SpeechConstant() {
    }
}
