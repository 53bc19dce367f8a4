package com.obnotia.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.obnotia.helper.PermissionHelper;

public class BaseActivity extends AppCompatActivity {

  /**
   * Holds the one pending permission request until its result arrives, then is cleared.
   */
  private PermissionHelper permissionHelper;

  /**
   * Request permission {@link android.Manifest.permission#CAMERA}
   *
   * @param onGranted permission granted callback
   * @param onDenied  permission denied callback
   */
  public void checkCameraPermissionAndRequest(
      @Nullable Runnable onGranted,
      @Nullable Runnable onDenied) {
    checkPermissionAndRequest(Manifest.permission.CAMERA, onGranted, onDenied);
  }

  /**
   * Request permission {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE}
   *
   * @param onGranted permission granted callback
   * @param onDenied  permission denied callback
   */
  public void checkExternalStoragePermissionAndRequest(
      @Nullable Runnable onGranted,
      @Nullable Runnable onDenied) {
    checkPermissionAndRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE, onGranted, onDenied);
  }

  /**
   * Set the permission and request permission.
   *
   * @param permission The requested permission.
   * @param onGranted  permission granted callback
   * @param onDenied   permission denied callback
   */
  private void checkPermissionAndRequest(
      String permission,
      @Nullable Runnable onGranted,
      @Nullable Runnable onDenied) {
    // An already granted permission runs onGranted at once and never shows the system dialog.
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
      if (onGranted != null) { onGranted.run(); }
    } else {
      // Every request uses code 1, and a new request replaces any helper still waiting for a
      // result.
      permissionHelper = new PermissionHelper.Builder(this)
          .requestCode(1)
          .permission(permission, onGranted, onDenied)
          .build();
    }
  }


  /**
   * Initialize ActionBar, support Back
   *
   * @param title The title shown by the ActionBar
   */
  protected void initActionBar(@StringRes int title) {
    // Also turns on the Back arrow; use initActionBarWithoutBack for a title alone.
    initActionBarInternal(title, true);
  }

  private void initActionBarInternal(@StringRes int title, boolean displayBack) {
    ActionBar actionBar = getSupportActionBar();
    // Skipped when no action bar was set up before this call.
    if (actionBar != null) {
      actionBar.setTitle(title);
      if (displayBack) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }

  /**
   * Initialize ActionBar, support Back
   *
   * @param title The title shown by the ActionBar
   */
  protected void initActionBar(CharSequence title) {
    initActionBarInternal(title, true);
  }

  /**
   * Initialize ActionBar, optionally supporting Back
   *
   * @param title       The title shown by the ActionBar
   * @param displayBack whether to show the Back button
   */
  private void initActionBarInternal(CharSequence title, boolean displayBack) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
      if (displayBack) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }

  /**
   * 初始化一个没有 Back 功能的 ActionBar
   *
   * @param title ActionBar 的标题
   */
  protected void initActionBarWithoutBack(@StringRes int title) {
    initActionBarInternal(title, false);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home is always consumed, even when onFinish keeps the Activity open.
        if (onFinish()) {
          finish();
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onRequestPermissionsResult(
      int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The result goes to the pending helper whatever its request code, and the helper is dropped
    // so it fires only once.
    if (permissionHelper != null) {
      permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
      permissionHelper = null;
    }
  }


  /**
   * Called when click Back.
   *
   * @return whether to finish the Activity
   */
  protected boolean onFinish() { return true; }
}
