/*
 * Loads a favourites list page by page for a fragment and binds it to a swipe-to-refresh list. A
 * pull-to-refresh or a scroll that stops on the last row calls requestData, which guards against
 * overlapping requests. The result comes back through loadData, which appends rows, picks the view
 * status and advances the page, and then onEnd, which clears the busy state. A refresh asked for
 * during a request is remembered and replayed from onEnd. The last-page check compares the rows
 * held with the server total.
 */
package com.obnotia.viewmodel.fragment;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.MonthFavouriteResp;
import com.obnotia.managers.MonthFavouriteManger;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.mvvm.model.fragment.MonthFavouriteModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.item.ItemMonthFavouriteVM;
import com.obnotia.widget2.MultiStatusLayout2;

import java.util.List;

public class MonthFavouriteVM extends CommonVM<Fragment> {
    private static final String TAG = "MonthFavouriteVM";
    /**
     * The next page to request, counting from 1; reset by refresh and advanced after each loaded
     * response.
     */
    private int pageNo = 1;
    public final LiveData liveData = new LiveData();
    public final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    private void refresh() {
        if (requesting) {
            // A refresh during a running request is not lost; onEnd replays it once the request
            // ends.
            pendingRefresh = true;
            return;
        }
        pageNo = 1;
        noMoreData = false;
        requestData();
    }

    /**
     * Set when a refresh arrives mid-request and cleared in onEnd before the replay.
     */
    private boolean pendingRefresh;

    /**
     * Set in loadData once the rows held reach the server total; it stops scroll-triggered loads
     * until the next refresh.
     */
    private boolean noMoreData;
    public final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only acts when scrolling has come to rest; state 0 is RecyclerView's idle state.
            if (newState == 0) {
                if (requesting) {
                    return;
                }
                if (noMoreData) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                List<MonthFavouriteResp.FavouriteHotelInfo> dataList = adapter.getDataList();
                int itemCount = dataList == null ? 0 : dataList.size();
                // Index of the last data row. Example: 20 rows held gives 19, so a stop with row
                // 19 visible loads the next page.
                itemCount = itemCount - 1;
                if (lastPosition == itemCount) {
                    adapter.loading();
                    requestData();
                }
            }
        }
    };
    public final Adapter adapter;
    private static final int PAGE_COUNT = 20;
    private boolean requesting;
    private static final boolean DEBUG = false;

    public MonthFavouriteVM(Fragment af) {
        super(af);
        this.adapter = new Adapter(af);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestData() {
        if (requesting) {
            return;
        }
        requesting = true;
        // Only a first-page load shows the refresh spinner and calls adapter.loaded(); later pages
        // rely on the adapter.loading() call made by the scroll listener.
        if (pageNo <= 1) {
            liveData.setRefreshing(true);
            adapter.loaded();
        }
        MonthFavouriteModel.requestMonthFavouriteList(pageNo, PAGE_COUNT, new WeakReferenceCallback<>(this, 0));
    }

    public void startMark() {
        MonthFavouriteManger.startMark(af);
    }

    public void endMark() {
        // The result can be null; only an explicit true triggers a refresh.
        Boolean result = MonthFavouriteManger.endMark(af);
        if (result != null && result.booleanValue()) {
            refresh();
        }
    }

    @Override
    public void loadData(int type, Object data) {
        MonthFavouriteResp response = (MonthFavouriteResp) data;
        int total = response.getTotal();
        List<MonthFavouriteResp.FavouriteHotelInfo> hotelInfoList = response.getHotelInfoList();
        int size = hotelInfoList == null ? 0 : hotelInfoList.size();
        // Runs after clearing for page one, so the count below then covers only the new rows.
        if (pageNo <= 1) {
            // A first-page response replaces the existing list. The empty status is set only when
            // that first page is empty.
            adapter.clearData();
            if (size == 0) {
                liveData.setViewStatus(MultiStatusLayout2.STATUS_EMPTY);
            }
        }

        List<MonthFavouriteResp.FavouriteHotelInfo> dataList = adapter.getDataList();
        int favouriteCount = dataList == null ? 0 : dataList.size();
        // Example: total 45, 40 rows held and 5 new gives 45 >= 45, so no more loads are made. An
        // empty page with a total above the held count leaves loading on.
        noMoreData = size + favouriteCount >= total;

        if (size > 0) {
            adapter.addData(hotelInfoList);
            liveData.setViewStatus(MultiStatusLayout2.STATUS_CONTENT);
        }

        // Advances even when the page came back empty.
        pageNo++;
    }

    @Override
    public void onEnd(int type, Boolean error) {
        // Clears the spinner, the loading row and the request guard, whatever the error flag says.
        liveData.setRefreshing(false);
        adapter.loaded();
        requesting = false;
        // Replays at most one deferred refresh, after the guard is lowered so refresh can start a
        // new request.
        if (pendingRefresh) {
            pendingRefresh = false;
            refresh();
        }
    }

    public static class LiveData extends BaseObservable {
        private boolean refreshing;

        @Bindable
        public boolean isRefreshing() {
            return refreshing;
        }

        public void setRefreshing(boolean refreshing) {
            // Always notifies, even when the value is unchanged, unlike setViewStatus.
            this.refreshing = refreshing;
            notifyPropertyChanged(BR.refreshing);
        }

        /**
         * Starts at 0 until loadData sets the empty or content status.
         */
        private int viewStatus;

        @Bindable
        public int getViewStatus() {
            return viewStatus;
        }

        public void setViewStatus(int viewStatus) {
            if (this.viewStatus != viewStatus) {
                this.viewStatus = viewStatus;
                notifyPropertyChanged(BR.viewStatus);
            }
        }
    }

    public static class Adapter extends BindingAdapter<MonthFavouriteResp.FavouriteHotelInfo, Fragment> {
        /**
         * The placeholder options are built once and shared by every row's view model.
         */
        private final RequestOptions options = new RequestOptions().placeholder(R.mipmap.bm_place_holder);

        public Adapter(Fragment af) {
            super(af, true);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_month_favourite;
        }

        @Override
        protected IItemViewModel<MonthFavouriteResp.FavouriteHotelInfo> createVM(MonthFavouriteResp.FavouriteHotelInfo data, BindingViewHolder<MonthFavouriteResp.FavouriteHotelInfo> holder, int viewType) {
            return new ItemMonthFavouriteVM(this, data, options);
        }
    }
}
