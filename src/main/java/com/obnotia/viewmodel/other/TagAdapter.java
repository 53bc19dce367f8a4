/*
 * Builds small text tags and appends them to a container. `addView` takes the parent's context and
 * creates a centered `TextView` with 12sp grey text, a rounded background drawable and horizontal
 * padding from the `dp_4` dimension. It then adds the view with its text to the parent, so each
 * call adds one new tag after the existing children.
 */
package com.obnotia.viewmodel.other;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;

/**
 * 标签Adapter
 */
public class TagAdapter {
    /**
     * 添加标签view
     */
    public static void addView(ViewGroup parent, String text) {
        TextView textView = createTagView(parent.getContext());
        textView.setText(text);
        parent.addView(textView);
    }

    /**
     * 创建标签view
     */
    private static TextView createTagView(Context context) {
        TextView textView = new TextView(context);
        // Both dimensions wrap the text, so each tag is only as large as its label plus padding.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_757575));
        textView.setBackgroundResource(R.drawable.shape_9e9e9e_radius_2);
        int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        // Only the left and right sides get padding; the top and bottom stay at zero, so height
        // follows the text.
        textView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        return textView;
    }
}
