package com.obnotia.global;

import android.content.Context;

import java.io.File;

/**
 * 文件目录: under the app's external files dir, or its internal files dir when there is no
 * external storage. Each call makes the directory if it is missing.
 */
public final class Path {

    private Path() {
    }

    /* 头像等图片 */
    public static File getPicPath() {
        return dir("pic");
    }

    /* 安装包下载 */
    public static File getDownloadPath() {
        return dir("download");
    }

    private static File dir(String name) {
        Context context = App.get();
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
