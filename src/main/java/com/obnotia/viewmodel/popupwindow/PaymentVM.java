/*
 * Drives a payment-method popup. The constructor inflates the dialog_payment layout, wraps its
 * root in a translucent PopupWindow and binds itself as the layout's view model. show() passes a
 * hotel to loadData, which copies its payment options into the observable LiveData, then opens the
 * popup. Taps on the option rows change the selected type, and submit closes the popup and reports
 * that type through the PaymentCallback. LiveData holds all display state and notifies the binding
 * only when a value actually changes.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obnotia.R;
import com.obnotia.bean.HotelDetail;
import com.obnotia.bean.response.HotelPayment;
import com.obnotia.databinding.DialogPaymentBinding;
import com.obnotia.global.App;
import com.obnotia.utils.PopupWindowUtil;
import com.obnotia.viewmodel.CommonVM;

import java.util.List;

/**
 * The Activity passed to the constructor supplies the LayoutInflater for the popup's content.
 */
public class PaymentVM extends CommonVM<Activity> {
    /**
     * Discount prices are compared as text, so only the exact string "0" counts as no discount;
     * "0.00" or "" are handled differently (the empty case is checked separately).
     */
    private static final String ZERO = "0";
    private final PopupWindow popupWindow;
    /**
     * Public and also settable through setPaymentCallback; it may stay null, in which case submit
     * only closes the popup.
     */
    public PaymentCallback callback;
    /**
     * Shared with the inflated layout through binding.setPaymentVM(this), so every setter call on
     * it refreshes the bound views.
     */
    public  final LiveData   liveData = new LiveData();

