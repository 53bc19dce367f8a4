/*
 * Builds a fee-detail panel from one inflated layout and fills it from a Data object. The
 * constructor inflates the layout at once and, when asked, wires the order section. Each loadView
 * call then fills that order section and, for long-term stays, inflates the deposit and service
 * stubs on first use before filling them. The close button and dismissPopWindow dismiss a
 * PopupWindow given through setPopWindow. The static isOpen flag records whether the short-term
 * price list is expanded, and the nested Adapter draws that list as small two-line cells.
 */
package com.obnotia.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.ui.activity.WriteOrderActivity;
import com.obnotia.utils.DateUtil;
import com.obnotia.utils.Utils;
import com.obnotia.widget.simple.SimpleItemDecoration;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class FeeDetailViewModel {
    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG = false;

    private View mRootView;

    private Context mContext;

    /**
     * Order-section views, assigned only by initOrderView, so they stay null when the constructor
     * flag is false.
     */
    private TextView mDayView, mPrePriceView, mAverageView, mCouponView, mPointView, mAfterPriceView, mInvoiceView, mTotalView;
    private View mExpandView;
    private RecyclerView mRecyclerView;

    /**
     * Deposit-section views, filled once by initDepositView the first time long-term data is
     * loaded; a non-null mDepositView marks that the stub has been inflated.
     */
    private TextView mDepositView, mSesameCreditView, mWaterUnitView, mWaterPayTypeView, mPowerUnitView, mPowerPayTypeView,
            mCoalUnitView, mCoalPayTypeView, mPropertyUnitView, mPropertyPayTypeView, mNetUnitView, mNetPayTypeView, mOtherUnitView,
            mOtherPayTypeView;

    private ViewGroup mServiceRootLayout; // ViewStub
    /**
     * Service rows found inside the inflated service stub, set once by initServiceView together
     * with mServiceRootLayout.
     */
    private TextView mCleanContentView, mChangeContentView;
    private View mEasyLiveLayout;

    /**
     * Fixed at construction; loadView fills the order section only when it is true, because the
     * order views exist only then.
     */
    private final boolean INIT_ORDER_VIEW;

    /**
     * Whether the short-price list is expanded. Being static, it is shared by every instance and
     * carries over to the next panel; loadOrderView reads it to decide whether to collapse the
     * list and reset the arrow.
     */
    private static boolean isOpen = false;

    /**
     * Set from outside through setPopWindow; the close button and dismissPopWindow dismiss it only
     * when present.
     */
    private PopupWindow mPopWindow;

    private Adapter mAdapter;

    private Data mData;

    /**
     * Handles the close button and the expand arrow; the arrow is wired only when the order
     * section exists.
     */
    private final View.OnClickListener CLICK_LISTENER = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.close:
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                    // After dismissing, the host is told to change state only when the context is
                    // a WriteOrderActivity; any other context just closes.
                    if (mContext instanceof WriteOrderActivity) {
                        ((WriteOrderActivity)mContext).changeState();
                    }
                    break;
                case R.id.expand:
                    // The arrow turns half a turn and the list's visibility flips, then isOpen is
                    // toggled so a later loadOrderView keeps an opened list shown.
                    rotate180(v);
                    if (mRecyclerView.getVisibility() == View.VISIBLE) {
                        //gone
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    isOpen = !isOpen ? true : false;
                break;
            }
        }
    };

    /**
     * The layout is inflated right away, so getRootView returns a view before any data is loaded;
     * pass init true to build the order section too.
     */
    public FeeDetailViewModel(Context context, boolean init) {
        mContext = context;
        INIT_ORDER_VIEW = init;
        initView(init);
    }

    /**
     * Does the same as the close button, for callers outside the view.
     */
    public void dismissPopWindow() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        if (mContext instanceof WriteOrderActivity) {
            ((WriteOrderActivity)mContext).changeState();
        }
    }

    public void setPopWindow(PopupWindow popWindow) {
        mPopWindow = popWindow;
    }

    /**
     * Inflates with a null parent, so the root has no parent layout params until the caller
     * attaches it.
     */
    private void initView(boolean init) {
        //close
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_fee_detail, null);
        mRootView.findViewById(R.id.close).setOnClickListener(CLICK_LISTENER);
        if (init) {
            initOrderView(mRootView);
        }
    }

    public Data getData() {
        return mData;
    }

    /**
     * Stores data even when null, so getData returns whatever was last passed; a null argument
     * leaves every view as it was. Short-term data loaded after long-term data leaves the deposit
     * and service sections as they were.
     */
    public void loadView(Data data) {
        mData = data;
        if (data != null) {
            if (INIT_ORDER_VIEW) {
                loadOrderView(data);
            }
            if (data.isLong) {
                initDepositView(mRootView);
                initServiceView(mRootView);
                loadDepositView(data);
                loadServiceView(data);
            }
        }
    }

    /**
     * Requires initServiceView to have run. A frequency of 0 shows the none string instead of the
     * format, and the easy-live row is shown or hidden on each call so a reload reflects the new
     * flag.
     */
    private void loadServiceView(Data data) {
        final Resources r = mContext.getResources();

        if (data.cleanFrequency != 0) {
            mCleanContentView.setText(r.getString(R.string.clean_frequency_format, data.cleanFrequency));
        } else {
            mCleanContentView.setText(R.string.none);
        }

        if (data.changeFrequency != 0) {
            mChangeContentView.setText(r.getString(R.string.change_frequency_format, data.changeFrequency));
        } else {
            mChangeContentView.setText(R.string.none);
        }

        if (data.isEasyLive) {
            mEasyLiveLayout.setVisibility(View.VISIBLE);
        } else {
            mEasyLiveLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Requires initDepositView to have run. At a sesame score of 650 or above the deposit turns
     * grey and struck through and the score line appears; at 649 the deposit is in the primary
     * color, unstruck, and the score line is hidden.
     */
    private void loadDepositView(Data data) {
        final Resources r = mContext.getResources();

        String depositText = r.getString(R.string.deposit_format, data.deposit);
        mDepositView.setText(depositText);
        TextPaint paint = mDepositView.getPaint();
        int flags = paint.getFlags();
        if (data.sesame >= 650) {
            mDepositView.setTextColor(r.getColor(R.color.color_bdbdbd));
            flags = flags | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
            mSesameCreditView.setVisibility(View.VISIBLE);
        } else {
            mDepositView.setTextColor(r.getColor(R.color.colorPrimary));
            // Clearing the strike flag undoes an earlier high-score load on the same view; the
            // anti-alias flag added in the other branch stays set.
            flags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
            mSesameCreditView.setVisibility(View.GONE);
        }
        //如果是刷新布局就必须这段重新设一次
        paint.setFlags(flags);
        String sesame = r.getString(R.string.sesame_credit_format, data.sesame);
        mSesameCreditView.setText(sesame);

        // init include fee type
        if(data.includeWEC) {
            mWaterUnitView.setText(R.string.free);
            mWaterPayTypeView.setText("/");
            mPowerUnitView.setText(R.string.free);
            mPowerPayTypeView.setText("/");
            mCoalUnitView.setText(R.string.free);
            mCoalPayTypeView.setText("/");
        } else {
            mWaterUnitView.setText(data.waterPrice);
            mWaterPayTypeView.setText("/");
            mPowerUnitView.setText(data.powerPrice);
            mPowerPayTypeView.setText("/");
            mCoalUnitView.setText(data.coal);
            mCoalPayTypeView.setText("/");
        }

        // Pay-type cells fall back to a slash when their text is null or empty.
        mPropertyUnitView.setText(data.property);
        mPropertyPayTypeView.setText(TextUtils.isEmpty(data.propertyPay) ? "/" : data.propertyPay);

        // Without network support the Data net price is ignored and the row shows none.
        if (data.supportNet) { // is or no support
            mNetUnitView.setText(data.net);
            mNetPayTypeView.setText(TextUtils.isEmpty(data.netPay) ? "/" : data.netPay);
        } else {
            mNetUnitView.setText(R.string.none);
            mNetPayTypeView.setText("/");
        }

        mOtherUnitView.setText(data.other);
        mOtherPayTypeView.setText(TextUtils.isEmpty(data.otherPay) ? "/" : data.otherPay);
    }

    /**
     * The body runs once, because a ViewStub can be inflated only once and a non-null
     * mServiceRootLayout marks that done. Every row reuses the same child ids, so lookups are
     * scoped to the row view. The service_name array needs at least four entries, for the title,
     * clean, change and easy-live rows.
     */
    private void initServiceView(View root) {
        if (mServiceRootLayout == null) {
            ViewStub stub = root.findViewById(R.id.layout_service);
            mServiceRootLayout = (ViewGroup) stub.inflate();
            final String[] names = mContext.getResources().getStringArray(R.array.service_name);

            //title
            View v = mServiceRootLayout.findViewById(R.id.layout_title);
            TextView name = v.findViewById(R.id.service_name);
            name.setText(names[0]);
            TextView content = v.findViewById(R.id.service_content);
            content.setText(R.string.service_content);
            TextView fee = v.findViewById(R.id.service_fee);
            fee.setText(R.string.service_fee);

            //clean
            v = mServiceRootLayout.findViewById(R.id.layout_clean);
            name = v.findViewById(R.id.service_name);
            name.setText(names[1]);
            mCleanContentView = v.findViewById(R.id.service_content);

            // change
            v = mServiceRootLayout.findViewById(R.id.layout_change);
            name = v.findViewById(R.id.service_name);
            name.setText(names[2]);
            mChangeContentView = v.findViewById(R.id.service_content);

            //easy live
            mEasyLiveLayout = mServiceRootLayout.findViewById(R.id.layout_easy_live);
            name = mEasyLiveLayout.findViewById(R.id.service_name);
            name.setText(names[3]);
            content = mEasyLiveLayout.findViewById(R.id.service_content);
            content.setText(R.string.service_easy_content);
        }
    }

    /**
     * Same once-only stub inflation as the service section, guarded by mDepositView. Six rows
     * share the name, unit and total ids, so each lookup is scoped to its row; the menu array
     * needs at least six entries, in the order water, power, coal, property, network, other.
     */
    private void initDepositView(View root) {
        if(mDepositView == null) {
            ViewStub stub = root.findViewById(R.id.layout_deposit);
            View v = stub.inflate();
            mDepositView = v.findViewById(R.id.deposit);
            mSesameCreditView = v.findViewById(R.id.sesame_credit);

            final String[] s = mContext.getResources().getStringArray(R.array.fee_detail_deposit_menu);
            View water = v.findViewById(R.id.water_layout);
            TextView title = water.findViewById(R.id.name);
            title.setText(s[0]);
            mWaterUnitView = water.findViewById(R.id.unit);
            mWaterPayTypeView = water.findViewById(R.id.total);

            View power = v.findViewById(R.id.power_layout);
            title = power.findViewById(R.id.name);
            title.setText(s[1]);
            mPowerUnitView = power.findViewById(R.id.unit);
            mPowerPayTypeView = power.findViewById(R.id.total);

            View coal = v.findViewById(R.id.coal_layout);
            title = coal.findViewById(R.id.name);
            title.setText(s[2]);
            mCoalUnitView = coal.findViewById(R.id.unit);
            mCoalPayTypeView = coal.findViewById(R.id.total);

            View prop = v.findViewById(R.id.property_layout);
            title = prop.findViewById(R.id.name);
            title.setText(s[3]);
            mPropertyUnitView = prop.findViewById(R.id.unit);
            mPropertyPayTypeView = prop.findViewById(R.id.total);

            View net = v.findViewById(R.id.net_layout);
            title = net.findViewById(R.id.name);
            title.setText(s[4]);
            mNetUnitView = net.findViewById(R.id.unit);
            mNetPayTypeView = net.findViewById(R.id.total);

            View other = v.findViewById(R.id.other_layout);
            title = other.findViewById(R.id.name);
            title.setText(s[5]);
            mOtherUnitView = other.findViewById(R.id.unit);
            mOtherPayTypeView = other.findViewById(R.id.total);
        }
    }

    /**
     * The order layout becomes visible only here. The price list scrolls horizontally with a
     * decoration sized from the 6dp dimension, and the adapter stays empty until loadOrderView
     * passes a list.
     */
    private void initOrderView(View root) {
        View v = root.findViewById(R.id.layout_order);
        v.setVisibility(View.VISIBLE);

        mDayView = v.findViewById(R.id.day);
        mPrePriceView = v.findViewById(R.id.day_fee);
        mAverageView = v.findViewById(R.id.day_average_price);
        mExpandView = v.findViewById(R.id.expand);
        mCouponView = v.findViewById(R.id.coupon_fee);
        mPointView = v.findViewById(R.id.point_fee);
        mAfterPriceView = v.findViewById(R.id.after_fee);
        mInvoiceView = v.findViewById(R.id.invoice_fee);
        mTotalView = v.findViewById(R.id.total_fee);

        mRecyclerView = v.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final int width = mContext.getResources().getDimensionPixelOffset(R.dimen.activity_order_6dp);
        SimpleItemDecoration decoration = new SimpleItemDecoration(0, width, 0, null);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new Adapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mExpandView.setOnClickListener(CLICK_LISTENER);
    }

    /**
     * 计算入住和退房时间相隔多少月零多少天
     * @param checkInTime
     * @param checkOutTime
     * @param output
     */
    private void calcMonthAndDay(long checkInTime, long checkOutTime, int[] output) {
        // Both checks throw rather than return: output needs at least two slots, and check-in may
        // not come after check-out. Equal times give 0 months and 0 days.
        if (output == null || output.length < 2) {
            throw new IllegalStateException();
        }
        if (checkInTime > checkOutTime) {
            throw new IllegalStateException();
        }

        // Uses the default time zone, so the calendar fields, and with them the result, follow the
        // device's zone.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(checkInTime);
        final int checkInYear = c.get(Calendar.YEAR);
        final int checkInMonth = c.get(Calendar.MONTH);
        final int checkInDay = c.get(Calendar.DAY_OF_MONTH);

        c.setTimeInMillis(checkOutTime);
        final int checkOutYear = c.get(Calendar.YEAR);
        final int checkOutMonth = c.get(Calendar.MONTH);
        final int checkOutDay = c.get(Calendar.DAY_OF_MONTH);

        // Counts whole calendar months and ignores the days: check-in in month 10 of one year and
        // check-out in month 1 of the next gives 13 - 10 = 3.
        int tweenMonth = checkOutYear * 12 + checkOutMonth - (checkInYear * 12 + checkInMonth);

        // 入住日和退房日始终被计算在内，起始值为0
        int inDifferDay = checkInDay - 1;
        int outDifferDay = checkOutDay - 1;
        // Without borrowing, this is the plain difference in day of month: from the 5th to the
        // 20th gives 19 - 4 = 15, and the month count stays as computed.
        int day = outDifferDay - inDifferDay;
        // When the check-out day of month falls before the check-in day, one month is borrowed.
        // Day 0 of the following month is the last day of the check-in month. For 15 Jan to 10
        // Feb: months 1 becomes 0, the last day is 31, so day = 31 + 9 - 14 = 26. For 31 Jan to 1
        // Mar: 2 becomes 1, and day = 31 + 0 - 30 = 1.
        if (day < 0) {
            tweenMonth--; // 不足一月
            c.set(checkInYear, checkInMonth + 1, 0);
            int tempDay = c.get(Calendar.DAY_OF_MONTH);
            day = tempDay + outDifferDay - inDifferDay;
        }

        // Results go back through the caller's array, with months at index 0 and days at index 1.
        output[0] = tweenMonth;
        output[1] = day;
    }

    /**
     * Requires the order section, so it runs only when INIT_ORDER_VIEW is true. preTotal, orderSum
     * and totalSum are read without null checks and must be set; coupon, pointValue and invoice
     * may be null and then show zero.
     */
    private void loadOrderView(Data data) {
        final Resources r = mContext.getResources();

        final boolean isLong = data.isLong;
        final int numPeople = data.people;
        final long checkInTime = data.checkInTime;
        final long checkOutTime = data.checkOutTime;
        final float average = data.average;
        final List<ProductInfo.ShortPrice> list = data.shortPriceList;

        final int rangeDay = DateUtil.getRangeDay(checkInTime, checkOutTime);

        String dayString;
        // Long-term stays show months plus leftover days from calcMonthAndDay and drop the day
        // part when it is 0; short-term stays show the count from DateUtil.getRangeDay, which is
        // computed in both cases.
        if (isLong) {
            final int[] output = new int[2];
            calcMonthAndDay(checkInTime, checkOutTime, output);
            if (output[1] == 0) { // n个月
                dayString = r.getString(R.string.order_activity_count_month_format, numPeople, output[0]);
            } else { // n个月零x天
                dayString = r.getString(R.string.order_activity_count_month2_format, numPeople, output[0], output[1]);
            }
        } else {
            dayString = r.getString(R.string.order_activity_count_day_format, numPeople, rangeDay);
        }
        mDayView.setText(dayString);

        // Only the integer part is shown, so a preTotal of 1234.56 displays as 1234; the average
        // below is cast to int the same way, so 99.9 shows as 99.
        final String pre = r.getString(R.string.int_rmb_money_format, data.preTotal.intValue());
        mPrePriceView.setText(pre);

        final int averageStringId = isLong ? R.string.order_activity_month_average_format : R.string.order_activity_day_average_format;
        final String averageString = r.getString(averageStringId, (int) average);
        mAverageView.setText(averageString);

        // The expandable price list exists only for short-term stays with a non-empty list;
        // otherwise the arrow loses its listener and both views are hidden.
        if (isLong || list == null || list.isEmpty()) {
            mExpandView.setOnClickListener(null);
            mRecyclerView.setVisibility(View.GONE);
            mExpandView.setVisibility(View.GONE);
        } else {
            mExpandView.setOnClickListener(CLICK_LISTENER);
            mAdapter.setData(list);
            mRecyclerView.setVisibility(View.VISIBLE);
            mExpandView.setVisibility(View.VISIBLE);
        }

        // When the list is closed, every load sets the arrow to 180 degrees and hides the
        // list. This happens even in the long-term branch, where both views are already gone.
        if (!isOpen) {
            mExpandView.setRotation(180);
            mRecyclerView.setVisibility(View.GONE);
        }

        // A coupon counts as a deduction only when its integer part is above 0, so a coupon of 0.5
        // shows as 0.
        if (data.coupon != null && data.coupon.intValue() > 0) {
            mCouponView.setText(r.getString(R.string.negative_rmb_format, data.coupon.intValue()));
        } else {
            mCouponView.setText(r.getString(R.string.rmb_money_format, "0"));
        }

        // Points are compared as a double, so any positive value, even 0.5, shows as a deduction.
        if (data.pointValue != null && data.pointValue.doubleValue() > 0) {
            mPointView.setText(r.getString(R.string.negative_string_rmb_format, Utils.decimalFormat(data.pointValue.doubleValue())));
        } else {
            mPointView.setText(r.getString(R.string.rmb_money_format, "0"));
        }

        String afterString = r.getString(R.string.rmb_money_format, Utils.decimalFormat(data.orderSum.doubleValue()));
        mAfterPriceView.setText(afterString);

        String invoiceText = r.getString(R.string.rmb_money_format, (data.invoice == null ? "0" : Utils.decimalFormat(data.invoice.doubleValue())));
        mInvoiceView.setText(invoiceText);

        String totalString = r.getString(R.string.rmb_money_format, Utils.decimalFormat(data.totalSum.doubleValue()));
        mTotalView.setText(totalString);
    }

    /**
     * Turns the view half a turn from its current angle, wrapping at 360: 0 goes to 180 and 180
     * goes to 0. The start angle is read from the view, so a click during the 50 ms animation
     * starts from an intermediate angle, e.g. 90 goes to 270.
     */
    private void rotate180(View v) {
        float rotation = v.getRotation();
        rotation = (180 + rotation) % 360;
        final ObjectAnimator rotate = ObjectAnimator.ofFloat(v, "rotation", v.getRotation(), rotation);
        rotate.setDuration(50).start();
    }

    /**
     * The inflated panel for the caller to attach; it exists from construction on.
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 关于金额一律使用{@link java.math.BigDecimal}，若使用int类型很容易出现小数点丢失的情况
     */
    public static class Data {
        public boolean isLong, // 是否是长租
                isEasyLive, // 是否推荐爱家生活
                includeWEC, // 包含水电煤？
                supportNet;// 是否支持网络
        public BigDecimal preTotal; // 月房租XX元(预付款)
        public float average; // 按天是日均价格，按月是月均价格
        public BigDecimal coupon, // 优惠券价格
                        invoice, // 租住发票
                        orderSum, // 实付金额
                        totalSum, // 合计金额
                        pointValue; // 积分抵扣了多少钱
        public String waterPrice, // 每吨水价格
                powerPrice, // 每度电价格
                coal,
                net, property, other, netPay, propertyPay, otherPay; // 物业费 X元/月/㎡，网络费 X元/月，其他自理
        public int cleanFrequency, // X周次/月
                changeFrequency ; // X周次/月

        /**
         * Number of people, placed in the stay string along with the month or day count.
         */
        public int people;

        /**
         * Read as epoch milliseconds by Calendar.setTimeInMillis; for long-term stays check-out
         * must not come before check-in.
         */
        public long checkInTime, checkOutTime; // 入住时间，退房时间

        public List<ProductInfo.ShortPrice> shortPriceList; // 当日起租价格列表
        /**
         * The sesame score sets the deposit display: 650 and above strikes the deposit through.
         */
        public int deposit, // 押金
                sesame; // 芝麻信用分
    }

    /**
     * Holds only the TextView that onCreateViewHolder builds; binding casts itemView back to
     * TextView.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter for the horizontal short-price list; its list stays null until setData and it shows
     * no items until then.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private Context mContext;
        private List<ProductInfo.ShortPrice> mData;

        /**
         * Scratch buffers shared by all binds: created on the first bind and reused afterwards,
         * with the builder cleared each time.
         */
        private int[] mDate;

        private SpannableStringBuilder ssb;
        private ForegroundColorSpan colorSpan;
        private AbsoluteSizeSpan sizeSpan;

        public Adapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            final Resources r = context.getResources();
            final int width = r.getDimensionPixelSize(R.dimen.activity_order_58dp);
            final int height = r.getDimensionPixelSize(R.dimen.activity_order_52dp);

            TextView textView = new TextView(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(R.drawable.shape_stroke_gray_no_radius);
            textView.setTextColor(r.getColor(R.color.color_9e9e9e));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);

            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ProductInfo.ShortPrice shortPrice = mData.get(position);
            final Resources r = mContext.getResources();

            // Lazy setup uses ssb as the marker, so mDate and both spans are created together on
            // the first bind.
            if (ssb == null) {
                mDate = new int[3];
                ssb = new SpannableStringBuilder();
                colorSpan = new ForegroundColorSpan(r.getColor(R.color.color_212121));
                sizeSpan = new AbsoluteSizeSpan(14, true);
            }
            ssb.clear();

            final int effectiveTime = shortPrice.getEffectiveTime();
            // Fills mDate from the effective time; its second and third entries go into the format
            // after the price.
            DateUtil.getYearMonthDay(effectiveTime, mDate);
            String text = r.getString(R.string.order_activity_short_price_format, shortPrice.getPrice(),
                    mDate[1], mDate[2]);

            ssb.append(text);

            // The spans cover the text before the first line break, so the first line is 14dp and
            // darker than the 12sp grey text below it; the same span objects are set again on each
            // bind.
            int index = text.indexOf('\n');
            ssb.setSpan(colorSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(sizeSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView)holder.itemView).setText(ssb);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before setData, so onBindViewHolder is not asked for an item while the
            // list is null.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Keeps the caller's list itself rather than a copy and refreshes every cell.
         */
        public void setData(List<ProductInfo.ShortPrice> data) {
            mData = data;
            notifyDataSetChanged();
        }
    }
}
