/*
 * Backs the settings screen. It shows the size of Glide's photo cache directory and can clear that
 * cache. It also opens the account screen for a result, sends the user to the app's market page,
 * and asks before logging out. Sizing and deletion run on a worker thread via ThreadHelper and
 * publish a formatted size such as "1.5MB" into memorySize. A RESULT_OK from the account screen,
 * or a confirmed logout, finishes the activity.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obnotia.R;
import com.obnotia.global.ThreadHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.view.activity.AccountActivity;
import com.obnotia.viewmodel.CommonVM;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 设置页
 */
public class SettingVM extends CommonVM<Activity> {
    /**
     * Matched in onActivityResult to recognise the return from the account screen.
     */
    private static final int REQUEST_CODE_ACCOUNT = 1;

    public final ObservableField<String> memorySize = new ObservableField<>();

    private AlertDialog logoutDialog;

    /**
     * A View visibility constant fixed at construction; it does not follow later changes in login
     * state.
     */
    public final int showLogout;

    public SettingVM(Activity activity) {
        super(activity);
        //计算图片缓存的大小
        ThreadHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                loadCacheViewSize();
            }
        });
        //已登录才需要显示"退出"
        showLogout = UserInfoManager.isLogin() ? View.VISIBLE : View.GONE;
    }

    /**
     * 计算图片的缓存大小
     */
    private void loadCacheViewSize() {
        long size = calcImageCacheSize(Glide.getPhotoCacheDir(af));
        String measureSize = formatFileSize(size);
        memorySize.set(measureSize);
    }

    /**
     * 计算缓存的大小
     */
    private long calcImageCacheSize(File dir) {
        // A null or missing directory adds 0, which formats as "0B".
        long size = 0;
        if (dir != null && dir.exists()) {
            for (File file : dir.listFiles()) {
                if (file.isDirectory())
                    size += calcImageCacheSize(file);
                else
                    size += file.length();
            }
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    private static String formatFileSize(double fileSize) {
        // Divides by 1024 while the value is at least 1024, e.g. 1572864 bytes becomes 1536 then
        // 1.5 with index 2, giving "1.5MB"; "#.##" keeps at most two decimals and drops trailing
        // zeros, so 1000 gives "1000B".
        int index = 0;
        final int length = 1024;
        final String[] unit = new String[]{"B", "KB", "MB", "GB", "TB"};
        int max = unit.length;
        while (fileSize >= length && index < max) {
            fileSize /= length;
            index++;
        }
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(fileSize) + unit[index];
    }

    /**
     * 清除缓存
     */
    private void deleteImageCache(File file) {
        // Only plain files are deleted; directories are walked but left in place.
        if (file != null) {
            if (file.isDirectory()) {
                for (File sub : file.listFiles()) {
                    deleteImageCache(sub);
                }
            } else {
                file.delete();
            }
        }
    }

    private void clear() {
        // Deletion and recounting run in order on the same worker, so the size shown afterwards
        // reflects what was removed.
        ThreadHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                deleteImageCache(Glide.getPhotoCacheDir(af));
                loadCacheViewSize();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.safe:
                //安全与隐私
                AccountActivity.startActivityForResult(af, REQUEST_CODE_ACCOUNT);
                break;
            case R.id.clear:
                //缓存清理
                clear();
                break;
            case R.id.rate:
                //给我们一个评分
                rateUs();
                break;
            case R.id.logout:
                //已登录
                showLogoutDialog();
                break;
        }
    }

    private void rateUs() {
        // A market-scheme URI pointing at this app's package page.
        Uri uri = Uri.parse("market://details?id=com.obnotia");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageManager pm = af.getPackageManager();
        /*
         * PackageManager.MATCH_DEFAULT_ONLY 完全匹配
         * 此标志有效地过滤掉所有不支持Intent.CATEGORY_DEFAULT的Activity。
         * 传递Intent时，此标志应始终设置。
         * 否则,用户可能无法使用该Intent。
         * 换句话说,如果您不使用Context.startActivity()方法时。
         * 您可能需要使用此标志来指定您要导入的Intent。
         * */
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Checking resolveActivity first means a device without a market app gets a toast instead
        // of startActivity throwing ActivityNotFoundException.
        if (resolveInfo == null) {
            //找不到可以处理的Activity
            Toast.makeText(af, R.string.a_setting_not_find_market, Toast.LENGTH_SHORT).show();
        } else {
            af.startActivity(intent);
        }
    }

    /**
     * 正常退出提示框
     */
    private void showLogoutDialog() {
        // Built once and kept, so later taps on logout reuse the same dialog.
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog.Builder(af)
                    .setTitle(R.string.write_order_notice)
                    .setMessage(R.string.a_setting_sure_logout)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //清空用户信息
                            UserInfoManager.getInstance().setUserInfo(null);
                            // 关闭提示框
                            dialog.dismiss();
                            // 关闭当前页面
                            af.finish();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 关闭提示框
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        logoutDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ACCOUNT:
                //安全与隐私返回，如果是成功退出则Activity也要关闭
                if (resultCode == Activity.RESULT_OK) {
                    af.finish();
                }
                break;
        }
    }

    @Override
    public void loadData(int loader, Object args) {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroy() {

    }
}
