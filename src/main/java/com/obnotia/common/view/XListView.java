/*
 * Turns raw touch moves into a height for the header's inner content, stored in its layout params,
 * so the header grows from zero as the user pulls. On release, a height past mHeaderHeight starts
 * a refresh and holds the header at that height, and anything less collapses it. mPullRefreshing
 * and mPullLoading block repeat callbacks until stopRefresh or stopLoadMore clears them. The list
 * registers itself as its own scroll listener, so coming to rest at the end starts the footer's
 * load.
 */
package com.obnotia.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView.
 * The pull header is the list's first row (position 0), so item positions are one ahead of the
 * adapter's; the load-more footer follows the last item. Pulling the header down past its full
 * height and releasing calls onRefresh; scrolling to the end or clicking the footer calls
 * onLoadMore. stopRefresh and stopLoadMore end the states.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Finger travel is divided by this before it resizes the header, so a 90 px drag grows it by
	 * 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f; // 下拉阻尼

	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private int mHeaderHeight;

	private TextView mFooterView;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	/**
	 * -1 means no touch position is recorded yet; onTouchEvent sets it on the next event and
	 * resets it when a gesture ends.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setOnScrollListener(this);
		// Release threshold: the header must be pulled taller than this to refresh, and it stays
		// this tall while refreshing.
		mHeaderHeight = dp(60);

		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderHint = newText(context, "下拉刷新", 14);
		mHeaderTime = newText(context, "", 12);
		mHeaderContent.addView(mHeaderHint);
		mHeaderContent.addView(mHeaderTime);
		// The content starts at height 0, so the header row takes no space until pulled.
		header.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		mFooterView = newText(context, "查看更多", 14);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setMinHeight(dp(48));
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Hidden until setPullLoadEnable(true); startLoadMore also ignores it while hidden.
		mFooterView.setVisibility(GONE);
		addFooterView(mFooterView, null, false);
	}

	private TextView newText(Context context, String text, int sp) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(Color.GRAY);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		return tv;
	}

	private int dp(int value) {
		// Rounds dp to the nearest pixel; at density 1.5, 60 dp gives 90 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * Turns load-more on or off; while off the footer is hidden and ignores clicks.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Clears any load left running so the next end-of-list scroll or click can start one.
			mPullLoading = false;
			mFooterView.setText("查看更多");
			mFooterView.setVisibility(VISIBLE);
		} else {
			mFooterView.setVisibility(GONE);
		}
	}

	/** 隐藏底部 */
	public void sethidefoot() {
		mFooterView.setVisibility(GONE);
	}

	/** 显示底部 */
	public void setshowfoot() {
		mFooterView.setVisibility(VISIBLE);
	}

	/** 设置底部文字 */
	public void setfootText(String text) {
		mFooterView.setText(text);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderHint.setText("下拉刷新");
		setHeaderVisibleHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText("最近更新：" + time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// Pushing up past zero would give a negative height; clamping keeps the header closed
		// instead.
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	private int getHeaderVisibleHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void startLoadMore() {
		// Each guard blocks a load: load-more off, one already running, or the footer hidden, for
		// example by sethidefoot.
		if (!mEnablePullLoad || mPullLoading || mFooterView.getVisibility() != VISIBLE) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose ACTION_DOWN never reached here, so the first move measures from
		// its own position instead of from -1.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Pulling down at the top, or pushing a half-open header back, resizes the header.
				if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
						&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
					// The int cast drops fractions, so a move under 1.8 px leaves the height
					// unchanged.
					setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
					mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
					// Keeps the header row pinned at the top while its height changes; returning
					// true keeps ListView from scrolling on the same move.
					setSelection(0);
					return true;
				}
				break;
			default:
				mLastY = -1;
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > 0) {
					if (getHeaderVisibleHeight() > mHeaderHeight) {
						mPullRefreshing = true;
						mHeaderHint.setText("正在刷新...");
						// Holds the header at exactly mHeaderHeight so the refreshing hint stays
						// shown until stopRefresh collapses it.
						setHeaderVisibleHeight(mHeaderHeight);
						if (mListViewListener != null) {
							mListViewListener.onRefresh();
						}
					} else {
						setHeaderVisibleHeight(0);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Reaching the last row (the footer) when the list comes to rest loads the next page.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			// getCount includes the header and footer rows, so this runs when the footer row is on
			// screen; startLoadMore then drops it if load-more is off or busy.
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
