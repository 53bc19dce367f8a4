/*
 * Shows one tab of the signed-in user's order list, filtered by an order type, in a RecyclerView
 * with pull-to-refresh and load-more on scroll. The type comes from the fragment arguments or
 * saved state and picks the status strings sent with each paged request. The static Callback
 * reaches the fragment through its weak reference and handles each response on the UI thread: page
 * 0 replaces the list and later pages append to it. mPage counts loaded pages and mNoMoreData
 * stops paging. The login, no-data and list views are switched by login state and by the response,
 * and Adapter binds rows and sends clicks to detail or booking screens.
 */
package com.obnotia.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.OrderItemModel;
import com.obnotia.model.OrderList;
import com.obnotia.model.UserInfo;
import com.obnotia.service.WeakReferenceFragmentCallback2;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.ui.activity.OrderDetailActivity;
import com.obnotia.utils.DateUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OrderItemFragment extends Fragment {

	private final String TAG = this.getClass().getSimpleName();
	private final boolean DEBUG = false;

	/**
	 * onActivityResult tells a login result from an order-detail result by these two codes; both
	 * results can lead to a refresh.
	 */
	private final int REQUEST_CODE_LOGIN = 2;
	private static final int REQUEST_CODE_ACTIVITY_ORDER_DETAIL = 1;

	/**
	 * These are the only values onCreate accepts; each one selects a status set in requestData.
	 */
	public static final int TYPE_ALL = 0;//全部订单
	public static final int TYPE_UNPAID = 1;//待付订单
	public static final int TYPE_BOOK = 2;//预订中
	public static final int TYPE_PAY = 3;//已完成
	public static final int TYPE_CANCEL = 4;//取消订单

	/**
	 * Used both for the creation arguments and for the saved instance state, so the type survives
	 * recreation.
	 */
	private static final String KEY_TYPE = "key.type";

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView mRecyclerView;
	private Adapter mAdapter;
	private int mType;
	private View mNoDataView;
	private View mNotLoginView;

	/**
	 * Set when a request starts and cleared by the callback on response or failure; the scroll
	 * listener does not load more while it is set.
	 */
	private boolean mLoadingData;
	/**
	 * setUserVisibleHint can be called before the views exist, so it only touches views once this
	 * is true.
	 */
	private boolean mViewInit;
	/**
	 * Set when a page returns fewer than COUNT_PER_PAGE orders; requestData does nothing until
	 * refresh clears it.
	 */
	private boolean mNoMoreData;

	private static final int COUNT_PER_PAGE = 20;
	/**
	 * Number of pages loaded so far; 0 means the next successful response replaces the list
	 * instead of appending.
	 */
	private int mPage;

	public static Fragment newInstance(int type) {
		Fragment fragment = new OrderItemFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing key yields -1, which fails the check below, so a fragment not made through
		// newInstance throws.
		if (savedInstanceState == null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				mType = bundle.getInt(KEY_TYPE, -1);
			}
		} else {
			mType = savedInstanceState.getInt(KEY_TYPE, -1);
		}

		if (mType != TYPE_ALL && mType != TYPE_UNPAID && mType != TYPE_BOOK
				&& mType != TYPE_PAY && mType != TYPE_CANCEL) {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_TYPE, mType);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_item, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		mViewInit = true;
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
		if (userInfo == null) {
			showNotLoginView();
		} else if (getUserVisibleHint()) {
			requestData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && mViewInit) {
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
			if (userInfo == null) {
				showNotLoginView();
			} else if (!isShowGetDataView() || mPage == 0) {
				refresh();
			}
		}
	}

	private void showNotLoginView() {
		mNotLoginView.setVisibility(View.VISIBLE);
		mSwipeRefreshLayout.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.GONE);
		mNoDataView.setVisibility(View.GONE);
	}

	private void showGetDataView() {
		mSwipeRefreshLayout.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.VISIBLE);
		mNotLoginView.setVisibility(View.GONE);
		mNoDataView.setVisibility(View.GONE);
	}

	/**
	 * The swipe layout stays visible so the user can still pull to refresh from the empty view,
	 * and isShowGetDataView becomes false.
	 */
	private void showNoDataView() {
		mNoDataView.setVisibility(View.VISIBLE);
		mSwipeRefreshLayout.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
		mNotLoginView.setVisibility(View.GONE);
	}

	private boolean isShowGetDataView() {
		return mSwipeRefreshLayout.getVisibility() == View.VISIBLE
				&& mRecyclerView.getVisibility() == View.VISIBLE;
	}

	private boolean isShowingLoginView() {
		return mNotLoginView.getVisibility() == View.VISIBLE;
	}

	private void initView(View view) {
		mNoDataView = view.findViewById(R.id.no_data);
		mNotLoginView = view.findViewById(R.id.layout_login_now);
		view.findViewById(R.id.login_now).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = getActivity();
				Intent intent = new Intent(activity, LoginActivity.class);
				startActivityForResult(intent, REQUEST_CODE_LOGIN);
			}
		});

		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		int color;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			color = getResources().getColor(R.color.colorPrimary, getContext().getTheme());
		} else {
			//noinspection deprecation
			color = getResources().getColor(R.color.colorPrimary);
		}
		mSwipeRefreshLayout.setColorSchemeColors(color);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});

		mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new Adapter(this);
		mRecyclerView.setAdapter(mAdapter);
		// Load-more trigger: when scrolling stops, the last fully visible row is the last adapter
		// row and no request is in flight, the next page is fetched; with 20 rows, position 19
		// equals count - 1 and requests offset 20.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE && !mNoMoreData) {
					int count = mAdapter.getItemCount();
					int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

					if (!mLoadingData && lastCompletelyVisibleItemPosition == count - 1) {
						requestData();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with data is handled: the boolean extra chooses between a refresh and the
		// login view, and a cancelled login leaves the screen as it is.
		if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				boolean success = data.getBooleanExtra("data.result", false);
				if (success) {
					refresh();
				} else {
					showNotLoginView();
				}
			}
		} else if (requestCode == REQUEST_CODE_ACTIVITY_ORDER_DETAIL && resultCode == Activity.RESULT_OK) {
			refresh();
		}
	}

	/**
	 * Returns a row offset, not a page number: after two pages mPage is 2 and the offset is 2 * 20
	 * = 40.
	 */
	private int getNextPage() {
		return mPage * COUNT_PER_PAGE;
	}

	/**
	 * Resets paging so the response to this request replaces the adapter data and load-more works
	 * again.
	 */
	private void refresh() {
		mSwipeRefreshLayout.setRefreshing(true);
		//重置分页加载更多参数
		mPage = 0;
		mNoMoreData = false;
		requestData();
	}

	private void requestData() {
		if (!mNoMoreData) {
			mSwipeRefreshLayout.setRefreshing(true);
			mLoadingData = true;
			OrderItemModel.OrderListService service = RetrofitHelper
					.newRetrofitPrintLogInstance(DEBUG)
					.create(OrderItemModel.OrderListService.class);

			String[] status;
			// The all-orders tab sends all eight statuses; each other tab sends a subset.
			if (mType == TYPE_ALL) {
				status = new String[]{
						"DEAL_WITH",
						"WAIT_PAY",
						"CANCEL",
						"SUCCESS",

						"CLICK_IN",
						"CLICK_OUT",
						"ENTERPRISE_CHECK",
						"COMPLETE"
				};
			} else if (mType == TYPE_UNPAID) {//待付订单
				status = new String[]{
						"DEAL_WITH",
						"WAIT_PAY",
						"ENTERPRISE_CHECK"
				};
			} else if (mType == TYPE_BOOK) {//预订中，表示已经预订成功，但未入住
				status = new String[]{
						"SUCCESS"
				};
			} else if (mType == TYPE_PAY) {//已完成
				status = new String[]{
						"COMPLETE"
				};
			} else if (mType == TYPE_CANCEL) {//取消订单
				status = new String[]{
						"CANCEL"
				};
			} else {
				status = new String[1];
			}

			// The offset, page size and statuses form the JSON body, which is then merged with the
			// base parameters into the request map.
			JSONObject jsonObject = OrderItemModel.addBody(getNextPage(), COUNT_PER_PAGE, status);
			Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
			Call<OrderItemModel.OrderListBean> call = service.getOrderList(params);
			call.enqueue(new Callback(this));
		}
	}

	/**
	 * Static so a pending call holds no implicit reference to the fragment; every access goes
	 * through weakReference.get().
	 */
	private static class Callback extends WeakReferenceFragmentCallback2<OrderItemModel.OrderListBean> {

		public Callback(Fragment fragment) {
			super(fragment);
		}

		/**
		 * Must run on the UI thread and throws otherwise; it returns quietly if the fragment has
		 * been collected.
		 */
		private void onResponseRunOnUiThread(final Response<OrderItemModel.OrderListBean> response) {
			boolean uiThread = ThreadHelper.isUiThread();
			if (!uiThread) {
				throw new IllegalThreadStateException();
			}

			OrderItemModel.OrderListBean body = response.body();
			final OrderItemFragment fragment = ((OrderItemFragment) weakReference.get());
			if (fragment == null) {
				return;
			}
			if (body != null) {
				// Error code 0 is success. Example: pages of 20, 20 and 7 orders leave mPage at 3
				// and set mNoMoreData after the third page, because 7 < 20.
				if (body.getErrorCode() == 0) {
					List<OrderList> orderList = body.getOrderList();
					if (orderList != null && !orderList.isEmpty()) {
						if (fragment.mPage == 0) {
							fragment.mAdapter.setData(orderList);
							fragment.showGetDataView();
						} else {
							fragment.mAdapter.addData(orderList);
						}
						if (orderList.size() < COUNT_PER_PAGE) {
							fragment.mNoMoreData = true;
						}
						fragment.mPage++;
					} else {
						// An empty first page shows the no-data view; an empty later page only
						// shows a toast.
						if (fragment.mPage == 0) {
							fragment.showNoDataView();
						} else {
							Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// Code -10007 switches the tab to the login view; any other nonzero code shows
					// the server message.
					if (body.getErrorCode() == -10007) {
						fragment.showNotLoginView();
					} else {
						String errorMessage = body.getErrorMessage();
						Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// With no parsed body, the raw error body text is shown as a toast; a read failure
				// is only printed, and nothing is shown.
				ResponseBody errorBody = response.errorBody();
				if (errorBody != null) {
					String errorText = null;
					try {
						errorText = errorBody.string();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (errorText != null) {
						Toast.makeText(getActivity(), errorText, Toast.LENGTH_SHORT).show();
					}
				}
			}

			// Every path that reaches here hides the refresh spinner after a one-second delay.
			delayStopRefresh(new Runnable() {
				@Override
				public void run() {
					fragment.mSwipeRefreshLayout.setRefreshing(false);
				}
			});
		}

		private void delayStopRefresh(Runnable runnable) {
			//稍微延时一点隐藏刷新指示器
			ThreadHelper.runOnUiThreadDelay(runnable, 1000L);
		}

		@Override
		public void onResponse(Call<OrderItemModel.OrderListBean> call, final Response<OrderItemModel.OrderListBean> response) {
			// mLoadingData is cleared on the callback thread before the UI work is posted.
			if (!fragmentIsDetached()) {
				((OrderItemFragment) weakReference.get()).mLoadingData = false;

				ThreadHelper.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onResponseRunOnUiThread(response);
					}
				});
			}
		}

		@Override
		public void onFailure(Call<OrderItemModel.OrderListBean> call, Throwable t) {
			// A network failure shows no message; it only stops the spinner after the delay and,
			// on a failed first page, shows the empty view.
			if (!fragmentIsDetached()) {
				((OrderItemFragment) weakReference.get()).mLoadingData = false;

				delayStopRefresh(new Runnable() {
					@Override
					public void run() {
						final OrderItemFragment fragment = ((OrderItemFragment) weakReference.get());
						if (fragment == null) {
							return;
						}
						fragment.mSwipeRefreshLayout.setRefreshing(false);
						// A failure shows the empty view only when no page has been loaded yet.
						if (fragment.mPage == 0) {
							fragment.showNoDataView();
						}
					}
				});
			}
		}
	}

	/**
	 * Holds the row's views, found once when the holder is created, so binding does no lookups.
	 */
	private static class ViewHolder extends RecyclerView.ViewHolder {

		private TextView orderIdView;
		private TextView stateHandleView;
		private ImageView pictureView;
		private TextView contentView;
		private TextView priceView;
		private TextView statePayView;
		private TextView countDownView;

		public ViewHolder(View itemView) {
			super(itemView);
			orderIdView = (TextView) itemView.findViewById(R.id.order_id);
			stateHandleView = (TextView) itemView.findViewById(R.id.state_handle);
			pictureView = (ImageView) itemView.findViewById(R.id.picture);
			contentView = (TextView) itemView.findViewById(R.id.fragment_content);
			priceView = (TextView) itemView.findViewById(R.id.price);
			statePayView = (TextView) itemView.findViewById(R.id.state_pay);
			countDownView = (TextView) itemView.findViewById(R.id.count_down);
		}
	}

	/**
	 * An inner class so the click listener can use the fragment's getActivity and request code.
	 * TIME and SSB are scratch objects shared by every bind.
	 */
	private class Adapter extends RecyclerView.Adapter<ViewHolder> {

		private final String TAG = getClass().getSimpleName();
		private final boolean DEBUG = false;
		/**
		 * Filled by DateUtil.getYearMonthDay for each date; indices 1 and 2 are joined with a dot
		 * for the displayed date.
		 */
		private final int[] TIME = new int[3];
		private final SpannableStringBuilder SSB = new SpannableStringBuilder();
		/**
		 * Keeps at most two decimals and drops trailing zeros: 120.0 shows as "120" and 99.5 as
		 * "99.5".
		 */
		private final DecimalFormat mDecimalFormat = new DecimalFormat("#.##");
		/**
		 * Cache of converted states, so rows with the same key reuse one OrderState instead of
		 * converting again.
		 */
		private final ArrayMap<String, OrderItemModel.OrderState> STATE_MAP = new ArrayMap<>();

		private List<OrderList> mList;
		private Context mContext;
		private Fragment mFragment;
		private final ForegroundColorSpan COLOR_SPAN;
		private final AbsoluteSizeSpan SPAN_15;
		private final AbsoluteSizeSpan SPAN_12;

		private int mImageWidth;
		private int mImageHeight;

		private Adapter(Fragment fragment) {
			mFragment = fragment;
			mContext = fragment.getContext();
			Resources r = mContext.getResources();
			int size15 = r.getDimensionPixelSize(R.dimen.sp_15);
			int size12 = r.getDimensionPixelSize(R.dimen.sp_12);

			COLOR_SPAN = new ForegroundColorSpan(0xFF000000);
			SPAN_15 = new AbsoluteSizeSpan(size15);
			SPAN_12 = new AbsoluteSizeSpan(size12);

			// Pixel sizes passed in the image URL so the loaded picture matches the row's image
			// view.
			mImageHeight = r.getDimensionPixelSize(R.dimen.fragment_order_92dp);
			mImageWidth = r.getDimensionPixelSize(R.dimen.fragment_order_96dp);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_fragment_order_item, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			final OrderList info = mList.get(position);
			final Resources r = mContext.getResources();

			OrderList.Product product = info.getProduct();
			if (product != null) {
				String mainImage = product.getMainImage();
				if (TextUtils.isEmpty(mainImage)) {
					holder.pictureView.setImageResource(0);
				} else {
					String url = generateUrl(mainImage, mImageWidth, mImageHeight);
					ImageLoaderUtils.getInstance().displayImage(url,
							holder.pictureView,
							ImageLoaderUtils.options);
				}
			}

			String id = info.getOrderId() + "";
			String orderId = r.getString(R.string.fragment_order_id_format, id);

			holder.orderIdView.setText(orderId);
			String houseName = info.getHouseName();

			int checkInTime = info.getCheckInTime();
			DateUtil.getYearMonthDay(checkInTime, TIME);
			String checkIn = TIME[1] + "." + TIME[2];
			String startWeek = DateUtil.getWeekByYearMonthDay(r, checkInTime);

			//离店时间值
			int checkOutTime = info.getCheckOutTime();
			DateUtil.getYearMonthDay(checkOutTime, TIME);
			String checkOut = TIME[1] + "." + TIME[2];
			String endWeek = DateUtil.getWeekByYearMonthDay(r, checkOutTime);

			int dayTween = DateUtil.getRangeDay(checkInTime, checkOutTime);
			String content = r
					.getString(R.string.fragment_order_check_in_out_total_time,
							houseName, checkIn, startWeek, checkOut, endWeek, dayTween);

			SSB.clear();
			SSB.append(content);

			// The formatted text must contain a newline: the part before it is drawn black at 15
			// sp, and the rest is drawn at 12 sp from the newline to the end.
			int length = content.length();
			int divider = content.indexOf('\n');
			SSB.setSpan(COLOR_SPAN, 0, divider, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SSB.setSpan(SPAN_15, 0, divider, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SSB.setSpan(SPAN_12, divider, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.contentView.setText(SSB);
			String price = mDecimalFormat.format(info.getTotal());
			price = r.getString(R.string.fragment_order_price_format, price);
			holder.priceView.setText(price);

			// The order is stored on the row so the shared click listener can read it back under
			// R.id.item_info.
			holder.itemView.setTag(R.id.item_info, info);
			holder.itemView.setOnClickListener(mClickListener);

			// Treated as milliseconds remaining: 900000 shows as 15 minutes, and a negative value
			// hides the countdown.
			long expiredTime = info.getExpireTime();

			String status = info.getStatus();
			if (!TextUtils.isEmpty(status)) {
				status = status.toUpperCase();
				OrderItemModel.OrderState orderState;
				// Cached states are keyed by the upper-cased status, payment and expire time, so
				// only rows that agree on all three share a state.
				String stateKey = status + "|" + (product == null ? "" : product.getPayment()) + "|" + expiredTime;
				if (STATE_MAP.containsKey(stateKey)) {
					orderState = STATE_MAP.get(stateKey);
				} else {
					// A missing product or a null conversion is not cached, so that status is
					// converted again on every bind.
					orderState = product == null ? null : OrderItemModel.convertOrderState(
							r, product.getPayment(),
							status,info.getExpireTime());
					if (orderState != null) {
						STATE_MAP.put(stateKey, orderState);
					}
				}

				// An unknown state blanks the status views and clears the button's tags and
				// listener, so a recycled row keeps no stale action, then returns early.
				if (orderState == null) {
					holder.stateHandleView.setText("");
					holder.statePayView.setText("");
					holder.statePayView.setTag(R.id.item_state, null);
					holder.statePayView.setTag(R.id.item_info, null);
					holder.statePayView.setOnClickListener(null);
					holder.countDownView.setText("");
					holder.countDownView.setVisibility(View.GONE);
					return;
				}

				if (TextUtils.equals(orderState.STATE_ORIGINAL, "WAIT_PAY")) {
					if (expiredTime < 0) {
                        holder.countDownView.setVisibility(View.GONE);
                    } else {
                        holder.countDownView.setVisibility(View.VISIBLE);
                        int minute = (int) (expiredTime / 60000);
                        String remainTime = r.getString(R.string.fragment_order_pay_remain_time_format, minute);
                        holder.countDownView.setText(remainTime);
                    }
				} else {
					holder.countDownView.setText("");
					holder.countDownView.setVisibility(View.GONE);
				}

				holder.stateHandleView.setText(orderState.STATE_SHOW);
				holder.statePayView.setEnabled(orderState.ENABLE);
				holder.statePayView.setText(orderState.STATE_BUTTON);

				// Only an enabled button carries the state and order tags the listener reads; a
				// disabled one has them cleared so a recycled holder cannot act on an old order.
				if (orderState.ENABLE) {
					holder.statePayView.setTag(R.id.item_state, orderState);
					holder.statePayView.setTag(R.id.item_info, info);
					holder.statePayView.setOnClickListener(mClickListener);
				} else {
					holder.statePayView.setTag(R.id.item_state, null);
					holder.statePayView.setTag(R.id.item_info, null);
					holder.statePayView.setOnClickListener(null);
				}
			}
		}

		/**
		 * One listener serves both row clicks and status-button clicks, told apart by view id.
		 */
		private final View.OnClickListener mClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.root:
						OrderList tag = (OrderList) v.getTag(R.id.item_info);
						if (tag != null) {
							OrderDetailActivity.startActivityForResult(mFragment,
									tag.getOrderId(),
									tag.getPremisesInfo()
									.getPremisesId(),
									tag.getOrderType(),
									tag.getCheckInTime(),
									tag.getCheckOutTime(),
									REQUEST_CODE_ACTIVITY_ORDER_DETAIL);
						}
						break;
					case R.id.state_pay:
						OrderItemModel.OrderState orderState = (OrderItemModel.OrderState) v.getTag(R.id.item_state);
						OrderList orderList = (OrderList) v.getTag(R.id.item_info);

						// A negative value opens the booking screen with default dates. Example:
						// value 0x12 has both 0x2 and 0x10 set and opens order detail; a value
						// with none of 0x2, 0x10 or 0x4 does nothing.
						int value = orderState.VALUE;
						if (value < 0) {
							NewDetailActivity.startActivity(getActivity(),
									orderList.getPremisesInfo().getPremisesId(),
									DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01().intValue()),
									DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02().intValue()),
									orderList.getProduct().getMainImage(), null);
						} else {
							// state value is a bit set; the first matching flag decides the target
							if ((value & 0x2) != 0) {
								OrderDetailActivity.startActivityForResult(mFragment,
										orderList.getOrderId(),
										orderList.getPremisesInfo()
												.getPremisesId(),
										orderList.getOrderType(),
										orderList.getCheckInTime(),
										orderList.getCheckOutTime(),
										REQUEST_CODE_ACTIVITY_ORDER_DETAIL);
							} else if ((value & 0x10) != 0) {
								NewDetailActivity.startActivity(getActivity(),
										orderList.getPremisesInfo().getPremisesId(),
										DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01().intValue()),
										DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02().intValue()),
										orderList.getProduct().getMainImage(), null);
							} else if ((value & 0x4) != 0) {
                                OrderDetailActivity.startActivityForResult(mFragment,
										orderList.getOrderId(),
										orderList.getPremisesInfo()
												.getPremisesId(),
										orderList.getOrderType(),
										orderList.getCheckInTime(),
										orderList.getCheckOutTime(),
										REQUEST_CODE_ACTIVITY_ORDER_DETAIL);
							}
						}
						break;
				}
			}
		};

		@Override
		public int getItemCount() {
			// Zero until the first setData or addData, so an empty adapter is safe to attach.
			return mList == null ? 0 : mList.size();
		}

		/**
		 * The adapter keeps the response list itself, and later addData calls append to it in
		 * place.
		 */
		private void setData(List<OrderList> list) {
			mList = list;
			notifyDataSetChanged();
		}

		/**
		 * New rows are announced at the old size: 20 existing rows plus 7 new ones report an
		 * insert at position 20 with a count of 7.
		 */
		private void addData(List<OrderList> list) {
			if (list != null && !list.isEmpty()) {
				if (mList == null) {
					mList = list;
					notifyDataSetChanged();
				} else {
					int size = mList.size();
					int length = list.size();
					mList.addAll(list);
					notifyItemRangeInserted(size, length);
				}
			}
		}

		private String generateUrl(String baseUrl, int width, int height) {
			// Appends the width and height in pixels as a query string; a base URL that already
			// has a query would get a second "?".
			String url = baseUrl + "?imageView2/1/w/" + width + "/h/" + height;
			return url;
		}
	}
}
