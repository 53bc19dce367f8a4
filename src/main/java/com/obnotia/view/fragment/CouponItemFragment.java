/*
 * Shows one kind of the user's coupons (unused, used or expired) in a paged list. The type comes
 * from the arguments written by newInstance and is checked in onCreate. onViewCreated builds the
 * RecyclerView and requests the first page. Scrolling to the last item while idle requests the
 * next page, with isRefreshing and noMore guarding it. A static Callback holds the fragment
 * weakly, handles each reply on the UI thread, and updates mPage, noMore, the adapter and the
 * status layout, then clears isRefreshing.
 */
package com.obnotia.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.CouponDetail;
import com.obnotia.model.CouponItemModel;
import com.obnotia.net.WeakReferenceFragmentCallback2;
import com.obnotia.view.activity.CouponActivity;
import com.obnotia.widget.MultiStatusLayout;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CouponItemFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    private MultiStatusLayout mRootView;

    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_UNUSED = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_EXPIRED = 2;

    private static final String KEY_TYPE = "key.type";
    private static final String KEY_TITLE = "key.title";

    private static final int COUNT_PER_PAGE = 20;

    /**
     * The type stored here is what onCreate reads; without arguments mType stays TYPE_UNKNOWN and
     * no check runs.
     */
    public static Fragment newInstance(int type, String title) {
        CouponItemFragment fragment = new CouponItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CouponActivity.Adapter mAdapter;
    private int mType = TYPE_UNKNOWN;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is read from the arguments, which are kept when the fragment is restored from
        // saved state.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(KEY_TYPE, TYPE_UNKNOWN);
            verifyType(mType);
        }
    }

    /**
     * Rejects any value other than 0, 1 or 2, e.g. TYPE_UNKNOWN (-1) from a bundle missing the
     * key.
     */
    private void verifyType(int type) {
        if (!(type == TYPE_UNUSED || type == TYPE_USED || type == TYPE_EXPIRED)) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a MultiStatusLayout because initView casts it.
        return inflater.inflate(R.layout.fragment_coupon_item, container, false);
    }

    private void loadMore() {
        requestData(getNextPage());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // mPage is 0 here, so the first request asks from offset 0.
        requestData(getNextPage());
    }

    private void initView(View view) {
        mRootView = (MultiStatusLayout) view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_sub);
        // Starts with no data; the callback fills it with setData or addData.
        mAdapter = new CouponActivity.Adapter(getContext(), mType, null, CouponActivity.FROM_USER);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!noMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    int itemCount = mAdapter.getItemCount();

                    // Being at the last position means the end of the list is visible. Setting
                    // isRefreshing before the request stops repeated idle events from sending
                    // duplicates until the callback clears the flag.
                    if (!isRefreshing && last == itemCount - 1) {
                        isRefreshing = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Counts replies with a non-error body, including empty ones.
     */
    private int mPage;

    private boolean noMore;

    /**
     * 是否正在加载
     */
    private boolean isRefreshing;

    /**
     * Returns an item offset, not a page number: mPage 2 gives 2 × 20 = 40.
     */
    private int getNextPage() {
        return mPage * COUNT_PER_PAGE;
    }

    private void requestData(final int page) {
        Retrofit retrofit = RetrofitHelper.getLogRetrofit();

        CouponItemModel.CouponDetailService service = retrofit.create(CouponItemModel.CouponDetailService.class);

        // Unused maps to subType 2, and used or expired to 1. Only expired sets bizType 1, so
        // TYPE_USED sends subType 1 and bizType 0.
        int subType = mType == TYPE_UNUSED ? 2 : 1;
        int bizType = mType != TYPE_EXPIRED ? 0 : 1;
        JSONObject jsonObj = CouponItemModel.bodyParams(page, COUNT_PER_PAGE, subType, bizType);

        // mType: 0未使用 1已使用 2已过期
        // bizType: 0 未过期 1 过期

        Map<String, String> bodyJsonStr = RetrofitHelper.bodyAddBaseParams(jsonObj.toString());

        Call<CouponItemModel.CouponDetailBean> call = service.getCouponDetail(bodyJsonStr);
        // Runs asynchronously; the callback holds the fragment only through a weak reference.
        call.enqueue(new Callback(this));
    }

    /**
     * Turns each reply into list, paging and status-view updates on the fragment.
     */
    private static class Callback extends WeakReferenceFragmentCallback2<CouponItemModel.CouponDetailBean> {

        private final String TAG = getClass().getSimpleName();
        private final boolean DEBUG = false;

        public Callback(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void onResponse(Call<CouponItemModel.CouponDetailBean> call, final Response<CouponItemModel.CouponDetailBean> response) {

            // A detached fragment is skipped entirely, so isRefreshing is left as it is.
            if (fragmentIsDetached())
                return;

            // Views are touched only inside this posted runnable.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onResponseOnUiThread(response);
                }
            });
        }

        private void onResponseOnUiThread(Response<CouponItemModel.CouponDetailBean> response) {
            CouponItemModel.CouponDetailBean bodyBean = response.body();

            CouponItemFragment fragment = (CouponItemFragment) weakReference.get();

            if (bodyBean != null) {
                // This code counts as "no data": it toasts any message, shows the empty view
                // whatever the page, and does not advance mPage.
                if (bodyBean.getErrorCode() == -10000) {
                    String errorMessage = bodyBean.getErrorMessage();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    // 没数据：0未使用 1已使用 2已过期
                    fragment.mRootView.showEmptyView();
                } else {
                    List<CouponDetail> result = bodyBean.getResult();
                    if (result != null && !result.isEmpty()) {

                        // A short page marks the end, e.g. 7 items under the 20 limit sets noMore.
                        if (result.size() < COUNT_PER_PAGE) {
                            // 数据小于一页的限制时，表示没有更多数据了
                            fragment.noMore = true;
                        }

                        // The first page replaces the adapter data and switches to content; later
                        // pages append.
                        if (fragment.mPage == 0) {
                            fragment.mRootView.showContentView();
                            fragment.mAdapter.setData(result);
                        } else {
                            fragment.mAdapter.addData(result);
                        }
                    } else {
                        // 一条数据也没有
                        // 没数据：0未使用 1已使用 2已过期
                        fragment.noMore = true;
                        // An empty later page keeps the current list and only stops paging.
                        if (fragment.mPage == 0) {
                            fragment.mRootView.showEmptyView();
                        }
                    }
                    // Advanced even for an empty result; noMore then blocks further scroll
                    // requests.
                    fragment.mPage++;
                }
            } else {
                // 请求失败，尝试显示错误信息
                handleErrorBody(response.errorBody());
                // Only a failed first page shows the empty view; later failures keep the loaded
                // items.
                if (fragment.mPage == 0) {
                    fragment.mRootView.showEmptyView();
                }
            }

            setRefreshing();
        }

        /**
         * Prefers the JSON errorMessage field and falls back to the raw body text. Read or parse
         * errors are swallowed, and nothing is shown if both are empty.
         */
        private void handleErrorBody(ResponseBody responseBody) {
            if (responseBody != null) {
                String errorMessage = null;
                String bodyStr = null;
                try {
                    bodyStr = responseBody.string();
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    errorMessage = jsonObject.optString("errorMessage");
                } catch (IOException | JSONException e) {
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(bodyStr)) {
                        Toast.makeText(getActivity(), bodyStr, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<CouponItemModel.CouponDetailBean> call, Throwable ex) {
            // Clears the loading flag before posting, so a later scroll can retry.
            setRefreshing();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 没数据：0未使用 1已使用 2已过期
                    CouponItemFragment fragment = (CouponItemFragment) weakReference.get();
                    // Here the fragment may already be collected, so it is checked before use.
                    if (fragment != null && fragment.mPage == 0) {
                        fragment.mRootView.showEmptyView();
                    }
                }
            });
        }

        private void setRefreshing() {
            // The null check lets this run after the fragment is gone.
            CouponItemFragment fragment = (CouponItemFragment) weakReference.get();
            if (fragment != null) {
                fragment.isRefreshing = false;
            }
        }
    }
}
