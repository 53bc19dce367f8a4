/*
 * Keeps the place picker: a strip of chosen places beside two MenuChooseVM menus, one for traffic
 * stations and one for areas, with only one side active at a time. The selection lives in a
 * PlaceSelect, whose two per-side lists hold parent ids with their child ids and whose selected
 * list marks the active side. Menu callbacks, strip removals and tab switches all edit those same
 * lists. Calls must go constructor, then init once, then show before each display, so the confirm
 * button can compare against that snapshot. On confirm the active side's items go to the callback
 * as a PlaceAction, and placeMenu2ToPlaceSelect turns a flat item list back into a PlaceSelect.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.bean2.PlaceAction;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.bean2.PlaceSelect;
import com.obnotia.databinding.LayoutPlaceChooseBinding;
import com.obnotia.global.DbHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.greendao.traffic.TrafficStation;
import com.obnotia.greendao.traffic.TrafficStationDao;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.widget.simple.SimpleItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaceChooseVM {
    private static final String TAG = "PlaceChooseVM";
    private static final boolean DEBUG = false;
    /**
     * Set by init. A second init call throws, and show throws until this is true.
     */
    private boolean hasInit;
    private final Activity activity;
    private View rootView;
    private View subwayView;
    private View areaView;
    private MenuChooseVM subWayChooseVM;
    private MenuChooseVM areaChooseVM;
    private PlaceChooseCallback callback;
    /**
     * Menu VM of the active side, set on each tab switch and read by the strip's removal path and
     * by clear. It stays null until init opens a default side.
     */
    private MenuChooseVM currentChooseVM;
    /**
     * Working selection built by init. Its lists are owned here and changed in place, so the State
     * objects keep pointing at the same lists.
     */
    private PlaceSelect placeSelect;
    private Adapter3 adapter3;
    /**
     * Snapshot taken by show. The confirm button reports only when the selection differs from it.
     */
    private PlaceSelect prePlaceSelected;

    /**
     * The binding gets this object only after initView has built the adapter and both menus.
     */
    public PlaceChooseVM(Activity activity, int cityId) {
        this.activity = activity;
        LayoutPlaceChooseBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_place_choose, null, false);
        initView(binding, cityId);
        binding.setPlaceChooseVM(this);
    }

    private void initView(LayoutPlaceChooseBinding binding, int cityId) {
        rootView = binding.getRoot();
        areaView = binding.areaItem;
        subwayView = binding.subwayItem;
        Resources resources = activity.getResources();

        RecyclerView recyclerView3 = binding.recyclerView3;
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter3 = new Adapter3(this);
        recyclerView3.setAdapter(adapter3);
        // Puts a dp_6 gap to the right of each chip in the horizontal strip.
        int right = resources.getDimensionPixelSize(R.dimen.dp_6);
        recyclerView3.addItemDecoration(new SimpleItemDecoration(0, right, 0));

        // Shared by both menus: each tick or untick in a menu updates the active side's id lists
        // and the strip together. The contains check keeps an item from showing twice in the
        // strip.
        MenuChooseVM.MenuAction menuAction = new MenuChooseVM.MenuAction() {
            @Override
            public void removePlaceMenu2(PlaceMenu2 placeMenu2) {
                removeStation(placeMenu2);
                adapter3.removeData(placeMenu2);
            }

            @Override
            public void addPlaceMenu2(PlaceMenu2 placeMenu2) {
                addStation(placeMenu2);
                List<PlaceMenu2> dataList = adapter3.getDataList();
                if (dataList == null || !dataList.contains(placeMenu2)) {
                    adapter3.addData(placeMenu2);
                }

            }
        };
        // Both menus are built up front and added hidden to the container. Tab switches later show
        // one and dismiss the other.
        subWayChooseVM = new MenuChooseVM(activity, MenuChooseVM.DATA_MARK_TRAFFIC, cityId, menuAction);
        areaChooseVM = new MenuChooseVM(activity, MenuChooseVM.DATA_MARK_AREA, cityId, menuAction);

        ViewGroup container = binding.container;

        View view = subWayChooseVM.getRootView();
        view.setVisibility(View.GONE);
        View root = areaChooseVM.getRootView();
        root.setVisibility(View.GONE);

        container.addView(view);
        container.addView(root);

        // Looks up the city's traffic stations off the UI thread. If there are none, the subway
        // tab is hidden so only areas can be picked, and that view change is posted back to the UI
        // thread.
        ThreadHelper.runOnWorkThread(() -> {
            List<TrafficStation> list = DbHelper.getCityTrafficDao().queryBuilder()
                    .where(TrafficStationDao.Properties.CityId.eq(cityId))
                    .build()
                    .list();
            boolean empty = list == null || list.isEmpty();

            ThreadHelper.runOnUiThread(() -> {
                subwayView.setVisibility(empty ? View.GONE : View.VISIBLE);
            });
        });
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Click target for the layout. The confirm button dismisses through the callback, but calls
     * goHotelDetail only when the selection differs from the one saved by show. With no callback
     * set it does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subway_item:
                subwayItemSelected(placeSelect);
                break;
            case R.id.area_item:
                areaItemSelected(placeSelect);
                break;
            case R.id.clear: {
                clear();
            }
            break;
            case R.id.go_hotel_detail:
                if (callback != null) {
                    callback.dismiss();
                    if (!PlaceSelect.equals(placeSelect, prePlaceSelected)) {
                        goHotelDetail();
                    }
                }
                break;
        }
    }

    /**
     * Must run once, before show and before any tab click, because the State objects used by the
     * tab switch are built here. With a null argument both sides start empty and the area side is
     * active, since one list is passed as both areaSelected and selected.
     */
    public void init(PlaceSelect placeSelect) {
        if (hasInit) {
            throw new IllegalStateException("don't invoke init more than once");
        }
        hasInit = true;

        if (placeSelect == null) {
            ArrayList<PlaceSelect.Child> areaSelected = new ArrayList<>();
            this.placeSelect = new PlaceSelect(new ArrayList<>(), areaSelected, areaSelected);
        } else {
            List<PlaceSelect.Child> subwaySelected = placeSelect.subwaySelected;
            List<PlaceSelect.Child> areaSelected = placeSelect.areaSelected;

            // The incoming lists are copied so edits in this picker leave the caller's lists
            // unchanged. The Child objects are the same references.
            ArrayList<PlaceSelect.Child> _subwaySelected = new ArrayList<>(subwaySelected.size());
            ArrayList<PlaceSelect.Child> _areaSelected = new ArrayList<>(areaSelected.size());
            _subwaySelected.addAll(subwaySelected);
            _areaSelected.addAll(areaSelected);

            // The active side is found by reference: if the source's selected list is its subway
            // list, the copied subway list becomes active, otherwise the area copy does.
            List<PlaceSelect.Child> selected = placeSelect.getSelected() == placeSelect.subwaySelected ? _subwaySelected : _areaSelected;

            this.placeSelect = new PlaceSelect(_subwaySelected, _areaSelected, selected);
        }

        subwayState = new State(subWayChooseVM, subwayView, this.placeSelect.subwaySelected);
        areaState = new State(areaChooseVM, areaView, this.placeSelect.areaSelected);
        //开启默认状态
        List<PlaceSelect.Child> selected = this.placeSelect.getSelected();

        // Opens the active side's menu. If selected matches neither list, no menu is opened.
        if (selected == this.placeSelect.subwaySelected) {
            subwayItemSelected(this.placeSelect);
        } else if (selected == this.placeSelect.areaSelected) {
            areaItemSelected(this.placeSelect);
        }
    }

    /**
     * Returns null before init or when no side is active, otherwise a new PlaceSelect built from
     * the working one.
     */
    public PlaceSelect getPlaceAction() {
        return placeSelect == null || placeSelect.getSelected() == null ? null : new PlaceSelect(placeSelect);
    }

    public void show() {
        if (!hasInit) {
            throw new IllegalStateException("invoke init method first");
        }
        // Saved so onClick can tell whether anything changed while the picker was open.
        prePlaceSelected = new PlaceSelect(placeSelect);
    }
    private State subwayState;
    private State areaState;

    /**
     * Switches the active side from one State to the other. The side being left loses its ids,
     * menu ticks and strip chips, so selections never span both sides. Once the new menu reports
     * its data loaded and not empty, the strip is refilled with that menu's selected items, and
     * null is passed when there are none.
     */
    private void subwayItemSelected(PlaceSelect placeSelect, State from, State to) {
        if (from.view.isSelected()) {
            from.view.setSelected(false);
        }
        if (from.selected != null) {
            from.selected.clear();
        }

        from.chooseVM.clear();
        adapter3.clearData();
        from.chooseVM.dismiss();

        currentChooseVM = to.chooseVM;
        // From here on, addStation and removeStation write into the new side's list.
        placeSelect.setSelected(to.selected);
        if (!to.view.isSelected()) {
            to.view.setSelected(true);
        }
        MenuChooseVM.DataLoadCompleteCallback callback = isEmpty -> {
            if (!isEmpty) {
                adapter3.clearData();
                List<PlaceMenu2> allSelectedSubway = currentChooseVM.getAllSelectedSubway();
                ArrayList<PlaceMenu2> list = null;
                if (!allSelectedSubway.isEmpty()) {
                    list = new ArrayList<>();
                    list.addAll(allSelectedSubway);
                }
                adapter3.addData(list);
            }
        };

        to.chooseVM.show(placeSelect, callback);
    }

    /**
     * Makes subway active and clears the area side.
     */
    private void subwayItemSelected(PlaceSelect placeSelect) {
        subwayItemSelected(placeSelect, areaState, subwayState);
    }

    /**
     * Makes area active and clears the subway side.
     */
    private void areaItemSelected(PlaceSelect placeSelect) {
        subwayItemSelected(placeSelect, subwayState, areaState);
    }

    /**
     * Bundles a side's menu, its tab view and its id list from the working PlaceSelect, so one
     * switch method serves both directions.
     */
    private static class State {
        private final MenuChooseVM chooseVM;
        private final View view;
        private final List<PlaceSelect.Child> selected;

        private State(MenuChooseVM chooseVM, View view, List<PlaceSelect.Child> selected) {
            this.chooseVM = chooseVM;
            this.view = view;
            this.selected = selected;
        }
    }

    /**
     * Adapter for the strip of chosen items, one item3_subway row per PlaceMenu2.
     */
    private static class Adapter3 extends BindingAdapter<PlaceMenu2, Activity> {
        private final PlaceChooseVM placeChooseVM;

        private Adapter3(PlaceChooseVM placeChooseVM) {
            super(placeChooseVM.activity);
            this.placeChooseVM = placeChooseVM;
        }

        @Override
        protected IItemViewModel<PlaceMenu2> createVM(PlaceMenu2 o, BindingViewHolder<PlaceMenu2> viewHolder, int position) {
            return new Item3SubWayChooseVM(this, o);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item3_subway;
        }

        /**
         * Removes a chip and undoes its selection everywhere: the strip, the id lists, the item's
         * isSelected flag and the active menu. removePlaceMenu2 calls this with a null view model,
         * which is fine because the first argument is not read here.
         */
        @Override
        public void itemAction(IItemViewModel<PlaceMenu2> itemViewModel, PlaceMenu2 placeMenu2) {
            removeData(placeMenu2);
            placeChooseVM.removeStation(placeMenu2);
            placeMenu2.isSelected = false;
            placeChooseVM.currentChooseVM.removeSelectedChild(placeMenu2);
            placeChooseVM.currentChooseVM.subWayItemUnselected(placeMenu2);
        }
    }

    public void setCallback(PlaceChooseCallback callback) {
        this.callback = callback;
    }

    public interface PlaceChooseCallback {
        void choose(PlaceAction placeAction);

        void dismiss();
    }

    /**
     * Copies the active side's selected items into a PlaceAction, with an empty list for the other
     * side, and passes it to the callback. The only caller checks that the callback is not null
     * first. If no side is active, nothing is sent.
     */
    private void goHotelDetail() {
        List<PlaceSelect.Child> selected = placeSelect.getSelected();
        if (selected == placeSelect.subwaySelected) {
            List<PlaceMenu2> allSelected = subWayChooseVM.getAllSelectedSubway();

            ArrayList<PlaceMenu2> subways = new ArrayList<>(allSelected.size());
            subways.addAll(allSelected);

            PlaceAction action = new PlaceAction(subways, Collections.<PlaceMenu2>emptyList());

            callback.choose(action);
        } else if (selected == placeSelect.areaSelected) {
            List<PlaceMenu2> allSelected = areaChooseVM.getAllSelectedSubway();
            ArrayList<PlaceMenu2> areas = new ArrayList<>(allSelected.size());
            areas.addAll(allSelected);

            PlaceAction action = new PlaceAction(Collections.<PlaceMenu2>emptyList(), areas);

            callback.choose(action);
        }
    }

    /**
     * Empties both id lists in place rather than replacing them, so the State objects and
     * placeSelect.getSelected() still refer to them. Needs init first, since placeSelect is used
     * directly.
     */
    public void clear() {
        placeSelect.subwaySelected.clear();
        placeSelect.areaSelected.clear();
        if (currentChooseVM != null) {
            currentChooseVM.clear();
        }
        adapter3.clearData();
    }


    /**
     * Removes one child id under its parent in the active side's list. Only the first Child with
     * that parent id is searched, and a Child left with no ids stays in the list.
     */
    private void removeStation(PlaceMenu2 pm) {
        if (pm == null) {
            return;
        }
        int parentId = pm.parent.id;
        int childId = pm.id;

        List<PlaceSelect.Child> selected = placeSelect.getSelected();

        if (selected == null) {
            return;
        }

        for (PlaceSelect.Child child : selected) {
            if (child.parentId == parentId) {
                List<Integer> childrenId = child.childrenId;
                // The match is held as an Integer so that remove(Object) is called. An int would
                // call remove(int) and drop the entry at that index instead.
                Integer del = null;
                for (Integer o : childrenId) {
                    if (o == childId) {
                        del = o;
                        break;
                    }
                }
                if (del != null) {
                    childrenId.remove(del);
                }
                break;
            }
        }
    }

    /**
     * Appends the child id under its parent in the active side's list, creating the Child on first
     * use. Ids are not checked for duplicates, so adding the same item twice stores its id twice.
     * Example: with [{3, [7]}], adding parent 3 id 9 gives {3, [7, 9]}, and adding parent 4 id 1
     * appends {4, [1]}.
     */
    private void addStation(PlaceMenu2 pm) {
        if (pm == null) {
            return;
        }
        int parentId = pm.parent.id;
        int childId = pm.id;

        List<PlaceSelect.Child> selected = placeSelect.getSelected();

        if (selected == null) {
            return;
        }

        PlaceSelect.Child needChild = null;
        for (PlaceSelect.Child child : selected) {
            if (parentId == child.parentId) {
                needChild = child;
                break;
            }
        }

        if (needChild == null) {
            needChild = new PlaceSelect.Child(parentId, new ArrayList<Integer>(1));
            selected.add(needChild);
        }
        needChild.childrenId.add(childId);
    }

    /**
     * Drops from the strip every item listed in the given selection's current-side list. Any
     * `dataMark` other than DATA_MARK_TRAFFIC or DATA_MARK_AREA throws.
     */
    public void removePlaceMenu2(PlaceSelect placeSelect) {
        // Does nothing before a side is active, or when the chosen list or the strip is empty.
        if (placeSelect == null || currentChooseVM == null) {
            return;
        }

        final List<PlaceSelect.Child> releasers;
        switch (currentChooseVM.dataMark) {
            case MenuChooseVM.DATA_MARK_AREA:
                releasers = placeSelect.areaSelected;
                break;
            case MenuChooseVM.DATA_MARK_TRAFFIC:
                releasers = placeSelect.subwaySelected;
                break;
            default:
                throw new IllegalStateException();
        }

        if (releasers.isEmpty()) {
            return;
        }

        List<PlaceMenu2> dataList = adapter3.getDataList();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // Matching runs against a copy of the strip, and each matched item is taken out of the
        // copy so a chip is matched at most once. Example: pairs {3: [7, 9]} against chips (3,7),
        // (3,9), (4,7) collect the first two.
        List<PlaceMenu2> needRemoveObjects = new ArrayList<>();
        List<PlaceMenu2> all = new ArrayList<>();
        all.addAll(dataList);

        for (PlaceSelect.Child releaser : releasers) {
            int parentId = releaser.parentId;
            for (Integer child : releaser.childrenId) {
                int index = -1;

                for (int i = 0, len = all.size(); i < len; i++) {
                    PlaceMenu2 menu2 = all.get(i);
                    if (menu2.parent.id == parentId && menu2.id == child) {
                        index = i;
                        needRemoveObjects.add(menu2);
                        break;
                    }
                }

                if (index >= 0) {
                    all.remove(index);
                }
            }
        }
        // Chips are removed only after all matching is done, because itemAction changes the
        // adapter's list.
        if (needRemoveObjects.size() > 0) {
            for (PlaceMenu2 pm : needRemoveObjects) {
                adapter3.itemAction(null, pm);
            }
        }
    }

    /**
     * Removes the first chip whose side, parent id and id all match menu2, through the same path
     * as a tap on that chip.
     */
    public void removePlaceMenu2(PlaceMenu2 menu2) {
        if (menu2 == null || currentChooseVM == null) {
            return;
        }
        List<PlaceMenu2> dataList = adapter3.getDataList();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (PlaceMenu2 p : dataList) {
            if (p.parent.dataMark == menu2.parent.dataMark && p.parent.id == menu2.parent.id && p.id == menu2.id) {
                adapter3.itemAction(null, p);
                // Stops right after the removal, since itemAction takes the item out of the list
                // being iterated.
                break;
            }
        }
    }

    /**
     * 把{@code list} 转化成{@link PlaceSelect}对象
     */
    public static PlaceSelect placeMenu2ToPlaceSelect(List<PlaceMenu2> list) {
        // Groups items by side and then by parent id, in first-seen order.
        ArrayList<PlaceSelect.Child> subwaySelected = new ArrayList<>();
        ArrayList<PlaceSelect.Child> areaSelected = new ArrayList<>();

        SparseArray<List<Integer>> subways = new SparseArray<>();
        SparseArray<List<Integer>> areas = new SparseArray<>();

        // Items whose `dataMark` is neither DATA_MARK_TRAFFIC nor DATA_MARK_AREA are skipped.
        for (PlaceMenu2 pm : list) {
            int dataMark = pm.parent.dataMark;
            List<PlaceSelect.Child> destinations;
            SparseArray<List<Integer>> sparseArray;
            if (dataMark == MenuChooseVM.DATA_MARK_TRAFFIC) {
                sparseArray = subways;
                destinations = subwaySelected;
            } else if (dataMark == MenuChooseVM.DATA_MARK_AREA) {
                sparseArray = areas;
                destinations = areaSelected;
            } else {
                destinations = null;
                sparseArray = null;
            }
            if (sparseArray == null) {
                continue;
            }

            int parentId = pm.parent.id;
            // The list stored in the SparseArray is the same one held by the new Child, so later
            // items with this parent append straight into that Child.
            List<Integer> child = sparseArray.get(parentId);
            if (child == null) {
                child = new ArrayList<>();
                sparseArray.put(parentId, child);
                destinations.add(new PlaceSelect.Child(parentId, child));
            }
            child.add(pm.id);
        }
        // The side with more parent groups becomes active, not the side with more items. Ties go
        // to area, and with no groups at all selected is null. Example: subway items under parents
        // 1, 1 and 2 give 2 groups against 1 area group, so subway is chosen.
        int subway = subwaySelected.size();
        int area = areaSelected.size();
        List<PlaceSelect.Child> selected;
        if (subway > area) {
            selected = subwaySelected;
        } else if (subway < area) {
            selected = areaSelected;
        } else {
            selected = subway == 0 ? null : areaSelected;
        }

        return new PlaceSelect(subwaySelected, areaSelected, selected);
    }
}
