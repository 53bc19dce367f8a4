/*
 * Shows the user's invoice entries in a RecyclerView in one of two modes fixed at launch:
 * FROM_USER lists them for editing, and FROM_SUBMIT_ORDER lets the caller pick one, with an extra
 * leading row for choosing none. The list comes from the cache in UserInfoManager or, when that is
 * null, from InvoiceInfoListService through Callback, which fills the Adapter and stops the
 * refresh spinner. Tapping a row or the add button opens ModifyInvoiceActivity. The Adapter
 * records the tapped position in mClickPosition before that, so onActivityResult can update, swap
 * or remove the matching entry in place. In pick mode, tapping a row returns it as the "data"
 * extra and finishes.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.global.ThreadHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.InvoiceInfo;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.view.activity.ModifyInvoiceActivity;
import com.obnotia.services.intentservice.InvoiceInfoListService;
import com.obnotia.widget.MultiStatusLayout;
import com.obnotia.widget.simple.SimpleItemDecoration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class InvoiceManagerActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    /**
     * Launch modes passed under KEY_FROM; handleIntent rejects any other value, including the 0
     * that a missing extra yields.
     */
    public static final int FROM_USER = 1;
    public static final int FROM_SUBMIT_ORDER = 2;

    /**
     * Source-only marker on ints that hold a launch mode; nothing checks it at runtime, so
     * handleIntent does the check itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface From {
    }

    private static final String KEY_FROM = "key.from";
    private static final String KEY_ID = "key.id";
    private static final String KEY_CLICK_POSITION = "key.click.position";
    /**
     * Separate codes let onActivityResult tell an edit or delete of an existing row from a newly
     * added entry.
     */
    private static final int REQUEST_CODE_MODIFY = 1;
    private static final int REQUEST_CODE_ADD = 2;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Adapter mAdapter;
    private Callback mCallback;
    @From
    private int mFrom;
    private int mSelectedId;//only fromSubmitOrder
    private MultiStatusLayout mMultiStatusLayout;

    /**
     * invoiceInfoId is the id of the entry to mark as selected in FROM_SUBMIT_ORDER mode; -1 means
     * none is selected, so the leading "none" row shows as selected.
     */
    public static void startActivityForResult(Activity activity
            , int invoiceInfoId
            , int requestCode, @From int from) {
        Intent intent = new Intent(activity, InvoiceManagerActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_ID, invoiceInfoId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, @From int from) {
        // A negative request code makes Android start the screen without returning a result, so
        // this form suits FROM_USER, where no pick is expected.
        startActivityForResult(activity, -1, -1, from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manager);
        // handleIntent must run first because initView builds the Adapter from mFrom and
        // mSelectedId, and the saved click position can only be restored once initView has created
        // mAdapter.
        handleIntent();
        initView();
        if (savedInstanceState != null) {
            mAdapter.mClickPosition = savedInstanceState.getInt(KEY_CLICK_POSITION, -1);
        }
        // A null cache means nothing has been loaded yet, so a request is made; a non-null list,
        // even an empty one, is shown without any request.
        List<InvoiceInfo> invoiceInfoList = UserInfoManager.getInstance().getInvoiceInfoList();
        if (invoiceInfoList == null) {
            requestData();
        } else {
            mAdapter.setData(invoiceInfoList);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edit screen's result, which may come after a recreation, is applied to this row.
        outState.putInt(KEY_CLICK_POSITION, mAdapter.mClickPosition);
    }

    /**
     * Throws when the activity is started without one of the two launch modes, so the screen must
     * be opened through the static helpers.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        int from = intent.getIntExtra(KEY_FROM, 0);
        if (from != FROM_USER && from != FROM_SUBMIT_ORDER) {
            throw new IllegalArgumentException();
        }
        mFrom = from;
        mSelectedId = intent.getIntExtra(KEY_ID, -1);
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_invoice_manager_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Button button = (Button) findViewById(R.id.bottom_layout).findViewById(R.id.button);
        button.setText(R.string.activity_invoice_manager_add_invoice);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(mClickListener);
        mMultiStatusLayout = (MultiStatusLayout) findViewById(R.id.content_root);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        int colorPrimary;
        // The theme-aware getColor overload exists only from API 23; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorPrimary = getResources().getColor(R.color.colorPrimary, getTheme());
        } else {
            colorPrimary = getResources().getColor(R.color.colorPrimary);
        }
        mSwipeRefreshLayout.setColorSchemeColors(colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The Adapter keeps its own copy of the selected id, which removeData may reset without
        // touching the activity's field.
        mAdapter = new Adapter(this, mFrom, mSelectedId);
        recyclerView.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.activity_invoice_manager_8dp);
        SimpleItemDecoration decoration = new SimpleItemDecoration(space, 0, null);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean hasProcessed;
        switch (itemId) {
            case android.R.id.home:
                finish();
                hasProcessed = true;
                break;
            default:
                hasProcessed = super.onOptionsItemSelected(item);
                break;
        }
        return hasProcessed;
    }

    /**
     * The spinner is turned on here and turned off by every Callback outcome, whether success,
     * error, server error or no network.
     */
    private void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        requestData();
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.button:
                    // A null entry opens the edit screen for a new invoice; its OK result reloads
                    // the whole list rather than inserting a row.
                    ModifyInvoiceActivity.startActivityForResult(InvoiceManagerActivity.this, null, REQUEST_CODE_ADD, false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every entry in mData maps to one row. In FROM_SUBMIT_ORDER mode, index 0 holds a null
     * placeholder for the "none" choice, so real entries start at index 1 there and at 0
     * otherwise.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final boolean DEBUG = false;
        private final String TAG = getClass().getSimpleName();

        /**
         * One view type per layout: TYPE_SHOW for FROM_USER rows, TYPE_NO_NEED for the placeholder
         * row and TYPE_SELECT for pickable rows.
         */
        private static final int TYPE_SHOW = 0;
        private static final int TYPE_SELECT = 1;
        private static final int TYPE_NO_NEED = 2;

        private List<InvoiceInfo> mData = new ArrayList<>();
        /**
         * Index of the row last tapped, or -1 before any tap; the activity reads it in
         * onActivityResult to know which entry an edit result belongs to.
         */
        private int mClickPosition = -1;
        private final String DEFAULT_INVOICE;
        private Context mContext;
        private Resources mResources;
        @From
        private int mFrom;
        private int mSelectedId;
        /**
         * The builder and span are created on the first default entry bound and then reused for
         * each later one.
         */
        private SpannableStringBuilder mSSB;
        private ForegroundColorSpan mColorSpan;

        private Adapter(Context context, int from, int selectedId) {
            mContext = context;
            mResources = mContext.getResources();
            mFrom = from;
            mSelectedId = selectedId;
            DEFAULT_INVOICE = mResources.getString(R.string.activity_invoice_manager_default_invoice);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_SHOW) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item1_rv_activity_invoice_manager, parent, false);
            } else if (viewType == TYPE_SELECT) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item2_rv_activity_invoice_manager, parent, false);
            } else if (viewType == TYPE_NO_NEED) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item3_rv_activity_invoice_manager, parent, false);
            } else {
                throw new IllegalArgumentException();
            }
            return new ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            if (mFrom == FROM_SUBMIT_ORDER) {
                if (position == 0) {
                    return TYPE_NO_NEED;
                } else {
                    return TYPE_SELECT;
                }
            }
            return TYPE_SHOW;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            InvoiceInfo invoiceInfo = mData.get(position);
            // The placeholder row has no item_info tag, so a tap on it hands the listener a null
            // InvoiceInfo, which is returned as a null result intent.
            if (invoiceInfo == null) {
                if (holder.selectedView != null) {
                    // The "none" row is marked selected when no entry id was passed in or the
                    // selected entry has been deleted.
                    holder.selectedView.setSelected(mSelectedId < 0);
                }
                holder.itemView.setTag(R.id.item_position, position);
                holder.itemView.setOnClickListener(mClickListener);
            } else {
                String title = invoiceInfo.getReceiptTitle();
                String address = invoiceInfo.getAddress() + invoiceInfo.getAddressDetail();
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                // Only a value of exactly 1 counts as default. For example, with a prefix string
                // of length 4, the colour span covers characters 0 to 4, so only the prefix is
                // coloured and the title keeps the normal colour.
                if (invoiceInfo.getIsDefault() == 1) {
                    if (mSSB == null) {
                        mSSB = new SpannableStringBuilder();
                        int colorPrimary = mResources.getColor(R.color.colorPrimary);
                        mColorSpan = new ForegroundColorSpan(colorPrimary);
                    }
                    mSSB.clear();
                    mSSB.append(DEFAULT_INVOICE);
                    mSSB.append(title);
                    mSSB.setSpan(mColorSpan, 0, DEFAULT_INVOICE.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.titleView.setText(mSSB);
                } else {
                    holder.titleView.setText(title);
                }
                holder.addressView.setText(address);
                String name = invoiceInfo.getReceiver();
                String phone = invoiceInfo.getMobile();
                String nameAndPhone = name + "   " + phone;
                holder.nameAndPhoneView.setText(nameAndPhone);
                // findViewById gives null for ids absent from the inflated layout, so the edit and
                // selection views exist only in some row types and are checked before use.
                if (holder.modifyView != null) {
                    holder.modifyView.setTag(R.id.item_info, invoiceInfo);
                    holder.modifyView.setTag(R.id.item_position, position);
                    holder.modifyView.setOnClickListener(mClickListener);
                }
                if (holder.selectedView != null) {
                    int receiptInfoId = invoiceInfo.getReceiptInfoId();
                    holder.selectedView.setSelected(receiptInfoId == mSelectedId);
                }
                holder.itemView.setTag(R.id.item_info, invoiceInfo);
                holder.itemView.setTag(R.id.item_position, position);
                holder.itemView.setOnClickListener(mClickListener);
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        /**
         * Clears first so a reload replaces rows rather than appending. A null list still leaves
         * the placeholder row in pick mode, so an empty result shows only "none".
         */
        public void setData(List<InvoiceInfo> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            if (mFrom == FROM_SUBMIT_ORDER) {
                mData.add(0, null);//add the first empty data
            }
            notifyDataSetChanged();
        }

        private void removeData() {
            // Relies on mClickPosition pointing at the tapped entry; the activity reads that entry
            // before calling here, because it is gone afterwards.
            if (mData != null && mData.size() > mClickPosition) {
                InvoiceInfo remove = mData.remove(mClickPosition);
                int receiptInfoId = remove.getReceiptInfoId();
                if (receiptInfoId == mSelectedId) {
                    // Deleting the selected entry moves the selection to the "none" row at index
                    // 0, which is rebound to show it.
                    mSelectedId = -1;
                    notifyItemChanged(0);
                }
                notifyItemRangeRemoved(mClickPosition, 1);
                // The rows below move up one place, so they are bound again to get their new
                // position tags.
                notifyItemRangeChanged(mClickPosition, mData.size() - mClickPosition);
            }
        }

        /**
         * When the edited entry becomes the default, the first non-null entry is cleared of its
         * default flag and the two trade places. For example, in FROM_USER mode with [A, B, C] and
         * C at position 2 edited to default, index is 0, A gets flag 0, and the list becomes [C',
         * B, A]. If the edited entry is already first, it is simply replaced.
         */
        private void changeData(InvoiceInfo newInfo) {
            if (mData != null && mData.size() > mClickPosition) {
                InvoiceInfo oldDefaultInfo = null;
                int index = -1;
                if (newInfo.getIsDefault() == 1) {// the modified invoice became the default one
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i) != null) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0 && mClickPosition != index) {
                        InvoiceInfo invoiceInfo = mData.get(index);
                        invoiceInfo.setIsDefault(0);
                        oldDefaultInfo = invoiceInfo;
                    }
                }
                if (oldDefaultInfo != null) {
                    // swap the new default into the first position
                    mData.set(index, newInfo);
                    mData.set(mClickPosition, oldDefaultInfo);
                    notifyItemChanged(index);
                    notifyItemChanged(mClickPosition);
                } else {
                    mData.set(mClickPosition, newInfo);
                    notifyItemChanged(mClickPosition);
                }
            }
        }

        /**
         * Records the tapped position before anything else, because the edit result that arrives
         * later in onActivityResult depends on it.
         */
        private final View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickPosition = (int) v.getTag(R.id.item_position);
                InvoiceInfo invoiceInfo = (InvoiceInfo) v.getTag(R.id.item_info);
                int id = v.getId();
                switch (id) {
                    case R.id.root1:
                    case R.id.modify:
                        ModifyInvoiceActivity.startActivityForResult(mContext, invoiceInfo, REQUEST_CODE_MODIFY, true);
                        break;
                    case R.id.root2:
                    case R.id.root3:
                        // A tap on the placeholder row returns RESULT_OK with no intent, meaning
                        // "no invoice"; a tap on any other row returns the entry under the "data"
                        // extra.
                        Intent intent = null;
                        if (invoiceInfo != null) {
                            intent = new Intent();
                            intent.putExtra("data", invoiceInfo);
                        }
                        InvoiceManagerActivity activity = (InvoiceManagerActivity) mContext;
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK edit result carrying an InvoiceInfo is treated as a change; one with no intent is
        // treated as a deletion of the tapped entry.
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == Activity.RESULT_OK) {
            // The cached list, which the next opening of this screen shows, is fetched again.
            UserInfoManager.getInstance().forceRequestInvoiceInfoList();
            if (data != null) {
                InvoiceInfo newInfo = data.getParcelableExtra("data");
                if (newInfo != null) {
                    mAdapter.changeData(newInfo);
                }
            } else {
                // The entry is read before removeData removes it, so its id can be compared with
                // the activity's own selected id.
                InvoiceInfo invoiceInfo = mAdapter.mData.get(mAdapter.mClickPosition);
                int receiptInfoId = invoiceInfo.getReceiptInfoId();
                if (receiptInfoId == mSelectedId) {
                    mSelectedId = -1;
                    setResult(Activity.RESULT_OK);// if user deleted the selected invoiceinfo then result ok back
                }
                mAdapter.removeData();
            }
        } else if (requestCode == REQUEST_CODE_ADD && resultCode == Activity.RESULT_OK) {
            // Added entries are not inserted locally; the full list is requested again and
            // replaces the rows through setData.
            requestData();
        }
    }

    /**
     * One Callback is created lazily and reused for every later request, including refreshes and
     * reloads after an add.
     */
    private void requestData() {
        if (mCallback == null) {
            mCallback = new Callback(this);
        }
        InvoiceInfoListService.requestData(mCallback);
    }

    /**
     * Holds the views shared by all three row layouts. Any view missing from the inflated layout
     * stays null, and binding checks for that.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView addressView;
        private TextView nameAndPhoneView;
        private View modifyView;
        private View selectedView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            addressView = (TextView) itemView.findViewById(R.id.address);
            nameAndPhoneView = (TextView) itemView.findViewById(R.id.name_phone);
            modifyView = itemView.findViewById(R.id.modify);
            selectedView = itemView.findViewById(R.id.selected);
        }
    }

    /**
     * Receives the list request's outcome and reaches the activity through the weak reference kept
     * by its base class, so a pending request does not hold the screen alive.
     */
    public static class Callback extends WeakReferenceActivityCallback2<InvoiceInfoListService.InvoiceInfoBean> {

        public Callback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull InvoiceInfoListService.InvoiceInfoBean body, String bodyString) {
            List<InvoiceInfo> receiptInfoList = body.getReceiptInfoList();
            final InvoiceManagerActivity activity = (InvoiceManagerActivity) weakReference.get();
            activity.mAdapter.setData(receiptInfoList);
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void errorMsg(int code, String msg) {
            final InvoiceManagerActivity activity = (InvoiceManagerActivity) weakReference.get();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.mAdapter.setData(null);
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void serverError() {
            final InvoiceManagerActivity activity = (InvoiceManagerActivity) weakReference.get();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.mAdapter.setData(null);
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void noNetwork() {
            final InvoiceManagerActivity activity = (InvoiceManagerActivity) weakReference.get();
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.mAdapter.setData(null);
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }//end callback
}
