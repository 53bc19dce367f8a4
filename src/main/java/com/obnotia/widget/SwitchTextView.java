/*
 * A text view that switches between a selected and an unselected look when clicked, changing its
 * background and text color and telling a listener the new state. The initial isOpen flag can come
 * from an isOpen attribute in the app namespace of the layout. The two-argument constructor reads
 * that attribute after the three-argument one has set up click handling, and it sets only the
 * flag, not the look. setState and resetState set the look and the flag directly without notifying
 * the listener.
 */
package com.obnotia.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.obnotia.R;

/**
 * 带点击逻辑的TextView
 */
public class SwitchTextView extends AppCompatTextView {
    private boolean selected;
    private OnCheckChangeListener mOnCheckChangeListener;

    private boolean isOpen = false;

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Attributes the app declares itself are looked up under the res-auto namespace URI.
        String NAMESPACE = "http://schemas.android.com/apk/res-auto";
        if (attrs != null) {
            isOpen = attrs.getAttributeBooleanValue(NAMESPACE, "isOpen", false);
        }
    }

    /**
     * Calling this constructor directly skips the isOpen attribute, so the flag stays false.
     */
    public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
                    setTextColor(getResources().getColor(R.color.list_unselected));
                    invalidate();
                    isOpen = false;
                } else {
                    setBackgroundResource(R.drawable.button_list_top_biaoqian_selected);
                    setTextColor(getResources().getColor(R.color.imagetext_pressed));
                    invalidate();
                    isOpen = true;
                }
                invalidate();
                // The listener receives the state after the flip.
                if (mOnCheckChangeListener != null) {
                    mOnCheckChangeListener.onCheckChanged(isOpen);
                }
            }
        });
    }

    /**
     * 设置开关状态
     * @param open
     */
    public void setState(boolean open) {
        // Colors here differ from the click handler: cancel_search is used when closed and
        // list_unselected when open.
        if(!open){
            setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
            setTextColor(getResources().getColor(R.color.cancel_search));
            invalidate();
            isOpen = false;
        }else{
            setBackgroundResource(R.drawable.button_list_top_biaoqian_selected);
            setTextColor(getResources().getColor(R.color.list_unselected));
            invalidate();
            isOpen = true;
        }
    }
    /**
     * Gives the same result as a click from the selected state, except that the listener is not
     * called.
     */
    public void resetState() {
        setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
        setTextColor(getResources().getColor(R.color.list_unselected));
        invalidate();
        isOpen = false;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mOnCheckChangeListener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isChecked);
    }
}
