/*
 * Adapts PictureSelector's ImageEngine to Glide. Each load method passes the URL to Glide, bound
 * to the given Context, and draws into the plain ImageView. The constructor is private, so callers
 * share the single engine returned by createGlideEngine.
 */
package com.xj.text2voice.global;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎，用 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The outer null test skips the lock once the engine exists. The inner test stops two threads
     * that both saw null from each building one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    // 加载图片
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so a load for a
        // finished Activity is not delivered.
        Glide.with(context).load(url).into(imageView);
    }

    // 预览页加载图片（长图也直接用 ImageView 显示）
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    // 预览页加载图片（长图也直接用 ImageView 显示）
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        Glide.with(context).load(url).into(imageView);
    }

    // 相册目录封面
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    // 加载 gif
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif comes before load so Glide decodes the URL as an animated GIF instead of a still
        // bitmap.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    // 列表缩略图
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
