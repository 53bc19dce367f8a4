/*
 * Drives a hotel search result screen: the user's filter tags, kept in one list, are turned into
 * paged search requests, and the responses fill a RecyclerView whose first two rows are always a
 * banner and a tag bar. Four filter popups (place, rent, sort, more) report choices through
 * callbacks that edit the tag list, push it to the tag bar through the adapter and call refresh.
 * Refresh resets paging and either requests page one or, if a request is in flight, marks it
 * pending so onEnd reissues it. The scroll listener requests later pages. A login prompt row is
 * inserted at a fixed place for users who are not logged in, and a local broadcast removes it
 * again.
 */
package com.obnotia.viewmodel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.request.ConditionSearchRequest;
import com.obnotia.bean.request.SearchCondition;
import com.obnotia.bean.response.SearchListResponse;
import com.obnotia.bean.response.SimpleHotelInfo;
import com.obnotia.bean2.ConditionType;
import com.obnotia.bean2.MoreTag;
import com.obnotia.bean2.PlaceAction;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.bean2.PlaceSelect;
import com.obnotia.bean2.RentalTag;
import com.obnotia.bean2.SortTag;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.mvvm.model.fragment.SearchListModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.view.activity.SearchActivity;
import com.obnotia.view.fragment.SearchResultFragment;
import com.obnotia.view.popupwindow.SubwayChoosePopupWindow;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.item.ItemSearchResultBannerVM;
import com.obnotia.viewmodel.item.ItemSearchResultHouseListVM;
import com.obnotia.viewmodel.item.ItemSearchResultHouseNoResultVM;
import com.obnotia.viewmodel.item.ItemSearchResultHouseTopVM;
import com.obnotia.viewmodel.item.ItemSearchResultLoginVM;
import com.obnotia.viewmodel.popupwindow.MenuChooseVM;
import com.obnotia.viewmodel.popupwindow.MoreChoosePopVM;
import com.obnotia.viewmodel.popupwindow.PlaceChooseVM;
import com.obnotia.viewmodel.popupwindow.PriceChooseVM;
import com.obnotia.viewmodel.popupwindow.SortChoosePopVM;
import com.obnotia.widget2.FlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchResultViewModel extends CommonVM<Fragment>{

    /**
     * One row of the result list. Each constructor sets the type code that Adapter switches on: a
     * hotel row (type 3, data non-null), the tag bar row (type 1, holding the condition list), or
     * a bare row of any other type with neither payload.
     */
    public static class DataWithType{
        public final int type;
        public final SimpleHotelInfo data;
        public final List<ConditionType> condition;

        /**
         * Throws on null so that every type 3 row carries a hotel, which itemAction relies on to
         * open the detail page.
         */
        private DataWithType(SimpleHotelInfo data){
            if(data == null){
                throw new NullPointerException();
            }
            this.type = 3;
            this.data = data;
            this.condition = null;
        }

        /**
         * The list is held by reference, so the tag bar row built in the constructor shares the
         * live mTopViewStrList.
         */
        private DataWithType(List<ConditionType> condition){
            this.type = 1;
            this.data = null;
            this.condition = condition;
        }

        private DataWithType(int type){
            this.type = type;
            this.data = null;
            this.condition = null;
        }
    }

    /**
     * Binds the rows to item view models and owns the list layout rules: positions 0 and 1 are the
     * banner and the tag bar, and real rows start at OFFSET.
     */
    public static class Adapter extends BindingAdapter<DataWithType, Fragment> {
        private static final int TYPE_ITEM_TOP = 1;
        private static final int TYPE_ITEM_NO_RESULT = 2;
        private static final int TYPE_ITEM_NORMAL = 3;
        private static final int TYPE_ITEM_BANNER = 4;
        private static final int TYPE_ITEM_LOGIN = 5;

        private static final int OFFSET = 2;//前2个位置为非真实数据数量

        private final SearchResultViewModel rootViewModel;
        /**
         * Glide options passed to every hotel row view model: cache the source data on disk and
         * show a placeholder while loading.
         */
        private final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.mipmap.bm_place_holder);
        /**
         * True while the single no-result row sits at OFFSET; the scroll listener reads it to stop
         * paging on an empty result.
         */
        private boolean dataEmpty;
        /**
         * Created once and reused for every bind of the tag bar row, so notifyTopTagItemChanged
         * can push a new list to it. It stays null until that row is first bound.
         */
        private ItemSearchResultHouseTopVM topVM;
        /**
         * Cached answer of searchBySpecStation; null means not yet computed, and refresh sets it
         * back to null.
         */
        private Boolean subwaySpecSearch;

        private Adapter(SearchResultViewModel rootViewModel) {
            super(rootViewModel.af, true);
            this.rootViewModel = rootViewModel;
        }

        @Override
        protected IItemViewModel<DataWithType> createVM(DataWithType data, BindingViewHolder<DataWithType> helper, int position) {
            // Any type without its own branch, in practice the hotel rows of type 3, falls through
            // to the hotel list view model.
            if(data.type == TYPE_ITEM_TOP){
                if(topVM == null){
                    topVM = new ItemSearchResultHouseTopVM(this, data, rootViewModel.flowItemClick);
                }
                return topVM;
            } else if(data.type == TYPE_ITEM_NO_RESULT){
                return new ItemSearchResultHouseNoResultVM(this, data);
            } else if(data.type == Adapter.TYPE_ITEM_BANNER){
                return new ItemSearchResultBannerVM(this, data);
            } else if(data.type == TYPE_ITEM_LOGIN){
                return new ItemSearchResultLoginVM(this, data);
            }
            return new ItemSearchResultHouseListVM(this, data, options);
        }
        @Override
        public void itemAction(IItemViewModel<DataWithType> vm, DataWithType item) {
            if(item.type == TYPE_ITEM_TOP){
                rootViewModel.clearTopTag();
            } else if(item.type == TYPE_ITEM_NO_RESULT){
                rootViewModel.refresh();
            }else{
                SimpleHotelInfo simpleHotelInfo = item.data;
                if(simpleHotelInfo != null){
                    HotelDetailActivity.startActivity(af, simpleHotelInfo.getHotelId());
                }
            }
        }

        @Override
        public int onGetItemViewType(int position) {
            DataWithType dataWithType = getDataList().get(position);
            return dataWithType.type;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            if(viewType == TYPE_ITEM_TOP){
                return R.layout.item_search_result_house_top;
            } else if(viewType == TYPE_ITEM_NO_RESULT){
                return R.layout.fragment_item_search_result_house_no_result;
            } else if(viewType == TYPE_ITEM_BANNER){
                 return R.layout.item_search_result_list_banner;
            } else if(viewType == TYPE_ITEM_LOGIN){
                return R.layout.item_search_result_login;
            }
            return R.layout.item_seach_result_house_list;
        }

        /**
         * Does nothing until the tag bar has been bound; otherwise the tag bar view model reloads
         * with the given list.
         */
        private void notifyTopTagItemChanged(List<ConditionType> mList) {
            if(topVM != null){
                topVM.loadData(new DataWithType(mList));
            }
        }

        /**
         * Number of rows after the two fixed ones, clamped at 0. It counts a login or no-result
         * row as well as hotels.
         */
        private int getRealDataCount() {
            List<DataWithType> dataList = getDataList();
            int size = dataList == null ? 0 : dataList.size();
            size -= OFFSET;
            return Math.max(0, size);
        }

        /**
         * Keeps only the banner and tag bar rows, so it needs at least two rows, which the view
         * model constructor adds. For 25 rows it removes the range starting at 2 with a count of
         * 23; with only the two fixed rows the count is 0.
         */
        private void clearRealData() {
            List<DataWithType> dataList = getDataList();
            int oldSize = dataList.size();
            DataWithType data0 = dataList.get(0);
            DataWithType data1 = dataList.get(1);
            dataList.clear();
            dataList.add(data0);
            dataList.add(data1);
            notifyItemRangeRemoved(OFFSET, oldSize - OFFSET);
            dataEmpty = false;
        }

        /**
         * Idempotent: once the no-result row is shown a second call returns at once. Any real rows
         * are dropped first so that the no-result row ends up alone at OFFSET.
         */
        private void addEmptyData() {
            if(dataEmpty){
                return;
            }
            dataEmpty = true;
            List<DataWithType> dataList = getDataList();
            int oldSize = dataList.size();
            if(oldSize > OFFSET){
                DataWithType data0 = dataList.get(0);
                DataWithType data1 = dataList.get(1);
                dataList.clear();
                dataList.add(data0);
                dataList.add(data1);
                notifyItemRangeRemoved(OFFSET, oldSize - OFFSET);
            }
            DataWithType noResult = new DataWithType(TYPE_ITEM_NO_RESULT);
            addData(noResult);
        }

        /**
         * Takes the no-result row out of OFFSET, the position where addEmptyData put it.
         */
        private void removeEmptyData() {
            if(!dataEmpty){
                return;
            }
            dataEmpty = false;
            List<DataWithType> dataList = getDataList();
            if(dataList.size() > OFFSET){
                dataList.remove(OFFSET);
                notifyItemRemoved(OFFSET);
            }
        }

        /**
         * The result is cached until refresh resets it to null. It is true when any tag is the
         * near-subway tag, or a place tag whose parent dataMark is DATA_MARK_TRAFFIC, the
         * value conditionType2PlaceSelect files under subway.
         */
        public boolean searchBySpecStation(){
            if(subwaySpecSearch != null){
                return subwaySpecSearch;
            }
            // Storing false before the loop means an empty tag list, and any list with no match,
            // is cached as false too.
            subwaySpecSearch = false;
            List<ConditionType> mList = rootViewModel.mTopViewStrList;
            if(mList.isEmpty()){
                return subwaySpecSearch;
            }
            for(ConditionType type : mList){
                //近地铁
                MoreTag moreTag = type.moreTag;
                if(moreTag != null && moreTag == MoreTag.TAG_NEAR_BY_SUBWAY){
                    subwaySpecSearch = true;
                    return subwaySpecSearch;
                }

                //地铁
                PlaceMenu2 placeMenu2 = type.placeTag;
                if(placeMenu2 != null && placeMenu2.parent.dataMark == MenuChooseVM.DATA_MARK_TRAFFIC){
                    subwaySpecSearch = true;
                    return subwaySpecSearch;
                }
            }
            return subwaySpecSearch;
        }
    }

    /**
     * Observable UI state bound to the layout: the search keyword, which popup menu is open, and
     * whether the swipe refresh indicator spins.
     */
    public static class LiveData extends BaseObservable {

        private String keyword;

        private boolean menuPlace;

        private boolean menuRental;

        private boolean menuSort;

        private boolean menuMore;

        private boolean refresh;

        @Bindable
        public boolean isRefresh() {
            return refresh;
        }

        /**
         * Unlike the other setters this one notifies even when the value is unchanged.
         */
        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
            notifyPropertyChanged(BR.refresh);
        }

        @Bindable
        public String getKeyword() {
            return keyword;
        }

        /**
         * Notifies only on a real change, with TextUtils.equals treating two nulls as equal.
         */
        public void setKeyword(String keyword) {
            if(!TextUtils.equals(this.keyword, keyword)){
                this.keyword = keyword;
                notifyPropertyChanged(BR.keyword);
            }
        }

        @Bindable
        public boolean isMenuPlace() {
            return menuPlace;
        }

        public void setMenuPlace(boolean menuPlace) {
            if(this.menuPlace != menuPlace){
                this.menuPlace = menuPlace;
                notifyPropertyChanged(BR.menuPlace);
            }
        }

        @Bindable
        public boolean isMenuRental() {
            return menuRental;
        }

        public void setMenuRental(boolean menuRental) {
            if(this.menuRental != menuRental){
                this.menuRental = menuRental;
                notifyPropertyChanged(BR.menuRental);
            }
        }

        @Bindable
        public boolean isMenuSort() {
            return menuSort;
        }

        public void setMenuSort(boolean menuSort) {
            if(this.menuSort != menuSort){
                this.menuSort = menuSort;
                notifyPropertyChanged(BR.menuSort);
            }
        }

        @Bindable
        public boolean isMenuMore() {
            return menuMore;
        }

        public void setMenuMore(boolean menuMore) {
            if(this.menuMore != menuMore){
                this.menuMore = menuMore;
                notifyPropertyChanged(BR.menuMore);
            }
        }
    }

    /**
     * Constant false; nothing in this class reads it.
     */
    private final boolean DEBUG = false;

    /**
     * Index among the real rows at which the login prompt is inserted for users who are not logged
     * in, giving adapter position 12 after the two fixed rows.
     */
    private final static int LOGIN_POSITION = 10;

    /**
     * Page size sent with every search request.
     */
    private final static int PER_COUNT = 20;

    //内部属性区
    private final String TAG;
    /**
     * Active filter tags, one ConditionType each. The search request, the tag bar row and the
     * popups' starting state are all built from this one list, so every edit must be followed by
     * notifyTopTagItemChanged and a refresh.
     */
    private final List<ConditionType> mTopViewStrList = new ArrayList<>();//TAG集合

    /**
     * Set in requestData and cleared only in onEnd, so at most one search request is in flight.
     */
    private boolean loading;
    private boolean noMoreData;
    /**
     * Set when refresh is called during a request. While it is set, loadData ignores the stale
     * response, and onEnd then starts the page one request.
     */
    private boolean refreshPending;
    private final int cityId;
    /**
     * Next page to request; refresh resets it to 1 and each accepted response increments it.
     */
    private int page = 1;//分页数
    /**
     * Registered in the constructor and unregistered in destroy.
     */
    private final BroadcastReceiver loginReceiver;

    //弹窗区
    private SubwayChoosePopupWindow placePWVM;//地点弹窗
    private PriceChooseVM priceChooseVM;//租金弹窗
    private SortChoosePopVM sortChoosePopVM;//综合排序弹窗
    private MoreChoosePopVM moreChoosePopVM;//更多弹窗

    //多项选择回调区
    private PlaceChooseVM.PlaceChooseCallback placeChooseCallback = new PlaceChooseVM.PlaceChooseCallback() {
        @Override
        public void choose(PlaceAction action) {
            // Computed before handlePlaceChoose because that method removes matched menus from
            // these lists, which would make them look empty afterwards.
            boolean noPlace = action.areaList.isEmpty() && action.subwayList.isEmpty();
            handlePlaceChoose(action.areaList, mTopViewStrList);
            handlePlaceChoose(action.subwayList, mTopViewStrList);

            // handlePlaceChoose returns early on empty lists, so clearing every place selection
            // needs this explicit removal of the old place tags.
            if(noPlace){
                List<ConditionType> list = mTopViewStrList;
                boolean hasDelete = false;
                Iterator<ConditionType> iterator = list.iterator();
                while (iterator.hasNext()){
                    ConditionType conditionType = iterator.next();
                    if(conditionType.placeTag != null){
                        hasDelete = true;
                        iterator.remove();
                    }
                }
                if(hasDelete){
                    //有删除的,需要通知刷新
                    adapter.notifyTopTagItemChanged(mTopViewStrList);
                }
            }
            refresh();
        }

        @Override
        public void dismiss() {
            liveData.setMenuPlace(false);
        }
    };
    /**
     * Rent accepts at most one tag; a new range replaces the old tag, and the new tag goes to the
     * end of the list.
     */
    private PriceChooseVM.PriceChooseCallback priceChooseCallback = new PriceChooseVM.PriceChooseCallback() {
        @Override
        public void choose(int min, int max) {
            //租金只能有一个TAG
            ConditionType targetConditionType = null;
            for(ConditionType type : mTopViewStrList){
                if(type.rentalTag != null){
                    targetConditionType = type;
                    break;
                }
            }
            // The default range counts as reset. The tag is removed and a request made only if one
            // existed, so resetting an unset rent sends nothing.
            if(min == PriceChooseVM.DEFAULT_MIN_PRICE && max == PriceChooseVM.DEFAULT_MAX_PRICE){
                //重置
                if(targetConditionType != null){
                    mTopViewStrList.remove(targetConditionType);
                    adapter.notifyTopTagItemChanged(mTopViewStrList);
                    refresh();
                }
            }else{
                RentalTag rentalTag = new RentalTag(min,max );
                ConditionType conditionType = new ConditionType(rentalTag);
                if(targetConditionType != null){
                    mTopViewStrList.remove(targetConditionType);
                }
                mTopViewStrList.add(conditionType);
                adapter.notifyTopTagItemChanged(mTopViewStrList);
                refresh();
            }
        }

        @Override
        public void dismiss() {
            liveData.setMenuRental(false);
        }
    };
    /**
     * Sort accepts at most one tag. An empty filter means reset and only acts if a sort tag
     * exists; any other filter replaces the old tag with a new one at the end of the list.
     */
    private SortChoosePopVM.SortChooseCallback sortChooseCallback = new SortChoosePopVM.SortChooseCallback() {
        @Override
        public void choose(String filter, String num) {
            //综合排序只能有一个TAG
            ConditionType targetConditionType = null;
            for(ConditionType type : mTopViewStrList){
                if(type.sortTag != null){
                    targetConditionType = type;
                    break;
                }
            }
            if(TextUtils.isEmpty(filter)){
                //重置
                if(targetConditionType != null){
                    mTopViewStrList.remove(targetConditionType);
                    adapter.notifyTopTagItemChanged(mTopViewStrList);
                    refresh();
                }
            }else{
                SortTag sortTag = new SortTag(filter, num);
                ConditionType conditionType = new ConditionType(sortTag);
                if(targetConditionType != null){
                    mTopViewStrList.remove(targetConditionType);
                }
                mTopViewStrList.add(conditionType);
                adapter.notifyTopTagItemChanged(mTopViewStrList);
                refresh();
            }
        }

        @Override
        public void dismiss() {
            liveData.setMenuSort(false);
        }
    };
    /**
     * Replaces all "more" tags with the checked list, even an unchanged one, and always refreshes.
     */
    private final MoreChoosePopVM.MoreChooseCallback moreChooseCallback = new MoreChoosePopVM.MoreChooseCallback() {
        @Override
        public void choose(List<MoreTag> checkList) {
            List<ConditionType> list = mTopViewStrList;
            Iterator<ConditionType> iterator = list.iterator();
            while (iterator.hasNext()){
                ConditionType type = iterator.next();
                if(type.moreTag != null){
                    iterator.remove();
                }
            }
            for(MoreTag moreTag : checkList){
                ConditionType conditionType = new ConditionType(moreTag);
                mTopViewStrList.add(conditionType);
            }
            adapter.notifyTopTagItemChanged(mTopViewStrList);
            refresh();
        }

        @Override
        public void dismiss() {
            liveData.setMenuMore(false);
        }
    };
    /**
     * Called when a tag in the tag bar is tapped. It drops that tag and tells the popup that owns
     * it to drop the selection too, so the popup shows the right state the next time it opens.
     */
    private FlowLayout.IFlowLayoutItemClickListener flowItemClick = item -> {
        ConditionType conditionType = (ConditionType) item;

        mTopViewStrList.remove(conditionType);
        if(mTopViewStrList.isEmpty()){
            this.adapter.notifyTopTagItemChanged(mTopViewStrList);
        }

        if(conditionType.placeTag != null){
            if(placePWVM != null){
                placePWVM.removePlaceMenu2(conditionType.placeTag);
            }
        } else if(conditionType.moreTag != null){
            if(moreChoosePopVM != null){
                moreChoosePopVM.remove(conditionType.moreTag);
            }
        } else if(conditionType.sortTag != null){
            if(sortChoosePopVM != null){
                sortChoosePopVM.remove(conditionType.sortTag.sort);
            }
        } else if(conditionType.rentalTag != null){
            if(priceChooseVM != null){
                priceChooseVM.clear();
            }
        } else {
            throw new IllegalStateException();
        }

        refresh();
    };

    public final LiveData liveData = new LiveData();
    public final Adapter adapter = new Adapter(this);
    /**
     * Swipe to refresh simply restarts from page one.
     */
    public final SwipeRefreshLayout.OnRefreshListener oRefreshListener = this::refresh;
    //RecyclerView的滚动事件
    public final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //滑动停止
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                //是否正在加载中
                if(loading){
                    return;
                }
                //是否还有更多数据
                if(noMoreData){
                    return;
                }
                if(adapter.dataEmpty){
                    return;
                }

                //滚动到最后一项时加载下一页
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast assumes the RecyclerView uses a LinearLayoutManager.
                int position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                List<DataWithType> dataWithTypes = adapter.getDataList();
                int totalCount = dataWithTypes == null ? 0 : dataWithTypes.size();
                // totalCount > 2 requires at least one real row beyond the banner and tag bar.
                // With 22 rows, the last visible position must be 21.
                if(position  == totalCount -1 && totalCount > 2){
                    adapter.loading();
                    requestData();
                }
            }
        }
    };

    public SearchResultViewModel(SearchResultFragment searchResultFragment, SearchCondition searchCondition) {
        super(searchResultFragment);
        TAG = getClass().getSimpleName();
        //注册用户数据更新广播接收器
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(UserInfoManager.isLogin()){
                    List<DataWithType> dataWithTypes = adapter.getDataList();
                    int totalCount = dataWithTypes == null ? 0 : dataWithTypes.size();
                    if(totalCount > 12){
                        DataWithType dataWithType = dataWithTypes.get(12);
                        if(dataWithType.type == Adapter.TYPE_ITEM_LOGIN){
                            adapter.removeData(12);
                        }
                    }

                }
            }
        };
        LocalBroadcastManager.getInstance(searchResultFragment.getContext()).registerReceiver(loginReceiver, new IntentFilter("com.obnotia.action.user.info.changed"));
        // With no search condition the current global city is used and no initial tags are set.
        if(searchCondition == null){
            this.cityId = GlobalParams.getCurrentCityId();
        }else{
            this.cityId = searchCondition.cityId;
        }
        // Tags are built before the tag bar row is created, so that row starts with the initial
        // list.
        initBuildData(searchCondition);
        DataWithType headerItem = new DataWithType(Adapter.TYPE_ITEM_BANNER);
        DataWithType tagItem = new DataWithType(mTopViewStrList);
        // The banner must be added first and the tag bar second; clearRealData, addEmptyData and
        // OFFSET all rely on them being positions 0 and 1.
        adapter.addData(headerItem);
        adapter.addData(tagItem);

        // Starts the first page one request as soon as the view model is built.
        refresh();
    }

    /**
     * Tapping the tag bar clears every tag. Sort tags are passed to the sort popup one by one
     * before the list is cleared, since that popup is told which sort to drop, while the others
     * are cleared outright.
     */
    private void clearTopTag() {
        if(sortChoosePopVM != null){
            for(ConditionType type : mTopViewStrList){
                if(type.sortTag != null){
                    sortChoosePopVM.remove(type.sortTag.sort);
                }
            }
        }
        mTopViewStrList.clear();

        if (placePWVM != null) {
            placePWVM.clear();
        }
        if(moreChoosePopVM != null){
            moreChoosePopVM.clear();
        }
        if(priceChooseVM != null){
            priceChooseVM.clear();
        }

        adapter.notifyTopTagItemChanged(mTopViewStrList);
        refresh();
    }

    /**
     * Merges one list of chosen place menus into the tags. A place tag is kept when a menu with
     * the same parent dataMark, parent id and own id is found; that menu is then removed from
     * data, and tags with no match are dropped. The menus left in data are new and get appended.
     * Because data is mutated, the caller's list is changed. When both lists are non-empty, the
     * area pass drops the existing subway tags and the subway pass adds them again as new tags.
     */
    private void handlePlaceChoose(List<PlaceMenu2> data, List<ConditionType> source) {
        if(data == null || data.isEmpty()){
            return;
        }
        Iterator<ConditionType> iterator = source.iterator();
        while (iterator.hasNext()){
            ConditionType conditionType = iterator.next();
            PlaceMenu2 sourceItem = conditionType.placeTag;
            if(sourceItem != null){
                PlaceMenu2 foundMenu = null;
                for(int i = 0, count = data.size(); i < count; i++){
                    PlaceMenu2 menu = data.get(i);
                    if(sourceItem.parent.dataMark == menu.parent.dataMark && sourceItem.parent.id == menu.parent.id && sourceItem.id == menu.id){
                        data.remove(i);
                        foundMenu = menu;
                        break;
                    }
                }
                if(foundMenu == null){
                    //之前在外层已经选中,后来又取消了选中,需要通知执行取消
                    iterator.remove();
                }
            }
        }
        for(PlaceMenu2 menu2 : data){
            ConditionType conditionType = new ConditionType(menu2);
            source.add(conditionType);
        }
        adapter.notifyTopTagItemChanged(mTopViewStrList);
    }

    /**
     * Converts the search condition passed in by the caller into the starting tags: place menus,
     * the three boolean labels as "more" tags, a rent range and the keyword.
     */
    private void initBuildData(SearchCondition searchCondition) {
        if(searchCondition == null){
            return;
        }

        //地址
        if(searchCondition.placeMenu2List != null && !searchCondition.placeMenu2List.isEmpty()){
            for(PlaceMenu2 placeMenu2 : searchCondition.placeMenu2List){
                ConditionType conditionType = new ConditionType(placeMenu2);
                mTopViewStrList.add(conditionType);
            }
        }

        if(searchCondition.labelSubway){
            ConditionType conditionType = new ConditionType(MoreTag.TAG_NEAR_BY_SUBWAY);
            mTopViewStrList.add(conditionType);
        }
        if(searchCondition.labelImRent){
            ConditionType conditionType = new ConditionType(MoreTag.TAG_RENTAL_NOW);
            mTopViewStrList.add(conditionType);
        }
        if(searchCondition.labelKitchen){
            ConditionType conditionType = new ConditionType(MoreTag.TAG_SINGLE_KITCHEN);
            mTopViewStrList.add(conditionType);
        }

        // A rent tag is added if either bound is positive, so a start of 0 with an end of 3000
        // still makes a tag.
        if(searchCondition.startPrice > 0 || searchCondition.endPrice > 0){
            RentalTag rentalTag = new RentalTag(searchCondition.startPrice, searchCondition.endPrice);
            ConditionType conditionType = new ConditionType(rentalTag);
            mTopViewStrList.add(conditionType);
        }
        if(!TextUtils.isEmpty(searchCondition.keyword)){
            liveData.setKeyword(searchCondition.keyword);
        }
    }

    @Override
    public void requestData() {
        // Together with the noMoreData check below, this keeps the scroll listener and refresh
        // from sending duplicate or useless requests.
        if(loading){//正在加载之前的数据
            return;
        }

        if(noMoreData){//没有更多数据
            return;
        }

        // Set before the request is sent; onEnd clears it once the request is finished.
        this.loading = true;
        convertRequestData(mTopViewStrList);
    }

    private void convertRequestData(List<ConditionType> mTopViewStrList) {
        Map<String, String> map = ConditionSearchRequest.build(cityId, mTopViewStrList, page, PER_COUNT, liveData.getKeyword());
        RetrofitHelper.getMethodPublicQueryMap(map);
        // Request code 0 is the one loadData accepts.
        SearchListModel.searchRequest(map, new WeakReferenceCallback<>(this, 0));
    }

    @Override
    public void loadData(int requestCode, Object values) {
        // A response that arrives while a refresh is pending belongs to the old filters, so it is
        // dropped and page is left unchanged.
        if(requestCode == 0 && !refreshPending){
            SearchListResponse response = (SearchListResponse) values;
            List<SimpleHotelInfo> hotelInfoList = response.getHotelInfoList();
            int newItemCount = hotelInfoList == null ? 0 : hotelInfoList.size();
            // No more pages when the page number in the response is not above the page just
            // requested. If page 3 was requested and the response reports 3, paging stops.
            noMoreData = response.getPage() <= page;
            // Page one replaces the list: old real rows are cleared, and an empty result shows the
            // no-result row.
            if(page <= 1){
                //第一页
                adapter.clearRealData();
                if(newItemCount == 0){
                    //没有结果
                    adapter.addEmptyData();
                }else{
                    adapter.removeEmptyData();
                }
            }
            if(hotelInfoList != null && !hotelInfoList.isEmpty()){
                int loginPositionIdx = -1;

                int dataCount = hotelInfoList.size();
                List<DataWithType> dataWithTypes = new ArrayList<>(dataCount);
                // The login prompt is only inserted for users who are not logged in, and only in
                // the batch that crosses LOGIN_POSITION. With 8 real rows and 20 new ones, 8 < 10
                // and 28 >= 10, so it is inserted at index 2 of the batch, which is real row 10.
                if(!UserInfoManager.isLogin()){
                    int currentCount = adapter.getRealDataCount();
                    if(currentCount < LOGIN_POSITION && currentCount + dataCount >= LOGIN_POSITION){
                        loginPositionIdx = LOGIN_POSITION - currentCount;
                    }
                }

                for(SimpleHotelInfo simpleHotelInfo : hotelInfoList){
                    DataWithType dataWithType = new DataWithType(simpleHotelInfo);
                    dataWithTypes.add(dataWithType);
                }

                if(loginPositionIdx >= 0){
                    DataWithType loginData = new DataWithType(Adapter.TYPE_ITEM_LOGIN);
                    dataWithTypes.add(loginPositionIdx, loginData);
                }

                adapter.addData(dataWithTypes);
            }
            //1 -> 2
            page++;
        }
    }

    //请求结束
    @Override
    public void onEnd(int requestCode, Boolean values) {
        loading = false;
        adapter.loaded();
        if(refreshPending){
            refreshPending = false;
            requestData();
            return;
        }
        liveData.setRefresh(false);
    }

    /********************************************** 点击事件区 ************************************************/
    public void onClick(View v){
        switch (v.getId()){
            // Back and the keyword box first close any open popup, then finish the activity; the
            // keyword box also reopens the search screen.
            case R.id.img_back:
                //返回
                onBackPressed();
                af.getActivity().finish();
                break;

            case R.id.keyword:
                //查询框
                onBackPressed();
                af.getActivity().finish();
                SearchActivity.startActivity(af.getContext());
                break;

            // Each menu button toggles its own open flag and clears the other three. Each popup is
            // created on first use and takes its starting state from the current tags only then;
            // after that, the callbacks and flowItemClick keep it in step with the tags.
            case R.id.menu_place:
                liveData.setMenuPlace(!liveData.isMenuPlace());
                liveData.setMenuMore(false);
                liveData.setMenuRental(false);
                liveData.setMenuSort(false);
                if(placePWVM == null){
                    placePWVM = new SubwayChoosePopupWindow(this.af.getActivity(), placeChooseCallback);
                    placePWVM.init(conditionType2PlaceSelect(mTopViewStrList));
                }
                clearOtherPop(placePWVM);
                placePWVM.show(v);
                break;

            case R.id.menu_rental:
                liveData.setMenuPlace(false);
                liveData.setMenuMore(false);
                liveData.setMenuRental(!liveData.isMenuRental());
                liveData.setMenuSort(false);
                if(priceChooseVM == null){
                    priceChooseVM = new PriceChooseVM(af.getContext(), priceChooseCallback);
                    int[] prices = conditionType2PriceRange(mTopViewStrList);
                    priceChooseVM.init(prices[0], prices[1]);
                }
                clearOtherPop(priceChooseVM);
                priceChooseVM.show(v);
                break;

            case R.id.menu_sort:
                liveData.setMenuPlace(false);
                liveData.setMenuMore(false);
                liveData.setMenuRental(false);
                liveData.setMenuSort(!liveData.isMenuSort());
                if(sortChoosePopVM == null){
                    sortChoosePopVM = new SortChoosePopVM(af.getContext(), sortChooseCallback);
                }
                clearOtherPop(sortChoosePopVM);
                sortChoosePopVM.show(v);
                break;


            case R.id.menu_more:
                liveData.setMenuPlace(false);
                liveData.setMenuMore(!liveData.isMenuMore());
                liveData.setMenuRental(false);
                liveData.setMenuSort(false);
                if(moreChoosePopVM == null){
                    moreChoosePopVM = new MoreChoosePopVM(af.getContext(), moreChooseCallback);
                    List<MoreTag> moreTagList = new ArrayList<>();
                    for(ConditionType item : mTopViewStrList){
                        if(item.moreTag != null){
                            moreTagList.add(item.moreTag);
                        }
                    }
                    moreChoosePopVM.init(moreTagList);
                }
                clearOtherPop(moreChoosePopVM);
                moreChoosePopVM.show(v);
                break;
        }
    }

    /**
     * Groups place tags by kind and parent id for the place popup. SparseArray maps each parent id
     * to its child list, so tags under one parent share a single Child entry. The default tab is
     * whichever kind has more parent groups, and a tie goes to area. For example, two subway tags
     * on one line and one area tag give one group each, so the area tab is chosen.
     */
    private PlaceSelect conditionType2PlaceSelect(List<ConditionType> mTopViewStrList) {
        List<PlaceSelect.Child> subwayMenuList = new ArrayList<>();//地铁
        List<PlaceSelect.Child> areaMenuList = new ArrayList<>();//区域

        if(mTopViewStrList != null && !mTopViewStrList.isEmpty()){
            SparseArray<List<Integer>> subwaysChildrenRef = new SparseArray<>();
            SparseArray<List<Integer>> areaChildrenRef = new SparseArray<>();
            for(ConditionType conditionType : mTopViewStrList){
                if(conditionType.placeTag == null){
                    continue;
                }
                int dataMark = conditionType.placeTag.parent.dataMark;
                List<PlaceSelect.Child> sourceList;
                SparseArray<List<Integer>> sourceRef;
                if(dataMark == MenuChooseVM.DATA_MARK_TRAFFIC){
                    sourceList = subwayMenuList;
                    sourceRef = subwaysChildrenRef;
                }else if(dataMark == MenuChooseVM.DATA_MARK_AREA){
                    sourceList = areaMenuList;
                    sourceRef = areaChildrenRef;
                }else{
                    // Only the traffic and area marks are handled; any other value throws.
                    throw new IllegalStateException();
                }
                int parentId = conditionType.placeTag.parent.id;
                List<Integer> childList = sourceRef.get(parentId);
                if(childList == null){
                    childList = new ArrayList<>();
                    sourceRef.put(parentId, childList);
                    PlaceSelect.Child child = new PlaceSelect.Child(parentId, childList);
                    sourceList.add(child);
                }
                childList.add(conditionType.placeTag.id);
            }
        }
        List<PlaceSelect.Child> defaultTabList = subwayMenuList.size() > areaMenuList.size() ? subwayMenuList : areaMenuList;

        return new PlaceSelect(subwayMenuList, areaMenuList, defaultTabList);
    }

    /**
     * Returns the bounds of the first rent tag, or {-1, -1} when there is none, and the rent popup
     * is initialized with that pair.
     */
    private int[] conditionType2PriceRange(List<ConditionType> mTopViewStrList) {
        int[] range = new int[]{-1, -1};
        if(mTopViewStrList == null || mTopViewStrList.isEmpty()){
            return range;
        }
        for(ConditionType item : mTopViewStrList){
            if(item.rentalTag != null){
                range[0] = item.rentalTag.min;
                range[1] = item.rentalTag.max;
                break;
            }
        }
        return range;
    }

    /**
     * Closes, through dismissDirect, every popup that has been created except the one about to be
     * shown, compared by identity.
     */
    private void clearOtherPop(Object except) {
        if(priceChooseVM != null && priceChooseVM != except){
            priceChooseVM.dismissDirect();
        }
        if(placePWVM != null && placePWVM != except){
            placePWVM.dismissDirect();
        }
        if(sortChoosePopVM != null && sortChoosePopVM != except){
            sortChoosePopVM.dismissDirect();
        }
        if(moreChoosePopVM != null && moreChoosePopVM != except){
            moreChoosePopVM.dismissDirect();
        }
    }

    /**
     * Returns true if any open popup was closed, and clears the open flag of each one it closed.
     */
    public boolean onBackPressed() {
        boolean consumed = false;
        if(liveData.isMenuMore() && moreChoosePopVM != null){
            moreChoosePopVM.dismiss();
            liveData.setMenuMore(false);
            consumed = true;
        }
        if(liveData.isMenuPlace() && placePWVM != null){
            placePWVM.dismiss();
            liveData.setMenuPlace(false);
            consumed = true;
        }
        if(liveData.isMenuRental() && priceChooseVM != null){
            priceChooseVM.dismiss();
            liveData.setMenuRental(false);
            consumed = true;
        }
        if(liveData.isMenuSort() && sortChoosePopVM != null){
            sortChoosePopVM.dismiss();
            liveData.setMenuSort(false);
            consumed = true;
        }
        return consumed;
    }

    /********************************************** 生命周期 ************************************************/
    @Override
    public void destroy() {
        // Pairs with the registration in the constructor; without it the receiver would stay
        // registered with LocalBroadcastManager after the screen is gone.
        LocalBroadcastManager.getInstance(af.getContext()).unregisterReceiver(loginReceiver);
    }

    /********************************************** 刷新事件 ************************************************/
    private void refresh(){
        // Paging is reset before the loading check, so a pending refresh also starts from page one
        // when onEnd reissues it.
        this.noMoreData = false;
        this.page = 1;
        liveData.setRefresh(true);
        // The tags may have changed, so the cached subway answer is cleared and
        // searchBySpecStation computes it again on its next call.
        adapter.subwaySpecSearch = null;
        if(loading){
            refreshPending = true;
            return;
        }
        requestData();
    }
}
