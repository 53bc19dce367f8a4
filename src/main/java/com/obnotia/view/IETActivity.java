package com.obnotia.view;

import android.view.MotionEvent;

/**
 * Touch helper an Activity forwards its events to, so a tap outside the focused field hides the
 * keyboard.
 */
public interface IETActivity {

    /**
     * Whether to intercept the touch event of Activity
     * @param ev the touch event
     * @return {@code true}: intercept<br>{@code false}: does not intercept
     */
    boolean dispatchTouchEvent(MotionEvent ev);

    /**
     * Soft keyboard blacklist
     *
     * if the currently focused view matches a class of this list, it is treated like an EditText:
     * touching outside of it hides the soft keyboard
     *
     * @return blacklist
     */
    Class<?>[] blackList();
}
