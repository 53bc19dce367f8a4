/*
 * Shows a booking price sheet in a popup over the area above an anchor, filled from deposit,
 * payment and living-fee data. show() toggles: a call while showing closes the popup, otherwise it
 * sizes the popup once, pushes the data into liveData and shows it. liveData builds colored
 * SpannableStringBuilder texts and visibility values that the bound layout reads through @Bindable
 * getters, notifying only when a value changes. A click routed to onClick() closes the popup, and
 * the listener passed to the constructor hears each dismissal.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.Deposit;
import com.obnotia.bean.response.HotelPayment;
import com.obnotia.bean.response.LiveFee;
import com.obnotia.databinding.PopupWindowOrderBookInfoBinding;
import com.obnotia.global.App;
import com.obnotia.global.DeviceParams;

import java.util.List;

public class OrderBookInfoPopVm {

    /**
     * Starts as MATCH_PARENT, a negative constant, so the first show() measures a real height, and
     * the measured value is then reused.
     */
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    private final PopupWindow popupWindow;

    /**
     * Fixed for this popup. It picks the order text layout in setOrderInfo() and must be FULL,
     * BOOK or OFFLINE whenever order info is set.
     */
    private final String paymentType;

    public final LiveData liveData = new LiveData();

    public OrderBookInfoPopVm(Activity activity, String paymentType, PopupWindow.OnDismissListener onDismissListener) {
        this.paymentType = paymentType;
        PopupWindowOrderBookInfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.popup_window_order_book_info, null, false);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, height);
        int color = ActivityCompat.getColor(activity, R.color.color_66000000);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        // Fires for every dismissal, whether from onClick() or from a second show().
        popupWindow.setOnDismissListener(onDismissListener);

        binding.setOrderBookInfoPopVM(this);
    }

    /**
     * Bound as the click handler; any view that calls it closes the popup.
     */
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    public void show(View anchor, Deposit deposit, HotelPayment hotelPayment, List<LiveFee> liveFees) {
        // A call while showing only closes the popup and ignores the data arguments.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // 获取父容器的高度
            if (height <= 0) {
                // Walks up from the anchor and stops at the first ancestor with id root or at the
                // topmost View ancestor. The do-while checks the id only after each step, so the
                // anchor itself is the result only when it has no View parent.
                View rootView = anchor;
                ViewParent parent;
                do {
                    parent = rootView.getParent();
                    if (parent == null || !(parent instanceof View))
                        break;
                    rootView = (View) parent;
                } while (rootView.getId() != R.id.root);

                // The popup fills the root's height minus the anchor's: a 1800 px root and a 150
                // px anchor give 1650 px. A result of 0 or less is measured again on the next
                // show.
                int offset = anchor.getHeight();
                height = rootView.getHeight() - offset;

                popupWindow.setHeight(height);
            }

            // Deposit and order info are refreshed only when a payment is given, and deposit must
            // then be non-null too. Living fees are applied on every show, so a null list hides
            // that section.
            if (hotelPayment != null) {
                liveData.setDeposit(deposit.getDeposit());
                liveData.setOrderInfo(paymentType, deposit.getPayment(), hotelPayment.getDiscountPrice(),
                        hotelPayment.getActualPrice(), hotelPayment.getRemaindPrice());
            }
            liveData.setLiveFee(liveFees);

            // With BOTTOM gravity, the y offset raises the popup from the bottom edge by the
            // anchor height plus the navigation bar height.
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight() + DeviceParams.getNavigationBarHeight());
        }
    }

    /**
     * Bindable text and visibility state for the sheet. Strings and colors come from the
     * application's resources, and the two span objects are created once and reused on every
     * rebuild.
     */
    public static class LiveData extends BaseObservable {

        private final Resources resources;
        private final ForegroundColorSpan primaryColorSpan, greyColorSpan;

        /**
         * The getters return these same builder objects; setters clear and refill them in place,
         * then notify so that bound views read them again.
         */
        private final SpannableStringBuilder orderInfo = new SpannableStringBuilder();
        private final SpannableStringBuilder deposit = new SpannableStringBuilder();

        /**
         * Hold View.GONE or View.VISIBLE, and both start as GONE in the constructor.
         */
        private int otherFeeVisibility, liveFeeLayoutVisibility;
        @Bindable
        public int getLiveFeeLayoutVisibility() {
            return liveFeeLayoutVisibility;
        }
        public void setLiveFeeLayoutVisibility(int liveFeeLayoutVisibility) {
            if(this.liveFeeLayoutVisibility != liveFeeLayoutVisibility) {
                this.liveFeeLayoutVisibility = liveFeeLayoutVisibility;
                notifyPropertyChanged(BR.liveFeeLayoutVisibility);
            }
        }

        /**
         * Last flag passed to setOtherFeeVisibility(); it starts false, matching the GONE start of
         * otherFeeVisibility.
         */
        private boolean showOtherFee;

        /**
         * Raw value behind the deposit text; setDeposit() compares against it instead of against
         * the formatted builder.
         */
        private String depositValue;

        /**
         * Last order values, shared by all three payment types and used to skip rebuilds.
         */
        private String rentalValue, discount, actualPay, remainPay;

        private String otherFee, liveFee;

        public LiveData() {
            otherFeeVisibility = View.GONE;
            liveFeeLayoutVisibility = View.GONE;
            Context context = App.get();
            resources = context.getResources();
            primaryColorSpan = new ForegroundColorSpan(ActivityCompat.getColor(context, R.color.colorPrimary));
            greyColorSpan = new ForegroundColorSpan(ActivityCompat.getColor(context, R.color.color_757575));
        }

        @Bindable
        public String getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(String otherFee) {
            if(!TextUtils.equals(this.otherFee, otherFee)) {
                this.otherFee = otherFee;
                notifyPropertyChanged(BR.otherFee);
            }
        }

        private List<LiveFee> liveFeeList;
        @Bindable
        public String getLiveFee() {
            return liveFee;
        }

        /**
         * Size of the last applied list, 0 for null; together with liveFeeList it decides whether
         * setLiveFee() rebuilds.
         */
        private int size;
        /**
         * A new list reference always rebuilds and notifies. When the same reference comes back,
         * only a change in size triggers a rebuild: a list of 3 fees passed back holding 4 is
         * rebuilt, while one still holding 3 is left as is. A null or empty list hides the fee
         * layout and clears the text in both cases.
         */
        public void setLiveFee(List<LiveFee> liveFees) {
            if(this.liveFeeList != liveFees) {
                this.liveFeeList = liveFees;
                this.size = liveFees == null ? 0 : liveFees.size();
                if(liveFees == null || liveFees.isEmpty()) {
                    setLiveFeeLayoutVisibility(View.GONE);
                    this.liveFee = null;
                } else {
                    setLiveFeeLayoutVisibility(View.VISIBLE);
                    this.liveFee = generateLiveFeeSB(liveFees).toString();
                }
                notifyPropertyChanged(BR.liveFee);
            } else if(liveFees == null || liveFees.isEmpty()) {
                size = 0;
                liveFee = null;
                setLiveFeeLayoutVisibility(View.GONE);
                notifyPropertyChanged(BR.liveFee);
            } else {
                setLiveFeeLayoutVisibility(View.VISIBLE);
                int size = liveFees.size();
                if(size != this.size) {
                    this.size = size;
                    this.liveFee = generateLiveFeeSB(liveFees).toString();
                    notifyPropertyChanged(BR.liveFee);
                }
            }
        }

        /**
         * Writes one line for each WATER, ELECTRICITY, MANAGEMENT, GAS or PARK entry as label,
         * full-width colon and formatted value, and skips unknown types. An OTHER entry goes to
         * otherFee instead, with the last one winning, and its visibility follows whether that
         * value is empty. The trailing newline is cut, so WATER followed by GAS yields two lines
         * with no break after the second.
         */
        private StringBuilder generateLiveFeeSB(List<LiveFee> liveFees) {
            StringBuilder liveSb = new StringBuilder();
            String otherFee = null;
            String expenseTypeEnum;
            for (LiveFee lf : liveFees) {
                expenseTypeEnum = lf.getExpenseTypeEnum();
                if ("WATER".equals(expenseTypeEnum)) {
                    liveSb.append(resources.getString(R.string.a_hotel_detail_water_fee));
                    liveSb.append('：');
                    liveSb.append(resources.getString(R.string.a_hotel_detail_water_fee_format, lf.getExpenseValue()));
                    liveSb.append('\n');
                } else if ("ELECTRICITY".equals(expenseTypeEnum)) {
                    liveSb.append(resources.getString(R.string.a_hotel_detail_power_fee));
                    liveSb.append('：');
                    liveSb.append(resources.getString(R.string.a_hotel_detail_power_fee_format, lf.getExpenseValue()));
                    liveSb.append('\n');
                } else if ("MANAGEMENT".equals(expenseTypeEnum)) {
                    liveSb.append(resources.getString(R.string.a_hotel_detail_property_fee));
                    liveSb.append('：');
                    liveSb.append(resources.getString(R.string.a_hotel_detail_property_fee_format, lf.getExpenseValue()));
                    liveSb.append('\n');
                } else if ("GAS".equals(expenseTypeEnum)) {
                    liveSb.append(resources.getString(R.string.a_hotel_detail_gas_fee));
                    liveSb.append('：');
                    liveSb.append(resources.getString(R.string.a_hotel_detail_gas_fee_format, lf.getExpenseValue()));
                    liveSb.append('\n');
                } else if ("PARK".equals(expenseTypeEnum)) {
                    liveSb.append(resources.getString(R.string.a_hotel_detail_park_fee));
                    liveSb.append('：');
                    liveSb.append(resources.getString(R.string.a_hotel_detail_park_fee_format, lf.getExpenseValue()));
                    liveSb.append('\n');
                } else if ("OTHER".equals(expenseTypeEnum)) {
                    otherFee = lf.getExpenseValue();
                }
            }
            setOtherFee(otherFee);
            setOtherFeeVisibility(!TextUtils.isEmpty(otherFee));
            if (liveSb.length() > 0)
                liveSb.deleteCharAt(liveSb.length() - 1);

            return liveSb;
        }

        @Bindable
        public int getOtherFeeVisibility() {
            return otherFeeVisibility;
        }

        /**
         * Takes a boolean and derives the View constant, notifying only when the flag flips.
         */
        public void setOtherFeeVisibility(boolean showOtherFee) {
            if(this.showOtherFee != showOtherFee) {
                this.showOtherFee = showOtherFee;
                this.otherFeeVisibility = showOtherFee? View.VISIBLE : View.GONE;
                notifyPropertyChanged(BR.otherFeeVisibility);
            }
        }

        @Bindable
        public SpannableStringBuilder getDeposit() {
            return deposit;
        }

        /**
         * Skips all work when the raw value is unchanged. Otherwise it fills the deposit format
         * and colors the text from its '¥' up to the full-width '（' with the primary color. The
         * format must contain both characters in that order, or setSpan is given an index of -1.
         */
        public void setDeposit(String deposit) {
            if(!TextUtils.equals(deposit, this.depositValue)) {
                this.depositValue = deposit;
                this.deposit.clear();

                String depositText = resources.getString(R.string.a_order_book_deposit_format, deposit);
                this.deposit.append(depositText);

                int startIndex, endIndex;
                startIndex = depositText.indexOf('¥');
                endIndex = depositText.indexOf('（');
                this.deposit.setSpan(primaryColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                notifyPropertyChanged(BR.deposit);
            }
        }

        @Bindable
        public SpannableStringBuilder getOrderInfo() {
            return orderInfo;
        }

        /**
         *
         * @param paymentType 支付类型
         * @param rentalValue 全额房租
         * @param discount 立省
         * @param actualPay 应付或实付
         * @param remainPay 尾款
         */
        public void setOrderInfo(String paymentType, String rentalValue, String discount, String actualPay, String remainPay) {
            int startIndex, endIndex;
            // Each type checks only the values its format uses, and a match returns before any
            // rebuild; any other type, null included, throws IllegalArgumentException. FULL colors
            // the text from the last '¥' to the end.
            if("FULL".equals(paymentType)) {
                if(TextUtils.equals(this.rentalValue, rentalValue)
                        && TextUtils.equals(this.discount, discount)
                        && TextUtils.equals(this.actualPay, actualPay))
                    return;
                this.rentalValue = rentalValue;
                this.discount = discount;
                this.actualPay = actualPay;

                orderInfo.clear();
                String content = resources.getString(R.string.a_order_book_full_pay_format, rentalValue, discount, actualPay);
                orderInfo.append(content);

                startIndex = content.lastIndexOf('¥');
                orderInfo.setSpan(primaryColorSpan, startIndex, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                notifyPropertyChanged(BR.orderInfo);
            } else if("BOOK".equals(paymentType)) {
                if(TextUtils.equals(this.rentalValue, rentalValue)
                        && TextUtils.equals(this.discount, discount)
                        && TextUtils.equals(this.actualPay, actualPay)
                        && TextUtils.equals(this.remainPay, remainPay))
                    return;
                this.rentalValue = rentalValue;
                this.discount = discount;
                this.actualPay = actualPay;
                this.remainPay = remainPay;

                orderInfo.clear();
                String content = resources.getString(R.string.a_order_book_book_pay_format, rentalValue, discount, actualPay, remainPay);
                orderInfo.append(content);

                // BOOK colors from the last '¥' before the final '（' up to that '（' in the primary
                // color, and the rest in grey. In "A ¥1 B ¥2（C）" the primary span covers "¥2" and
                // the grey span covers "（C）".
                endIndex = content.lastIndexOf('（');
                startIndex = content.substring(0, endIndex).lastIndexOf('¥');

                orderInfo.setSpan(primaryColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                orderInfo.setSpan(greyColorSpan, endIndex, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                notifyPropertyChanged(BR.orderInfo);
            } else if("OFFLINE".equals(paymentType)) {
                // OFFLINE uses rentalValue alone and adds no color span.
                if(TextUtils.equals(this.rentalValue, rentalValue))
                    return;
                this.rentalValue = rentalValue;

                orderInfo.clear();
                String content = resources.getString(R.string.a_order_book_offline_pay_format, rentalValue);
                orderInfo.append(content);

                notifyPropertyChanged(BR.orderInfo);
            } else throw new IllegalArgumentException();
        }
    }
}
