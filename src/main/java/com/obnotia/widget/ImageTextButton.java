/*
 * A horizontal layout, inflated from a layout that holds an image and a text view, that acts as a
 * two-state toggle. Each click flips isOpen, swaps the background, image and text color between
 * the default and pressed sets, and then reports the new state to the listener. The resource
 * fields start at zero, so callers set the default and pressed images and color resources before
 * the first click. resetState returns to the unselected look without notifying the listener, and
 * setOpen changes only the flag, not the look.
 */
package com.obnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;

/**
 * 图文结合的按钮
 *
 */
public class ImageTextButton extends LinearLayout {

    private ImageView iv;
    private TextView tv;
    private String textRes;
    private int defaultRes;
    private int pressedRes;
    /**
     * These hold color resource ids, not color values: they pass through getResources().getColor
     * before use, unlike setTextColor, which takes a ready color.
     */
    private int defaultCor;
    private int pressedCor;
    private boolean isOpen = false;
    private OnCheckChangeListener mOnCheckChangeListener;

    public ImageTextButton(Context context) {
        super(context);
        init(context);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    private void init(Context context) {
        // Passing true attaches the inflated children directly to this layout, so findViewById can
        // find iv and tv.
        LayoutInflater.from(context).inflate(R.layout.image_text_buttton, this, true);
        iv = (ImageView) findViewById(R.id.iv);
        tv = (TextView) findViewById(R.id.tv);
        // No setter can have run yet, so textRes and defaultRes still hold their default values
        // here.
        tv.setText(textRes);
        iv.setImageResource(defaultRes);
        invalidate();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
                    iv.setImageResource(defaultRes);
                    tv.setTextColor(getResources().getColor(defaultCor));
                    isOpen = false;
                } else {
                    setBackgroundResource(R.drawable.button_list_top_biaoqian_selected);
                    iv.setImageResource(pressedRes);
                    tv.setTextColor(getResources().getColor(pressedCor));
                    isOpen = true;
                }
                invalidate();
                // The listener receives the state after the flip, so true means the button has
                // just become selected.
                if (mOnCheckChangeListener != null) {
                    mOnCheckChangeListener.onCheckChanged(isOpen);
                }
            }
        });
    }

    /**
     * Gives the same result as a click from the selected state, except that the listener is not
     * called.
     */
    public void resetState() {
        setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
        iv.setImageResource(defaultRes);
        tv.setTextColor(getResources().getColor(defaultCor));
        isOpen = false;
        invalidate();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mOnCheckChangeListener = listener;
    }

    public void setDefaultImageResource(int defaultRes) {
        this.defaultRes = defaultRes;
        iv.setImageResource(defaultRes);
    }

    public void setPressedImageResource(int pressedRes) {
        // Only stored here; it takes effect on the next click that selects the button.
        this.pressedRes = pressedRes;
    }

    public void setDefaultTextColor(int defaultCor) {
        this.defaultCor = defaultCor;
        tv.setTextColor(getResources().getColor(defaultCor));
    }

    public void setPressedTextColor(int pressedCor) {
        // Only stored as a resource id; it is resolved to a color on the next click that selects
        // the button.
        this.pressedCor = pressedCor;
    }
    public void setDefaultTextViewText(String text){
        tv.setText(text);
    }

    /**
     * Shows an image without storing it, so the next click or resetState replaces it with
     * defaultRes or pressedRes.
     */
    public void setImageResource(int resid) {
        iv.setImageResource(resid);
    }

    public void setTextViewText(String text) {
        tv.setText(text);
    }

    public void setTextColor(int color) {
        tv.setTextColor(color);
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isChecked);
    }
}
