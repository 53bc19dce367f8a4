/*
 * Shows a premises' rooms in a vertical list where tapping a room expands it into rows for its
 * rental products of the premises' lease type, and routes taps on those rows to a fee-detail
 * pop-up, a room-detail pop-up, a cancel-policy dialog, the order screen or the appointment
 * screen. The outer view model wires the RecyclerView to an inner adapter, receives the premises
 * data through loadView and records the list's top offset after layout. The adapter keeps one flat
 * row list mixing room rows and product rows, with each room's product rows placed directly after
 * it. One shared click listener dispatches by view id and finds its data through view tags set
 * while binding. The two pop-ups and the dialog are built on first use and reused afterwards.
 */
package com.obnotia.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.global.Global;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.UserInfo;
import com.obnotia.model.premisesdetail.HouseImgInfo;
import com.obnotia.model.premisesdetail.HouseInfo;
import com.obnotia.model.premisesdetail.LivingDeviceInfo;
import com.obnotia.model.premisesdetail.PolicyInfo;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.ui.activity.AppointmentActivity;
import com.obnotia.ui.activity.WriteOrderActivity;
import com.obnotia.widget.simple.SimpleItemDecoration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the adapter plus two values read from outside it: the list's top offset for callers, and
 * the premises-level discount flag read by the adapter when binding room rows.
 */
public class ContentHouseListViewModel {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * Refreshed on every loadView; each room row shows its discount badge from this premises-wide
     * flag, not from the room's own flag.
     */
    private boolean isPreferential;
    /**
     * Stays 0 until a layout pass reports a positive top for the RecyclerView.
     */
    private int mRecyclerViewTop;

    private Adapter mAdapter;

    /**
     * Anchor view for both pop-up windows; the adapter receives its own reference to it.
     */
    private View mMaxRootView;


    /**
     * mMaxRootView is assigned before init runs because init creates the adapter with it, and the
     * adapter would otherwise hold null as its pop-up anchor.
     */
    public ContentHouseListViewModel(Context context, RecyclerView recyclerView, View maxRootView) {
        mContext = context;
        mMaxRootView = maxRootView;

        init(recyclerView);
    }

    private void init(final RecyclerView rv) {
        // The listener fires on every layout pass until the list's top is positive, then
        // unregisters itself, so the first positive value is captured once. A list laid out at top
        // 0 keeps the listener registered and leaves the stored top at 0.
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int vTop = rv.getTop();
                if (vTop <= 0) {
                    return;
                }
                rv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mRecyclerViewTop = vTop;
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(mContext));

