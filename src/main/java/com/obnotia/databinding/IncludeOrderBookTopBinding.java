/*
 * Binds a hotel header layout to `OrderBookVM.liveData`, showing a cover image, the hotel name (in
 * two text views), other hotel info and an address. It uses the same dirty-bit scheme as the form
 * binding: 0x1 for the whole `liveData` object, 0x2 for the view model, 0x4 cover, 0x8 hotel name,
 * 0x10 other info, 0x20 address, and 0x40 for a full refresh. `executeBindings` takes and clears
 * the bits under the lock, re-registers `liveData` as observed object 0, and updates only the
 * views whose masks match. The cover goes through `DataBindingHelper.loadImage` together with the
 * view model's `af` fragment and `options`.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.mvvm.model.fragment.OrderBookModel;
import com.obnotia.viewmodel.activity.OrderBookVM;

public class IncludeOrderBookTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * R.id to slot map for the three views without binding expressions, at slots 6 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CardView baseInfoLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView hotelName;
    /**
     * All bits are set until the constructor's `invalidateAll` replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView simpleInfo;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final Toolbar toolBar;
    @Nullable
    private OrderBookVM mOrderBookVM;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6, 7 and 8 follow the tagged views 0–5, giving the 9 slots passed to
        // `mapBindings`.
        sViewsWithIds.put(R.id.base_info_layout, 6);
        sViewsWithIds.put(R.id.tool_bar, 7);
        sViewsWithIds.put(R.id.title1, 8);
    }

    public IncludeOrderBookTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable object is watched: `liveData`, as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[0];
        // Views driven by expressions have their layout tag cleared once found; the id-only views
        // keep theirs.
        this.appBarLayout.setTag(null);
        this.baseInfoLayout = (CardView) bindings[6];
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.hotelName = (TextView) bindings[2];
        this.hotelName.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.simpleInfo = (TextView) bindings[3];
        this.simpleInfo.setTag(null);
        this.title1 = (TextView) bindings[8];
        this.title2 = (TextView) bindings[5];
        this.title2.setTag(null);
        this.toolBar = (Toolbar) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every refresh mask, so this forces a full pass.
            mDirtyFlags = 0x40L;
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
        // 120: orderBookVM variable id
        if (120 == variableId) {
            setOrderBookVM((OrderBookVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderBookVM(@Nullable OrderBookVM OrderBookVM) {
        this.mOrderBookVM = OrderBookVM;
        synchronized (this) {
            // 0x2 is part of all four refresh masks, so swapping the view model re-reads every
            // header value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Nullable
    public OrderBookVM getOrderBookVM() {
        return mOrderBookVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered `liveData`, is observed here.
        switch (localFieldId) {
            case 0:
                return onChangeOrderBookVMLiveData((OrderBookModel.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOrderBookVMLiveData(OrderBookModel.LiveData OrderBookVMLiveData, int fieldId) {
        // A field id of 0 means the whole object changed; bit 0x1 is in every mask, so everything
        // is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cover
        else if (fieldId == 23) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // hotelName
        else if (fieldId == 57) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // hotelOtherInfo
        else if (fieldId == 58) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // address
        else if (fieldId == 4) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids are not shown in this layout and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive during the pass for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderBookVM orderBookVM = mOrderBookVM;
        String orderBookVMCoverLiveData = null;
        Fragment orderBookVMAf = null;
        String orderBookVMAddressLiveData = null;
        String orderBookVMHotelOtherInfoLiveData = null;
        RequestOptions orderBookVMOptions = null;
        String orderBookVMHotelNameLiveData = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // `af` and `options` are read only for the cover mask and with a view model present;
            // otherwise they stay null and are passed to `loadImage` as null.
            if ((dirtyFlags & 0x47L) != 0 && orderBookVM != null) {
                // read orderBookVM.af and orderBookVM.options
                orderBookVMAf = orderBookVM.af;
                orderBookVMOptions = orderBookVM.options;
            }
            // read orderBookVM.liveData
            OrderBookModel.LiveData orderBookVMLiveData = (orderBookVM != null) ? orderBookVM.liveData : null;
            // Moves observation to the current `liveData` so its property changes come back
            // through `onFieldChange`.
            this.updateRegistration(0, orderBookVMLiveData);
            orderBookVMHotelOtherInfoLiveData = (dirtyFlags & 0x53L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getHotelOtherInfo() : null;
            // 0x4b = 0x40|0x8|0x2|0x1, so a `hotelName` change (0x8) re-reads only the name.
            orderBookVMHotelNameLiveData = (dirtyFlags & 0x4bL) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getHotelName() : null;
            orderBookVMCoverLiveData = (dirtyFlags & 0x47L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getCover() : null;
            orderBookVMAddressLiveData = (dirtyFlags & 0x63L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getAddress() : null;
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // Runs whenever the cover mask 0x47 hits, including when the view model or `liveData`
            // is null, in which case all three data arguments are null.
            DataBindingHelper.loadImage(this.coverImage, orderBookVMAf, orderBookVMCoverLiveData, orderBookVMOptions);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // The same name string feeds both `hotelName` and `title2`.
            TextViewBindingAdapter.setText(this.hotelName, orderBookVMHotelNameLiveData);
            TextViewBindingAdapter.setText(this.title2, orderBookVMHotelNameLiveData);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, orderBookVMAddressLiveData);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            TextViewBindingAdapter.setText(this.simpleInfo, orderBookVMHotelOtherInfoLiveData);
        }
    }

    @NonNull
    public static IncludeOrderBookTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderBookTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeOrderBookTopBinding)DataBindingUtil.<IncludeOrderBookTopBinding>inflate(inflater, com.obnotia.R.layout.include_order_book_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeOrderBookTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderBookTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through `bind` for the tag check.
        return bind(inflater.inflate(com.obnotia.R.layout.include_order_book_top, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeOrderBookTopBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderBookTopBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout has this tag; any other view throws.
        if (!"layout/include_order_book_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderBookTopBinding(bindingComponent, view);
    }
}
