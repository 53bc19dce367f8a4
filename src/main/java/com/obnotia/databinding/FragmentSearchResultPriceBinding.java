/*
 * Binds a price selection layout to a PriceChooseVM. The view model handles clicks on the clear,
 * hotel detail and shadow views and range changes from the RangeSeekBar. Its liveData supplies the
 * price text and the seek bar range. Setting the view model, or a liveData change, marks bits in
 * mDirtyFlags and requests a rebind; executeBindings takes and clears them and updates only the
 * views whose mask matches. Static inflate and bind build the instance from the
 * fragment_search_result_price layout, and the constructor marks everything dirty so the first
 * pass fills all views.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.popupwindow.PriceChooseVM;
import com.obnotia.widget2.RangeSeekBar;

public class FragmentSearchResultPriceBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No view is located by id; all six are reached through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView clear;
    @NonNull
    public final TextView goHotelDetail;
    /**
     * The layout's root, kept private because nothing is bound to it directly.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RangeSeekBar seekBar;
    @NonNull
    public final View shadow;
    @NonNull
    public final TextView tvPrice;
    /**
     * Null until set; while null the views get no click or range listener, the price text is null
     * and the range passed to the seek bar is null.
     */
    @Nullable
    private PriceChooseVM mPriceChooseVM;
    /**
     * Both listener objects are cached across rebinds, and only the view model they point to is
     * swapped.
     */
    private OnClickListenerImpl mPriceChooseVMOnClickAndroidViewViewOnClickListener;
    private OnRangeChangedListenerImpl mPriceChooseVMOnRangeChangedComObnotiaWidget2RangeSeekBarOnRangeChangedListener;
    /**
     * Bits for what must be rebound: 0x1 liveData replaced as a whole, 0x2 view model set, 0x4
     * field 132, 0x8 field 137, 0x10 everything. The -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the single observed local field, slot 0 for liveData. The
     * constructor pulls the six views out of the tree by slot index, clears their binding tags,
     * tags the root with this binding and marks everything dirty.
     */
    public FragmentSearchResultPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clear = (TextView) bindings[3];
        this.clear.setTag(null);
        this.goHotelDetail = (TextView) bindings[4];
        this.goHotelDetail.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar = (RangeSeekBar) bindings[2];
        this.seekBar.setTag(null);
        this.shadow = (View) bindings[5];
        this.shadow.setTag(null);
        this.tvPrice = (TextView) bindings[1];
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so this bit alone forces a full
            // rebind.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 133 is accepted; other ids return false.
        if (133 == variableId) {
            setPriceChooseVM((PriceChooseVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x2, which rebuilds both listeners and rereads liveData on the next pass, then
     * notifies observers under id 133 and schedules a rebind. A null view model clears the
     * listeners.
     */
    public void setPriceChooseVM(@Nullable PriceChooseVM priceChooseVM) {
        this.mPriceChooseVM = priceChooseVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Nullable
    public PriceChooseVM getPriceChooseVM() {
        return mPriceChooseVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePriceChooseVMLiveData((PriceChooseVM.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means liveData changed as a whole and sets 0x1, which every data mask contains.
     * For example, id 137 sets 0x8, which only the range mask 0x1b contains, so only the seek bar
     * range is reapplied. Unknown ids return false and leave the flags untouched.
     */
    private boolean onChangePriceChooseVMLiveData(PriceChooseVM.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 132) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under one lock keeps changes that arrive mid-pass for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnRangeChangedListenerImpl priceChooseVMOnRangeChangedComObnotiaWidget2RangeSeekBarOnRangeChangedListener = null;
        PriceChooseVM priceChooseVM = mPriceChooseVM;
        String priceChooseVMLiveDataPrice = null;
        OnClickListenerImpl priceChooseVMOnClickAndroidViewViewOnClickListener = null;
        PriceChooseVM.LiveData priceChooseVMLiveData = null;
        int[] priceChooseVMLiveDataRange = null;

        // 0x1f covers every bit, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {

                    if (priceChooseVM != null) {
                        // read priceChooseVM::onClick
                        priceChooseVMOnClickAndroidViewViewOnClickListener = (((mPriceChooseVMOnClickAndroidViewViewOnClickListener == null) ? (mPriceChooseVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPriceChooseVMOnClickAndroidViewViewOnClickListener).setValue(priceChooseVM));
                    }
            }

            if (priceChooseVM != null) {
                // read priceChooseVM.liveData
                priceChooseVMLiveData = priceChooseVM.liveData;
            }
            // Re-registering on each pass moves the watch in slot 0 to the current view model's
            // liveData, or drops it when the view model is null.
            updateRegistration(0, priceChooseVMLiveData);


            if ((dirtyFlags & 0x17L) != 0) {
                    if (priceChooseVMLiveData != null) {
                        // read priceChooseVM.liveData.price
                        priceChooseVMLiveDataPrice = priceChooseVMLiveData.getPrice();
                    }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (priceChooseVMLiveData != null) {
                        // read priceChooseVM.liveData.range
                        priceChooseVMLiveDataRange = priceChooseVMLiveData.getRange();
                    }
            }

            // The range listener follows the same 0x12 mask as the click listener, so both always
            // point at the same view model.
            if ((dirtyFlags & 0x12L) != 0) {
                if (priceChooseVM != null) {
                    // read priceChooseVM::onRangeChanged
                    priceChooseVMOnRangeChangedComObnotiaWidget2RangeSeekBarOnRangeChangedListener = (((mPriceChooseVMOnRangeChangedComObnotiaWidget2RangeSeekBarOnRangeChangedListener == null) ? (mPriceChooseVMOnRangeChangedComObnotiaWidget2RangeSeekBarOnRangeChangedListener = new OnRangeChangedListenerImpl()) : mPriceChooseVMOnRangeChangedComObnotiaWidget2RangeSeekBarOnRangeChangedListener).setValue(priceChooseVM));
                }
            }
        }
        // The clear, hotel detail and shadow views share one click listener; the seek bar gets its
        // listener through RangeSeekBar's static adapter method.
        if ((dirtyFlags & 0x12L) != 0) {
            this.clear.setOnClickListener(priceChooseVMOnClickAndroidViewViewOnClickListener);
            this.goHotelDetail.setOnClickListener(priceChooseVMOnClickAndroidViewViewOnClickListener);
            RangeSeekBar.setOnRangeChangedListener(this.seekBar, priceChooseVMOnRangeChangedComObnotiaWidget2RangeSeekBarOnRangeChangedListener);
            this.shadow.setOnClickListener(priceChooseVMOnClickAndroidViewViewOnClickListener);
        }
        // The range array comes from liveData when it exists and is null otherwise.
        if ((dirtyFlags & 0x1bL) != 0) {
            RangeSeekBar.setRange(this.seekBar, priceChooseVMLiveDataRange);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Price text is updated only for bit 0x4 or a shared bit, so a range-only change
            // leaves it alone.
            TextViewBindingAdapter.setText(this.tvPrice, priceChooseVMLiveDataPrice);
        }
    }

    @NonNull
    public static FragmentSearchResultPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchResultPriceBinding) DataBindingUtil.<FragmentSearchResultPriceBinding>inflate(inflater, R.layout.fragment_search_result_price, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchResultPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds, so the returned views are not attached anywhere.
        return bind(inflater.inflate(R.layout.fragment_search_result_price, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchResultPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultPriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; any other tag raises a
        // RuntimeException that names the tag.
        if (!"layout/fragment_search_result_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchResultPriceBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to value. setValue returns null for a null view model, so views get no
     * listener rather than one without a target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private PriceChooseVM value;

        public OnClickListenerImpl setValue(PriceChooseVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    /**
     * Passes the bar and its new minimum and maximum values straight to the view model's
     * onRangeChanged. Like the click listener, it is only handed out when a view model is set.
     */
    public static class OnRangeChangedListenerImpl implements com.obnotia.widget2.RangeSeekBar.OnRangeChangedListener {
        private PriceChooseVM value;

        public OnRangeChangedListenerImpl setValue(PriceChooseVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRangeChanged(RangeSeekBar bar, float minValue, float maxValue) {
            this.value.onRangeChanged(bar, minValue, maxValue);
        }
    }
}
