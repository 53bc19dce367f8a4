/*
 * RecyclerView calls findSnapView when a scroll settles to choose a target, then
 * calculateDistanceToFinalSnap to learn how far to move so that the target's decorated start meets
 * the padded start. Vertical or non-linear managers fall back to the centre logic of
 * LinearSnapHelper in findSnapView. calculateDistanceToFinalSnap always returns a zero vertical
 * distance.
 */
package com.obnotia.global;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向推荐列表的吸附: the item snaps with its start edge to the list's start (LinearSnapHelper
 * snaps centres). At the end of the list the last item stays fully shown instead.
 */
public class FixLinearSnapHelper extends LinearSnapHelper {

    private OrientationHelper mHorizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // For example, an item starting at 40 with 16 of padding gives a distance of 24; an
            // item partly off the left edge gives a negative distance and scrolls back.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // 已经滑到最后一项，不再吸附
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        // 第一项露出超过一半时吸附它，否则吸附下一项
        int end = helper.getDecoratedEnd(firstView);
        // For example, for an item 300 wide whose end is at 180, 180 >= 150 and the first item
        // snaps back into view; with its end at 120 the next item is chosen, and that lookup can
        // return null if the next item is not laid out.
        if (end >= helper.getDecoratedMeasurement(firstView) / 2 && end > 0) {
            return firstView;
        }
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt whenever the manager changes, so its measurements never come from
        // a manager this helper no longer serves.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
