/*
 * Builds a filter popup of toggleable tag views in four rows from three string arrays, with the
 * room-number array filling two of the rows, and tracks which tags are chosen. Tag clicks update
 * chooseInfoList and the views' selected state together. Row 0 allows many choices, while a choice
 * in any other row drops the rest of that row. The confirm button hides the popup, reports
 * dismiss() and reports choose() only when the selection differs by id from preChooseInfoList,
 * which it then resets to the current selection. init() seeds both lists once from saved tags, and
 * remove() and clear() change the selection from outside without callbacks.
 */
package com.obnotia.viewmodel.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.bean2.MoreTag;
import com.obnotia.utils.PopupWindowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreChoosePopVM {

    /**
     * May be null; confirming then still updates the snapshot but reports nothing.
     */
    private final MoreChooseCallback callback;

    /**
     * Maps each MoreTag id to its tag view, so init() and remove() can find a view by id and
     * clearSelection() can walk every view by index.
     */
    private final SparseArray<View> viewList = new SparseArray<>(13);

    /**
     * Current selection in the order tags were picked, kept in step with the views' selected
     * state.
     */
    private final List<MoreTag> chooseInfoList = new ArrayList<>();
    /**
     * Copy of the selection as last confirmed or initialised. Confirming compares against it to
     * decide whether choose() fires.
     */
    private final List<MoreTag> preChooseInfoList = new ArrayList<>();

    /**
     * Labels for row 0, row 1, and rows 2 and 3; each array's length sets how many tags its row
     * gets.
     */
    private final String[] specTagList;
    private final String[] areaList;
    private final String[] roomNumList;

    private final PopupWindow popupWindow;

    /**
     * The label arrays are read before initView() because it builds one tag per label, and the
     * popup is created last around the finished root view.
     */
    public MoreChoosePopVM(Context context, MoreChooseCallback callback) {
        this.callback = callback;

        Resources resources = context.getResources();
        specTagList = resources.getStringArray(R.array.spec_tag_array);
        areaList = resources.getStringArray(R.array.area_type_array);
        roomNumList = resources.getStringArray(R.array.room_num_array);

        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_window_more, null, false);
        initView(context, rootView);
        popupWindow = PopupWindowUtil.createTranslucentPopupWindow(rootView);
    }

    /**
     * Compares the selection with the snapshot by MoreTag id, ignoring order: sizes must match and
     * every current id must appear in the snapshot. Current ids [4, 9] against snapshot [9, 4]
     * count as equal, so confirming fires no choose(); [4] against [4, 9] fails at the size check.
     */
    private boolean listEquals() {
        if (chooseInfoList.size() != preChooseInfoList.size())
            return false;
        boolean result;
        for (MoreTag chooseInfo : chooseInfoList) {
            result = false;
            for (MoreTag preChooseInfo : preChooseInfoList) {
                if (chooseInfo.id == preChooseInfo.id) {
                    result = true;
                    break;
                }
            }
            if (!result)
                return false;
        }
        return true;
    }

    private void initView(Context context, View rootView) {
        // One listener serves the tag views and both buttons, dispatched on view id.
        View.OnClickListener onClickListener = v -> {
            int viewId = v.getId();
            switch (viewId) {
                // Tag views are built without an id, so their clicks land here; the position of
                // default in the switch does not matter.
                default: {
                    // The new state is the opposite of the current one, so the same tag toggles on
                    // and off.
                    boolean selected = !v.isSelected();
                    MoreTag moreTag = (MoreTag) v.getTag();
                    // Rows other than 0 are single-choice: before this tag is added, any other tag
                    // in its row is deselected and removed from the list.
                    if (MoreTag.getRow(moreTag) != 0 && selected) {
                        clearOtherSelected(moreTag);
                    }
                    if (selected) {
                        chooseInfoList.add(moreTag);
                    } else {
                        chooseInfoList.remove(moreTag);
                    }
                    v.setSelected(selected);
                    break;
                }
                case R.id.go_hotel_detail: {
                    // dismiss() is reported on every confirm. choose() is called only when the
                    // selection differs from the snapshot of the last confirmed selection.
                    PopupWindowUtil.dismissUp(popupWindow);
                    if (callback != null) {
                        callback.dismiss();

                        if (!listEquals()) {
                            // An empty selection is sent as the shared empty list.
                            if (chooseInfoList.isEmpty()) {
                                callback.choose(Collections.emptyList());
                            } else {
                                // This is a read-only view of the live list, so later clicks
                                // change what the callback holds.
                                callback.choose(Collections.unmodifiableList(chooseInfoList));
                            }
                        }
                    }
                    // The snapshot is a copy, so later toggles differ from it until the next
                    // confirm.
                    preChooseInfoList.clear();
                    preChooseInfoList.addAll(chooseInfoList);
                    break;
                }
                case R.id.clear: {
                    // The confirmed snapshot stays, so the next confirm reports the emptied
                    // selection.
                    clearSelection();
                    break;
                }
            }
        };

        TextView textView;
        MoreTag moreTag;
        // Each tag's id comes from MoreTag.getMoreTag(row, index); row 0 takes its labels from
        // specTagList.
        ViewGroup layoutSpec = (ViewGroup) rootView.findViewById(R.id.layout_spec);
        for (int i = 0; i < specTagList.length; ++i) {
            moreTag = MoreTag.getMoreTag(0, i);
            textView = createTagTextView(context, specTagList[i], moreTag, onClickListener);
            viewList.put(moreTag.id, textView);
            layoutSpec.addView(textView);
        }

        ViewGroup layoutArea = (ViewGroup) rootView.findViewById(R.id.layout_area);
        for (int i = 0; i < areaList.length; ++i) {
            moreTag = MoreTag.getMoreTag(1, i);
            textView = createTagTextView(context, areaList[i], moreTag, onClickListener);
            viewList.put(moreTag.id, textView);
            layoutArea.addView(textView);
        }

        ViewGroup layoutBedRoom = (ViewGroup) rootView.findViewById(R.id.layout_bed_room);
        for (int i = 0; i < roomNumList.length; ++i) {
            moreTag = MoreTag.getMoreTag(2, i);
            textView = createTagTextView(context, roomNumList[i], moreTag, onClickListener);
            viewList.put(moreTag.id, textView);
            layoutBedRoom.addView(textView);
        }

        // Row 3 reuses the roomNumList labels under row index 3.
        ViewGroup layoutHall = (ViewGroup) rootView.findViewById(R.id.layout_hall);
        for (int i = 0; i < roomNumList.length; ++i) {
            moreTag = MoreTag.getMoreTag(3, i);
            textView = createTagTextView(context, roomNumList[i], moreTag, onClickListener);
            viewList.put(moreTag.id, textView);
            layoutHall.addView(textView);
        }

        // The buttons share the listener, and their ids select the confirm and clear cases.
        rootView.findViewById(R.id.clear).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.go_hotel_detail).setOnClickListener(onClickListener);
    }

    /**
     * Lets init() apply a saved selection at most once.
     */
    private boolean init;

    /**
     * Marks the given tags selected and copies them into both the selection and the snapshot, so a
     * confirm with no changes fires no choose(). Each tag id must belong to a view built in
     * initView(), because viewList.get() gives null for an unknown id. A second call throws
     * IllegalStateException, even if the first got a null or empty list.
     */
    public void init(List<MoreTag> moreTags) {
        if (init) {
            throw new IllegalStateException();
        }
        init = true;
        if (moreTags != null && !moreTags.isEmpty()) {
            View view;
            for (MoreTag moreTag : moreTags) {
                view = viewList.get(moreTag.id);
                if (!view.isSelected()) {
                    view.setSelected(true);
                }
                chooseInfoList.add(moreTag);
            }
            preChooseInfoList.addAll(moreTags);
        }
    }

    /**
     * Acts as a toggle. Closing from here reports nothing to the callback.
     */
    public void show(View anchor) {
        if (popupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(popupWindow);
        } else {
            PopupWindowUtil.showAsDropDownDown(popupWindow, anchor, 0, 0);
        }
    }

    /**
     * Drops one tag from the views, the selection and the snapshot together, so this removal alone
     * is not reported as a change on the next confirm. The id must belong to a built tag view.
     */
    public void remove(MoreTag moreTag) {
        View view = viewList.get(moreTag.id);
        if (view.isSelected()) {
            view.setSelected(false);
        }
        chooseInfoList.remove(moreTag);
        preChooseInfoList.remove(moreTag);
    }

    /**
     * Hides through dismissUp only when showing; dismissDirect() calls PopupWindow.dismiss()
     * without that check.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(popupWindow);
        }
    }

    public void dismissDirect() {
        popupWindow.dismiss();
    }

    /**
     * Deselects every tag and empties the selection and the confirmed snapshot without notifying,
     * as when the caller has dropped every tag.
     */
    public void clear() {
        clearSelection();
        preChooseInfoList.clear();
    }

    /**
     * Shared by the clear button and clear(); walks every view in viewList by index.
     */
    private void clearSelection() {
        int size = viewList.size();
        View view;
        for (int i = 0; i < size; ++i) {
            view = viewList.valueAt(i);
            if (view.isSelected()) {
                view.setSelected(false);
            }
        }
        chooseInfoList.clear();
    }

    /**
     * Each tag is a fixed-size centered TextView whose text color and background come from
     * selectors, so setSelected() changes its look. The MoreTag stored as the view's tag is what
     * the click handler reads back. setTextSize(14) is in scaled pixels.
     */
    private TextView createTagTextView(Context context, String tag, MoreTag moreTag, View.OnClickListener l) {
        TextView textView = new TextView(context);

        Resources resources = context.getResources();
        int height = resources.getDimensionPixelSize(R.dimen.dp_34);
        int width = resources.getDimensionPixelSize(R.dimen.dp_75);
        textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        textView.setGravity(Gravity.CENTER);
        textView.setText(tag);
        textView.setTextSize(14);
        textView.setTextColor(ActivityCompat.getColorStateList(context, R.color.selector_color_primary_757575));
        textView.setBackgroundResource(R.drawable.selector_f6f6f6_fdf1e8);

        textView.setOnClickListener(l);
        textView.setTag(moreTag);

        return textView;
    }

    /**
     * Skips the target by its id key so it can be added right after, and deselects and removes
     * every other tag in the target's row.
     */
    private void clearOtherSelected(MoreTag target) {
        int size = viewList.size();
        int key, row = MoreTag.getRow(target);
        View view;
        MoreTag moreTag;
        for (int i = 0; i < size; ++i) {
            key = viewList.keyAt(i);
            if (target.id == key) {
                continue;
            }
            view = viewList.valueAt(i);
            moreTag = (MoreTag) view.getTag();
            if (MoreTag.getRow(moreTag) == row) {
                if (view.isSelected()) {
                    view.setSelected(false);
                }
                // Runs whether or not the view was selected; List.remove on an absent tag just
                // returns false.
                chooseInfoList.remove(moreTag);
            }
        }
    }

    /**
     * Owner callback: dismiss() on every confirm, choose() with the selection only when it
     * changed.
     */
    public interface MoreChooseCallback {

        void choose(List<MoreTag> moreTags);

        void dismiss();
    }
}
