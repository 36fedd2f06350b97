// Stand-in for the FFmpeg wrapper library's com.mobile.ffmpeg.util.FFmpegAsyncUtils: an AsyncTask
// that runs each given command (ffmpeg's arguments, without the program name) through Debian's
// /usr/bin/ffmpeg, one after the other, and reports start, progress, success, failure (with the
// tail of ffmpeg's log) or cancellation to its FFmpegExecuteCallback.
package com.mobile.ffmpeg.util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegAsyncUtils extends AsyncTask<String[], Integer, String> {

    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final int TAIL_LINES = 20;
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private FFmpegExecuteCallback callback;
    /** Set by doInBackground when a command fails; read in onPostExecute. */
    private volatile boolean failed;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onFFmpegStart();
        }
    }

    @Override
    protected String doInBackground(String[]... commands) {
        String output = "";
        for (int i = 0; i < commands.length; i++) {
            if (isCancelled()) {
                return null;
            }
            List<String> command = new ArrayList<>();
            command.add(FFMPEG);
            command.add("-nostdin");
            command.addAll(Arrays.asList(commands[i]));
            Process process;
            try {
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
            } catch (IOException e) {
                failed = true;
                return "ffmpeg could not be started: " + e.getMessage();
            }
            LogReader log = new LogReader(process, i, commands.length);
            log.start();
            int exit;
            try {
                exit = process.waitFor();
                log.join();
            } catch (InterruptedException e) {
                // cancel(true) interrupts this thread: the running ffmpeg is ended with it.
                process.destroy();
                return null;
            }
            output = log.tail();
            if (exit != 0) {
                failed = true;
                return output;
            }
        }
        return output;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (callback != null) {
            callback.onFFmpegProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback == null) {
            return;
        }
        if (failed) {
            callback.onFFmpegFailed(result);
        } else {
            callback.onFFmpegSucceed(result);
        }
    }

    @Override
    protected void onCancelled(String result) {
        if (callback != null) {
            callback.onFFmpegCancel();
        }
    }

    /**
     * Reads ffmpeg's merged output so the process never blocks on a full pipe, keeps its last
     * lines and turns "Duration:" / "time=" into a percentage over the whole batch.
     */
    private class LogReader extends Thread {
        private final Process process;
        private final int index;
        private final int count;
        private final Deque<String> lines = new ArrayDeque<>();
        private double duration;
        private int lastPercent = -1;

        LogReader(Process process, int index, int count) {
            this.process = process;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    synchronized (lines) {
                        lines.addLast(line);
                        if (lines.size() > TAIL_LINES) {
                            lines.removeFirst();
                        }
                    }
                    readProgress(line);
                }
            } catch (IOException ignored) {
                // The process was ended; what was read so far is kept.
            }
        }

        private void readProgress(String line) {
            Matcher m = DURATION.matcher(line);
            if (duration <= 0 && m.find()) {
                duration = seconds(m);
            }
            m = TIME.matcher(line);
            if (duration > 0 && m.find()) {
                double part = Math.min(1.0, seconds(m) / duration);
                int percent = (int) ((index + part) * 100 / count);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    publishProgress(percent);
                }
            }
        }

        private double seconds(Matcher m) {
            return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                    + Double.parseDouble(m.group(3));
        }

        String tail() {
            synchronized (lines) {
                return String.join("\n", lines);
            }
        }
    }
}