        // Passing this lets the adapter read isPreferential at bind time.
        mAdapter = new Adapter(mContext, mMaxRootView, this);
        rv.setAdapter(mAdapter);
    }

    /**
     * The lease counts as long only when the enum equals "LONG" exactly here, while the adapter
     * upper-cases the same value for its product filter. startTime and endTime are handed on to
     * the order and appointment screens.
     */
    public void loadView(PremisesInfo premisesInfo, long startTime, long endTime) {
        boolean isLong = TextUtils.equals("LONG", premisesInfo.getLeaseTypeEnum());
        List<HouseInfo> houseList = premisesInfo.getHouseList();
        // Set before setData triggers a refresh, so room rows bound after it already see the new
        // premises flag.
        isPreferential = premisesInfo.isPreferential();

        mAdapter.setData(isLong, premisesInfo.getPermisesName(), premisesInfo.getLeaseTypeEnum(), startTime, endTime, houseList);
    }

    /**
     * Counts every row, expanded product rows included, so it is true whenever at least one room
     * was loaded.
     */
    public boolean existHouseList() {
        return mAdapter.getItemCount() > 0;
    }

    public int getRecyclerViewTop() {
        return mRecyclerViewTop;
    }

    /**
     * mFirstItemView is the view last bound at position 0, which is always a room row because
     * product rows are only inserted after a room. performClick runs the shared listener's room
     * case, and the selected check keeps an already expanded room from collapsing.
     */
    public void expandRecyclerViewFirstItem() {
        if (mAdapter.mFirstItemView != null) {
            if (!mAdapter.mFirstItemView.isSelected()) {
                mAdapter.mFirstItemView.performClick();
            }
        }
    }

    /**
     * Flat list adapter whose rows are either rooms or products; room rows expand and collapse by
     * inserting or removing product rows beneath them, and all clicks go through one listener.
     */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final boolean DEBUG = false;

        private final String TAG = getClass().getSimpleName();

        /**
         * These values serve both as RecyclerView view types and as the TYPE stored in each row
         * entry.
         */
        private static final int TYPE_HOUSE_INFO = 1;
        private static final int TYPE_PRODUCT_INFO = 2;

        /**
         * Rows in display order; a room's product rows always follow it directly, which is why the
         * click handlers can walk backwards from a product row to reach its room.
         */
        private final List<DataType> DATA = new ArrayList<>();
        /**
         * One builder is reused for every styled text; it is cleared before each use so spans and
         * text from the previous row do not carry over.
         */
        private final SpannableStringBuilder SSB = new SpannableStringBuilder();
        /**
         * Dispatches on the clicked view's id; each branch reads tags set by the bind methods or
         * the room pop-up, so a view id only works here if its tags were set first.
         */
        private final View.OnClickListener CLICK_LISTENER = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();

                switch (id) {
                    case R.id.root1: {
                        // The position is found from the bound room object rather than the holder,
                        // since inserts and removals of product rows shift positions after
                        // binding.
                        int position = findPositionByData(v.getTag(R.id.item_info));
                        boolean willSelected = !DATA.get(position).isSelected;
                        DATA.get(position).isSelected = willSelected;

                        // The price view set as item_child mirrors the row's selected state so
                        // both restyle together.
                        View childView = (View) v.getTag(R.id.item_child);
                        childView.setSelected(willSelected);
                        v.setSelected(willSelected);

                        HouseInfo houseInfo = (HouseInfo) v.getTag(R.id.item_info);
                        List<ProductInfo> productInfo = houseInfo.getProductList();

                        //删除房间内和租赁方式不相同的产品
                        if (productInfo != null && !productInfo.isEmpty()) {
                            // Removal works on the room's own product list, so filtered products
                            // are gone from the model for later clicks too. The comparison
                            // upper-cases each product lease and checks it against mLeaseType,
                            // which setData also upper-cased; a "long" product under a "LONG"
                            // premises stays, a "SHORT" one goes.
                            Iterator<ProductInfo> iterator = productInfo.iterator();
                            while (iterator.hasNext()) {
                                ProductInfo next = iterator.next();
                                String lease = next.getLease();
                                lease = lease.toUpperCase();
                                if (!TextUtils.equals(lease, mLeaseType)) {
                                    iterator.remove();
                                }
                            }
                        }

                        // The number of rows added or removed is the size of the filtered list.
                        // For a room at position 2 with three matching products, opening inserts
                        // rows 3 to 5 and closing removes three rows starting at 3.
                        if (willSelected) {
                            //打开
                            addData2(position, productInfo);
                        } else {
                            //关闭
                            removeData2(position, productInfo);
                        }
                        break;
                    }

                    case R.id.cancel: {
                        // Opens the cancel-policy dialog; the listener is attached only to
                        // products with payment type 1.
                        showDialog();
                        break;
                    }

                    case R.id.other: {
                        // Fee details for a long-lease product: the walk starts one row above the
                        // product and moves up until it meets a room row, which owns the policies.
                        int originalP = findPositionByData(v.getTag(R.id.item_info));
                        int p = originalP - 1;

                        //找到HouseInfo
                        int type = DATA.get(p).TYPE;
                        while (type != TYPE_HOUSE_INFO) {
                            type = DATA.get(--p).TYPE;
                        }

                        HouseInfo hi = (HouseInfo) DATA.get(p).DATA;
                        List<PolicyInfo> policyInfoList = hi.getPolicyInfoList();
                        if (policyInfoList != null) {
                            PolicyInfo policyInfo = null;
                            // Only the first policy with type 1 is used; if the list has none, no
                            // pop-up appears and nothing is shown.
                            for (PolicyInfo pib : policyInfoList) {
                                if (pib.getPolicyType() == 1) {
                                    policyInfo = pib;
                                    break;
                                }
                            }

                            if (policyInfo != null) {
                                ProductInfo pi = (ProductInfo) DATA.get(originalP).DATA;
                                String productRemark = pi.getProductRemark();
                                // The pop-up's easy-live flag is true whenever the product has any
                                // non-empty remark.
                                boolean isContainsEasyLive = !TextUtils.isEmpty(productRemark);
                                showFeePopWindow(policyInfo, isContainsEasyLive);
                            }
                        } else {
                            // The server-error toast covers only a missing policy list, not a list
                            // without a type-1 entry.
                            Toast.makeText(CONTEXT, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }

                    case R.id.not_full_layout: {
                        ProductInfo info = (ProductInfo) v.getTag(R.id.item_info);
                        // Valid products open the order screen; invalid ones only show a toast
                        // naming the product's conditions value.
                        boolean valid = info.isValid();
                        if (valid) {
                            // Looks up the product's current position in DATA. The walk back below
                            // finds the room for the order screen.
                            int p = findPositionByData(info);
                            //找到HouseInfo
                            int type = DATA.get(--p).TYPE;
                            while (type != TYPE_HOUSE_INFO) {
                                type = DATA.get(--p).TYPE;
                            }

                            HouseInfo hi = (HouseInfo) DATA.get(p).DATA;
                            // houseName here is the premises name stored by setData, while the
                            // room's own intro and main image come from the room found above; the
                            // start and end times are the ones passed to loadView.
                            WriteOrderActivity.startActivity(CONTEXT, info, hi.getHouseIntro(), houseName, hi.getMainImage(), startTime, endTime);
                        } else {
                            String string = r.getString(R.string.activity_detail_apartment_book_day_not_enough, info.getConditions());
                            Toast.makeText(CONTEXT, string, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }

                    case R.id.img: {
                        // The room object was set as the image's plain tag during binding; the
                        // image's parent view is handed on so the pop-up's see-all-price button
                        // can expand that row later.
                        HouseInfo imgHouseInfo = (HouseInfo) v.getTag();
                        showPopWindow(imgHouseInfo, (View) v.getParent());
                        break;
                    }

                    case R.id.image_pop_cancel: {
                        // The image pop-up does not close on outside touches, so this button,
                        // appointment and see-all-price are its ways to close.
                        mImagePopWindow.dismiss();
                        break;
                    }

                    case R.id.make_an_appointment: {
                        mImagePopWindow.dismiss();
                        // This tag is set only when the lease is long; otherwise the button is
                        // hidden.
                        HouseInfo appointHouseInfo = (HouseInfo) v.getTag();
                        AppointmentActivity.startActivity(CONTEXT, appointHouseInfo, startTime, endTime, houseName);

                        break;
                    }

                    case R.id.see_all_price: {
                        mImagePopWindow.dismiss();
                        // Clicking the stored row runs the room case and expands it; an already
                        // expanded row is left alone so it does not collapse.
                        View itemView = (View) v.getTag(R.id.item_view);
                        if (!itemView.isSelected()) {
                            itemView.performClick();
                        }
                        break;
                    }
                }
            }
        };

        /**
         * Resources from the context given at construction, used for every formatted string and
         * dimension.
         */
        private final Resources r;
        @SuppressWarnings("deprecation")
        private final ForegroundColorSpan mColorSpan212121;
        @SuppressWarnings("deprecation")
        private final ForegroundColorSpan mColorSpan9e9e9e;
        private final AbsoluteSizeSpan sizeSpan15;
        private final AbsoluteSizeSpan sizeSpan12;
        private final AbsoluteSizeSpan sizeSpan10;

        /**
         * Built on first use and shown again on later taps.
         */
        private AlertDialog mDialog;

        /**
         * Context used for pop-ups, dialogs, toasts and starting screens; the dialog path needs it
         * to be a live Activity.
         */
        private Context CONTEXT;
        /**
         * Upper-cased lease type of the premises, or an empty string when none was given, so the
         * product filter never compares against null.
         */
        private String mLeaseType;
        private long startTime;
        private long endTime;
        private boolean isLong;
        private ContentHouseListViewModel rootVM;

        /**
         * Premises name passed to the order and appointment screens; loadPopWindowView has a local
         * variable of the same name holding the room intro instead.
         */
        private String houseName;

        /**
         * The fee view model and its window are created together on the first fee tap and reused
         * afterwards.
         */
        private FeeDetailViewModel mFeeVM;
        private PopupWindow mPopWindow;

        /**
         * The image pop-up and every mPop view below belong to one inflated layout built on the
         * first image tap.
         */
        private PopupWindow mImagePopWindow;

        private View mPopMakeAnAppointmentView;
        private TextView mPopHouseType;
        private TextView mPopBedType;
        private PopWindowAdapter mPopImageAdapter;
        private TextView mPopTitleView;
        private DeviceAdapter mPopDeviceAdapter;
        private View mPopSeeAllPriceView;

        /**
         * Single list refilled for each room shown in the image pop-up and passed by reference to
         * the image adapter.
         */
        private List<HouseImgInfo> houseImgList;

        /**
         * Updated whenever position 0 is bound; read by expandRecyclerViewFirstItem.
         */
        private View mFirstItemView;

        /**
         * The spans are built once here so binding only attaches them and never allocates new
         * ones.
         */
        private Adapter(Context CONTEXT, View maxRootView, ContentHouseListViewModel rootVM) {
            this.CONTEXT = CONTEXT;
            this.mMaxRootView = maxRootView;
            this.rootVM = rootVM;

            r = CONTEXT.getResources();
            int color212121 = r.getColor(R.color.color_212121);
            int color9e9e9e = r.getColor(R.color.color_9e9e9e);

            mColorSpan212121 = new ForegroundColorSpan(color212121);
            mColorSpan9e9e9e = new ForegroundColorSpan(color9e9e9e);

            sizeSpan15 = new AbsoluteSizeSpan(r.getDimensionPixelSize(R.dimen.sp_15));
            sizeSpan12 = new AbsoluteSizeSpan(r.getDimensionPixelSize(R.dimen.sp_12));
            sizeSpan10 = new AbsoluteSizeSpan(r.getDimensionPixelSize(R.dimen.sp_10));
        }

        /**
         * Compares by reference, not equals, so only the exact object bound to a view matches;
         * returns -1 when no row holds it.
         */
        private int findPositionByData(Object data) {
            for (int p = 0, size = DATA.size(); p < size; p++) {
                if (DATA.get(p).DATA == data) {
                    return p;
                }
            }

            return -1;
        }

        /**
         * Reuses the data object already held by the fee view model when there is one, overwriting
         * each field set below before loading it.
         */
        private void showFeePopWindow(PolicyInfo pi, boolean isContainsEasyLive) {
            if (mPopWindow == null) {
                mFeeVM = new FeeDetailViewModel(CONTEXT, false);
                mPopWindow = new PopupWindow(mFeeVM.getRootView(), -1, -1);
                mPopWindow.setOutsideTouchable(true);
                mPopWindow.setClippingEnabled(false);
                mPopWindow.setAnimationStyle(R.style.anim_menu_bottombar);
                mFeeVM.setPopWindow(mPopWindow);
            }
            FeeDetailViewModel.Data data = mFeeVM.getData();
            if (data == null) {
                data = new FeeDetailViewModel.Data();
            }

            // This pop-up always shows the long-lease layout with no deposit.
            data.isLong = true;
            data.deposit = 0;
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // Falls back to 0 when no user info is stored.
            data.sesame = userInfo == null ? 0 : (int) userInfo.getZmPoint();
            data.includeWEC = pi.getIsSdm() == 1;

            String water = pi.getWater();
            // Empty fee texts become the "free" string; the other-fee text below falls back to
            // "none" instead.
            if (TextUtils.isEmpty(water)) {
                water = r.getString(R.string.free);
            }
            data.waterPrice = water;

            String power = pi.getElectricity();
            if (TextUtils.isEmpty(power)) {
                power = r.getString(R.string.free);
            }
            data.powerPrice = power;

            String coal = pi.getCoal();
            if (TextUtils.isEmpty(coal)) {
                coal = r.getString(R.string.free);
            }
            data.coal = coal;

            data.supportNet = pi.getNetworkService() == 1;

            String net = pi.getMonthCharge();
            if (TextUtils.isEmpty(net)) {
                net = r.getString(R.string.free);
            }
            data.net = net;

            String property = pi.getPropertyManagement();
            if (TextUtils.isEmpty(property)) {
                property = r.getString(R.string.free);
            }
            data.property = property;

            data.propertyPay = pi.getPublicChargeType();

            String other = pi.getOther();
            if (TextUtils.isEmpty(other)) {
                other = r.getString(R.string.none);
            }
            data.other = other;

            data.otherPay = pi.getOtherCharge();

            data.cleanFrequency = pi.getWeekCount();
            data.changeFrequency = pi.getWeekBc();
            data.isEasyLive = isContainsEasyLive;

            mFeeVM.loadView(data);

            // The window covers the whole screen and has clipping disabled, so it is offset down
            // by the status bar height to start below it.
            mPopWindow.showAtLocation(mMaxRootView, Gravity.START, 0, Global.getStatusBarHeight());
        }

        private View mMaxRootView;

        private void showPopWindow(HouseInfo houseInfo, View itemView) {

            if (mImagePopWindow == null) {
                // Inflated without a parent because the view becomes the pop-up window's content.
                @SuppressLint("InflateParams") View view = LayoutInflater.from(CONTEXT).inflate(R.layout.layout_a_detail_house_list_pop_window, null);

                mPopTitleView = (TextView) view.findViewById(R.id.title);

                view.findViewById(R.id.image_pop_cancel).setOnClickListener(CLICK_LISTENER);

                mPopMakeAnAppointmentView = view.findViewById(R.id.make_an_appointment);
                mPopMakeAnAppointmentView.setOnClickListener(CLICK_LISTENER);

                mPopHouseType = (TextView) view.findViewById(R.id.house_type);

                mPopBedType = (TextView) view.findViewById(R.id.bed_type);
                RecyclerView imgRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

                int distance = CONTEXT.getResources().getDimensionPixelSize(R.dimen.a_detail_16dp);
                SimpleItemDecoration sid = new SimpleItemDecoration(0, distance, 0, null);
                imgRecyclerView.addItemDecoration(sid);
                // Room images scroll horizontally, separated by the decoration's 16dp spacing.
                imgRecyclerView.setLayoutManager(new LinearLayoutManager(CONTEXT, LinearLayoutManager.HORIZONTAL, false));
                mPopImageAdapter = new PopWindowAdapter(CONTEXT);
                imgRecyclerView.setAdapter(mPopImageAdapter);
                houseImgList = new ArrayList<>();

                GridView gridView = (GridView) view.findViewById(R.id.grid_view);
                // The facility grid shows at most 12 devices.
                mPopDeviceAdapter = new DeviceAdapter(CONTEXT, 12);
                gridView.setAdapter(mPopDeviceAdapter);

                mPopSeeAllPriceView = view.findViewById(R.id.see_all_price);
                mPopSeeAllPriceView.setOnClickListener(CLICK_LISTENER);

                mImagePopWindow = new PopupWindow(view, -1, -1);
                mImagePopWindow.setOutsideTouchable(false);
                mImagePopWindow.setAnimationStyle(R.style.anim_menu_bottombar);

            }
            // Content is reloaded on every open, since one window serves every room.
            loadPopWindowView(houseInfo, itemView);
            mImagePopWindow.showAtLocation(mMaxRootView, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Fills the shared pop-up views for one room; called on each open because the views are
         * reused across rooms.
         */
        private void loadPopWindowView(HouseInfo info, View itemView) {
            String houseName = info.getHouseIntro();
            mPopTitleView.setText(houseName);

            // Remembers the room row that see-all-price should expand.
            mPopSeeAllPriceView.setTag(R.id.item_view, itemView);

            //预约看房
            if (isLong) {
                // The appointment button is tagged and shown only for long leases; for others it
                // is hidden, so its stale tag is never clicked.
                mPopMakeAnAppointmentView.setTag(info);
                mPopMakeAnAppointmentView.setVisibility(View.VISIBLE);
            } else {
                mPopMakeAnAppointmentView.setVisibility(View.GONE);
            }
            int house = info.getHouse();
            int hall = info.getHall();
            int toilet = info.getToilet();
            String space = info.getCoveredAreaChar();
            String floor = info.getPlaceStorey();
            int peopleNumber = info.getPeopleNumber();

            // Room, hall and toilet counts, area, floor and people count are filled into one
            // format string.
            String houseType = r.getString(R.string.a_detail_house_type_format, house, hall, toilet, space, floor, peopleNumber);
            mPopHouseType.setText(houseType);

            String doubleBed = info.getDoubleBed();
            int bedCount = info.getBedCount();
            StringBuilder sb = new StringBuilder();
            // Any non-empty double-bed value picks the double-bed wording, with the bed count
            // either way.
            if (!TextUtils.isEmpty(doubleBed)) {
                sb.append(r.getString(R.string.a_detail_bed_type_double_format, bedCount));
            } else {
                sb.append(r.getString(R.string.a_detail_bed_type_single_format, bedCount));
            }
            sb.append("\n");

            int extraBed = info.getExtraBed();
            // A positive extra-bed value shows the add-bed text; zero or less shows the no-add-bed
            // text.
            if (extraBed > 0) {
                sb.append(r.getString(R.string.a_detail_able_add_bed_policy));
            } else {
                sb.append(r.getString(R.string.a_detail_unable_add_bed_policy));
            }
            mPopBedType.setText(sb.toString());

            //房间图片
            houseImgList.clear();
            // Images are listed room, bedroom, kitchen then toilet; the list is cleared first so
            // the previous room's images do not remain.
            houseImgList.addAll(info.getRoomImageList());
            houseImgList.addAll(info.getBedroomImageList());
            houseImgList.addAll(info.getKitchenImageList());
            houseImgList.addAll(info.getToiletImageList());

            mPopImageAdapter.setData(houseImgList);

            //房间设施
            List<LivingDeviceInfo> livingDeviceList = info.getLivingDeviceList();
            // The device adapter only refreshes when this is a different list object from the one
            // it already holds.
            mPopDeviceAdapter.setData(livingDeviceList);
        }


        @Override
        public int getItemViewType(int position) {
            return DATA.get(position).TYPE;
        }

        /**
         * Replaces every row with collapsed room rows, so all product rows and expansion states
         * from a previous load are dropped; a null or empty list gives an empty list view.
         */
        private void setData(boolean isLong, String houseName, String leaseType, long startTime, long endTime, List<HouseInfo> data) {
            this.isLong = isLong;
            this.houseName = houseName;
            if (leaseType != null) {
                mLeaseType = leaseType.toUpperCase();
            } else {
                mLeaseType = "";
            }
            this.startTime = startTime;
            this.endTime = endTime;

            DATA.clear();

            if (data != null && !data.isEmpty()) {
                for (HouseInfo hi : data) {
                    DataType<HouseInfo> dataType = new DataType<>(TYPE_HOUSE_INFO, hi);
                    DATA.add(dataType);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * One row: its type, the room or product it shows, and for room rows whether it is
         * expanded.
         */
        private static class DataType<T> {
            private final int TYPE;
            private final T DATA;
            /**
             * Read and toggled only for room rows; product rows keep the default false.
             */
            private boolean isSelected;

            private DataType(int TYPE, T DATA) {
                this.TYPE = TYPE;
                this.DATA = DATA;
            }
        }

        private static class ViewHolder1 extends RecyclerView.ViewHolder {

            private TextView info;
            private TextView price;
            private ImageView img;
            private TextView tvDiscount;

            /**
             * Width and height are the same square size, used as the requested image size in the
             * image URL.
             */
            private final int IMG_W;
            private final int IMG_H;

            private ViewHolder1(View itemView) {
                super(itemView);

                Resources r = itemView.getResources();

                info = (TextView) itemView.findViewById(R.id.info);
                price = (TextView) itemView.findViewById(R.id.price);
                img = (ImageView) itemView.findViewById(R.id.img);
                tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);

                IMG_W = IMG_H = r.getDimensionPixelSize(R.dimen.a_detail_86dp);
            }
        }

        private static class ViewHolder2 extends RecyclerView.ViewHolder {

            private TextView name;
            private TextView breakfast;
            private TextView book;
            private TextView cancel;
            private TextView other;
            private TextView price;
            private View notFullLayout;
            private TextView payType;
            private View full;

            private ViewHolder2(View itemView) {
                super(itemView);

                name = (TextView) itemView.findViewById(R.id.name);
                breakfast = (TextView) itemView.findViewById(R.id.breakfast);
                book = (TextView) itemView.findViewById(R.id.book);
                cancel = (TextView) itemView.findViewById(R.id.cancel);
                other = (TextView) itemView.findViewById(R.id.other);
                price = (TextView) itemView.findViewById(R.id.price);
                notFullLayout = itemView.findViewById(R.id.not_full_layout);
                payType = (TextView) notFullLayout.findViewById(R.id.pay_type);
                full = itemView.findViewById(R.id.full);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the two known types produce a holder; any other value leaves it null, and
            // setData and addData2 only ever store those two types.
            RecyclerView.ViewHolder holder = null;

            if (viewType == TYPE_HOUSE_INFO) {
                //房间信息
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1_rv_a_detail_house_list, parent, false);
                holder = new ViewHolder1(view);
            } else if (viewType == TYPE_PRODUCT_INFO) {
                //房间的产品
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2_rv_a_detail_house_list, parent, false);
                holder = new ViewHolder2(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Holders are recycled, so this keeps whichever view most recently showed the first
            // row.
            if (position == 0) {
                mFirstItemView = holder.itemView;
            }

            int type = getItemViewType(position);
            if (type == TYPE_HOUSE_INFO) {
                //房间信息
                bindViewHolder1((ViewHolder1) holder, position);
            } else if (type == TYPE_PRODUCT_INFO) {
                //房间的产品
                bindViewHolder2((ViewHolder2) holder, position);
            }
        }

        /**
         * Binds a room row: styled info text, styled price, thumbnail, discount badge, restored
         * selection state and the tags the click listener needs.
         */
        private void bindViewHolder1(final ViewHolder1 holder, int position) {
            DataType dataType = DATA.get(position);

            HouseInfo houseInfo = (HouseInfo) dataType.DATA;

            String houseName = houseInfo.getHouseIntro();
            String space = houseInfo.getCoveredAreaChar();
            String floor = houseInfo.getPlaceStorey();
            int room = houseInfo.getHouse();
            int hall = houseInfo.getHall();
            String house = "";
            // Room and hall parts are each omitted when their count is zero, so a room with 0
            // halls shows only its room part and one with neither shows an empty part.
            if (room > 0) {
                house = r.getString(R.string.a_detail_room, room);
            }
            if (hall > 0) {
                house += r.getString(R.string.a_detail_hall, hall);
            }
            int people = houseInfo.getPeopleNumber();

            String info = r.getString(R.string.a_detail_house_list_1_info_format, houseName, space, floor, house, people);
            SSB.clear();
            SSB.append(info);
            // The format is expected to contain a newline; everything before it, the first line,
            // is drawn dark at 15sp.
            int index = info.indexOf('\n');
            SSB.setSpan(mColorSpan212121, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SSB.setSpan(sizeSpan15, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.info.setText(SSB);

            //价格
            int minPrice = (int) houseInfo.getMinPrice();
            String price = r.getString(R.string.a_detail_house_list_1_price_format, minPrice);

            boolean preferential = houseInfo.isPreferential();
            if (preferential) {
                price += (r.getString(R.string.a_detail_house_list_able_use_85_off));
            }

            SSB.clear();
            SSB.append(price);
            // With the discount text appended, the character just before its newline is styled
            // small and grey and the discount line is set at 12sp; without it, the last character
            // gets that small grey style.
            if (preferential) {
                int index2 = price.indexOf('\n');
                SSB.setSpan(mColorSpan9e9e9e, index2 - 1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SSB.setSpan(sizeSpan10, index2 - 1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SSB.setSpan(sizeSpan12, index2, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int length = price.length();
                SSB.setSpan(mColorSpan9e9e9e, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SSB.setSpan(sizeSpan10, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.price.setText(SSB);

            String url = houseInfo.getMainImage();
            // Adds a crop-and-resize query for the square thumbnail size; with a 258px size the
            // URL ends "?imageView2/1/w/258/h/258".
            String finalUrl = url + "?imageView2/1/w/" + holder.IMG_W + "/h/" + holder.IMG_H;
            ImageLoader.getInstance().displayImage(finalUrl, holder.img, ImageLoaderUtils.options);
            holder.img.setTag(houseInfo);
            holder.img.setOnClickListener(CLICK_LISTENER);

            holder.tvDiscount.setVisibility(rootVM.isPreferential ? View.VISIBLE : View.GONE);

            // Selection comes from the row entry, not the recycled view, so a reused holder shows
            // this room's own expanded state.
            boolean isSelected = DATA.get(position).isSelected;
            holder.price.setSelected(isSelected);
            holder.itemView.setSelected(isSelected);

            // These tags are what the room click case reads to find the row and the price view to
            // restyle.
            holder.itemView.setTag(R.id.item_child, holder.price);
            holder.itemView.setTag(R.id.item_info, houseInfo);
            holder.itemView.setOnClickListener(CLICK_LISTENER);
        }

        /**
         * Binds a product row: name, breakfast and minimum-stay text, full or bookable state,
         * payment type, and a price that depends on the lease.
         */
        private void bindViewHolder2(final ViewHolder2 holder, int position) {
            DataType dataType = DATA.get(position);
            ProductInfo info = (ProductInfo) dataType.DATA;


            String lease = info.getLease().toUpperCase();

            int condition = info.getConditions();
            // A product counts as long when its upper-cased lease equals "LONG"; this local value
            // decides the minimum-month text, the fee button and the monthly price.
            final boolean isLong = TextUtils.equals("LONG", lease);

            String name = info.getProductName();
            holder.name.setText(name);

            ProductInfo.ProvideService service = info.getService();
            String breakfast;
            // Products without a service object show the no-breakfast text.
            if (info.getService() != null && service.getBreakfast() > 0) {
                breakfast = r.getString(R.string.a_detail_has_breakfast) + "  ";
            } else {
                breakfast = r.getString(R.string.a_detail_no_breakfast) + "  ";
            }
            if (isLong) {
                // Long products add the minimum continuous months taken from the conditions value.
                breakfast += (r.getString(R.string.a_detail_continue_month_format, condition));
            }
            holder.breakfast.setText(breakfast);

            int payment = info.getPayment();

            String full = info.getProductInvalidEnum();
            // A product whose invalid enum equals "INVENTORY" shows the full marker and hides the
            // booking layout, so it cannot be tapped to order.
            boolean isFull = TextUtils.equals("INVENTORY", full);

            if (isFull) {
                holder.full.setVisibility(View.VISIBLE);
                holder.notFullLayout.setVisibility(View.GONE);
            } else {
                if (info.isValid()) {
                    holder.book.setText(R.string.book);
                } else {
                    // Invalid but not full products show the minimum booking length instead of the
                    // book label, in months for long leases and days otherwise.
                    if (isLong) {
                        holder.book.setText(r.getString(R.string.a_detail_month_book_min_format, condition));
                    } else {
                        holder.book.setText(r.getString(R.string.a_detail_day_book_min_format, condition));
                    }

                }
                holder.notFullLayout.setTag(R.id.item_info, info);
                holder.notFullLayout.setOnClickListener(CLICK_LISTENER);

                holder.full.setVisibility(View.GONE);
                holder.notFullLayout.setVisibility(View.VISIBLE);
            }

            // Payment type 1 shows the cancel-policy link and the prepay label; any other value
            // hides the link, removes its listener and shows the pay-at-desk label. The label is
            // set only while the booking layout is shown.
            if (payment == 1) {
                holder.cancel.setVisibility(View.VISIBLE);
                holder.cancel.setOnClickListener(CLICK_LISTENER);

                if (!isFull) {
                    holder.payType.setText(R.string.pay_pre);
                }
            } else {
                holder.cancel.setVisibility(View.GONE);
                holder.cancel.setOnClickListener(null);

                if (!isFull) {
                    holder.payType.setText(R.string.pay_desk);
                }
            }

            int price;
            // Long leases show the fee button and the monthly price; others hide it and show the
            // average price. Both prices drop their fractional part.
            if (isLong) {
                holder.other.setTag(R.id.item_info, info);
                holder.other.setVisibility(View.VISIBLE);
                holder.other.setOnClickListener(CLICK_LISTENER);

                price = (int) info.getMonthPrice();
            } else {
                holder.other.setVisibility(View.GONE);
                holder.other.setOnClickListener(null);
                price = (int) info.getAvgPrice();
            }
            holder.price.setText(r.getString(R.string.int_rmb_money_format, price));
        }

        @Override
        public int getItemCount() {
            return DATA.size();
        }

        /**
         * The dialog is shown only from a live Activity context; a null, non-Activity or finishing
         * context silently skips it.
         */
        private void showDialog() {
            if (CONTEXT == null) {
                return;
            }
            if (!(CONTEXT instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) CONTEXT;
            if (activity.isFinishing()) {
                return;
            }
            if (mDialog == null) {
                // Not cancelable, so the OK button is the only way to dismiss it.
                mDialog = new AlertDialog.Builder(CONTEXT)
                        .setCancelable(false)
                        .setMessage(R.string.activity_detail_long_cancel_policy)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
            }
            mDialog.show();
        }

        /**
         * Inserts the products in list order right after the room row and tells the RecyclerView
         * about one contiguous range starting below the room; an empty or null list changes
         * nothing.
         */
        private void addData2(int headPosition, List<ProductInfo> list) {
            if (list == null || list.isEmpty()) {
                return;
            }

            int head = headPosition + 1;
            for (ProductInfo pi : list) {
                DataType<ProductInfo> dataType = new DataType<>(TYPE_PRODUCT_INFO, pi);
                DATA.add(++headPosition, dataType);
            }

            notifyItemRangeInserted(head, list.size());
        }

        /**
         * Removes as many rows directly below the room as the list has entries, relying on the
         * same number having been inserted there by addData2.
         */
        private void removeData2(int headPosition, List<ProductInfo> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                DATA.remove(headPosition + 1);
            }

            notifyItemRangeRemoved(headPosition + 1, list.size());
        }

        /**
         * Grid adapter for the room facilities in the image pop-up, showing at most MAX_COUNT
         * entries.
         */
        private static class DeviceAdapter extends BaseAdapter {

            private List<LivingDeviceInfo> mData;
            private Context context;
            private final int MAX_COUNT;

            private DeviceAdapter(Context context, int maxCount) {
                this.context = context;
                this.MAX_COUNT = maxCount;
            }

            @Override
            public int getCount() {
                // No list gives 0; a negative cap means no cap; otherwise the smaller of size and
                // cap. With 15 devices and a cap of 12 it returns 12.
                return mData == null ? 0 : MAX_COUNT < 0 ? mData.size() : mData.size() > MAX_COUNT ? MAX_COUNT : mData.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DeviceViewHolder holder;
                // A new row is inflated and its holder stored in the tag; recycled rows reuse that
                // holder.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_a_detail_spec_service, parent, false);
                    holder = new DeviceViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (DeviceViewHolder) convertView.getTag();
                }

                LivingDeviceInfo info = mData.get(position);
                String url = info.getFileUrl();
                ImageLoaderUtils.getInstance().displayImage(url, holder.imageView, ImageLoaderUtils.options);
                holder.textView.setText(info.getEquipmentName());

                return convertView;
            }

            /**
             * Setting the same list object again does not refresh the grid.
             */
            public void setData(List<LivingDeviceInfo> list) {
                if (list != mData) {
                    mData = list;
                    notifyDataSetChanged();
                }
            }
        }

        private static class DeviceViewHolder {
            TextView textView;
            ImageView imageView;

            private DeviceViewHolder(View view) {
                textView = (TextView) view.findViewById(R.id.text);
                imageView = (ImageView) view.findViewById(R.id.img);
            }
        }

        /**
         * Horizontal list of room photos, each shown at a fixed size.
         */
        private static class PopWindowAdapter extends RecyclerView.Adapter<PopWindowViewHolder> {

            private List<HouseImgInfo> mData;

            private int width;
            private int height;

            private PopWindowAdapter(Context context) {
                Resources r = context.getResources();
                width = r.getDimensionPixelSize(R.dimen.a_detail_252dp);
                height = r.getDimensionPixelSize(R.dimen.a_detail_168dp);
            }

            @Override
            public PopWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each photo gets a fixed-size ImageView stretched to fit with FIT_XY.
                ImageView imageView = new ImageView(parent.getContext());
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                return new PopWindowViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(PopWindowViewHolder holder, int position) {
                HouseImgInfo houseImgInfo = mData.get(position);
                ImageView iv = (ImageView) holder.itemView;
                // Requests the image at the view's exact pixel size.
                ImageLoader.getInstance().displayImage(ImageLoaderUtils.generateUrlByWH(houseImgInfo.getFilePath(), width, height), iv);
            }

            @Override
            public int getItemCount() {
                return mData == null ? 0 : mData.size();
            }

            /**
             * Always refreshes, because the caller passes the same list object each time with new
             * contents.
             */
            private void setData(List<HouseImgInfo> data) {
                mData = data;
                notifyDataSetChanged();
            }
        }

        private static class PopWindowViewHolder extends RecyclerView.ViewHolder {

            private PopWindowViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

}
