/*
 * Base activity that hands every touch event to an ETActivityImpl delegate before normal dispatch.
 * Subclasses override blackList to give the delegate a list of classes; the default is null.
 */
package com.obnotia.view.activity;

import android.view.MotionEvent;

import com.obnotia.view.ETActivityImpl;
import com.obnotia.view.IETActivity;

public class ETBaseActivity extends BaseActivity implements IETActivity {

    private IETActivity mIETActivity = new ETActivityImpl(this) {
        @Override
        public Class<?>[] blackList() {
            return ETBaseActivity.this.blackList();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate's result is ignored; dispatch continues through the superclass, whose
        // result is returned.
        mIETActivity.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Class<?>[] blackList() {
        return null;
    }
}
