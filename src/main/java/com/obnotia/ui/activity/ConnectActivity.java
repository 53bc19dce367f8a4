/*
 * Screen that adds nothing of its own to BaseActivity; onCreate only calls the superclass.
 */
package com.obnotia.ui.activity;

import android.os.Bundle;
import com.obnotia.view.activity.BaseActivity;

public class ConnectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
