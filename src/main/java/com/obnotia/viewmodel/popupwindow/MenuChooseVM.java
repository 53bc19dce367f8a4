/*
 * Drives a two-pane dropdown: the left list holds subway lines or city regions (PlaceMenu1) and
 * the right list holds the stations or areas of the row picked on the left (PlaceMenu2). On the
 * first show, rows for the city are read from the database on a worker thread, grouped by parent,
 * sorted by id and given a leading "all" child with id -1, then handed to the left adapter on the
 * UI thread. Earlier choices from a PlaceSelect are restored by flagging the matching children
 * before display. Picks and unpicks flow from the right adapter into the shared allSelectedSubway
 * list, the MenuAction callback and the count badge on the left row.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.obnotia.R;
import com.obnotia.bean2.PlaceMenu1;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.bean2.PlaceSelect;
import com.obnotia.databinding.LayoutMenuChooseBinding;
import com.obnotia.global.App;
import com.obnotia.global.DbHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.greendao.traffic.RegionArea;
import com.obnotia.greendao.traffic.RegionAreaDao;
import com.obnotia.greendao.traffic.TrafficStation;
import com.obnotia.greendao.traffic.TrafficStationDao;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.widget.simple.SimpleItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：下拉菜单选择地铁view model
 */
public class MenuChooseVM {

    private static final String TAG = "MenuChooseVM";
    private static final boolean DEBUG = false;

    /**
     * Values of dataMark that decide whether loadData reads subway stations or region areas; any
     * other value loads nothing.
     */
    public static final int DATA_MARK_TRAFFIC = 1;
    public static final int DATA_MARK_AREA = 2;

    private MenuAction menuAction;

    private final Activity activity;
    /**
     * Every database query is filtered to rows whose CityId equals this value.
     */
    private final int cityId;
    public final int dataMark;

    /**
     * Set before the asynchronous query starts, so later show calls never start a second load,
     * even while the first one is still running.
     */
    private boolean loadedData;

    private View rootView;

    private Adapter1 adapter1;
    private Adapter2 adapter2;

    /**
     * Selected children across all parents, not only the parent shown on the right; filled by
     * synStation during restore and by Adapter2 on each pick, and returned as the live list by
     * getAllSelectedSubway.
     */
    private final ArrayList<PlaceMenu2> allSelectedSubway = new ArrayList<>();

