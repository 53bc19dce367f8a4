package com.obnotia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.Path;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：系统裁剪、保存、模糊、转 byte 数组
 */
public class BitmapUtil {
    private static final String TAG = "BitmapUtil";
    /** Side of the square avatar that the crop step returns. */
    private static final int CROP_SIZE = 300;

    /**
     * 调用系统裁剪（1:1，300x300），裁剪结果用 {@link #ImageZoomActivityResult(Intent)} 取出。
     * Without a crop activity on the device a toast says the avatar cannot be changed.
     */
    public static void startImageZoom(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        // The cropped bitmap comes back in the result's "data" extra.
        intent.putExtra("return-data", true);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.unable_change_avatar, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取出系统裁剪的结果
     *
     * @return the bitmap in the result's "data" extra, or null
     */
    public static Bitmap ImageZoomActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return null;
        }
        Parcelable bitmap = extras.getParcelable("data");
        return bitmap instanceof Bitmap ? (Bitmap) bitmap : null;
    }

    /**
     * 把图片存为 Path.getPicPath() 下的一个新 PNG 文件
     *
     * @return the new file's name (not its path), e.g. "avatar_1500000000000.png"; callers use it
     * as the upload key. A failed write is logged and the name is still returned.
     */
    public static String writeBitmapIntoPath(Bitmap bitmap) {
        String fileName = "avatar_" + System.currentTimeMillis() + ".png";
        File file = new File(Path.getPicPath(), fileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "write " + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return fileName;
    }

    /**
     * 高斯模糊的近似（三次盒式模糊），在 Java 里完成，不用 RenderScript
     *
     * @param context kept for the callers' form; not needed by the Java blur
     * @param radius  1 ~ 25, values outside are clamped
     * @return a new bitmap of the same size, or null for a null bitmap
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        int r = Math.max(1, Math.min(25, radius));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // Three box passes of a third of the radius each come close to a Gaussian of that radius.
        int box = Math.max(1, r / 3);
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, temp, w, h, box, true);
            boxBlur(temp, pixels, w, h, box, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * One box pass along rows (horizontal) or columns, with a running sum per channel; edge
     * pixels are repeated past the border.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[start + clamp(i, length) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /**
     * 图片转 PNG 的 byte 数组（微信缩略图、七牛上传）
     *
     * @param needRecycle recycle the bitmap afterwards
     */
    public static byte[] bmToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            // ignore
        }
        return result;
    }
}
