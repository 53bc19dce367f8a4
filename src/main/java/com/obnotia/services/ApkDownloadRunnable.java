/*
 * Queues an APK download with the system DownloadManager into the app's download directory, and
 * can end the process right after queuing. The request keeps its notification visible after
 * completion and carries the package-archive MIME type.
 */
package com.obnotia.services;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.global.Path;

import java.io.File;

/**
 * apk下载Runnable
 */
public class ApkDownloadRunnable implements Runnable {

  private static final String TAG = "ApkDownloadRunnable";

  private static final boolean DEBUG = false;
  private final String url;
  private final boolean exit;

  public ApkDownloadRunnable(String url, boolean exit) {
    this.url = url;
    this.exit = exit;
  }

  @Override
  public void run() {
    // An empty URL skips everything, including the exit.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    //下载完成后仍显示通知
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    Context context = App.get();

    // The name is the URL's last path segment if it ends in .apk, else obnotia.apk. For example,
    // .../v2/app.apk gives app.apk, while .../app.apk?x=1 gives obnotia.apk.
    String filename = "obnotia.apk";
    String[] split = this.url.split("/");
    if (split != null && split.length > 0) {
      filename = split[split.length - 1];
      if (!filename.endsWith(".apk")) {
        filename = "obnotia.apk";
      }
    }
    File toFile = new File(Path.getDownloadPath(), filename);
    // A failed delete is only logged, and the download is queued anyway.
    if (toFile.exists() && !toFile.delete()) {
      Log.e(TAG, "run()-> delete old apk fail");
    }
    request.setDestinationUri(Uri.fromFile(toFile));
    Resources resources = context.getResources();
    request.setTitle(resources.getString(R.string.downloading) + resources.getString(R.string.app_name));
    request.setDescription(resources.getString(R.string.download_complete_click_install));
    request.setMimeType("application/vnd.android.package-archive");
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    if (downloadManager != null) {
      downloadManager.enqueue(request);
    }
    if (exit) {
      // The exit runs even when no DownloadManager was found; a queued download continues in the
      // system service.
      System.exit(0);
    }
  }
}
