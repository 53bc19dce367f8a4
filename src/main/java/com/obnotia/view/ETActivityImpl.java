package com.obnotia.view;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard and clears focus when a press lands outside the focused EditText or
 * blacklisted view.
 */
public abstract class ETActivityImpl implements IETActivity {

    private Activity mActivity;

    public ETActivityImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so moves and releases never hide the
        // keyboard again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = mActivity.getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        // Never intercepts, so the Activity still dispatches the event normally.
        return false;
    }

    private boolean viewIsInBlackList(View v) {
        Class<?>[] list = blackList();
        if (list == null) {
            return false;
        }
        Class<?> clazz = v.getClass();
        for (Class<?> black : list) {
            // Matches when the listed class is the view's own class or a superclass of it; null
            // entries are skipped.
            if (black != null && black.isAssignableFrom(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether to hide the soft keyboard
     *
     * @param v       current focused view
     * @param keyEvent MotionEvent
     * @return {@code true}: hide<br>{@code false}: no hide
     */
    private boolean shouldHideKeyboard(View v, MotionEvent keyEvent) {
        if (v != null && (v instanceof EditText || viewIsInBlackList(v))) {
            int[] l = {0, 0};
            // The view's window coordinates are compared with the event coordinates. Example: a
            // 300x50 view at (10, 200) holds taps with x in 10..310 and y in 200..250, edges
            // included.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    right = left + v.getWidth(),
                    bottom = top + v.getHeight();
            // If you click outside the focused view, it loses its focus
            float x = keyEvent.getX();
            float y = keyEvent.getY();
            return !(x >= left && x <= right && y >= top && y <= bottom);
        }
        return false;
    }

    /**
     * Hide soft keyboard
     *
     * @param token token
     */
    private void hideKeyboard(IBinder token) {
        // A view that is not attached to a window has no token, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }
}