    public PaymentVM(Activity activity) {
        super(activity);
        // The null parent with attachToParent false keeps the inflated view unattached, so it can
        // become the PopupWindow's content.
        DialogPaymentBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_payment, null, false);
        popupWindow = PopupWindowUtil.createTranslucentPopupWindow(binding.getRoot());
        binding.setPaymentVM(this);
    }

    /**
     * Click handler for the bound layout, dispatched on view id. Selecting a row only changes
     * LiveData state; nothing is reported until submit.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.shadow:
                dismiss();
                break;
            case R.id.full_payment_layout:
                liveData.setSelectedType("FULL");
                break;
            case R.id.deposit_payment_layout:
                liveData.setSelectedType("BOOK");
                break;
            case R.id.offline_payment_layout:
                liveData.setSelectedType("OFFLINE");
                break;
            // The popup is dismissed before the callback runs. The reported type is whatever was
            // last selected: the preselected first payment type, a row the user tapped, or null if
            // loadData never set one.
            case R.id.submit:
                dismiss();
                if (callback != null) {
                    String paymentType = liveData.getSelectedType();
                    callback.paymentType(paymentType);
                }
                break;
        }
    }

    public void setPaymentCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    /**
     * Data is loaded before the popup is shown, so the bound views already hold the hotel's values
     * when the window appears.
     */
    public void show(View parent, HotelDetail hotel) {
        loadData(0, hotel);
        PopupWindowUtil.showAtLocationUp(popupWindow, parent);
    }

    public void dismiss() {
        PopupWindowUtil.dismissDown(popupWindow);
    }

    /**
     * Maps a HotelDetail onto LiveData; loadType is ignored. Calling it again with another hotel
     * overwrites values, and the change checks in LiveData skip notifications for values that stay
     * the same.
     */
    @Override
    public void loadData(int loadType, Object data) {
        // With null data nothing is touched, so the popup keeps showing whatever the previous call
        // loaded.
        if (data == null) {
            return;
        }

        HotelDetail       hotel    = (HotelDetail) data;
        // The deposit amount is taken from deposit_dto separately from the payment list and is
        // formatted even when no BOOK entry exists.
        liveData.setDeposit(hotel.deposit_dto.payment);
        List<HotelPayment> payments = hotel.hotel_payment_dtos;

        // These flags start false on each call and are written back after the loop, so a type
        // missing from this hotel's list hides its row even if an earlier hotel showed it.
        boolean hasFull    = false;
        boolean hasDeposit = false;
        boolean hasOffLine = false;
        // A null or empty list skips both the loop and the preselection, leaving selectedType
        // unchanged while all three rows are hidden.
        if (payments != null && !payments.isEmpty()) {
            for (HotelPayment payment : payments) {
                String type           = payment.getPaymentType();
                String discountPrice  = payment.getDiscountPrice();
                String cancelPolicy = payment.getCancelPolicy();

                // If the list holds the same type twice, the later entry's values overwrite the
                // earlier one's, since each branch only calls setters.
                if (TextUtils.equals(type, "FULL")) {
                    hasFull = true;
                    // The discount is shown only when the price is non-empty and not exactly "0".
                    // For example, "50" sets visibility true and formats "50", while null, "" or
                    // "0" hide the discount and keep the previously formatted text.
                    if (!TextUtils.isEmpty(discountPrice) &&
                            !TextUtils.equals(discountPrice, ZERO)) {
                        liveData.setDisCountVisibility(true);
                        liveData.setFullDiscount(discountPrice);
                    } else {
                        liveData.setDisCountVisibility(false);
                    }
                    String monthlyPrice = payment.getMonthlyPrice();
                    liveData.setFullPayValue(monthlyPrice);
                    // An empty or null cancel policy hides the policy view but leaves the old
                    // policy text in LiveData.
                    if (!TextUtils.isEmpty(cancelPolicy)) {
                        liveData.setShowFullCancelPolicy(true);
                        liveData.setFullCancelPolicy(cancelPolicy);
                    } else {
                        liveData.setShowFullCancelPolicy(false);
                    }
                } else if (TextUtils.equals(type, "BOOK")) {
                    // The deposit branch mirrors the full-payment branch, and it also formats the
                    // book price into the deposit title.
                    hasDeposit = true;

                    if (!TextUtils.isEmpty(discountPrice) &&
                            !TextUtils.equals(discountPrice, ZERO)) {
                        liveData.setDisCountBookVisibility(true);
                        liveData.setDepositDiscount(discountPrice);
                    } else {
                        liveData.setDisCountBookVisibility(false);
                    }
                    String bookPrice = payment.getBookPrice();
                    liveData.setDepositTitle(bookPrice);

                    String monthlyPrice = payment.getMonthlyPrice();
                    liveData.setDepositPayValue(monthlyPrice);

                    if (!TextUtils.isEmpty(cancelPolicy)) {
                        liveData.setShowDepositCancelPolicy(true);
                        liveData.setDepositCancelPolicy(cancelPolicy);
                    } else {
                        liveData.setShowDepositCancelPolicy(false);
                    }

                } else if (TextUtils.equals(type, "OFFLINE")) {
                    // Offline payment has no discount or cancel policy; only its monthly price is
                    // shown.
                    hasOffLine = true;
                    String monthlyPrice = payment.getMonthlyPrice();
                    liveData.setOfflinePayValue(monthlyPrice);
                }
            }

            // The first payment type offered is preselected
            String selectedPayment = payments.get(0).getPaymentType();
            // If the first entry's type is none of FULL, BOOK or OFFLINE, it is still stored, but
            // all three selected flags become false.
            liveData.setSelectedType(selectedPayment);

        }

        // The row visibility flags are set after selection, so they depend only on which types
        // appeared in the list, not on its order.
        liveData.setShowFullPayment(hasFull);
        liveData.setShowDepositPayment(hasDeposit);
        liveData.setShowOfflinePayment(hasOffLine);

    }

    /**
     * Both lifecycle hooks from CommonVM are empty; all data arrives through show() and loadData.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Receives the selected type string, which is "FULL", "BOOK", "OFFLINE", whatever the first
     * payment entry carried, or null.
     */
    public interface PaymentCallback {
        void paymentType(String paymentType);
    }


    /**
     * Bindable state for the popup layout. Each setter returns early when the new value equals the
     * stored one, so notifyPropertyChanged fires only on real changes.
     */
    public static class LiveData extends BaseObservable {
        /**
         * Resources are fetched once from the application object and used by the formatting
         * setters to build display strings.
         */
        private final Resources r;

        public LiveData() {
            r = App.get().getResources();

        }

        private String deposit;
        private String offlinePayValue;

        private String depositPayValue;
        private String depositCancelPolicy;
        private String depositDiscount;
        private String depositTitle;
        private String fullPayValue;
        private String fullCancelPolicy;
        private String fullDiscount;
        /**
         * These fields keep the raw inputs of the formatting setters. The change checks compare
         * the new input against them instead of the formatted output, so the same raw value is
         * never reformatted or re-notified.
         */
        private String intDeposit;
        private String intOfflinePayValue;
        private String intDepositPayValue;
        private String intDepositDiscount;
        private String intDepositValue;
        private String intFullPayValue;
        private String intFullDiscount;


        private boolean showFullPayment;
        private boolean showDepositPayment;
        private boolean showOfflinePayment;


        private boolean showFullCancelPolicy;
        private boolean showDepositCancelPolicy;

        private boolean disCountVisibility;
        private boolean disCountBookVisibility;

        /**
         * Only one of these three can be true at a time, because setSelectedType derives all of
         * them from a single string.
         */
        private boolean fullPaySelected;
        private boolean bookPaySelected;
        private boolean offPaySelected;

        @Bindable
        public boolean isShowDepositCancelPolicy() {
            return showDepositCancelPolicy;
        }

        public void setShowDepositCancelPolicy(boolean showDepositCancelPolicy) {
            // Like every boolean setter here, it checks against the current field so bindings are
            // not refreshed for unchanged values.
            if (this.showDepositCancelPolicy != showDepositCancelPolicy) {
                this.showDepositCancelPolicy = showDepositCancelPolicy;
                notifyPropertyChanged(com.obnotia.BR.showDepositCancelPolicy);
            }
        }

        @Bindable
        public boolean isShowFullCancelPolicy() {
            return showFullCancelPolicy;
        }

        public void setShowFullCancelPolicy(boolean showFullCancelPolicy) {
            if (this.showFullCancelPolicy != showFullCancelPolicy) {
                this.showFullCancelPolicy = showFullCancelPolicy;
                notifyPropertyChanged(com.obnotia.BR.showFullCancelPolicy);
            }
        }

        @Bindable
        public boolean isDisCountBookVisibility() {
            return disCountBookVisibility;
        }

        public void setDisCountBookVisibility(boolean disCountBookVisibility) {
            if (this.disCountBookVisibility != disCountBookVisibility) {
                this.disCountBookVisibility = disCountBookVisibility;
                notifyPropertyChanged(com.obnotia.BR.disCountBookVisibility);
            }
        }

        @Bindable
        public boolean isDisCountVisibility() {
            return disCountVisibility;
        }

        public void setDisCountVisibility(boolean disCountVisibility) {
            if (this.disCountVisibility != disCountVisibility) {
                this.disCountVisibility = disCountVisibility;
                notifyPropertyChanged(com.obnotia.BR.disCountVisibility);
            }
        }

        @Bindable
        public boolean isFullPaySelected() {
            return fullPaySelected;
        }

        public void setFullPaySelected(boolean fullPaySelected) {
            if (this.fullPaySelected != fullPaySelected) {
                this.fullPaySelected = fullPaySelected;
                notifyPropertyChanged(com.obnotia.BR.fullPaySelected);
            }
        }

        @Bindable
        public boolean isBookPaySelected() {
            return bookPaySelected;
        }

        public void setBookPaySelected(boolean bookPaySelected) {
            if (this.bookPaySelected != bookPaySelected) {
                this.bookPaySelected = bookPaySelected;
                notifyPropertyChanged(com.obnotia.BR.bookPaySelected);
            }
        }

        @Bindable
        public boolean isOffPaySelected() {
            return offPaySelected;
        }

        public void setOffPaySelected(boolean offPaySelected) {
            if (this.offPaySelected != offPaySelected) {
                this.offPaySelected = offPaySelected;
                notifyPropertyChanged(com.obnotia.BR.offPaySelected);
            }
        }


        @Bindable
        public boolean isShowFullPayment() {
            return showFullPayment;
        }

        public void setShowFullPayment(boolean showFullPayment) {
            if (this.showFullPayment != showFullPayment) {
                this.showFullPayment = showFullPayment;
                notifyPropertyChanged(com.obnotia.BR.showFullPayment);
            }
        }

        @Bindable
        public boolean isShowDepositPayment() {
            return showDepositPayment;
        }

        public void setShowDepositPayment(boolean showDepositPayment) {
            if (this.showDepositPayment != showDepositPayment) {
                this.showDepositPayment = showDepositPayment;
                notifyPropertyChanged(com.obnotia.BR.showDepositPayment);
            }
        }

        @Bindable
        public boolean isShowOfflinePayment() {
            return showOfflinePayment;
        }

        public void setShowOfflinePayment(boolean showOfflinePayment) {
            if (this.showOfflinePayment != showOfflinePayment) {
                this.showOfflinePayment = showOfflinePayment;
                notifyPropertyChanged(com.obnotia.BR.showOfflinePayment);
            }
        }

        private String selectedType;

        public String getSelectedType() {
            return selectedType;
        }

        /**
         * TextUtils.equals treats two nulls as equal, so setting null while already null does
         * nothing. On change, the three flags are recomputed. For example, moving from "FULL" to
         * "BOOK" clears fullPaySelected, sets bookPaySelected, and leaves offPaySelected false
         * without notifying it.
         */
        public void setSelectedType(String selectedType) {
            if (!TextUtils.equals(this.selectedType, selectedType)) {
                this.selectedType = selectedType;
                setFullPaySelected("FULL".equals(selectedType));
                setBookPaySelected("BOOK".equals(selectedType));
                setOffPaySelected("OFFLINE".equals(selectedType));
            }
        }

        @Bindable
        public String getDeposit() {
            return deposit;
        }

        /**
         * The parameter is the raw amount. The exposed deposit property is that amount inserted
         * into the deposit format string resource.
         */
        public void setDeposit(String intDeposit) {
            if (!TextUtils.equals(this.intDeposit, intDeposit)) {
                this.intDeposit = intDeposit;
                this.deposit = r.getString(R.string.a_hotel_detail_choose_payment_deposit_value_format, intDeposit);
                notifyPropertyChanged(com.obnotia.BR.deposit);
            }
        }

        @Bindable
        public String getOfflinePayValue() {
            return offlinePayValue;
        }

        /**
         * The offline, deposit and full pay values share one format resource, so all three render
         * in the same pattern around their own raw price.
         */
        public void setOfflinePayValue(String intOfflinePayValue) {
            if (!TextUtils.equals(this.intOfflinePayValue, intOfflinePayValue)) {
                this.intOfflinePayValue = intOfflinePayValue;
                this.offlinePayValue = r.getString(R.string.a_hotel_detail_choose_payment_format3, intOfflinePayValue);
                notifyPropertyChanged(com.obnotia.BR.offlinePayValue);
            }
        }

        @Bindable
        public String getDepositPayValue() {
            return depositPayValue;
        }

        public void setDepositPayValue(String intDepositPayValue) {
            if (!TextUtils.equals(this.intDepositPayValue, intDepositPayValue)) {
                this.intDepositPayValue = intDepositPayValue;
                this.depositPayValue = r.getString(R.string.a_hotel_detail_choose_payment_format3, intDepositPayValue);
                notifyPropertyChanged(com.obnotia.BR.depositPayValue);
            }
        }

        @Bindable
        public String getDepositCancelPolicy() {
            return depositCancelPolicy;
        }

        /**
         * Cancel policies are stored as given, with no formatting, so no raw copy is kept for
         * them.
         */
        public void setDepositCancelPolicy(String depositCancelPolicy) {
            if (!TextUtils.equals(this.depositCancelPolicy, depositCancelPolicy)) {
                this.depositCancelPolicy = depositCancelPolicy;
                notifyPropertyChanged(com.obnotia.BR.depositCancelPolicy);
            }
        }

        @Bindable
        public String getDepositDiscount() {
            return depositDiscount;
        }

        /**
         * The deposit and full discounts share one format resource. Only the formatted result is
         * exposed.
         */
        public void setDepositDiscount(String intDepositDiscount) {
            if (!TextUtils.equals(this.intDepositDiscount, intDepositDiscount)) {
                this.intDepositDiscount = intDepositDiscount;
                this.depositDiscount = r.getString(R.string.a_hotel_detail_choose_payment_format, intDepositDiscount);
                notifyPropertyChanged(com.obnotia.BR.depositDiscount);
            }
        }

        @Bindable
        public String getDepositTitle() {
            return depositTitle;
        }

        /**
         * depositTitle is built from the book price passed by loadData, not from the deposit
         * amount, using its own format resource.
         */
        public void setDepositTitle(String intDepositValue) {
            if (!TextUtils.equals(this.intDepositValue, intDepositValue)) {
                this.intDepositValue = intDepositValue;
                this.depositTitle = r.getString(R.string.a_hotel_detail_choose_payment_deposit_format, intDepositValue);
                notifyPropertyChanged(com.obnotia.BR.depositTitle);
            }
        }

        @Bindable
        public String getFullPayValue() {
            return fullPayValue;
        }

        public void setFullPayValue(String intFullPayValue) {
            if (!TextUtils.equals(this.intFullPayValue, intFullPayValue)) {
                this.intFullPayValue = intFullPayValue;
                this.fullPayValue = r.getString(R.string.a_hotel_detail_choose_payment_format3, intFullPayValue);
                notifyPropertyChanged(com.obnotia.BR.fullPayValue);
            }
        }

        @Bindable
        public String getFullCancelPolicy() {
            return fullCancelPolicy;
        }

        public void setFullCancelPolicy(String fullCancelPolicy) {
            if (!TextUtils.equals(this.fullCancelPolicy, fullCancelPolicy)) {
                this.fullCancelPolicy = fullCancelPolicy;
                notifyPropertyChanged(com.obnotia.BR.fullCancelPolicy);
            }
        }

        @Bindable
        public String getFullDiscount() {
            return fullDiscount;
        }

        public void setFullDiscount(String intFullDiscount) {
            if (!TextUtils.equals(this.intFullDiscount, intFullDiscount)) {
                this.intFullDiscount = intFullDiscount;
                this.fullDiscount = r.getString(R.string.a_hotel_detail_choose_payment_format, intFullDiscount);
                notifyPropertyChanged(com.obnotia.BR.fullDiscount);
            }
        }
    }

}
