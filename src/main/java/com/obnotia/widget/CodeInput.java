/*
 * Shows a row of single-digit numeric boxes for entering a code, and keeps the typed digits in one
 * shared buffer. The constructor reads the styled attributes, then initView builds the boxes with
 * spacers between them. Every box shares the watcher tw and uses this class as its key listener.
 * tw appends a typed digit to the buffer or trims the last one, moves focus, and forwards the
 * event to any registered watchers. onKey turns backspace on an empty box into clearing the last
 * filled box, which then runs through tw's delete path.
 */
package com.obnotia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnotia.R;

import java.util.ArrayList;
import java.util.List;

public class CodeInput extends LinearLayout implements View.OnKeyListener {

    private static final String TAG = "CodeInput";
    private final static boolean DEBUG = false;
    private final int totalLength;
    private final int space;
    private final float textSize;
    private final int textColor;
    private final int itemWidth;
    private final int itemHeight;

    private List<TextWatcher> mObserver;
    private final List<EditText> mEditTextList = new ArrayList<>();
    /**
     * Holds the entered digits in typing order and is the only record of the whole code; the boxes
     * only display one character each.
     */
    private final StringBuilder sb = new StringBuilder();
    private TextWatcher tw = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length here is 0 or 1 because every box has LengthFilter(1); any other length
            // returns without changing the buffer or focus.
            int editable = s.length();
            int position;
            if (editable == 1) {
                sb.append(s);
                int length = sb.length();
                // With 6 boxes, typing the third digit makes the buffer length 3 and focuses index
                // 3; the sixth digit gives min(5, 6) = 5, so focus stays on the last box.
                position = Math.min(totalLength - 1, length);
            } else if (editable == 0) {
                // Clearing a box removes the buffer's last digit and focuses the box just cleared:
                // length 3 deletes index 2 and focuses max(0, 2) = 2.
                int length = sb.length();
                if (length > 0) {
                    sb.delete(length - 1, length);
                }
                position = Math.max(0, length - 1);
            } else {
                return;
            }
            View view = mEditTextList.get(position);
            view.requestFocus();
            // Observers get the single box's Editable, not the whole code; read
            // getVerificationCode for the full value.
            if (mObserver != null) {
                for (TextWatcher textWatcher : mObserver) {
                    textWatcher.afterTextChanged(s);
                }
            }
        }
    };

    public CodeInput(Context context) {
        this(context, null);
    }

    public CodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CodeInput, defStyleAttr, 0);
        // The box count defaults to 6.
        totalLength = typedArray.getInteger(R.styleable.CodeInput_codeLength, 6);
        space       = typedArray.getDimensionPixelSize(R.styleable.CodeInput_codeSpace, 0);
        // The two-argument getLayoutDimension throws when the attribute is absent, so
        // codeItemWidth and codeItemHeight must be set; values such as match_parent or
        // wrap_content are accepted.
        itemWidth   = typedArray.getLayoutDimension(R.styleable.CodeInput_codeItemWidth, "itemWidth");
        itemHeight  = typedArray.getLayoutDimension(R.styleable.CodeInput_codeItemHeight, "itemHeight");
        textSize    = typedArray.getDimensionPixelSize(R.styleable.CodeInput_codeTextSize, getResources().getDimensionPixelSize(R.dimen.sp_8));
        textColor   = typedArray.getColor(R.styleable.CodeInput_codeTextColor, Color.BLACK);
        typedArray.recycle();
        initView();
    }

    /**
     * Returns how many digits are currently entered, which can be fewer than the number of boxes.
     */
    public int getTotalLength() {
        return sb.length();
    }

    /**
     * The list is created on first use; adding the same watcher twice makes it fire twice.
     */
    public void addTextChangedListener(TextWatcher obverse) {
        if (mObserver == null) {
            mObserver = new ArrayList<>(1);
        }
        mObserver.add(obverse);
    }

    private void initView() {
        Context context = getContext();
        for (int i = 0; i < totalLength; i++) {
            AppCompatEditText editText = new AppCompatEditText(context);
            editText.setCursorVisible(false);
            editText.setOnKeyListener(this);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setTextColor(textColor);
            // One character per box is what lets tw treat each change as exactly one digit added
            // or removed.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.addTextChangedListener(tw);
            editText.setGravity(Gravity.CENTER);
            editText.setClickable(false);
            addView(editText, itemWidth, itemHeight);
            mEditTextList.add(editText);
            // Spacers go only between boxes, so 6 boxes get 5 gaps of the codeSpace width and 1 px
            // height.
            if (i != totalLength - 1) {
                Space view = new Space(context);
                addView(view, space, 1);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText editText = (EditText) v;
        // Only backspace on an empty box is handled here; a filled box deletes its own character,
        // and that change reaches tw directly.
        boolean delete = keyCode == KeyEvent.KEYCODE_DEL && editText.getText().length() == 0;
        if (delete) {
            int action = event.getAction();
            int length = sb.length();
            // Acting only on ACTION_DOWN keeps the key-up event from clearing a second box.
            // Clearing the box at length - 1 fires tw's empty branch, which trims the buffer and
            // moves focus. Returning true consumes the key.
            if (length > 0 && action == KeyEvent.ACTION_DOWN) {
                EditText view = mEditTextList.get(length - 1);
                view.setText("");
                return true;
            }
        }
        return false;
    }

    public String getVerificationCode() {
        return sb.toString();
    }
}
