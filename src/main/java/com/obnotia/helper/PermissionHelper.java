/*
 * Asks Android for runtime permissions and sends the answer to callbacks set per permission. A
 * Builder collects the permissions, each with a granted runnable and a denied runnable, plus a
 * request code. build() then asks through the Fragment or the Activity and returns a helper
 * holding its own copy of that list. The host must keep the helper and pass its own
 * onRequestPermissionsResult calls on to it.
 */
package com.obnotia.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：{@link Builder#build()} 发出申请，宿主的 onRequestPermissionsResult 转给
 * {@link #onRequestPermissionsResult(int, String[], int[])}，再按结果执行各权限的回调。
 */
public class PermissionHelper {

    /**
     * Compared with the incoming code, so answers meant for another helper in the same host are
     * skipped.
     */
    private final int requestCode;
    private final List<Request> requests;

    private PermissionHelper(int requestCode, List<Request> requests) {
        this.requestCode = requestCode;
        this.requests = requests;
    }

    /**
     * Runs onGranted or onDenied of every requested permission that the result names. A result
     * for another request code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        // Bounded by both arrays, so uneven arrays can't index past either one. If the system
        // returns empty arrays, as it does when the request is interrupted, no callback runs.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // Every request is scanned, so a permission added twice runs the callback of each
            // entry.
            for (Request request : requests) {
                if (request.permission.equals(permissions[i])) {
                    // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED (-1),
                    // selects onDenied.
                    Runnable callback = grantResults[i] == PackageManager.PERMISSION_GRANTED
                            ? request.onGranted : request.onDenied;
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        }
    }

    private static class Request {
        final String permission;
        final Runnable onGranted;
        final Runnable onDenied;

        Request(String permission, Runnable onGranted, Runnable onDenied) {
            this.permission = permission;
            this.onGranted = onGranted;
            this.onDenied = onDenied;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        /**
         * Stays 0 if requestCode() is never called.
         */
        private int requestCode;
        private final List<Request> requests = new ArrayList<>();

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        /**
         * Asks through the fragment, so the result comes back to the fragment's
         * onRequestPermissionsResult.
         */
        public Builder(@NonNull Fragment fragment) {
            // Exactly one of activity and fragment is non-null; build() checks fragment first.
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder permission(@NonNull String permission, @Nullable Runnable onGranted,
                                  @Nullable Runnable onDenied) {
            requests.add(new Request(permission, onGranted, onDenied));
            return this;
        }

        /**
         * Shows the system dialog for all the permissions given and returns the helper that
         * waits for the answer.
         */
        public PermissionHelper build() {
            // Copies the permission names in the order they were added. An empty builder yields an
            // empty array.
            String[] permissions = new String[requests.size()];
            for (int i = 0; i < permissions.length; i++) {
                permissions[i] = requests.get(i).permission;
            }
            if (fragment != null) {
                fragment.requestPermissions(permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
            // The copy means permissions added to the builder after build() don't change which
            // callbacks this helper runs.
            return new PermissionHelper(requestCode, new ArrayList<>(requests));
        }
    }
}
