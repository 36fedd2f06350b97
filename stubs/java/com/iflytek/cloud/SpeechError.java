// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechError: an error code and its
// description, given to SynthesizerListener.onCompleted when rendering fails.
package com.iflytek.cloud;

public class SpeechError {

    private final int errorCode;
    private final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
