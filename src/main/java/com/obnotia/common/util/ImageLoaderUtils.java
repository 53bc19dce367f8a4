package com.obnotia.common.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obnotia.R;

/**
 * Universal Image Loader 的封装。The loader itself is configured once by App at start;
 * {@link #getInstance()} hands out this wrapper over ImageLoader.getInstance().
 */
public class ImageLoaderUtils {

    /**
     * 普通图片：加载中、空地址和失败时显示占位图，内存和磁盘缓存
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.bm_place_holder)
            .showImageForEmptyUri(R.mipmap.bm_place_holder)
            .showImageOnFail(R.mipmap.bm_place_holder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 头像：默认头像作占位图
     */
    public static final DisplayImageOptions headImgOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.default_people)
            .showImageForEmptyUri(R.mipmap.default_people)
            .showImageOnFail(R.mipmap.default_people)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    private static final ImageLoaderUtils INSTANCE = new ImageLoaderUtils();

    private ImageLoaderUtils() {
    }

    public static ImageLoaderUtils getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Same as {@link #displayImage(String, ImageView, DisplayImageOptions)}; an empty url shows
     * the options' empty-uri image.
     */
    public void imageLoaderDisplayImage(String url, ImageView imageView, DisplayImageOptions options) {
        displayImage(url, imageView, options);
    }

    /**
     * 七牛图片按宽高裁剪的地址，比如 ("a.jpg", 300, 200) 得到 "a.jpg?imageView2/1/w/300/h/200"；
     * an empty url is returned as it is.
     */
    public static String generateUrlByWH(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "?imageView2/1/w/" + width + "/h/" + height;
    }
}
