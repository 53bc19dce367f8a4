package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Stand-in for wheelview's WheelView (not the vendor's code; that library is not served): a small
 * wheel built on Android's ListView. The rows scroll as a list whose first and last rows can reach
 * the middle; the row in the middle is the selected one and is drawn in the style's selected text
 * size and colour. When a scroll stops, the row nearest the middle is snapped there and selected;
 * when the wheel is clickable, a tap selects the tapped row and then goes to the
 * OnItemClickListener. Each change of selection goes to the OnWheelItemSelectedListener.
 */
public class WheelView<T> extends ListView {

    public enum Skin {
        None
    }

    public static class WheelViewStyle {
        /** Text sizes in sp, colours as ARGB. */
        public int textSize = 16;
        public int selectedTextSize = 16;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T data);
    }

    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private ArrayWheelAdapter<T> wheelAdapter;
    private final StyledAdapter styledAdapter = new StyledAdapter();
    private List<T> data;
    private boolean clickable = true;
    private int selection;
    private OnWheelItemSelectedListener<T> selectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) snapToMiddle();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        styledAdapter.notifyDataSetChanged();
    }

    /** Only Skin.None is known: no skin is drawn behind the rows. */
    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        if (data != null) adapter.setData(data);
        setAdapter(styledAdapter);
    }

    public void setWheelData(List<T> data) {
        this.data = data;
        if (wheelAdapter != null) wheelAdapter.setData(data);
        selection = 0;
        styledAdapter.notifyDataSetChanged();
    }

    public void setWheelClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        selectedListener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (!clickable) return false;
        select(position);
        return super.performItemClick(view, position, id);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Room above the first and below the last row, so that each row can reach the middle.
        if (getChildCount() > 0) {
            int pad = Math.max(0, (getHeight() - getChildAt(0).getHeight()) / 2);
            if (pad != getPaddingTop() || pad != getPaddingBottom()) {
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                setSelectionFromTop(selection, 0);
            }
        }
    }

    private void snapToMiddle() {
        int middle = getHeight() / 2;
        int nearest = -1;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < best) {
                best = distance;
                nearest = getFirstVisiblePosition() + i;
            }
        }
        if (nearest >= 0) select(nearest);
    }

    private void select(int position) {
        if (wheelAdapter == null || position < 0 || position >= wheelAdapter.getCount()) return;
        setSelectionFromTop(position, 0);
        if (position == selection) return;
        selection = position;
        styledAdapter.notifyDataSetChanged();
        if (selectedListener != null) selectedListener.onItemSelected(position, wheelAdapter.getItem(position));
    }

    /** The wheel adapter's rows in the wheel's style. */
    private class StyledAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return wheelAdapter == null ? 0 : wheelAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wheelAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = wheelAdapter.getView(position, convertView, parent);
            if (view instanceof TextView) {
                boolean selected = position == selection;
                TextView text = (TextView) view;
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
                text.setTextColor(selected ? style.selectedTextColor : style.textColor);
            }
            return view;
        }
    }
}
