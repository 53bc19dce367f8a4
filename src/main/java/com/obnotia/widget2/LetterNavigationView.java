/*
 * Wraps the superclass's single touching-letter callback so that each letter touched is passed on
 * to every registered OnLetterChangedListener, and lets callers give the letters as a List instead
 * of an array.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.util.AttributeSet;

import com.obnotia.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母导航条 of the city chooser: the letter bar of MyLetterListView, fed with a list and
 * reporting to any number of listeners.
 */
public class LetterNavigationView extends MyLetterListView {

    /**
     * Called in the order added; a listener added twice is called twice, and this class offers no
     * way to remove one.
     */
    private final List<OnLetterChangedListener> listeners = new ArrayList<>();

    public LetterNavigationView(Context context) {
        this(context, null);
    }

    public LetterNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The loop reads the list on every touch, so listeners added after construction are still
        // reached.
        setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                for (OnLetterChangedListener listener : listeners) {
                    listener.onLetterChanged(s);
                }
            }
        });
    }

    public void addLetterChangedListener(OnLetterChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Copies the list into a String array for setData; a null list passes null through unchanged.
     */
    public void stepLetterList(List<String> letterList) {
        setData(letterList == null ? null : letterList.toArray(new String[0]));
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
