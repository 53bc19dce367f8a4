/*
 * Measures and places its children in rows from left to right, starting a new row when the next
 * child would pass the right padding, with spacing between children and between rows; onMeasure
 * and onLayout apply the same wrap rule so the measured height matches the placement. The two
 * static methods fill the layout: showStatusView rebuilds one clickable tag per item, and a
 * clicked tag removes itself and then passes its item to the listener set through
 * setOnFlowLayoutItemClickListener.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.bean2.ConditionType;

import java.util.List;

/**
 * 流式布局: lays its children out left to right and wraps to a new line when a child doesn't
 * fit. Filled through showStatusView with one tag per item; clicking a tag removes it and passes
 * its item to the IFlowLayoutItemClickListener.
 */
public class FlowLayout extends ViewGroup {

    /**
     * 8 dp, used as the gap between tags, the gap between rows and the tags' inner padding.
     */
    private int spacing;
    private IFlowLayoutItemClickListener itemClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Binding adapter: sets the listener for later tag clicks.
     */
    public static void setOnFlowLayoutItemClickListener(FlowLayout flowLayout, IFlowLayoutItemClickListener listener) {
        flowLayout.itemClickListener = listener;
    }

    /**
     * Binding adapter: one tag per item, in list order; a null list clears the layout.
     */
    public static void showStatusView(FlowLayout flowLayout, List<?> items) {
        // Old tags are removed first, so each call shows exactly the given list and repeated calls
        // don't pile up tags.
        flowLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (Object item : items) {
            flowLayout.addTag(item);
        }
    }

    private void addTag(final Object item) {
        Context context = getContext();
        final TextView tag = new TextView(context);
        int padH = spacing;
        int padV = spacing / 2;
        tag.setPadding(padH, padV, padH, padV);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setTextColor(Color.parseColor("#757575"));
        tag.setBackgroundColor(Color.parseColor("#f0f0f0"));
        tag.setText(labelOf(item) + " ×");
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag removes itself before the listener runs, so the listener receives the
                // original item while the layout no longer shows it.
                removeView(tag);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The text of a search condition is that of whichever tag it carries.
     */
    private static String labelOf(Object item) {
        // A condition carrying several tags is labelled by the first one set, in the order place,
        // rental, sort, more.
        if (item instanceof ConditionType) {
            ConditionType c = (ConditionType) item;
            if (c.placeTag != null) {
                return c.placeTag.name;
            } else if (c.rentalTag != null) {
                return c.rentalTag.text;
            } else if (c.sortTag != null) {
                return c.sortTag.text;
            } else if (c.moreTag != null) {
                return c.moreTag.text;
            }
        }
        // Any other item, or a condition with no tag set, shows its String.valueOf text, which is
        // "null" for a null item.
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width there is no limit to wrap against, so all children are
        // measured onto one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The first child on a line starts at the left padding; each later one starts one
            // spacing after the previous child.
            int start = lineWidth == 0 ? getPaddingLeft() : lineWidth + spacing;
            // Checking lineWidth > 0 keeps a child wider than the whole layout on its own line
            // instead of wrapping before it. For example, with 300 px, no padding and a line
            // ending at 250, a 60 px child would start at 258 and end at 318, so it moves to a new
            // line.
            if (bounded && lineWidth > 0 && start + cw + getPaddingRight() > maxWidth) {
                // The finished line's height plus one spacing is added before the new line starts.
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
                start = getPaddingLeft();
            }
            lineWidth = start + cw;
            lineHeight = Math.max(lineHeight, ch);
            // The measured width is the widest line including right padding, so a short single
            // line doesn't claim the full width.
            usedWidth = Math.max(usedWidth, lineWidth + getPaddingRight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within the parent's limits, or takes the exact size
        // when one is given.
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test uses the width actually assigned, which matches the measured limit when
        // the parent gives the exact size it measured against.
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x > getPaddingLeft() means this child is not first on the line, mirroring the
            // lineWidth > 0 test in onMeasure.
            if (x > getPaddingLeft() && x + cw + getPaddingRight() > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    public interface IFlowLayoutItemClickListener {
        void onItemClick(Object item);
    }
}
