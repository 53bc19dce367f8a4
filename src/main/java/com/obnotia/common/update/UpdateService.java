package com.obnotia.common.update;

import android.app.IntentService;
import android.content.Intent;

import com.obnotia.interfaces.ICheckVersion;
import com.obnotia.services.ApkDownloadRunnable;

/**
 * 下载新版本apk: takes the url from the version check's result and hands the download to
 * ApkDownloadRunnable (DownloadManager, into Path's download folder). The app keeps running.
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ICheckVersion checkVersion = ICheckVersion.Instance.getInstance();
        ICheckVersion.VersionInfo versionInfo = checkVersion == null ? null : checkVersion.getVersionInfo();
        if (versionInfo != null) {
            new ApkDownloadRunnable(versionInfo.getUrl(), false).run();
        }
    }
}
