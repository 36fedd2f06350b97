/*
 * Downloads a URL into a folder on external storage and hands back the saved File. The work runs
 * on a new thread, but downloadFile loops until that thread ends. The caller is therefore blocked
 * for the whole transfer and gets the result synchronously through the one-slot files array.
 */
package com.xj.text2voice.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {
    public static File downloadFile(Context context, final String file_url, final String save_dir, final String file_name, final String file_type) {
        // When a permission is missing, the context is cast to Activity to ask for it, so the
        // context must be an Activity in that case; the request does not wait for the user's
        // answer.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            // 没有读取和写入SD卡权限，需要申请权限
            ActivityCompat.requestPermissions(((Activity) context), new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // One-element array so the worker thread can hand its File back to this method.
        final File[] files = new File[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int fileSize;
                    // The target is the external storage root plus save_dir, e.g. save_dir "voice"
                    // gives .../voice/; mkdir creates only that last folder level.
                    String path = Environment.getExternalStorageDirectory() + "/" + save_dir + "/";
                    File folder = new File(path);
                    if (!folder.exists() && !folder.mkdir()) {
                        ToastUtils.showShort("创建保存文件夹失败，请检查APP权限");
                        return;
                    }

                    URL url = new URL(file_url);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // The name is file_name followed directly by file_type, so file_type must
                    // include its own dot, e.g. "a" + ".mp3" gives a.mp3.
                    files[0] = new File(path, file_name + file_type);
                    // An existing file is kept and returned without downloading again.
                    if (files[0].exists()) {
                        ToastUtils.showShort("文件已存在");
                        // disconnect throws nothing, so the catch below can't delete this file.
                        connection.disconnect();
                        return;
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(files[0]);
                    byte[] buff = new byte[1024];
                    // read returns -1 at the end of the stream; each chunk of up to 1024 bytes is
                    // written as it is read.
                    while((fileSize = input.read(buff)) >= 0){
                        fileOutputStream.write(buff,0, fileSize);
                    }
                    ToastUtils.showShort("文件已保存");
                    fileOutputStream.close();
                    input.close();
                } catch (Exception e) {
                    System.out.println(e.toString());
                    // A file cut off by the error is no download: it is removed and null returned.
                    if (files[0] != null) {
                        files[0].delete();
                        files[0] = null;
                    }
                }
            }
        });
        thread.start();
        while(thread.isAlive()) {
            System.out.println("下载中");
        }
        // Null when the folder could not be created or the download failed.
        return files[0];
    }
}