    public MenuChooseVM(Activity activity, int dataMark, int cityId, MenuAction clickCallBack) {
        this.activity = activity;
        this.dataMark = dataMark;

        this.cityId = cityId;
        this.menuAction = clickCallBack;

        // Inflated without a parent; the caller places getRootView into its own layout.
        LayoutMenuChooseBinding menuChooseBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_menu_choose, null, false);
        initView(menuChooseBinding);
        menuChooseBinding.setMenuChooseVM(this);
    }

    /**
     * Both panes use a vertical linear layout with the same divider size and color; each adapter
     * keeps a back reference to this object so that row clicks can reach the other pane.
     */
    private void initView(LayoutMenuChooseBinding menuChooseBinding) {
        this.rootView = menuChooseBinding.getRoot();
        Resources resources = activity.getResources();
        int dividerColor = ActivityCompat.getColor(activity, R.color.divider);
        int dividerSize = resources.getDimensionPixelSize(R.dimen.divider);
        RecyclerView menuRecyclerView = menuChooseBinding.menuRecyclerView;
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter1 = new Adapter1(this);
        menuRecyclerView.setAdapter(adapter1);
        menuRecyclerView.addItemDecoration(new SimpleItemDecoration(dividerSize, dividerColor));
        RecyclerView subMenuRecyclerView = menuChooseBinding.subMenuRecyclerView;
        subMenuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter2 = new Adapter2(this);
        subMenuRecyclerView.setAdapter(adapter2);
        subMenuRecyclerView.addItemDecoration(new SimpleItemDecoration(dividerSize, dividerColor));
    }

    public View getRootView() {
        return rootView;
    }

    interface DataLoadCompleteCallback {
        /**
         * 是否有数据,true：没数据，false：有数据
         */
        void loadComplete(boolean isEmpty);
    }

    /**
     * Only the first call loads data and receives the callback; later calls just make the view
     * visible again. The callback runs on the UI thread with true when the city has no rows.
     */
    public void show(PlaceSelect placeSelect, DataLoadCompleteCallback callback) {
        if (!loadedData) {
            loadData(placeSelect, callback);
        }
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        if (rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Any dataMark other than the two constants leaves the menu empty and never invokes the
     * callback.
     */
    private void loadData(PlaceSelect placeSelect, DataLoadCompleteCallback callback) {
        loadedData = true;
        if (dataMark == DATA_MARK_TRAFFIC) {
            loadSubwayData(placeSelect, callback);
        } else if (dataMark == DATA_MARK_AREA) {
            loadAreaData(placeSelect, callback);
        }
    }

    /**
     * 加载区域数据
     */
    private void loadAreaData(PlaceSelect placeSelect, DataLoadCompleteCallback callback) {
        // The query and conversion run off the UI thread; only the adapter update and the callback
        // are posted back to the UI thread.
        ThreadHelper.runOnWorkThread(() -> {
            List<RegionArea> regionAreas = DbHelper.getRegionAreaDao().queryBuilder()
                    .where(RegionAreaDao.Properties.CityId.eq(cityId))
                    .build()
                    .list();
            // With no rows for the city, the callback gets true and the adapter stays untouched.
            if (regionAreas == null || regionAreas.isEmpty()) {
                if (callback != null) {
                    ThreadHelper.runOnUiThread(() -> callback.loadComplete(true));
                }
                return;
            }

            ArrayList<PlaceMenu1> adapter1Data = convertRegionData(regionAreas);

            //进行数据回显示
            List<PlaceSelect.Child> listBeen = placeSelect != null ? placeSelect.areaSelected : null;
            // With saved choices, only their parents and children are flagged; with none, the
            // first region is flagged as selected so that one row starts highlighted.
            if (placeSelect != null && !listBeen.isEmpty()) {
                synTrafficSelectedState(adapter1Data, listBeen);
            } else if (adapter1Data != null && !adapter1Data.isEmpty()) {
                adapter1Data.get(0).selected = true;
            }

            // The old rows are cleared before adding, so the left list shows only this city's
            // regions.
            ThreadHelper.runOnUiThread(() -> {
                adapter1.clearData(false);
                adapter1.addData(adapter1Data);
                if (callback != null) {
                    callback.loadComplete(false);
                }
            });
        });
    }

    /**
     * Same flow as loadAreaData, but it reads subway stations and restores
     * placeSelect.subwaySelected.
     */
    private void loadSubwayData(PlaceSelect placeSelect, DataLoadCompleteCallback callback) {
        ThreadHelper.runOnWorkThread(() -> {
            List<TrafficStation> trafficStations = DbHelper.getCityTrafficDao().queryBuilder()
                    .where(TrafficStationDao.Properties.CityId.eq(cityId))
                    .build()
                    .list();
            if (trafficStations == null || trafficStations.isEmpty()) {
                if (callback != null) {
                    ThreadHelper.runOnUiThread(() -> callback.loadComplete(true));
                }
                return;
            }

            ArrayList<PlaceMenu1> adapter1Data = convertData(trafficStations);

            //进行数据回显示
            List<PlaceSelect.Child> listBeen = placeSelect != null ? placeSelect.subwaySelected : null;
            if (placeSelect != null && !listBeen.isEmpty()) {
                synTrafficSelectedState(adapter1Data, listBeen);
            } else if (adapter1Data != null && !adapter1Data.isEmpty()) {
                adapter1Data.get(0).selected = true;
            }

            ThreadHelper.runOnUiThread(() -> {
                adapter1.clearData(false);
                adapter1.addData(adapter1Data);
                if (callback != null) {
                    callback.loadComplete(false);
                }
            });

        });
    }

    /**
     * Selects a child from outside the menu: Adapter1 finds the parent with id parentId, flags the
     * child with id itemId and shows the parent's children on the right, then Adapter2 records the
     * child and notifies MenuAction.
     */
    public void itemAction(int parentId, int itemId) {
        PlaceMenu2 selectedChild = adapter1.itemAction(parentId, itemId);
        // A child already chosen stays as it is.
        if (selectedChild != null && !allSelectedSubway.contains(selectedChild)) {
            adapter2.itemAction(selectedChild);
        }
    }

    /**
     * Only updates the count badge of the child's parent row; the selection lists are left
     * unchanged.
     */
    public void removeSelectedChild(PlaceMenu2 selectedChild) {
        adapter1.removeSelectedChild(selectedChild);
    }

    /**
     * Removes the child from the shared selection and, if its parent is the one shown, clears its
     * row on the right.
     */
    public void subWayItemUnselected(PlaceMenu2 placeMenu2) {
        adapter2.itemUnselected(placeMenu2);
    }

    private void loadAdapter2(PlaceMenu1 placeMenu1) {
        adapter2.reloadData(placeMenu1);
    }

    /**
     * A count of -1 is passed when the "all" child of the current parent is picked.
     */
    private void changeSelectedCount(int count) {
        adapter1.selectedCountChanged(count);
    }

    @NonNull
    public List<PlaceMenu2> getAllSelectedSubway() {
        return allSelectedSubway;
    }

    /**
     * adapter1 resets the children's isSelected flags and counts first, then adapter2 clears the
     * rows on screen and both selection lists.
     */
    public void clear() {
        adapter1.clear();
        adapter2.clear();
    }

    /**
     * Left pane; holds at most one highlighted parent in selectedItem and loads that parent's
     * children into the right pane when it changes.
     */
    private static class Adapter1 extends BindingAdapter<PlaceMenu1, Activity> {
        private final MenuChooseVM menuChooseVM;

        private Adapter1(MenuChooseVM menuChooseVM) {
            super(menuChooseVM.activity, false, true);
            this.menuChooseVM = menuChooseVM;
        }

        private PlaceMenu1 selectedItem;

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_1_subway;
        }

        @Override
        protected Item1SubWayChooseVM createVM(PlaceMenu1 data, BindingViewHolder<PlaceMenu1> bVh, int viewType) {
            return new Item1SubWayChooseVM(this, data);
        }

        /**
         * Clicking the row already highlighted does nothing; otherwise the old row is
         * unhighlighted (its bound row too, if any), the new one highlighted and the right pane
         * reloaded.
         */
        @Override
        public void itemAction(IItemViewModel<PlaceMenu1> viewModel, PlaceMenu1 data) {
            if (selectedItem != data) {
                if (selectedItem != null) {
                    selectedItem.selected = false;
                    Item1SubWayChooseVM menu1ChooseVM = (Item1SubWayChooseVM) getViewModelByData(selectedItem);
                    if (menu1ChooseVM != null) {
                        menu1ChooseVM.liveData.setSelected(false);
                    }
                }
                selectedItem = data;
                Item1SubWayChooseVM menu1ChooseVM = (Item1SubWayChooseVM) viewModel;
                menu1ChooseVM.liveData.setSelected(true);
                menuChooseVM.loadAdapter2(data);
            }
        }

        /**
         * Flags the child with stationId inside item1 (a stationId of -2 skips this step) and
         * brings item1 into view as the highlighted parent. scrollToPosition only requests a
         * layout, so the row may still be unbound right after it; in that case the parent is
         * recorded and the right pane loaded directly without touching the row view.
         */
        private PlaceMenu2 lineInfoItemAction(List<PlaceMenu1> dataList, PlaceMenu1 item1, int stationId) {
            //获取当前的地铁线路下的所有站点
            PlaceMenu2 selectedChild = null;
            if (stationId != -2 && item1.stations != null && !item1.stations.isEmpty()) {
                //找到相应的站点，设置为选中状体
                for (PlaceMenu2 placeMenu2 : item1.stations) {
                    if (placeMenu2.id == stationId) {
                        placeMenu2.isSelected = true;
                        selectedChild = placeMenu2;
                        break;
                    }
                }
            }
            IItemViewModel<PlaceMenu1> menu1ChooseVM = getViewModelByData(item1);
            if (menu1ChooseVM == null) {
                //条目没有被显示，可能在后面,就执行一个滚动，然后再次找那个需要记录条目的位置,找到这个条目进行相应的选中操作
                int itemIndex = dataList.indexOf(item1);
                mLayoutManager.scrollToPosition(itemIndex);
                //重新执行一次记录条目的位置
                menu1ChooseVM = getViewModelByData(item1);
                if (menu1ChooseVM == null) {
                    selectedItem = item1;
                    menuChooseVM.loadAdapter2(item1);
                }
            }
            if (menu1ChooseVM != null) {
                itemAction(menu1ChooseVM, item1);
            }
            // Returns the flagged child, or null when stationId was -2 or no child matched.
            return selectedChild;
        }

        /**
         * Finds the first parent with id subwayType; returns null when the list is empty or no
         * parent matches.
         */
        private PlaceMenu2 itemAction(int subwayType, int stationId) {
            List<PlaceMenu1> dataList = getDataList();
            if (dataList == null || dataList.isEmpty()) {
                return null;
            }
            //遍历数据，找到响应的地铁线路数据
            for (PlaceMenu1 item1 : dataList) {
                if (item1.id == subwayType) {
                    item1.selected = true;
                    return lineInfoItemAction(dataList, item1, stationId);
                }
            }
            return null;
        }

        /**
         * The "all" child (id -1) resets the count to 0; any other child lowers the shown count by
         * one. Nothing changes when the parent row is not bound.
         */
        private void removeSelectedChild(PlaceMenu2 selectedChild) {
            Item1SubWayChooseVM menu1ChooseVM = (Item1SubWayChooseVM) getViewModelByData(selectedChild.parent);
            if (menu1ChooseVM == null) {
                return;
            }
            int selectedCount = selectedChild.id == -1 ? 0 : menu1ChooseVM.liveData.getSelectedCount() - 1;
            menu1ChooseVM.liveData.setCount(selectedCount);
        }

        private void selectedCountChanged(int selectedCount) {
            if (selectedItem == null) {
                return;
            }
            Item1SubWayChooseVM menu1ChooseVM = (Item1SubWayChooseVM) getViewModelByData(selectedItem);
            if (menu1ChooseVM != null) {
                menu1ChooseVM.liveData.setCount(selectedCount);
            }
        }

        /**
         * Clears the count on every bound row and the isSelected flag on every child of every
         * parent, not only the one shown.
         */
        private void clear() {
            List<PlaceMenu1> dataList = getDataList();
            if (dataList == null) {
                return;
            }
            for (PlaceMenu1 item1 : dataList) {
                Item1SubWayChooseVM menu1ChooseVM = (Item1SubWayChooseVM) getViewModelByData(item1);
                if (menu1ChooseVM != null) {
                    menu1ChooseVM.liveData.setCount(0);
                }
                if (item1.stations != null) {
                    for (PlaceMenu2 item2 : item1.stations) {
                        item2.isSelected = false;
                    }
                }
            }
        }

    }

    /**
     * Right pane; selectedItem holds the picked children of currentPlaceMenu1 only, while
     * menuChooseVM.allSelectedSubway holds picks from every parent.
     */
    private static class Adapter2 extends BindingAdapter<PlaceMenu2, Activity> {
        private final MenuChooseVM menuChooseVM;

        private Adapter2(MenuChooseVM menuChooseVM) {
            super(menuChooseVM.activity, false, true);
            this.menuChooseVM = menuChooseVM;
        }

        private PlaceMenu1 currentPlaceMenu1;
        private final List<PlaceMenu2> selectedItem = new ArrayList<>();

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item2_subway;
        }

        @Override
        protected IItemViewModel<PlaceMenu2> createVM(PlaceMenu2 data, BindingViewHolder<PlaceMenu2> bVh, int viewType) {
            return new Item2SubWayChooseVM(this, data);
        }

        /**
         * Picking the "all" child drops every other pick of this parent from both lists and tells
         * MenuAction about each removal, so "all" and single children never stay picked together.
         */
        private void allStationSelected(PlaceMenu2 placeMenu2) {
            if (!selectedItem.isEmpty()) {
                for (PlaceMenu2 _item : selectedItem) {
                    if (_item.id == -1) {
                        continue;
                    }
                    _item.isSelected = false;
                    Item2SubWayChooseVM _chooseVM = (Item2SubWayChooseVM) getViewModelByData(_item);
                    if (_chooseVM != null) {
                        _chooseVM.liveData.setSelected(false);
                    }
                    menuChooseVM.allSelectedSubway.remove(_item);
                    if (menuChooseVM.menuAction != null) menuChooseVM.menuAction.removePlaceMenu2(_item);
                }
                selectedItem.clear();
            }
            selectedItem.add(placeMenu2);
            menuChooseVM.allSelectedSubway.add(placeMenu2);
            if (menuChooseVM.menuAction != null) menuChooseVM.menuAction.addPlaceMenu2(placeMenu2);
        }

        /**
         * Picking a single child while "all" is the only pick drops "all" first, then adds the new
         * child to both lists.
         */
        private void normalStationSelected(PlaceMenu2 placeMenu2) {
            if (selectedItem.size() == 1) {
                PlaceMenu2 _item = selectedItem.get(0);
                if (_item.id == -1) {
                    _item.isSelected = false;
                    Item2SubWayChooseVM _chooseVM = (Item2SubWayChooseVM) getViewModelByData(_item);
                    if (_chooseVM != null) {
                        _chooseVM.liveData.setSelected(false);
                    }
                    menuChooseVM.allSelectedSubway.remove(_item);
                    if (menuChooseVM.menuAction != null) menuChooseVM.menuAction.removePlaceMenu2(_item);
                    selectedItem.clear();
                }
            }
            selectedItem.add(placeMenu2);
            menuChooseVM.allSelectedSubway.add(placeMenu2);
            if (menuChooseVM.menuAction != null) menuChooseVM.menuAction.addPlaceMenu2(placeMenu2);
        }

        /**
         * Expects data.isSelected to already hold the new state. Example: with children 5 and 7
         * picked, unpicking 7 leaves selectedItem at size 1, so the parent row shows 1; picking
         * "all" keeps the count at -1.
         */
        @Override
        public void itemAction(IItemViewModel<PlaceMenu2> viewModel, PlaceMenu2 data) {
            int selectedCount = -1;
            if (data.isSelected) {
                if (data.id == -1) {
                    allStationSelected(data);
                } else {
                    normalStationSelected(data);
                    selectedCount = selectedItem.size();
                }
            } else {
                selectedItem.remove(data);
                menuChooseVM.allSelectedSubway.remove(data);
                if (menuChooseVM.menuAction != null) menuChooseVM.menuAction.removePlaceMenu2(data);
                selectedCount = selectedItem.size();
            }
            menuChooseVM.changeSelectedCount(selectedCount);
        }

        /**
         * Marks the row picked, scrolling to it when unbound; the view model may still be null
         * after the scroll, and the call below proceeds either way.
         */
        private void itemAction(PlaceMenu2 subWayChild) {
            // Loading the line may already have put the newly flagged child in the selection, so
            // it is taken out before it is added once.
            selectedItem.remove(subWayChild);
            List<PlaceMenu2> dataList = getDataList();
            if (dataList == null || dataList.isEmpty()) {
                return;
            }

            IItemViewModel<PlaceMenu2> itemViewModel = getViewModelByData(subWayChild);

            if (itemViewModel == null) {//条目没有被显示，可能在后面,就执行一个滚动，然后再次找那个需要记录条目的位置
                int itemIndex = dataList.indexOf(subWayChild);
                if (itemIndex >= 0) {
                    mLayoutManager.scrollToPosition(itemIndex);
                    //重新执行一次记录条目的位置
                    itemViewModel = getViewModelByData(subWayChild);
                }
            }
            if (itemViewModel != null) {
                Item2SubWayChooseVM subWayChooseVM = (Item2SubWayChooseVM) itemViewModel;
                subWayChooseVM.liveData.setSelected(true);
            }
            itemAction(itemViewModel, subWayChild);
        }

        /**
         * The child's isSelected flag is not changed here; only the lists and the bound row are.
         */
        private void itemUnselected(PlaceMenu2 placeMenu2) {
            menuChooseVM.allSelectedSubway.remove(placeMenu2);
            if (currentPlaceMenu1 == placeMenu2.parent) {
                IItemViewModel<PlaceMenu2> itemViewModel = getViewModelByData(placeMenu2);
                if (itemViewModel != null) {
                    Item2SubWayChooseVM subWayChooseVM = (Item2SubWayChooseVM) itemViewModel;
                    selectedItem.remove(placeMenu2);
                    subWayChooseVM.liveData.setSelected(false);
                }
            }
        }

        /**
         * Only runs when the parent changes; selectedItem is rebuilt from the isSelected flags so
         * picks made under this parent earlier, or restored from a PlaceSelect, are kept.
         */
        private void reloadData(PlaceMenu1 data1) {
            if (currentPlaceMenu1 != data1) {
                currentPlaceMenu1 = data1;
                List<PlaceMenu2> listBeen = data1.stations;
                selectedItem.clear();
                for (PlaceMenu2 _item : listBeen) {
                    if (_item.isSelected) {
                        selectedItem.add(_item);
                    }
                }
                clearData(false);
                addData(listBeen);
            }
        }

        /**
         * Only rows of the parent currently shown are unhighlighted; the shared list is emptied
         * for all parents.
         */
        private void clear() {
            if (currentPlaceMenu1 != null) {
                List<PlaceMenu2> placeMenu2s = currentPlaceMenu1.stations;
                for (PlaceMenu2 _item : placeMenu2s) {
                    Item2SubWayChooseVM viewModel = (Item2SubWayChooseVM) getViewModelByData(_item);
                    if (viewModel != null) {
                        viewModel.liveData.setSelected(false);
                    }
                }
            }
            menuChooseVM.allSelectedSubway.clear();
            selectedItem.clear();
        }
    }

    /**
     * 将List<RegionArea>数据转化为菜单数据
     */
    private ArrayList<PlaceMenu1> convertRegionData(@NonNull List<RegionArea> regionAreas) {
        // Groups rows by regionId. Example: rows (region 3, area 12), (3, 10), (1, no area) give
        // region 1 with only "all" and region 3 with "all", 10, 12 after sorting.
        SparseArrayCompat<PlaceMenu1> temp = new SparseArrayCompat<>();
        PlaceMenu1 placeMenu1;
        List<PlaceMenu2> placeMenu2s;
        for (RegionArea area : regionAreas) {
            int id = area.getRegionId();
            //查找并生成此条线路数据
            placeMenu1 = temp.get(id);
            if (placeMenu1 == null) {
                placeMenu2s = new ArrayList<>();
                placeMenu1 = new PlaceMenu1(DATA_MARK_AREA, id, area.getRegionName(), null, placeMenu2s);
                temp.put(id, placeMenu1);
            } else {
                placeMenu2s = placeMenu1.stations;
            }

            Integer areaId = area.getAreaId();
            // A row without an area id still creates its region, but adds no child to it.
            if (areaId != null) {
                //生成该线路下的某个站点
                placeMenu2s.add(new PlaceMenu2(placeMenu1, areaId, area.getAreaName(), area.getLongitude(), area.getLatitude()));
            }
        }
        int count = temp.size();
        ArrayList<PlaceMenu1> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            PlaceMenu1 data = temp.valueAt(i);
            result.add(data);
        }

        // 从小到大排序
        Collections.sort(result, (o1, o2) -> {
            if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            } else if (o1.id == o2.id) {
                return 0;
            } else {
                return o1.id < o2.id ? -1 : 1;
            }
        });

        // 站点排序
        Comparator<PlaceMenu2> comparator = (o1, o2) -> {
            if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            } else if (o1.id == o2.id) {
                return 0;
            } else {
                return o1.id < o2.id ? -1 : 1;
            }
        };
        // The "all" child is inserted after sorting so it always stays at index 0, and its id -1
        // is what the adapters check for.
        String allLineText = App.get().getResources().getString(R.string.all2);
        for (PlaceMenu1 _1 : result) {
            Collections.sort(_1.stations, comparator);
            //添加线路下的全部站点
            PlaceMenu2 placeMenu2 = new PlaceMenu2(_1, -1, allLineText, null, null);
            _1.stations.add(0, placeMenu2);
        }
        return result;
    }

    /**
     * 将List<TrafficStation>数据转化为菜单数据
     */
    private ArrayList<PlaceMenu1> convertData(List<TrafficStation> trafficStations) {
        // Same grouping as convertRegionData but keyed by line id; each row adds one station, with
        // its longitude and latitude turned into strings.
        SparseArrayCompat<PlaceMenu1> temp = new SparseArrayCompat<>();
        PlaceMenu1 placeMenu1;
        List<PlaceMenu2> placeMenu2s;
        for (TrafficStation ts : trafficStations) {
            int id = ts.getLineId();
            //查找并生成此条线路数据
            placeMenu1 = temp.get(id);
            if (placeMenu1 == null) {
                placeMenu2s = new ArrayList<>();
                placeMenu1 = new PlaceMenu1(DATA_MARK_TRAFFIC, id, ts.getLineName(), ts.getLineType(), placeMenu2s);
                temp.put(id, placeMenu1);
            } else {
                placeMenu2s = placeMenu1.stations;
            }
            //生成该线路下的某个站点
            placeMenu2s.add(new PlaceMenu2(placeMenu1, ts.getStationId(), ts.getStationName(), ts.getLongitude() + "", ts.getLatitude() + ""));
        }
        int count = temp.size();
        ArrayList<PlaceMenu1> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            PlaceMenu1 val = temp.valueAt(i);
            result.add(val);
        }

        // 从小到大排序
        Collections.sort(result, (o1, o2) -> {
            if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            } else if (o1.id == o2.id) {
                return 0;
            } else {
                return o1.id < o2.id ? -1 : 1;
            }
        });

        // 站点排序
        Comparator<PlaceMenu2> comparator = (o1, o2) -> {
            if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            } else if (o1.id == o2.id) {
                return 0;
            } else {
                return o1.id < o2.id ? -1 : 1;
            }
        };
        // Uses a different label string than the region menu for the "all" child.
        String allLineText = App.get().getResources().getString(R.string.all_line);
        for (PlaceMenu1 _1 : result) {
            Collections.sort(_1.stations, comparator);
            //添加线路下的全部站点
            PlaceMenu2 placeMenu2 = new PlaceMenu2(_1, -1, allLineText, null, null);
            _1.stations.add(0, placeMenu2);
        }
        return result;
    }

    /**
     * For each saved entry, the first parent whose id equals parentId gets its saved child ids
     * flagged; only the first matched parent across all entries is marked selected, so one row
     * starts highlighted.
     */
    private void synTrafficSelectedState(ArrayList<PlaceMenu1> trafficData, List<PlaceSelect.Child> selectedData) {
        if (trafficData == null || trafficData.isEmpty()) {
            return;
        }
        if (selectedData.isEmpty()) {
            return;
        }
        boolean hasSelected = false;//只将第一个匹配到的父级条目设为选中状态
        //遍历所有的
        for (PlaceSelect.Child child : selectedData) {
            if (child == null) {
                continue;
            }
            // Throws if a saved entry has a null childrenId list.
            int childrenSize = child.childrenId.size();

            for (PlaceMenu1 _1 : trafficData) {
                if (_1.id == child.parentId) {
                    if (!hasSelected) {
                        _1.selected = true;
                        hasSelected = true;
                    }
                    if (childrenSize > 0) {
                        synStation(child.childrenId, _1.stations);
                    }
                    break;
                }

            }

        }
    }

    /**
     * Each saved id flags the first child with that id and adds it to allSelectedSubway; ids with
     * no matching child are skipped, and a saved -1 restores the "all" child.
     */
    private void synStation(List<Integer> selectedStations, List<PlaceMenu2> placeMenu2s) {
        if (selectedStations != null && selectedStations.size() != 0) {
            if (placeMenu2s == null || placeMenu2s.isEmpty()) {
                return;
            }
            for (int stationId : selectedStations) {
                for (PlaceMenu2 _2 : placeMenu2s) {
                    if (stationId == _2.id) {
                        _2.isSelected = true;
                        allSelectedSubway.add(_2);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 选中某条地铁时需要执行的操作
     */
    public interface MenuAction {
        /**
         * 某条地铁的选中行为,将该条地铁的行为加入记录中
         */
        void addPlaceMenu2(PlaceMenu2 child);

        /**
         * 去掉当前所选中的某条地铁进行的操作
         */
        void removePlaceMenu2(PlaceMenu2 child);

    }
}
