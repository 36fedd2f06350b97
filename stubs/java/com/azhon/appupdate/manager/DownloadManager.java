// Stand-in for the AppUpdate library's com.azhon.appupdate.manager.DownloadManager: downloads the
// apk URL over HTTP on a background thread into the app's external cache folder (or its cache
// folder) under the apk name, reports start, downloading(max, progress), done(file) or error(e) on
// the main thread, and then offers the file for install (ACTION_VIEW through the app's
// "<package>.android7.fileprovider").
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** The file name; a leading "/" (as from a URL's last segment) is dropped. */
    public DownloadManager setApkName(String apkName) {
        while (apkName.startsWith("/")) {
            apkName = apkName.substring(1);
        }
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** The notification icon; this stand-in shows no notification. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Starts the download; a call while one is running is ignored. */
    public synchronized void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final Context appContext = context;
        final String url = apkUrl;
        final String name = apkName;
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        // Unlike the AppUpdate library, which downloads in its own service and shows a progress
        // notification, this stub downloads on a plain thread and shows no notification.
        new Thread(() -> run(appContext, url, name, listener), "DownloadManager").start();
    }

    private void run(Context appContext, String url, String name, OnDownloadListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.start();
            }
        });
        File folder = appContext.getExternalCacheDir();
        if (folder == null) {
            folder = appContext.getCacheDir();
        }
        File apk = new File(folder, name);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final int max = connection.getContentLength();
            folder.mkdirs();
            int progress = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress += n;
                    // Reported at each whole percent (each chunk when the length is unknown).
                    int percent = max > 0 ? (int) (progress * 100L / max) : progress;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final int current = progress;
                        mainHandler.post(() -> {
                            if (listener != null) {
                                listener.downloading(max, current);
                            }
                        });
                    }
                }
            }
            mainHandler.post(() -> {
                finished();
                if (listener != null) {
                    listener.done(apk);
                }
                install(appContext, apk);
            });
        } catch (IOException | RuntimeException e) {
            apk.delete();
            mainHandler.post(() -> {
                finished();
                if (listener != null) {
                    listener.error(e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private synchronized void finished() {
        downloading = false;
    }

    private static void install(Context appContext, File apk) {
        Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".android7.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
