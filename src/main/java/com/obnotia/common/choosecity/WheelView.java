/*
 * Picks one item from a vertical wheel. rebuildItems lays out visibleItems rows from the adapter
 * around currentItem, with the current row in the middle at full opacity and the others dimmed.
 * Vertical drags are turned into whole-row steps through setCurrentItem, and a tap without a drag
 * selects the tapped row. setCurrentItem clamps the index, rebuilds the rows and calls the
 * changing listeners only on a real change. Adapter data changes also trigger a rebuild through
 * the registered observer.
 */
package com.obnotia.common.choosecity;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obnotia.common.choosecity.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: shows visibleItems rows of its adapter around the current item, which sits in
 * the middle row. Dragging up or down by one row's height moves the current item by one;
 * every change of the current item is reported to the changing listeners.
 */
public class WheelView extends LinearLayout {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Per-gesture state, reset on ACTION_DOWN. dragDistance keeps the part of the drag not yet
     * turned into whole rows, and draggedRows tells a drag from a tap.
     */
    private float lastTouchY;
    private float dragDistance;
    private boolean draggedRows;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The observer moves from the old adapter to the new one, so the old adapter's changes no
        // longer rebuild this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        // Keeps at least one row. With an even count such as 4, half is 2, so the current item is
        // the third of four rows.
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Index outside the adapter's range is clamped; listeners hear of real changes only.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        } else {
            rebuildItems();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuildItems() {
        // The old children are kept in order and offered back to the adapter as cachedView for the
        // same slot, so the adapter can reuse them.
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cached.add(getChildAt(i));
        }
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Clamps the index after the data shrinks. An empty adapter leaves currentItem at 0, and
        // every slot gets an empty item.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        int half = visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            // Slot i shows item currentItem - half + i. For example, with 5 rows and currentItem
            // 0, indices -2 to 2 give two empty rows above item 0.
            int index = currentItem - half + i;
            View cachedView = i < cached.size() ? cached.get(i) : null;
            View item = index >= 0 && index < count
                    ? viewAdapter.getItem(index, cachedView, this)
                    : viewAdapter.getEmptyItem(cachedView, this);
            if (item == null) {
                continue;
            }
            // The middle row is the current item; the rows around it are dimmed.
            item.setAlpha(index == currentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int getItemHeight() {
        View child = getChildAt(0);
        int height = child == null ? 0 : child.getHeight();
        // Uses the first row's real height. Before layout that height is 0, so 40dp is used
        // instead.
        return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch away from the row views, so the wheel alone handles drags and taps.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                dragDistance = 0;
                draggedRows = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragDistance += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Each whole row height dragged moves one item. For example, with 40 px rows a 100
                // px upward drag advances two items and keeps -20 px for the next move.
                int itemHeight = getItemHeight();
                // Dragging up shows later items, dragging down earlier ones.
                while (dragDistance <= -itemHeight) {
                    dragDistance += itemHeight;
                    draggedRows = true;
                    setCurrentItem(currentItem + 1);
                }
                while (dragDistance >= itemHeight) {
                    dragDistance -= itemHeight;
                    draggedRows = true;
                    setCurrentItem(currentItem - 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on a row above or below the middle one selects it.
                if (!draggedRows && Math.abs(dragDistance) < getItemHeight() / 4f) {
                    // The touched row, counted from the top by row height, becomes an offset from
                    // the middle row. With 5 rows, a tap on row 4 moves two items on.
                    int row = (int) (event.getY() / getItemHeight());
                    setCurrentItem(currentItem + row - visibleItems / 2);
                }
                return true;
            default:
                return true;
        }
    }
}
