// Stand-in for the IdealRecorder library's tech.oom.idealrecorder.IdealRecorder: records 16-bit PCM
// from android.media.AudioRecord on a background thread straight into a WAV file (44-byte RIFF
// header, sizes filled in on stop) at the given path, reports the volume at the set interval, stops
// on stop() or after the maximum record time, and tells its StatusListener on the main thread.
package tech.oom.idealrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IdealRecorder {

    private static final int ERROR_INIT = 1;
    private static final int ERROR_START = 2;
    private static final int ERROR_READ = 3;

    private static final int WAV_HEADER_SIZE = 44;

    private static IdealRecorder instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private RecordConfig config = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long volumeInterval = 200;
    private long maxRecordTime = Long.MAX_VALUE;
    private StatusListener statusListener;
    private String recordFilePath;
    private RecordThread recordThread;

    private IdealRecorder() {
    }

    public static synchronized IdealRecorder getInstance() {
        if (instance == null) {
            instance = new IdealRecorder();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setVolumeInterval(long intervalMillis) {
        this.volumeInterval = intervalMillis;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTimeMillis) {
        this.maxRecordTime = maxRecordTimeMillis;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public IdealRecorder setRecordFilePath(String path) {
        this.recordFilePath = path;
        return this;
    }

    /** Starts recording into the file path; does nothing while a recording is running. */
    public synchronized boolean start() {
        if (recordThread != null && recordThread.isAlive()) {
            return false;
        }
        recordThread = null;
        int channels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat);
        if (bufferSize <= 0) {
            postError(ERROR_INIT, "AudioRecord.getMinBufferSize returned " + bufferSize);
            return false;
        }
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                    config.audioFormat, bufferSize);
        } catch (IllegalArgumentException e) {
            postError(ERROR_INIT, "AudioRecord: " + e.getMessage());
            return false;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            postError(ERROR_INIT, "AudioRecord could not be initialised");
            return false;
        }
        RandomAccessFile out;
        try {
            File file = new File(recordFilePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[WAV_HEADER_SIZE]);
        } catch (IOException | RuntimeException e) {
            audioRecord.release();
            final String message = "cannot write " + recordFilePath + ": " + e.getMessage();
            post(() -> {
                if (statusListener != null) {
                    statusListener.onFileSaveFailed(message);
                }
            });
            return false;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            closeQuietly(out);
            new File(recordFilePath).delete();
            postError(ERROR_START, "AudioRecord.startRecording: " + e.getMessage());
            return false;
        }
        post(() -> {
            if (statusListener != null) {
                statusListener.onStartRecording();
            }
        });
        recordThread = new RecordThread(audioRecord, out, recordFilePath, config.sampleRate, channels,
                bufferSize, volumeInterval, maxRecordTime);
        recordThread.start();
        return true;
    }

    /**
     * Stops the recording and waits for the thread to finish the file; the callbacks follow on the
     * main thread. Does nothing when no recording is running.
     */
    public void stop() {
        RecordThread thread;
        synchronized (this) {
            thread = recordThread;
            recordThread = null;
        }
        if (thread == null) {
            return;
        }
        thread.running = false;
        thread.interrupt();
        boolean interrupted = false;
        while (true) {
            try {
                thread.join();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /** Wall-clock milliseconds; the recording keeps real time even where SystemClock is simulated. */
    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void postError(int code, String message) {
        post(() -> {
            if (statusListener != null) {
                statusListener.onRecordError(code, message);
            }
        });
    }

    private static void closeQuietly(RandomAccessFile file) {
        try {
            file.close();
        } catch (IOException ignored) {
            // Nothing more can be done with the file.
        }
    }

    private static void writeWavHeader(RandomAccessFile out, int sampleRate, int channels, long dataSize)
            throws IOException {
        ByteBuffer header = ByteBuffer.allocate(WAV_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt((int) (36 + dataSize));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) channels);
        header.putInt(sampleRate);
        header.putInt(sampleRate * channels * 2);
        header.putShort((short) (channels * 2));
        header.putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataSize);
        out.seek(0);
        out.write(header.array());
    }

    /** Reads the recorder until stopped, writing samples and reporting the volume. */
    private class RecordThread extends Thread {
        volatile boolean running = true;

        private final AudioRecord audioRecord;
        private final RandomAccessFile out;
        private final String path;
        private final int sampleRate;
        private final int channels;
        private final int bufferSize;
        private final long volumeInterval;
        private final long maxRecordTime;

        RecordThread(AudioRecord audioRecord, RandomAccessFile out, String path, int sampleRate, int channels,
                     int bufferSize, long volumeInterval, long maxRecordTime) {
            super("IdealRecorder");
            this.audioRecord = audioRecord;
            this.out = out;
            this.path = path;
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.bufferSize = bufferSize;
            this.volumeInterval = volumeInterval;
            this.maxRecordTime = maxRecordTime;
        }

        @Override
        public void run() {
            short[] samples = new short[bufferSize / 2];
            ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            long startTime = now();
            long lastVolumeTime = startTime;
            long frames = 0;
            long dataSize = 0;
            int readError = 0;
            String writeError = null;
            while (running) {
                long time = now();
                if (time - startTime >= maxRecordTime) {
                    break;
                }
                int read = audioRecord.read(samples, 0, samples.length);
                if (read < 0) {
                    readError = read;
                    break;
                }
                if (read == 0) {
                    continue;
                }
                bytes.clear();
                for (int i = 0; i < read; i++) {
                    bytes.putShort(samples[i]);
                }
                try {
                    out.write(bytes.array(), 0, read * 2);
                } catch (IOException e) {
                    writeError = e.getMessage();
                    break;
                }
                dataSize += read * 2L;
                frames += read / channels;

                time = now();
                if (time - lastVolumeTime >= volumeInterval) {
                    lastVolumeTime = time;
                    final int volume = volume(samples, read);
                    post(() -> {
                        if (statusListener != null) {
                            statusListener.onVoiceVolume(volume);
                        }
                    });
                }
                // A real recorder's read blocks until the audio is there; one that answers at once
                // (an emulated device) is held to real time, so the file matches the elapsed time.
                long ahead = frames * 1000 / sampleRate - (now() - startTime);
                if (ahead > 0) {
                    try {
                        Thread.sleep(ahead);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // Already stopped.
            }
            audioRecord.release();

            if (readError != 0) {
                closeQuietly(out);
                new File(path).delete();
                final int code = readError;
                post(() -> {
                    if (statusListener != null) {
                        statusListener.onRecordError(ERROR_READ, "AudioRecord.read returned " + code);
                        statusListener.onStopRecording();
                    }
                });
                return;
            }
            if (writeError == null) {
                try {
                    writeWavHeader(out, sampleRate, channels, dataSize);
                } catch (IOException e) {
                    writeError = e.getMessage();
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                if (writeError == null) {
                    writeError = e.getMessage();
                }
            }
            final String saveError = writeError;
            post(() -> {
                if (statusListener == null) {
                    return;
                }
                statusListener.onStopRecording();
                if (saveError == null) {
                    statusListener.onFileSaveSuccess(path);
                } else {
                    statusListener.onFileSaveFailed("cannot write " + path + ": " + saveError);
                }
            });
        }

        /** 20·log10 of the buffer's RMS, so full-scale 16-bit is about 90 and silence is 0. */
        private int volume(short[] samples, int count) {
            double sum = 0;
            for (int i = 0; i < count; i++) {
                sum += (double) samples[i] * samples[i];
            }
            double rms = Math.sqrt(sum / count);
            if (rms < 1) {
                return 0;
            }
            return (int) Math.min(100, 20 * Math.log10(rms));
        }
    }

    /** The recorder's source, sample rate, channel mask and encoding (16-bit PCM is written). */
    public static class RecordConfig {
        private final int audioSource;
        private final int sampleRate;
        private final int channelConfig;
        private final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
