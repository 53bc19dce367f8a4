package com.obnotia.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obnotia.widget.CodeInput;

/**
 * 验证码输入框, as the old input-code screen calls it. The boxes, key handling and attributes
 * are CodeInput's; activity_input_code declares this class, so the newer screen's cast to
 * CodeInput holds too.
 */
public class Code extends CodeInput {

	public Code(Context context) {
		super(context);
	}

	public Code(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Code(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Number of digits entered so far.
	 */
	public int getLength() {
		return getTotalLength();
	}
}
