/*
 * Builds a vertical stack of tab row, one-pixel divider and content container in the constructor;
 * setDropDownMenu then creates one tab per text and layers the content, the dim mask and the popup
 * holder inside the container. currentTabPosition is the single piece of state that switchMenu,
 * closeMenu, isShowing and setTabText share: it is -1 while no popup is open, otherwise the index
 * of both the selected tab and its visible popup child. setDropDownMenu must run before a tab can
 * be clicked, because the popup holder only joins the view tree there.
 */
package com.obnotia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单: a row of tabs above the content. A tab opens its popup view over the content
 * (with a dim mask that closes it) and a second click on it closes it again. The first and second
 * tabs may instead be handed to their own listeners (the calendar and the location popup).
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabMenuView;
    /**
     * Children added later draw on top, so the content sits at index 0, the mask at 1 and the
     * popup holder at 2, which puts the popup over the dimmed content.
     */
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * Tab i is paired with popup child i; switchMenu and closeMenu index both lists with the same
     * number.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private int currentTabPosition = -1;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private OnTouchingSecondTabListener onTouchingSecondTabListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // The tab row is 44 dp high, e.g. 132 px at density 3.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e0e0e0"));
        // Math.max keeps the divider visible on low-density screens, where (int) 0.75 would give a
        // height of 0.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupMenuViews = new FrameLayout(context);
    }

    /**
     * One tab per text, with the popup view at the same index; contentView fills the rest.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Equal sizes are required because the selection loop in switchMenu reads tabs.get(i) for
        // each popup child i.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // Clearing first makes a repeated call replace the previous tabs and popups rather than
        // append to them.
        tabMenuView.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        containerView.removeAllViews();
        containerView.addView(contentView, 0);
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews.removeAllViews();
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View view : popupViews) {
            view.setVisibility(GONE);
            popupMenuViews.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An index from the previous set of tabs may not exist any more, so the menu starts
        // closed.
        currentTabPosition = -1;
    }

    private void addTab(String text, final int index) {
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(Color.parseColor("#212121"));
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab is only diverted when its listener is set; without one it opens its own
                // popup like the other tabs. Any open popup is closed first, so it doesn't stay up
                // behind whatever the listener shows.
                if (index == 0 && onTouchingLetterChangedListener != null) {
                    closeMenu();
                    onTouchingLetterChangedListener.onTouchingLetterChanged(v);
                } else if (index == 1 && onTouchingSecondTabListener != null) {
                    closeMenu();
                    onTouchingSecondTabListener.onTouchingSecondTabChanged(v);
                } else {
                    switchMenu(index);
                }
            }
        });
        tabs.add(tab);
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void switchMenu(int index) {
        // A second click on the open tab closes its popup instead of reopening it.
        if (currentTabPosition == index) {
            closeMenu();
            return;
        }
        // Showing only popup child index and hiding the rest also switches directly from one open
        // tab to another without closing in between.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            tabs.get(i).setSelected(i == index);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = index;
    }

    public void closeMenu() {
        // Without this guard tabs.get(-1) would throw when nothing is open, e.g. on a mask click
        // after a close.
        if (currentTabPosition == -1) {
            return;
        }
        tabs.get(currentTabPosition).setSelected(false);
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    /**
     * Sets the text of the tab whose menu is open; does nothing while all are closed.
     */
    public void setTabText(String text) {
        // Meant to be called while the popup is still open, i.e. before closeMenu resets
        // currentTabPosition, to put the chosen value on that tab.
        if (currentTabPosition != -1) {
            tabs.get(currentTabPosition).setText(text);
        }
    }

    public void setFirstText(String text) {
        // The size checks make these setters do nothing before setDropDownMenu has created enough
        // tabs.
        if (tabs.size() > 0) {
            tabs.get(0).setText(text);
        }
    }

    public void setSecondText(String text) {
        if (tabs.size() > 1) {
            tabs.get(1).setText(text);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public void setOnTouchingSecondTabListener(OnTouchingSecondTabListener listener) {
        this.onTouchingSecondTabListener = listener;
    }

    /** 第一个标签(时间)的点击 */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(View v);
    }

    /** 第二个标签(区域位置)的点击 */
    public interface OnTouchingSecondTabListener {
        void onTouchingSecondTabChanged(View v);
    }
}
