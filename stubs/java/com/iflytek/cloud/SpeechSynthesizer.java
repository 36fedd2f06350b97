// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechSynthesizer (cloud TTS): renders the
// text with Debian's espeak-ng (Mandarin voice "cmn"; SPEED, VOLUME and PITCH 0..100 mapped to
// espeak-ng's ranges, 50 giving its defaults) into a WAV file on a background thread, creating the
// file's folders: into the given path for synthesizeToUri, into TTS_AUDIO_PATH for startSpeaking.
// When the file is written it reports onBufferProgress(100, ...) and onCompleted(null) on the main
// thread, or onCompleted(error) when espeak-ng fails or is missing. isSpeaking is true from the start
// until then; stopSpeaking ends the job with no further callback. VOICE_NAME is accepted but every
// voicer renders with the same espeak-ng voice.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    private static final String ESPEAK = "/usr/bin/espeak-ng";
    private static final String VOICE = "cmn";
    private static final int ERROR_ENGINE_MISSING = 21001;
    private static final int ERROR_ENGINE_FAILED = 21002;
    /** A WAV file with no samples is its 44-byte header. */
    private static final int WAV_HEADER_SIZE = 44;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Job current;

    private SpeechSynthesizer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Makes a synthesizer; the listener hears onInit(0) on the main thread. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer(context);
        if (listener != null) {
            // Always 0 here, even when espeak-ng is missing, so a broken engine shows up only as
            // an onCompleted error; the iFlytek SDK reports a nonzero code when set-up fails.
            synthesizer.mainHandler.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    /** Sets one parameter (null removes it); PARAMS with null clears them all. */
    public synchronized boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Renders the text into TTS_AUDIO_PATH (or a file in the cache folder when it is not set). */
    public void startSpeaking(String text, SynthesizerListener listener) {
        String path;
        synchronized (this) {
            path = params.get(SpeechConstant.TTS_AUDIO_PATH);
        }
        if (path == null) {
            path = new File(context.getCacheDir(), "tts.wav").getPath();
        }
        // Nothing is played aloud here, unlike the iFlytek SDK's startSpeaking, which speaks the
        // text through the device's audio.
        start(text, path, listener);
    }

    /** Renders the text into the file at path. */
    public void synthesizeToUri(String text, String path, SynthesizerListener listener) {
        start(text, path, listener);
    }

    public synchronized boolean isSpeaking() {
        return current != null;
    }

    /** Ends the running job, if any; its listener hears nothing more. */
    public synchronized void stopSpeaking() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    public void destroy() {
        stopSpeaking();
    }

    private synchronized void start(String text, String path, SynthesizerListener listener) {
        stopSpeaking();
        // ENGINE_TYPE, STREAM_TYPE, AUDIO_FORMAT and TTS_DATA_NOTIFY are stored but never read,
        // and the file is WAV whatever AUDIO_FORMAT says; the iFlytek SDK acts on these
        // parameters.
        List<String> command = new ArrayList<>();
        command.add(ESPEAK);
        command.add("-v");
        command.add(VOICE);
        command.add("-s");
        command.add(String.valueOf(speedWpm(level(SpeechConstant.SPEED))));
        command.add("-a");
        command.add(String.valueOf(level(SpeechConstant.VOLUME) * 2));
        command.add("-p");
        command.add(String.valueOf(Math.round(level(SpeechConstant.PITCH) * 0.99f)));
        command.add("-w");
        command.add(path);
        // "--" ends the options, so a text that starts with '-' is spoken, not parsed.
        command.add("--");
        command.add(text);
        current = new Job(command, new File(path), text.length(), listener);
        current.start();
    }

    /** A 0..100 parameter, 50 when missing or not a number. */
    private int level(String key) {
        try {
            return Math.max(0, Math.min(100, Integer.parseInt(params.get(key).trim())));
        } catch (RuntimeException e) {
            return 50;
        }
    }

    /** 0..50..100 to 80..175..450 words per minute (175 is espeak-ng's default). */
    private static int speedWpm(int level) {
        if (level <= 50) {
            return 80 + level * (175 - 80) / 50;
        }
        return 175 + (level - 50) * (450 - 175) / 50;
    }

    /** Called on the main thread when a job's process has ended. */
    private void finish(Job job, SpeechError error) {
        synchronized (this) {
            if (current != job) {
                return;
            }
            current = null;
        }
        if (job.listener == null) {
            return;
        }
        if (error == null) {
            // Progress arrives once, only after the whole file exists, unlike the iFlytek SDK,
            // which reports buffering as it goes.
            job.listener.onBufferProgress(100, 0, job.textLength, null);
        }
        job.listener.onCompleted(error);
    }

    /** One espeak-ng run on its own thread. */
    private class Job extends Thread {
        private final List<String> command;
        private final File output;
        private final int textLength;
        private final SynthesizerListener listener;
        private final Object lock = new Object();
        private Process process;
        private boolean cancelled;

        Job(List<String> command, File output, int textLength, SynthesizerListener listener) {
            super("SpeechSynthesizer");
            this.command = command;
            this.output = output;
            this.textLength = textLength;
            this.listener = listener;
        }

        void cancel() {
            synchronized (lock) {
                cancelled = true;
                if (process != null) {
                    process.destroy();
                }
            }
        }

        @Override
        public void run() {
            SpeechError error = render();
            synchronized (lock) {
                if (cancelled) {
                    return;
                }
            }
            mainHandler.post(() -> finish(this, error));
        }

        private SpeechError render() {
            File parent = output.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            // A stale file must not pass for this job's output.
            output.delete();
            Process started;
            synchronized (lock) {
                if (cancelled) {
                    return null;
                }
                try {
                    process = new ProcessBuilder(command).redirectErrorStream(true).start();
                } catch (IOException e) {
                    return new SpeechError(ERROR_ENGINE_MISSING, "espeak-ng could not be started: " + e.getMessage());
                }
                started = process;
            }
            StringBuilder log = new StringBuilder();
            int exit;
            try {
                started.getOutputStream().close();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (log.length() < 2000) {
                            log.append(line).append('\n');
                        }
                    }
                }
                exit = started.waitFor();
            } catch (IOException | InterruptedException e) {
                started.destroy();
                return new SpeechError(ERROR_ENGINE_FAILED, "espeak-ng: " + e.getMessage());
            }
            if (exit != 0) {
                return new SpeechError(ERROR_ENGINE_FAILED, "espeak-ng exited with " + exit + ": " + log.toString().trim());
            }
            // espeak-ng exits with 0 even when it cannot write the file.
            if (output.length() <= WAV_HEADER_SIZE) {
                return new SpeechError(ERROR_ENGINE_FAILED, "espeak-ng wrote no audio to " + output + ": "
                        + log.toString().trim());
            }
            return null;
        }
    }
}
