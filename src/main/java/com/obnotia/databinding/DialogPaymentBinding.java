/*
 * Connects the dialog_payment layout to a PaymentVM so that three payment sections (full, deposit
 * and offline) show the view model's texts, visibilities and selection states, and so that clicks
 * reach the view model. A static bind or inflate call checks the root tag and runs the
 * constructor, which maps the layout's views into fields and marks everything dirty. setPaymentVM
 * and change notifications from PaymentVM.LiveData set bits in mDirtyFlags. executeBindings later
 * takes and clears those bits and updates only the views whose bits were set. The flag word is
 * read and written under the binding's own lock.
 */
package com.obnotia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.obnotia.R;
import com.obnotia.viewmodel.popupwindow.PaymentVM;

public class DialogPaymentBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts, and mapBindings accepts null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 23 to 32 of the bindings array, so views that no expression touches
     * can still be found by id and exposed as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.full_title, 23);
        sViewsWithIds.put(R.id.full_discount1, 24);
        sViewsWithIds.put(R.id.price1, 25);
        sViewsWithIds.put(R.id.full_divider, 26);
        sViewsWithIds.put(R.id.deposit_discount1, 27);
        sViewsWithIds.put(R.id.deposit_price1, 28);
        sViewsWithIds.put(R.id.deposit_divider, 29);
        sViewsWithIds.put(R.id.offline_title, 30);
        sViewsWithIds.put(R.id.offline_price1, 31);
        sViewsWithIds.put(R.id.offline_divider, 32);
    }

    /**
     * Public view fields. Those taken from slots 0 to 22 are driven by expressions in
     * executeBindings, while those from slots 23 to 32 (found through sViewsWithIds) are only
     * exposed for callers to use directly.
     */
    @android.support.annotation.NonNull
    public final android.widget.ImageView close;
    @android.support.annotation.NonNull
    public final android.widget.TextView depositDiscount;
    @android.support.annotation.NonNull
    public final android.widget.TextView depositDiscount1;
    @android.support.annotation.NonNull
    public final android.widget.TextView depositDiscount2;
    @android.support.annotation.NonNull
    public final com.obnotia.widget2.DashedLineView depositDivider;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout depositPaymentLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView depositPrice1;
    @android.support.annotation.NonNull
    public final android.widget.TextView depositPrice2;
    @android.support.annotation.NonNull
    public final android.widget.TextView depositTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView fullDiscount;
    @android.support.annotation.NonNull
    public final android.widget.TextView fullDiscount1;
    @android.support.annotation.NonNull
    public final android.widget.TextView fullDiscount2;
    @android.support.annotation.NonNull
    public final com.obnotia.widget2.DashedLineView fullDivider;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout fullPaymentLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView fullTitle;
    @android.support.annotation.NonNull
    public final com.obnotia.widget2.DashedLineView offlineDivider;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout offlinePaymentLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView offlinePrice1;
    @android.support.annotation.NonNull
    public final android.widget.TextView offlinePrice2;
    @android.support.annotation.NonNull
    public final android.widget.TextView offlineTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView price1;
    @android.support.annotation.NonNull
    public final android.widget.TextView price2;
    @android.support.annotation.NonNull
    public final android.view.View shadow;
    @android.support.annotation.NonNull
    public final android.widget.TextView submit;
    /**
     * Changed only through setPaymentVM or setVariable. While it is null, the next bind leaves
     * every bound value at its default and clears the click listeners.
     */
    @android.support.annotation.Nullable
    private com.obnotia.viewmodel.popupwindow.PaymentVM mPaymentVM;
    /**
     * Cached listener reused across binds, so a new PaymentVM only swaps its target instead of
     * allocating another listener object.
     */
    private OnClickListenerImpl mPaymentVMOnClickAndroidViewViewOnClickListener;
    /**
     * Holds one bit per source of change: 0x1 for the liveData object, 0x2 for the view model, 0x4
     * to 0x100000 for single liveData properties, and 0x200000 for a full rebind. The starting -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views reached by binding expressions that have no id, so they stay private and are named
     * after their slot in the bindings array.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView10;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView15;
    @android.support.annotation.NonNull
    private final android.widget.ImageView mboundView17;
    @android.support.annotation.NonNull
    private final android.widget.ImageView mboundView20;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView21;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView7;
    @android.support.annotation.NonNull
    private final android.widget.ImageView mboundView9;

    public DialogPaymentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the count of observed local fields: only PaymentVM.LiveData is watched, under
        // local id 0, which onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // Fills an array of 33 slots from the view tree. Slots 0 to 22 are the views reached by
        // binding expressions, and slots 23 to 32 come from the id map in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[2];
        // Each view reached by expressions has its tag cleared once mapped. Views found only by
        // id, such as depositDiscount1 just below, skip this step and keep their tags.
        this.close.setTag(null);
        this.depositDiscount = (android.widget.TextView) bindings[13];
        this.depositDiscount.setTag(null);
        this.depositDiscount1 = (android.widget.TextView) bindings[27];
        this.depositDiscount2 = (android.widget.TextView) bindings[14];
        this.depositDiscount2.setTag(null);
        this.depositDivider = (com.obnotia.widget2.DashedLineView) bindings[29];
        this.depositPaymentLayout = (android.support.constraint.ConstraintLayout) bindings[11];
        this.depositPaymentLayout.setTag(null);
        this.depositPrice1 = (android.widget.TextView) bindings[28];
        this.depositPrice2 = (android.widget.TextView) bindings[16];
        this.depositPrice2.setTag(null);
        this.depositTitle = (android.widget.TextView) bindings[12];
        this.depositTitle.setTag(null);
        this.fullDiscount = (android.widget.TextView) bindings[5];
        this.fullDiscount.setTag(null);
        this.fullDiscount1 = (android.widget.TextView) bindings[24];
        this.fullDiscount2 = (android.widget.TextView) bindings[6];
        this.fullDiscount2.setTag(null);
        this.fullDivider = (com.obnotia.widget2.DashedLineView) bindings[26];
        this.fullPaymentLayout = (android.support.constraint.ConstraintLayout) bindings[4];
        this.fullPaymentLayout.setTag(null);
        this.fullTitle = (android.widget.TextView) bindings[23];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.offlineDivider = (com.obnotia.widget2.DashedLineView) bindings[32];
        this.offlinePaymentLayout = (android.support.constraint.ConstraintLayout) bindings[18];
        this.offlinePaymentLayout.setTag(null);
        this.offlinePrice1 = (android.widget.TextView) bindings[31];
        this.offlinePrice2 = (android.widget.TextView) bindings[19];
        this.offlinePrice2.setTag(null);
        this.offlineTitle = (android.widget.TextView) bindings[30];
        this.price1 = (android.widget.TextView) bindings[25];
        this.price2 = (android.widget.TextView) bindings[8];
        this.price2.setTag(null);
        this.shadow = (android.view.View) bindings[1];
        this.shadow.setTag(null);
        this.submit = (android.widget.TextView) bindings[22];
        this.submit.setTag(null);
        // Stores this binding on the root view, so later lookups of that root return this binding
        // instead of building a new one.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view even before any
        // view model has been set.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the pending flags. Because 0x200000 is part of every mask tested in
     * executeBindings, the next pass refreshes everything whatever bits were already pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports any dirty bit, including the full-rebind bit set at construction, so it stays true
     * until executeBindings has taken and cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for callers that set variables by numeric id. It returns false for any id other
     * than paymentVM, which tells them this layout has no such variable. An object that is not a
     * PaymentVM, passed with that id, fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 129: paymentVM
        if (129 == variableId) {
            setPaymentVM((com.obnotia.viewmodel.popupwindow.PaymentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks only bit 0x2. Since 0x2 is part of every property mask, executeBindings then reads the
     * new model's liveData and rebinds every property from it.
     */
    public void setPaymentVM(@android.support.annotation.Nullable com.obnotia.viewmodel.popupwindow.PaymentVM PaymentVM) {
        this.mPaymentVM = PaymentVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that paymentVM changed; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @android.support.annotation.Nullable
    public com.obnotia.viewmodel.popupwindow.PaymentVM getPaymentVM() {
        return mPaymentVM;
    }

    /**
     * Called by the observer that updateRegistration attaches. Local id 0, the liveData, is the
     * only observed field, so any other id returns false, which means nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePaymentVMLiveData((com.obnotia.viewmodel.popupwindow.PaymentVM.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id reported by PaymentVM.LiveData into one dirty bit. Returning true asks
     * for a rebind; an id not listed returns false and causes none.
     */
    private boolean onChangePaymentVMLiveData(com.obnotia.viewmodel.popupwindow.PaymentVM.LiveData PaymentVMLiveData, int fieldId) {
        switch (fieldId) {
            // Id 0 means all properties of the object changed. Bit 0x1 is in every property mask,
            // so every bound view is refreshed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each property case sets its own bit. For example, a showFullPayment change sets 0x4,
            // and only the 0x200007 mask below tests that bit, so only the full-payment container
            // is updated.
            case 158: { // showFullPayment
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 49: { // fullPaySelected
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 35: { // disCountVisibility
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 48: { // fullDiscount
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 47: { // fullCancelPolicy
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 157: { // showFullCancelPolicy
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 50: { // fullPayValue
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 155: { // showDepositPayment
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 8: { // bookPaySelected
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 30: { // depositTitle
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 33: { // disCountBookVisibility
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 28: { // depositDiscount
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 154: { // showDepositCancelPolicy
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 27: { // depositCancelPolicy
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 29: { // depositPayValue
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 160: { // showOfflinePayment
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 117: { // offPaySelected
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 118: { // offlinePayValue
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 26: { // deposit
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two passes: it first reads from the model every value whose bits are dirty, then
     * pushes those values into the views under the same masks. A value whose bits are clean is
     * neither read nor applied, so its view keeps what it showed before.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any work starts. A change that
        // arrives while the views update then sets fresh bits for the next pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentVMLiveDataOfflinePayValue = null;
        int paymentVMLiveDataIsDisCountVisibilityViewVISIBLEViewINVISIBLE = 0;
        boolean paymentVMLiveDataShowDepositCancelPolicy = false;
        boolean paymentVMLiveDataShowOfflinePayment = false;
        java.lang.String paymentVMLiveDataDeposit = null;
        java.lang.String paymentVMLiveDataFullPayValue = null;
        com.obnotia.viewmodel.popupwindow.PaymentVM paymentVM = mPaymentVM;
        java.lang.String paymentVMLiveDataDepositPayValue = null;
        boolean paymentVMLiveDataShowFullCancelPolicy = false;
        int paymentVMLiveDataShowFullCancelPolicyViewVISIBLEViewGONE = 0;
        int paymentVMLiveDataShowDepositCancelPolicyViewVISIBLEViewGONE = 0;
        boolean paymentVMLiveDataShowFullPayment = false;
        java.lang.String paymentVMLiveDataFullCancelPolicy = null;
        boolean paymentVMLiveDataIsBookPaySelected = false;
        com.obnotia.viewmodel.popupwindow.PaymentVM.LiveData paymentVMLiveData = null;
        java.lang.String paymentVMLiveDataDepositCancelPolicy = null;
        boolean paymentVMLiveDataIsFullPaySelected = false;
        java.lang.String paymentVMLiveDataDepositDiscount = null;
        int paymentVMLiveDataIsDisCountBookVisibilityViewVISIBLEViewINVISIBLE = 0;
        java.lang.String paymentVMLiveDataDepositTitle = null;
        boolean paymentVMLiveDataIsOffPaySelected = false;
        boolean paymentVMLiveDataIsDisCountBookVisibility = false;
        int paymentVMLiveDataIsShowFullPaymentViewVISIBLEViewGONE = 0;
        java.lang.String paymentVMLiveDataFullDiscount = null;
        boolean paymentVMLiveDataIsDisCountVisibility = false;
        boolean paymentVMLiveDataIsShowDepositPayment = false;
        int paymentVMLiveDataIsShowDepositPaymentViewVISIBLEViewGONE = 0;
        int viewVISIBLEViewGONEPaymentVMLiveDataShowOfflinePayment = 0;
        OnClickListenerImpl paymentVMOnClickAndroidViewViewOnClickListener = null;

        // 0x3fffff covers every bit from 0x1 to 0x200000. With none of them set, no value is read,
        // and every view update below is skipped as well.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Listener work is needed only for a new view model (0x2) or a full rebind (0x200000).
            // A liveData property change never touches the listeners.
            if ((dirtyFlags & 0x200002L) != 0) {

                    // With a null model the local listener stays null, so the setOnClickListener
                    // calls below remove the click handlers from all six views.
                    if (paymentVM != null) {
                        // read paymentVM.onClick(android.view.View)
                        paymentVMOnClickAndroidViewViewOnClickListener = (((mPaymentVMOnClickAndroidViewViewOnClickListener == null) ? (mPaymentVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPaymentVMOnClickAndroidViewViewOnClickListener).setValue(paymentVM));
                    }
            }
                // liveData is read on every pass that gets this far, even when only one property
                // changed, because updateRegistration needs the current object.
                if (paymentVM != null) {
                    // read paymentVM.liveData
                    paymentVMLiveData = paymentVM.liveData;
                }
            // Moves the observer to the current liveData object: a newly assigned object starts
            // sending its changes to onChangePaymentVMLiveData, and null stops observation.
            updateRegistration(0, paymentVMLiveData);


            // Each mask joins the full-rebind bit, the model bit 0x2, the liveData bit 0x1 and one
            // property bit. For example, 0x240003 is 0x200000 | 0x40000 | 0x2 | 0x1, so
            // isOffPaySelected is read after a rebind, a new model, a new liveData object or an
            // offPaySelected change, and after no other property change.
            if (((dirtyFlags & 0x240003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isOffPaySelected()
                        paymentVMLiveDataIsOffPaySelected = paymentVMLiveData.isOffPaySelected();
                    }
            }


            if (((dirtyFlags & 0x210003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.depositPayValue
                        paymentVMLiveDataDepositPayValue = paymentVMLiveData.getDepositPayValue();
                    }
            }


            // The discount labels use INVISIBLE rather than GONE, so a hidden label keeps its
            // space and the layout around it does not shift.
            if (((dirtyFlags & 0x200013L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isDisCountVisibility()
                        paymentVMLiveDataIsDisCountVisibility = paymentVMLiveData.isDisCountVisibility();
                }
                if ((dirtyFlags & 0x200013L) != 0) {
                    dirtyFlags |= paymentVMLiveDataIsDisCountVisibility ? 0x20000000L : 0x10000000L;
                }

                paymentVMLiveDataIsDisCountVisibilityViewVISIBLEViewINVISIBLE = paymentVMLiveDataIsDisCountVisibility ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }


            if (((dirtyFlags & 0x202003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.depositDiscount
                        paymentVMLiveDataDepositDiscount = paymentVMLiveData.getDepositDiscount();
                    }
            }


            if (((dirtyFlags & 0x200403L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isBookPaySelected()
                        paymentVMLiveDataIsBookPaySelected = paymentVMLiveData.isBookPaySelected();
                    }
            }


            // The offline section uses GONE, so hiding it also removes its space from the dialog.
            if (((dirtyFlags & 0x220003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isShowOfflinePayment()
                        paymentVMLiveDataShowOfflinePayment = paymentVMLiveData.isShowOfflinePayment();
                }
                if ((dirtyFlags & 0x220003L) != 0) {
                    dirtyFlags |= paymentVMLiveDataShowOfflinePayment ? 0x800000000L : 0x400000000L;
                }

                viewVISIBLEViewGONEPaymentVMLiveDataShowOfflinePayment = paymentVMLiveDataShowOfflinePayment ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            if (((dirtyFlags & 0x201003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isDisCountBookVisibility()
                        paymentVMLiveDataIsDisCountBookVisibility = paymentVMLiveData.isDisCountBookVisibility();
                }
                if ((dirtyFlags & 0x201003L) != 0) {
                    dirtyFlags |= paymentVMLiveDataIsDisCountBookVisibility ? 0x2000000L : 0x1000000L;
                }

                paymentVMLiveDataIsDisCountBookVisibilityViewVISIBLEViewINVISIBLE = paymentVMLiveDataIsDisCountBookVisibility ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }


            if (((dirtyFlags & 0x200083L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isShowFullCancelPolicy()
                        paymentVMLiveDataShowFullCancelPolicy = paymentVMLiveData.isShowFullCancelPolicy();
                }
                if ((dirtyFlags & 0x200083L) != 0) {
                    dirtyFlags |= paymentVMLiveDataShowFullCancelPolicy ? 0x8000000L : 0x4000000L;
                }

                paymentVMLiveDataShowFullCancelPolicyViewVISIBLEViewGONE = paymentVMLiveDataShowFullCancelPolicy ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            // 0x20000b includes 0x8, the bit that onChangePaymentVMLiveData sets for
            // fullPaySelected.
            if (((dirtyFlags & 0x20000bL) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isFullPaySelected()
                        paymentVMLiveDataIsFullPaySelected = paymentVMLiveData.isFullPaySelected();
                    }
            }


            if (((dirtyFlags & 0x280003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.offlinePayValue
                        paymentVMLiveDataOfflinePayValue = paymentVMLiveData.getOfflinePayValue();
                    }
            }


            // The deposit container mboundView10 is either shown or removed entirely, depending on
            // isShowDepositPayment.
            if (((dirtyFlags & 0x200203L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isShowDepositPayment()
                        paymentVMLiveDataIsShowDepositPayment = paymentVMLiveData.isShowDepositPayment();
                }
                if ((dirtyFlags & 0x200203L) != 0) {
                    dirtyFlags |= paymentVMLiveDataIsShowDepositPayment ? 0x200000000L : 0x100000000L;
                }

                paymentVMLiveDataIsShowDepositPaymentViewVISIBLEViewGONE = paymentVMLiveDataIsShowDepositPayment ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            if (((dirtyFlags & 0x204003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isShowDepositCancelPolicy()
                        paymentVMLiveDataShowDepositCancelPolicy = paymentVMLiveData.isShowDepositCancelPolicy();
                }
                if ((dirtyFlags & 0x204003L) != 0) {
                    dirtyFlags |= paymentVMLiveDataShowDepositCancelPolicy ? 0x80000000L : 0x40000000L;
                }

                paymentVMLiveDataShowDepositCancelPolicyViewVISIBLEViewGONE = paymentVMLiveDataShowDepositCancelPolicy ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            if (((dirtyFlags & 0x200103L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.fullPayValue
                        paymentVMLiveDataFullPayValue = paymentVMLiveData.getFullPayValue();
                    }
            }


            if (((dirtyFlags & 0x300003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.deposit
                        paymentVMLiveDataDeposit = paymentVMLiveData.getDeposit();
                    }
            }


            if (((dirtyFlags & 0x208003L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.depositCancelPolicy
                        paymentVMLiveDataDepositCancelPolicy = paymentVMLiveData.getDepositCancelPolicy();
                    }
            }


            if (((dirtyFlags & 0x200043L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.fullCancelPolicy
                        paymentVMLiveDataFullCancelPolicy = paymentVMLiveData.getFullCancelPolicy();
                    }
            }


            if (((dirtyFlags & 0x200803L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.depositTitle
                        paymentVMLiveDataDepositTitle = paymentVMLiveData.getDepositTitle();
                    }
            }


            // 0x200007 includes 0x4 for showFullPayment; the visibility derived here is applied to
            // the full-payment container mboundView3.
            if (((dirtyFlags & 0x200007L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.isShowFullPayment()
                        paymentVMLiveDataShowFullPayment = paymentVMLiveData.isShowFullPayment();
                }
                if ((dirtyFlags & 0x200007L) != 0) {
                    dirtyFlags |= paymentVMLiveDataShowFullPayment ? 0x800000L : 0x400000L;
                }

                paymentVMLiveDataIsShowFullPaymentViewVISIBLEViewGONE = paymentVMLiveDataShowFullPayment ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            // When liveData is null, every local value stays at its default (null, false or 0),
            // and those defaults are what the views receive below.
            if (((dirtyFlags & 0x200023L) != 0)) {

                    if (paymentVMLiveData != null) {
                        // read paymentVM.liveData.fullDiscount
                        paymentVMLiveDataFullDiscount = paymentVMLiveData.getFullDiscount();
                    }
            }
        }

        // One listener is set on six views, so the only thing that tells PaymentVM.onClick which
        // view was tapped is the view it receives as its argument.
        if ((dirtyFlags & 0x200002L) != 0) {
            this.close.setOnClickListener(paymentVMOnClickAndroidViewViewOnClickListener);
            this.depositPaymentLayout.setOnClickListener(paymentVMOnClickAndroidViewViewOnClickListener);
            this.fullPaymentLayout.setOnClickListener(paymentVMOnClickAndroidViewViewOnClickListener);
            this.offlinePaymentLayout.setOnClickListener(paymentVMOnClickAndroidViewViewOnClickListener);
            this.shadow.setOnClickListener(paymentVMOnClickAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(paymentVMOnClickAndroidViewViewOnClickListener);
        }
        // Both deposit discount labels share one visibility value, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0x201003L) != 0) {
            this.depositDiscount.setVisibility(paymentVMLiveDataIsDisCountBookVisibilityViewVISIBLEViewINVISIBLE);
            this.depositDiscount2.setVisibility(paymentVMLiveDataIsDisCountBookVisibilityViewVISIBLEViewINVISIBLE);
        }
        // The deposit discount text and the visibility above are set under different bits, so a
        // text change does not reset visibility and a visibility change does not reset the text.
        if ((dirtyFlags & 0x202003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.depositDiscount2, paymentVMLiveDataDepositDiscount);
        }
        // The deposit section and its ImageView mboundView17 receive the same bookPaySelected
        // flag, so both reflect the same selection.
        if ((dirtyFlags & 0x200403L) != 0) {
            com.obnotia.helper.DataBindingHelper.setSelected(this.depositPaymentLayout, paymentVMLiveDataIsBookPaySelected);
            com.obnotia.helper.DataBindingHelper.setSelected(this.mboundView17, paymentVMLiveDataIsBookPaySelected);
        }
        if ((dirtyFlags & 0x210003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.depositPrice2, paymentVMLiveDataDepositPayValue);
        }
        if ((dirtyFlags & 0x200803L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.depositTitle, paymentVMLiveDataDepositTitle);
        }
        if ((dirtyFlags & 0x200013L) != 0) {
            this.fullDiscount.setVisibility(paymentVMLiveDataIsDisCountVisibilityViewVISIBLEViewINVISIBLE);
            this.fullDiscount2.setVisibility(paymentVMLiveDataIsDisCountVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x200023L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fullDiscount2, paymentVMLiveDataFullDiscount);
        }
        // The full-payment section and mboundView9 share the fullPaySelected flag, in the same way
        // as the deposit pair above.
        if ((dirtyFlags & 0x20000bL) != 0) {
            com.obnotia.helper.DataBindingHelper.setSelected(this.fullPaymentLayout, paymentVMLiveDataIsFullPaySelected);
            com.obnotia.helper.DataBindingHelper.setSelected(this.mboundView9, paymentVMLiveDataIsFullPaySelected);
        }
        if ((dirtyFlags & 0x200203L) != 0) {
            this.mboundView10.setVisibility(paymentVMLiveDataIsShowDepositPaymentViewVISIBLEViewGONE);
        }
        // mboundView15 takes its visibility from showDepositCancelPolicy here and its text from
        // depositCancelPolicy just below, under separate bits, so either one can change alone.
        if ((dirtyFlags & 0x204003L) != 0) {
            this.mboundView15.setVisibility(paymentVMLiveDataShowDepositCancelPolicyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x208003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, paymentVMLiveDataDepositCancelPolicy);
        }
        // The offline selection state goes to both mboundView20 and the offline section.
        if ((dirtyFlags & 0x240003L) != 0) {
            com.obnotia.helper.DataBindingHelper.setSelected(this.mboundView20, paymentVMLiveDataIsOffPaySelected);
            com.obnotia.helper.DataBindingHelper.setSelected(this.offlinePaymentLayout, paymentVMLiveDataIsOffPaySelected);
        }
        // mboundView21 shows the deposit string; it is refreshed only when the deposit bit
        // 0x100000, the model, the liveData object or a full rebind is dirty.
        if ((dirtyFlags & 0x300003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, paymentVMLiveDataDeposit);
        }
        if ((dirtyFlags & 0x200007L) != 0) {
            this.mboundView3.setVisibility(paymentVMLiveDataIsShowFullPaymentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x200043L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, paymentVMLiveDataFullCancelPolicy);
        }
        if ((dirtyFlags & 0x200083L) != 0) {
            this.mboundView7.setVisibility(paymentVMLiveDataShowFullCancelPolicyViewVISIBLEViewGONE);
        }
        // The offline section receives its selection state above and its visibility here, from two
        // different properties.
        if ((dirtyFlags & 0x220003L) != 0) {
            this.offlinePaymentLayout.setVisibility(viewVISIBLEViewGONEPaymentVMLiveDataShowOfflinePayment);
        }
        // The offline price text follows offlinePayValue, bit 0x80000 in mask 0x280003.
        if ((dirtyFlags & 0x280003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offlinePrice2, paymentVMLiveDataOfflinePayValue);
        }
        if ((dirtyFlags & 0x200103L) != 0) {
            // The full-payment price follows fullPayValue: mask 0x200103 includes its bit 0x100.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price2, paymentVMLiveDataFullPayValue);
        }
    }

    /**
     * Uses the default DataBindingComponent; the parent and attach flag are passed on unchanged.
     */
    @android.support.annotation.NonNull
    public static DialogPaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates dialog_payment through DataBindingUtil, which returns the binding for that layout
     * with the given component.
     */
    @android.support.annotation.NonNull
    public static DialogPaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogPaymentBinding)android.databinding.DataBindingUtil.<DialogPaymentBinding>inflate(inflater, com.obnotia.R.layout.dialog_payment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with the default component and no parent view.
     */
    @android.support.annotation.NonNull
    public static DialogPaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind, so the root tag is
     * checked before the binding is built.
     */
    @android.support.annotation.NonNull
    public static DialogPaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obnotia.R.layout.dialog_payment, null, false), bindingComponent);
    }

    /**
     * Binds an already inflated view tree using the default component.
     */
    @android.support.annotation.NonNull
    public static DialogPaymentBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the tag for the dialog_payment layout. A view inflated from any other
     * layout fails this check and throws a RuntimeException that shows its tag.
     */
    @android.support.annotation.NonNull
    public static DialogPaymentBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPaymentBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the PaymentVM it holds. executeBindings keeps one instance per
     * binding and retargets it whenever the model changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PaymentVM value;
        /**
         * Returns null when given null, so executeBindings passes null to the views instead of a
         * listener with no target.
         */
        public OnClickListenerImpl setValue(PaymentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached to a view, because setValue
            // with null produces no listener to attach.
            this.value.onClick(arg0); 
        }
    }
}
