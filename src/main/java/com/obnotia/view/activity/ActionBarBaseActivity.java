package com.obnotia.view.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

public class ActionBarBaseActivity extends AppCompatActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  /**
   * Initialize ActionBar, support Back
   *
   * @param title The title shown by the ActionBar
   */
  protected void initActionBar(@StringRes int title) {
    // Null when the theme provides no action bar and none was set, in which case the title is
    // skipped.
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Initialize ActionBar title
   *
   * @param title The title shown by the ActionBar
   */
  protected void initActionBar(CharSequence title) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home is always consumed, even when onFinish keeps the Activity open.
        if (onFinish()) { finish(); }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * 隐藏系统键盘
   *
   * @param windowToken
   */
  protected void hideSoft(IBinder windowToken) {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Hiding is skipped when no input method is active for this process.
    if (inputMethodManager.isActive()) {
      inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }
  }

  /**
   * Called when click Back.
   *
   * @return whether to finish the Activity
   */
  protected boolean onFinish() { return true; }
}
