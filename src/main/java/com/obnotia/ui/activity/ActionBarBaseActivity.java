/*
 * Base activity that gives subclasses helpers for setting the support action bar title, with or
 * without the Up arrow. It treats the Up (home) item as a request to finish, but first asks the
 * overridable onFinish() hook. It also offers a helper to hide the soft keyboard for a given
 * window token.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity基类，简单封装了ActionBar的初始化操作
 */

public class ActionBarBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化ActionBar,title左边有返回键
     * @param resId Actionbar默认标题 TitleRes
     */
    protected void initActionBar(@StringRes int resId){
        // getSupportActionBar() returns null when the theme provides no action bar, so both
        // initActionBar variants then do nothing.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resId);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 初始化ActionBar,只设置标题
     * @param title 标题
     */
    protected void initActionBar(CharSequence title){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
           }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home item is always reported as handled, even when onFinish() returns false
                // and the activity stays open, so no further Up handling happens.
                if(onFinish()) finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * 隐藏输入法
     */
    protected void hideSoft(IBinder windowBinder) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active, and flags 0 means no extra
        // hide conditions.
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(windowBinder,0);
        }
    }

    /**
     * 当按下 ActionBar左边的HomeUp键后调用此方法，当返回值为true执行finish()
     * @return 默认返回true
     */
    protected boolean onFinish(){
        return true;
    }
}
