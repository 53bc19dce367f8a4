/*
 * Binds the pay-result order-detail layout to a NewOrderDetailViewModel. It copies strings from
 * the model's DataObservable into fourteen text views and uses one flag to show or hide a card.
 * Setting the model, or a change reported by the observable, only ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the instance lock and
 * refreshes only the views whose masks they hit. The static inflate and bind helpers are the entry
 * points that build an instance from the layout.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.fragment.NewOrderDetailViewModel;

public class IncludeOrderPayResultContentBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings gets no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 16 to 30 for views that have an id but no binding
     * expression. mapBindings finds those by id, while slots 0 to 15 are the views whose values
     * executeBindings writes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.info, 16);
        sViewsWithIds.put(R.id.order_id, 17);
        sViewsWithIds.put(R.id.order_time_order, 18);
        sViewsWithIds.put(R.id.order_time_in, 19);
        sViewsWithIds.put(R.id.order_time_month, 20);
        sViewsWithIds.put(R.id.order_time_order_special, 21);
        sViewsWithIds.put(R.id.person_info, 22);
        sViewsWithIds.put(R.id.order_name, 23);
        sViewsWithIds.put(R.id.order_phone, 24);
        sViewsWithIds.put(R.id.cancel_policy, 25);
        sViewsWithIds.put(R.id.yellow_line, 26);
        sViewsWithIds.put(R.id.order_price, 27);
        sViewsWithIds.put(R.id.order_rent, 28);
        sViewsWithIds.put(R.id.line_price, 29);
        sViewsWithIds.put(R.id.tv_book_price, 30);
    }
    // views
    @NonNull
    public final TextView bookPrice;
    @NonNull
    public final TextView cancelPolicy;
    @NonNull
    public final TextView contentCancelPolicy;
    @NonNull
    public final TextView contentOrderId;
    @NonNull
    public final TextView info;
    @NonNull
    public final View linePrice;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final CardView mboundView8;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final TextView orderPhone;
    @NonNull
    public final TextView orderPrice;
    @NonNull
    public final TextView orderRent;
    @NonNull
    public final TextView orderTimeIn;
    @NonNull
    public final TextView orderTimeMonth;
    @NonNull
    public final TextView orderTimeOrder;
    @NonNull
    public final TextView orderTimeOrderSpecial;
    @NonNull
    public final TextView personInfo;
    @NonNull
    public final TextView reallyPrice;
    @NonNull
    public final TextView rentCount;
    @NonNull
    public final TextView tvBookPrice;
    @NonNull
    public final TextView tvDiscountPrice;
    @NonNull
    public final View yellowLine;
    // variables
    @Nullable
    private NewOrderDetailViewModel mNewOrderDetailViewModel;
    /**
     * Starts at -1 (every bit set), and the constructor's invalidateAll narrows it to 0x20000. Bit
     * 0x1 means the whole observable changed (field id 0), 0x2 means the model was replaced, bits
     * 0x4 to 0x10000 each stand for one observable property, and 0x20000 forces every view to
     * refresh.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 31 slots (indices 0 to 30). The 1 passed to super reserves the single
     * observable registration slot 0 that updateRegistration and onFieldChange use.
     */
    public IncludeOrderPayResultContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.bookPrice = (TextView) bindings[15];
        // Clears the binding tag that mapBindings used to find this view. Views located through
        // sViewsWithIds, such as info or orderId, keep their tags.
        this.bookPrice.setTag(null);
        this.cancelPolicy = (TextView) bindings[25];
        this.contentCancelPolicy = (TextView) bindings[9];
        this.contentCancelPolicy.setTag(null);
        this.contentOrderId = (TextView) bindings[1];
        this.contentOrderId.setTag(null);
        this.info = (TextView) bindings[16];
        this.linePrice = (View) bindings[29];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.orderId = (TextView) bindings[17];
        this.orderName = (TextView) bindings[23];
        this.orderPhone = (TextView) bindings[24];
        this.orderPrice = (TextView) bindings[27];
        this.orderRent = (TextView) bindings[28];
        this.orderTimeIn = (TextView) bindings[19];
        this.orderTimeMonth = (TextView) bindings[20];
        this.orderTimeOrder = (TextView) bindings[18];
        this.orderTimeOrderSpecial = (TextView) bindings[21];
        this.personInfo = (TextView) bindings[22];
        this.reallyPrice = (TextView) bindings[13];
        this.reallyPrice.setTag(null);
        this.rentCount = (TextView) bindings[11];
        this.rentCount.setTag(null);
        this.tvBookPrice = (TextView) bindings[30];
        this.tvDiscountPrice = (TextView) bindings[12];
        this.tvDiscountPrice.setTag(null);
        this.yellowLine = (View) bindings[26];
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Schedules the first full bind, so the views get values, or null text and a hidden card,
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every view mask contains 0x20000, so this one bit is
                // enough to refresh all views on the next pass.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the 0x20000 left by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 115, which tells the caller this layout does not use
        // that variable. A non-null value of another type under id 115 fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 115: variable id of newOrderDetailViewModel
        if (115 == variableId) {
            setNewOrderDetailViewModel((NewOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewOrderDetailViewModel(@Nullable NewOrderDetailViewModel newOrderDetailViewModel) {
        // Written outside the lock. Null is accepted, and the next pass then clears every text and
        // hides the card.
        this.mNewOrderDetailViewModel = newOrderDetailViewModel;
        synchronized(this) {
            // Every view mask includes 0x2, so replacing the model refreshes all fifteen bound
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        // Only schedules a rebind; the views change when executeBindings runs, not inside this
        // call.
        super.requestRebind();
    }
    @Nullable
    public NewOrderDetailViewModel getNewOrderDetailViewModel() {
        return mNewOrderDetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, filled by updateRegistration(0, …) in executeBindings,
        // so change events from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNewOrderDetailViewModelMObservable((NewOrderDetailViewModel.DataObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Turns an observable property id into its dirty bit. For example, id 19 sets 0x80, which only
     * the contact-name read and the mboundView6 write test. Returning true lets the base class
     * schedule a rebind, and an unknown id returns false with the flags unchanged.
     */
    private boolean onChangeNewOrderDetailViewModelMObservable(NewOrderDetailViewModel.DataObservable MObservable, int fieldId) {
        // Field id 0 signals that every property changed. Its bit 0x1 is in every view mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 185) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a change arriving during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringBookPrice = null;
        int rootShowCancelPolicyBooleanViewGoneViewVisible = 0;
        java.lang.String javaLangStringCancelPolicy = null;
        java.lang.String javaLangStringContactName = null;
        // The model field is read once into a local, so one pass works against a single model even
        // if the setter runs meanwhile.
        com.obnotia.viewmodel.fragment.NewOrderDetailViewModel newOrderDetailViewModel = mNewOrderDetailViewModel;
        NewOrderDetailViewModel.DataObservable newOrderDetailViewModelMObservable = null;
        boolean showCancelPolicy = false;
        java.lang.String javaLangStringOrderId = null;
        java.lang.String javaLangStringMonthPrice = null;
        java.lang.String javaLangStringLeftText = null;
        java.lang.String javaLangStringCreateTime = null;
        java.lang.String javaLangStringCheckInTime = null;
        java.lang.String javaLangStringTenancy = null;
        java.lang.String javaLangStringSpecialRequire = null;
        java.lang.String javaLangStringContactPhone = null;
        java.lang.String javaLangStringActualPayPrice = null;
        java.lang.String javaLangStringDiscountText = null;
        java.lang.String javaLangStringDiscountPrice = null;

        // 0x3ffff covers every bit from 0x1 to 0x20000, so any pending change enters this block.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            if (newOrderDetailViewModel != null) {
                newOrderDetailViewModelMObservable = newOrderDetailViewModel.mObservable;
            }
            // Points registration slot 0 at the current observable and drops the listener on any
            // earlier one. With a null model nothing stays observed.
            updateRegistration(0, newOrderDetailViewModelMObservable);

            // Each mask is 0x20000 | 0x2 | 0x1 plus the property's own bit. For example, 0x20083
            // adds 0x80 from field id 19. When the observable is null, the string stays null and
            // the later setText clears the view.
            if ((dirtyFlags & 0x20083L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringContactName = newOrderDetailViewModelMObservable.getContactName();
                }
            }
            if ((dirtyFlags & 0x21003L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringDiscountText = newOrderDetailViewModelMObservable.getDiscountText();
                }
            }
            if ((dirtyFlags & 0x20013L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringCheckInTime = newOrderDetailViewModelMObservable.getCheckInTime();
                }
            }
            if ((dirtyFlags & 0x20023L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringTenancy = newOrderDetailViewModelMObservable.getTenancy();
                }
            }
            if ((dirtyFlags & 0x20803L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringMonthPrice = newOrderDetailViewModelMObservable.getMonthPrice();
                }
            }
            if ((dirtyFlags & 0x20203L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    // A null observable leaves showCancelPolicy false.
                    showCancelPolicy = newOrderDetailViewModelMObservable.isShowCancelPolicy();
                }
                if (showCancelPolicy) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
                // GONE rather than INVISIBLE, so a hidden card takes no layout space.
                rootShowCancelPolicyBooleanViewGoneViewVisible = showCancelPolicy ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20403L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringCancelPolicy = newOrderDetailViewModelMObservable.getCancelPolicy();
                }
            }
            if ((dirtyFlags & 0x30003L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringBookPrice = newOrderDetailViewModelMObservable.getBookPrice();
                }
            }
            if ((dirtyFlags & 0x28003L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringLeftText = newOrderDetailViewModelMObservable.getLeftText();
                }
            }
            if ((dirtyFlags & 0x20007L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringOrderId = newOrderDetailViewModelMObservable.getOrderId();
                }
            }
            if ((dirtyFlags & 0x20103L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringContactPhone = newOrderDetailViewModelMObservable.getContactPhone();
                }
            }
            if ((dirtyFlags & 0x2000bL) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringCreateTime = newOrderDetailViewModelMObservable.getCreateTime();
                }
            }
            if ((dirtyFlags & 0x24003L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringActualPayPrice = newOrderDetailViewModelMObservable.getActualPayPrice();
                }
            }
            if ((dirtyFlags & 0x22003L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringDiscountPrice = newOrderDetailViewModelMObservable.getDiscountPrice();
                }
            }
            if ((dirtyFlags & 0x20043L) != 0) {
                if (newOrderDetailViewModelMObservable != null) {
                    javaLangStringSpecialRequire = newOrderDetailViewModelMObservable.getSpecialRequire();
                }
            }
        }
        // The write pass reuses the exact masks of the read pass, so a view is touched only when
        // its value was recomputed. For example, if only field id 9 fires, flags are 0x10000, only
        // 0x30003 matches, and only bookPrice is set.
        if ((dirtyFlags & 0x30003L) != 0) {
            TextViewBindingAdapter.setText(this.bookPrice, javaLangStringBookPrice);
        }
        if ((dirtyFlags & 0x20403L) != 0) {
            TextViewBindingAdapter.setText(this.contentCancelPolicy, javaLangStringCancelPolicy);
        }
        if ((dirtyFlags & 0x20007L) != 0) {
            TextViewBindingAdapter.setText(this.contentOrderId, javaLangStringOrderId);
        }
        if ((dirtyFlags & 0x20803L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, javaLangStringMonthPrice);
        }
        if ((dirtyFlags & 0x28003L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, javaLangStringLeftText);
        }
        if ((dirtyFlags & 0x2000bL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, javaLangStringCreateTime);
        }
        if ((dirtyFlags & 0x20013L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, javaLangStringCheckInTime);
        }
        if ((dirtyFlags & 0x20023L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringTenancy);
        }
        if ((dirtyFlags & 0x20043L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, javaLangStringSpecialRequire);
        }
        if ((dirtyFlags & 0x20083L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, javaLangStringContactName);
        }
        if ((dirtyFlags & 0x20103L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, javaLangStringContactPhone);
        }
        if ((dirtyFlags & 0x20203L) != 0) {
            // The cancel-policy card is the only bound view driven by visibility rather than text.
            this.mboundView8.setVisibility(rootShowCancelPolicyBooleanViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x24003L) != 0) {
            TextViewBindingAdapter.setText(this.reallyPrice, javaLangStringActualPayPrice);
        }
        if ((dirtyFlags & 0x21003L) != 0) {
            TextViewBindingAdapter.setText(this.rentCount, javaLangStringDiscountText);
        }
        if ((dirtyFlags & 0x22003L) != 0) {
            TextViewBindingAdapter.setText(this.tvDiscountPrice, javaLangStringDiscountPrice);
        }
    }

    @NonNull
    public static IncludeOrderPayResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component for the full inflate overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderPayResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when asked, and builds this
        // binding for it.
        return DataBindingUtil.<IncludeOrderPayResultContentBinding>inflate(inflater, com.obnotia.R.layout.include_order_pay_result_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeOrderPayResultContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderPayResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // container before bind runs.
        return bind(inflater.inflate(com.obnotia.R.layout.include_order_pay_result_content, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeOrderPayResultContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderPayResultContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including one whose tag is null, with a
        // RuntimeException naming the tag found.
        if (!"layout/include_order_pay_result_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderPayResultContentBinding(bindingComponent, view);
    }
}
