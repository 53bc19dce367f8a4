/*
 * Opens a screen that only runs BaseActivity's onCreate and adds nothing else.
 */
package com.obnotia.ui.activity;

import android.os.Bundle;
import com.obnotia.view.activity.BaseActivity;

//浏览记录
public class LookHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
