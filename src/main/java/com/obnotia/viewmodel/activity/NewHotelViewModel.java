/*
 * Loads a paged hotel list for one of two screens chosen by type: 1 requests newly published
 * hotels, and 2 runs a condition search in the current city. requestData starts one request at a
 * time and passes type to the callback; loadData reads the reply by request code 1 or 2, and onEnd
 * clears the loading state. The loading flag, the page counter and noMoreData together gate
 * further loads. refresh restarts from page 1. If a request is in flight, refresh sets
 * refreshPending, so loadData drops the stale reply and onEnd runs refresh again. The scroll
 * listener loads the next page, and the sort popup changes sortType and refreshes.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.bean.request.ConditionSearchRequest;
import com.obnotia.bean.response.NewPublishHotelResp;
import com.obnotia.bean.response.SearchListResponse;
import com.obnotia.bean.response.SimpleHotelInfo;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.mvvm.model.activity.NewHotelModel;
import com.obnotia.mvvm.model.fragment.SearchListModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.item.ItemNewPublishVM;
import com.obnotia.viewmodel.popupwindow.NewPublishSortVM;
import com.obnotia.widget2.MultiStatusLayout2;

import java.util.List;
import java.util.Map;

public class NewHotelViewModel extends CommonVM<Activity>
{
	private static final String TAG = "NewHotelViewModel";
	private static final boolean DEBUG = false;
	/**
	 * Page size sent with every request.
	 */
	private static final int PER_COUNT = 20;

	public final ObservableBoolean refresh = new ObservableBoolean();
	private boolean loading;
	public final Adapter adapter;
	public final ObservableInt viewStatus = new ObservableInt(MultiStatusLayout2.STATUS_CONTENT);
	public final ObservableInt sortVisible = new ObservableInt(View.GONE);
	public final Drawable topDrawable;
	public final String title;

	private final int type;
	//从一开始计数
	private int page = 1;
	/**
	 * Set from the page value in each reply; once true, scrolling stops loading more.
	 */
	private boolean noMoreData;
	/**
	 * Marks a refresh requested while a request was in flight; it is replayed from onEnd.
	 */
	private boolean refreshPending;

	private String sortType;
	private NewPublishSortVM newPublishSortVM;

	public final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener()
	{

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState)
		{
			// Checks are made only when scrolling settles, not on every scroll frame.
			if (newState != RecyclerView.SCROLL_STATE_IDLE)
			{
				return;
			}
			if (loading || noMoreData)
			{
				// 不再执行
				return;
			}
			// 最后一条数据可见时加载更多
			final int count = adapter.getDataList() == null ? 0 : adapter.getDataList().size();
			// An empty list never triggers a load from here; the first page comes from refresh.
			if (count <= 0)
			{
				return;
			}
			final LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			final int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
			// With 20 items loaded, the last index is 19, so seeing position 19 requests the next
			// page.
			if (lastVisibleItem == count - 1)
			{
				// Paired with adapter.loaded() in onEnd.
				adapter.loading();
				requestData();
			}
		}
	};

	public NewHotelViewModel(Activity activity, int type)
	{
		super(activity);
		this.type = type;
		adapter = new Adapter(activity);
		// Any type other than 2 gets the new-publish banner and title here, but requestData throws
		// for types other than 1 and 2, so such a construction fails at refresh().
		if (type == 2)
		{
			topDrawable = ActivityCompat.getDrawable(activity, R.mipmap.bm_preferred_banner);
			title = activity.getResources().getString(R.string.f_home_full_rental);
		}
		else
		{
			topDrawable = ActivityCompat.getDrawable(activity, R.mipmap.bm_new_publish_top);
			title = activity.getResources().getString(R.string.f_home_new_hotel_area);
		}
		refresh();
	}

	@Override
	public void destroy()
	{

	}

	@Override
	public void requestData()
	{
		// An overlapping call is dropped, not queued; refresh queues itself through refreshPending
		// instead.
		if (loading)
		{
			return;
		}
		loading = true;
		// The pull-to-refresh indicator is shown only for the first page.
		if (page <= 1)
		{
			refresh.set(true);
		}
		if (type == 1)
		{
			// 新上数据（就是发布的）
			NewHotelModel.newPublishHotelRequest(page, PER_COUNT, sortType,
					new WeakReferenceCallback<>(this, type));
		}
		else if (type == 2)
		{
			Map<String, String> paramsMap = ConditionSearchRequest.build(GlobalParams.getCurrentCityId(),
					0, 4000, sortType, page, PER_COUNT);
			RetrofitHelper.getMethodPublicQueryMap(paramsMap);
			SearchListModel.searchRequest(paramsMap, new WeakReferenceCallback<>(this, type));
		}
		else
		{
			throw new IllegalStateException();
		}
	}

	public void refresh()
	{
		if (loading)
		{
			refreshPending = true;
			return;
		}
		noMoreData = false;
		page = 1;
		requestData();
	}

	@Override
	public void loadData(int requestCode, Object resp)
	{
		// The page is not advanced here, and the replayed refresh resets it to 1 anyway.
		if (refreshPending)
		{
			return;
		}
		List<SimpleHotelInfo> hotelList;
		if (requestCode == 2)
		{
			SearchListResponse searchListResponse = (SearchListResponse) resp;
			// 根据返回的参数设置是否没有更多数据
			noMoreData = searchListResponse.getPage() <= page;
			hotelList = searchListResponse.getHotelInfoList();
		}
		else if (requestCode == 1)
		{
			NewPublishHotelResp publishResp = (NewPublishHotelResp) resp;
			// 根据返回的参数设置是否没有更多数据
			noMoreData = publishResp.getPage() <= page;
			hotelList = publishResp.getHotelNewPublishList();
		}
		else
		{
			throw new IllegalStateException();
		}
		// The first page replaces the list and sets the empty or content status along with the
		// sort button's visibility; later pages only append.
		if (page <= 1)
		{
			adapter.clearData(true);
			if (hotelList == null || hotelList.isEmpty())
			{
				viewStatus.set(MultiStatusLayout2.STATUS_EMPTY);
				sortVisible.set(View.GONE);
			}
			else
			{
				viewStatus.set(MultiStatusLayout2.STATUS_CONTENT);
				sortVisible.set(View.VISIBLE);
			}
		}
		adapter.addData(hotelList);
		// 只有成功才+1
		page++;
	}

	@Override
	public void onEnd(int requestCode, Boolean isAllSuccess)
	{
		// Clears the state set in requestData; a refresh deferred during the request then runs
		// from page 1.
		adapter.loaded();
		refresh.set(false);
		loading = false;
		if (refreshPending)
		{
			refreshPending = false;
			refresh();
		}
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_back:
				af.finish();
				break;
			case R.id.sort:
				// The popup is built once and reused; its callback refreshes only when the chosen
				// sort type differs from the current one.
				if (newPublishSortVM == null)
				{
					newPublishSortVM = new NewPublishSortVM(af, sortType -> {
						if (!TextUtils.equals(NewHotelViewModel.this.sortType, sortType))
						{
							NewHotelViewModel.this.sortType = sortType;
							refresh();
						}
					});
				}
				newPublishSortVM.show(v);
				break;
			default:
		}
	}

	/**
	 * Each row binds through an ItemNewPublishVM, and all rows share one placeholder setting.
	 */
	public static class Adapter extends BindingAdapter<SimpleHotelInfo, Activity>
	{
		private final RequestOptions options = new RequestOptions().placeholder(R.mipmap.bm_place_holder);

		private Adapter(Activity activity)
		{
			super(activity, true);
		}

		@Override
		protected IItemViewModel<SimpleHotelInfo> createVM(SimpleHotelInfo bean, BindingViewHolder<SimpleHotelInfo> holder, int position)
		{
			return new ItemNewPublishVM(this, options, bean);
		}

		@Override
		protected int getLayoutResId(int viewType)
		{
			return R.layout.item_new_publish;
		}
	}
}
