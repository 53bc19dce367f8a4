/*
 * Runs a callback once a runtime permission is held, and asks for the permission first when it is
 * missing. The camera and external-storage helpers both lead to checkPermissionAndRequest. That
 * method runs onGranted at once if the permission is already granted, and otherwise builds a
 * PermissionHelper with request code 1 that holds both callbacks. onRequestPermissionsResult
 * forwards the system's answer to that helper and then drops it, so each request is answered once.
 */
package com.obnotia.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.obnotia.helper.PermissionHelper;

/**
 * 权限处理基类
 */

public class PermissionFragment extends Fragment {

    /**
     * Holds at most one pending request. A second request made before the answer arrives replaces
     * the first.
     */
    private PermissionHelper permissionHelper;

    public void checkCameraPermissionAndRequest(@Nullable Runnable onGranted,
                                                   @Nullable Runnable onDenied){
        checkPermissionAndRequest(Manifest.permission.CAMERA, onGranted, onDenied);
    }

    public void checkExternalStoragePermissionAndRequest(@Nullable Runnable onGranted,
                                                @Nullable Runnable onDenied){
        checkPermissionAndRequest(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, onGranted, onDenied);
    }

    private void checkPermissionAndRequest(String permission, @Nullable Runnable onGranted,
                                          @Nullable Runnable onDenied){
        int i = ContextCompat.checkSelfPermission(getContext(), permission);
        if (i == PackageManager.PERMISSION_GRANTED) {
            // Either callback may be null. On this path onDenied is never run.
            if (onGranted != null) onGranted.run();
        } else {
            permissionHelper = new PermissionHelper.Builder(this)
                    .requestCode(1)
                    .permission(permission, onGranted, onDenied)
                    .build();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionHelper != null){
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Cleared so that a later result cannot reach a request that has already been
            // answered.
            permissionHelper = null;
        }
    }
}
