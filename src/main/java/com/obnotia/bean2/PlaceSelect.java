/*
 * Records which child places are chosen under each parent, in a subway list and a district list,
 * plus an optional pointer to whichever of those two lists is pre-selected. The pointer is checked
 * by identity, so it must be the very list object held in subwaySelected or areaSelected, and the
 * copy constructor remaps it onto its own new lists. equals compares the two lists regardless of
 * order and ignores the pointer.
 */
package com.obnotia.bean2;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选中状态数据，提前选中的一定是子项，即来自于 subwaySelected 或 areaSelected 中的引用
 */
public class PlaceSelect {

    @NonNull
    public final List<Child> subwaySelected; // 地铁选中角标
    @NonNull
    public final List<Child> areaSelected; // 行政区选中角标
    private List<Child> selected; // 提前选中的下拉列表

    /**
     * Two nulls are equal and a single null is not; getSelected is not compared, so two selections
     * that differ only there are equal.
     */
    public static boolean equals(PlaceSelect arg1, PlaceSelect arg2) {
        if (arg1 == null) {
            return arg2 == null;
        } else if (arg2 == null) {
            return false;
        }
        if (arg1 == arg2)
            return true;
        return listEquals(arg1.areaSelected, arg2.areaSelected)
                && listEquals(arg1.subwaySelected, arg2.subwaySelected);
    }

    /**
     * Order-insensitive: after the sizes match, each child of the first list must have an equal
     * child somewhere in the second. Example: children for parents 3 and 5 compare equal in either
     * order.
     */
    private static boolean listEquals(List<Child> arg1, List<Child> arg2) {
        if (arg1.size() != arg2.size())
            return false;
        boolean result;
        for (Child child1 : arg1) {
            result = false;
            for (Child child2 : arg2) {
                if (childEquals(child1, child2)) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                return false;
            }
        }
        return true;
    }

    private static boolean childEquals(Child arg1, Child arg2) {
        if (arg1 == null) {
            return arg2 == null;
        } else if (arg2 == null) {
            return false;
        }
        // Parent ids must match first; child ids are then compared the same way as in listEquals,
        // so ids [1, 2] equal [2, 1].
        if (arg1.parentId != arg2.parentId) {
            return false;
        }
        List<Integer> listId1 = arg1.childrenId;
        List<Integer> listId2 = arg2.childrenId;
        if (listId1.size() != listId2.size()) {
            return false;
        }
        boolean result;
        for (Integer integer1 : listId1) {
            result = false;
            for (Integer integer2 : listId2) {
                // Compares int values because == on Integer objects compares references.
                if (integer1.intValue() == integer2.intValue()) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                return false;
            }
        }
        return true;
    }

    public static class Child {
        public final int parentId;
        @NonNull
        public final List<Integer> childrenId;

        public Child(int parentId, @NonNull List<Integer> childrenId) {
            this.parentId = parentId;
            this.childrenId = childrenId;
        }

        /**
         * Copies the id list, so edits to the copy do not reach the source; an empty source yields
         * the immutable empty list, so adding to that copy throws UnsupportedOperationException,
         * as it does for empty lists made by the copy constructor below.
         */
        private Child(Child child) {
            this.parentId = child.parentId;
            if (child.childrenId.isEmpty()) {
                this.childrenId = Collections.emptyList();
            } else {
                this.childrenId = new ArrayList<>(child.childrenId.size());
                this.childrenId.addAll(child.childrenId);
            }
        }
    }

    public PlaceSelect(@NonNull List<Child> subwaySelected, @NonNull List<Child> areaSelected, List<Child> selected) {
        this.subwaySelected = subwaySelected;
        this.areaSelected = areaSelected;
        // Identity check, not equals: an equal but separate list is rejected with
        // IllegalStateException.
        if (selected != null && selected != subwaySelected && selected != areaSelected) {
            throw new IllegalStateException();
        }
        this.selected = selected;
    }

    public PlaceSelect(PlaceSelect data) {
        if (data.subwaySelected.isEmpty()) {
            subwaySelected = Collections.emptyList();
        } else {
            subwaySelected = new ArrayList<>(data.subwaySelected.size());
            for (Child subway : data.subwaySelected) {
                subwaySelected.add(new Child(subway));
            }
        }
        if (data.areaSelected.isEmpty()) {
            areaSelected = Collections.emptyList();
        } else {
            areaSelected = new ArrayList<>(data.areaSelected.size());
            for (Child area : data.areaSelected) {
                areaSelected.add(new Child(area));
            }
        }
        // Maps the pointer by identity onto this copy's own lists, so the rule checked in the main
        // constructor and in setSelected also holds for copies; any other value becomes null.
        if (data.selected == data.areaSelected) {
            selected = areaSelected;
        } else if (data.selected == data.subwaySelected) {
            selected = subwaySelected;
        } else {
            selected = null;
        }
    }

    /**
     * Same identity rule as the main constructor; null clears the pre-selection.
     */
    public void setSelected(List<Child> selected) {
        if (selected != null && selected != subwaySelected && selected != areaSelected) {
            throw new IllegalStateException();
        }
        this.selected = selected;
    }

    public List<Child> getSelected() {
        return selected;
    }
}
