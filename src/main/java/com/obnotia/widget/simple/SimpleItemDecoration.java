package com.obnotia.widget.simple;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager 列表的分隔线/间距。
 * <ul>
 * <li>orientation: {@link LinearLayoutManager#VERTICAL} (the default) puts the dividers below the
 * items, {@link LinearLayoutManager#HORIZONTAL} to their right.</li>
 * <li>size: the gap between two items in px; color: the divider drawn in that gap, 0 leaves the
 * gap empty (spacing only).</li>
 * <li>padding: how far the drawn divider stays off the list's sides (left/right for a vertical
 * list, top/bottom for a horizontal one), e.g. left 10dp for a divider inset from the start;
 * null for none.</li>
 * <li>wrapMargin: the same for the start and end dividers (before the first and after the last
 * item, see {@link #setStartDividerType(int, int)}); a side of -1 takes that side of padding;
 * null takes padding as a whole.</li>
 * </ul>
 * The start and end dividers are off until set.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int color;
    private final Rect padding;
    private final Rect wrapMargin;

    private int startSize;
    private int startColor;
    private int endSize;
    private int endColor;

    private final Paint paint = new Paint();
    private final Rect drawRect = new Rect();

    public SimpleItemDecoration(int size, int color) {
        this(LinearLayoutManager.VERTICAL, size, color, null, null);
    }

    public SimpleItemDecoration(int size, int color, @Nullable Rect padding) {
        this(LinearLayoutManager.VERTICAL, size, color, padding, null);
    }

    public SimpleItemDecoration(int orientation, int size, int color) {
        this(orientation, size, color, null, null);
    }

    public SimpleItemDecoration(int orientation, int size, int color, @Nullable Rect padding) {
        this(orientation, size, color, padding, null);
    }

    public SimpleItemDecoration(int size, int color, @Nullable Rect padding, @Nullable Rect wrapMargin) {
        this(LinearLayoutManager.VERTICAL, size, color, padding, wrapMargin);
    }

    public SimpleItemDecoration(int orientation, int size, int color, @Nullable Rect padding,
                                @Nullable Rect wrapMargin) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation: " + orientation);
        }
        this.orientation = orientation;
        this.size = size;
        this.color = color;
        this.padding = padding != null ? new Rect(padding) : new Rect();
        this.wrapMargin = new Rect(this.padding);
        if (wrapMargin != null) {
            this.wrapMargin.set(
                    wrapMargin.left == -1 ? this.padding.left : wrapMargin.left,
                    wrapMargin.top == -1 ? this.padding.top : wrapMargin.top,
                    wrapMargin.right == -1 ? this.padding.right : wrapMargin.right,
                    wrapMargin.bottom == -1 ? this.padding.bottom : wrapMargin.bottom);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(false);
    }

    /**
     * 第一个 item 之前的分隔线（或间距）
     */
    public void setStartDividerType(int size, int color) {
        this.startSize = size;
        this.startColor = color;
    }

    /**
     * 最后一个 item 之后的分隔线（或间距）
     */
    public void setEndDividerType(int size, int color) {
        this.endSize = size;
        this.endColor = color;
    }

    public void setAllDividerType(int startSize, int endSize, int startColor, int endColor) {
        setStartDividerType(startSize, startColor);
        setEndDividerType(endSize, endColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 ? startSize : 0;
        int after = position < count - 1 ? size : endSize;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0) {
                drawDivider(c, parent, child, true, startSize, startColor, wrapMargin);
            }
            if (position < count - 1) {
                drawDivider(c, parent, child, false, size, color, padding);
            } else {
                drawDivider(c, parent, child, false, endSize, endColor, wrapMargin);
            }
        }
    }

    /**
     * Fills the gap before (start) or after the child, inset by the margin, in the given color.
     */
    private void drawDivider(Canvas c, RecyclerView parent, View child, boolean start, int dividerSize,
                             int dividerColor, Rect margin) {
        if (dividerSize <= 0 || dividerColor == 0) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft() + margin.left;
            int right = parent.getWidth() - parent.getPaddingRight() - margin.right;
            int edge = start
                    ? child.getTop() - params.topMargin + Math.round(child.getTranslationY())
                    : child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int top = start ? edge - dividerSize : edge;
            drawRect.set(left, top, right, top + dividerSize);
        } else {
            int top = parent.getPaddingTop() + margin.top;
            int bottom = parent.getHeight() - parent.getPaddingBottom() - margin.bottom;
            int edge = start
                    ? child.getLeft() - params.leftMargin + Math.round(child.getTranslationX())
                    : child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int left = start ? edge - dividerSize : edge;
            drawRect.set(left, top, left + dividerSize, bottom);
        }
        paint.setColor(dividerColor);
        c.drawRect(drawRect, paint);
    }
}
