// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.InitListener: told the result code (0 on
// success) once a SpeechSynthesizer is ready.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
