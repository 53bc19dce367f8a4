/*
 * Shows an upgrade prompt as soon as it is constructed, using version info from CheckVersionTask.
 * An upgrade value of "FORCE" makes the dialog non-cancelable. In that case, declining exits the
 * process, and upgrading keeps the dialog up with its button disabled. Upgrading starts
 * ApkDownloadRunnable on a worker thread with the download URL and a flag saying whether the
 * upgrade is forced.
 */
package com.obnotia.viewmodel.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.obnotia.R;
import com.obnotia.bean.response.VersionResp;
import com.obnotia.databinding.DialogUpgradeBinding;
import com.obnotia.global.ThreadHelper;
import com.obnotia.services.ApkDownloadRunnable;
import com.obnotia.services.intentservice.CheckVersionTask;

/**
 * 升级信息提示框
 */
public class UpgradeVM  {
    public final ObservableField<String> msg = new ObservableField<>();
    private final VersionResp versionInfo;
    private final boolean cancelable;
    private final AlertDialog dialog;

    public UpgradeVM(Activity activity) {
        DialogUpgradeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_upgrade, null, false);
        //升级信息
        versionInfo = CheckVersionTask.getVersionInfo();
        //是否可以取消
        cancelable = !TextUtils.equals(versionInfo.getUpgrade(), "FORCE");
        //升级提示信息
        msg.set(versionInfo.getMsg());
        binding.setUpgradeVM(this);
        // The builder's show() both creates and displays the dialog, so constructing the VM is
        // enough to show it.
        dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(cancelable)
                .show();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                //不升级
                dialog.dismiss();
                // For a forced upgrade, declining ends the whole process right after dismissing.
                if (!cancelable) {
                    System.exit(0);
                }
                break;
            case R.id.upgrade:
                //立即升级
                if (cancelable) {
                    dialog.dismiss();
                } else {
                    // For a forced upgrade, the dialog stays up and this button stops taking
                    // clicks, so the download is not started again from it.
                    v.setClickable(false);
                }
                //下载apk
                ThreadHelper.runOnWorkThread(new ApkDownloadRunnable(versionInfo.getUrl(), !cancelable));
                break;
        }
    }
}
