/*
 * Binds the views of the include_order_refund_top layout to a RefundViewModel. The model's
 * DataObservable supplies a name, image URL, month price, description, address, status, tips text
 * and a sold-out flag, which executeBindings pushes into text views, an image loader and one
 * visibility. Setting the model, or a property change reported by the observable, only ORs a bit
 * into mDirtyFlags and requests a rebind. The framework later calls executeBindings, which takes
 * and clears the flags under the lock and refreshes only the views whose masks intersect them.
 * Instances come from the static inflate and bind helpers, which require this layout's root tag.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.viewmodel.activity.RefundViewModel;
import com.obnotia.viewmodel.item.ItemOrderListVM;

public class IncludeOrderRefundTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CardView baseInfoLayout;
    @NonNull
    public final TextView distance;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView priceTitle;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Bit set of pending work: 1 = observable itself changed (field 0), 2 = view model replaced, 4
     * through 512 = one observable property each (see onChangeRefundViewModelMObservable), 1024 =
     * full refresh; always read and written under synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private RefundViewModel mRefundViewModel;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression; each number is the view's slot in the
        // array from mapBindings, after slots 0 to 9, which the expression-bound views take.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_info_layout, 10);
        sViewsWithIds.put(R.id.price_title, 11);
        sViewsWithIds.put(R.id.tool_bar, 12);
        sViewsWithIds.put(R.id.title1, 13);
    }

    public IncludeOrderRefundTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which updateRegistration and
        // onFieldChange use for the model's DataObservable.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Walks the view tree once and places each tagged or id-listed view into a 14-slot array;
        // the setTag(null) calls below clear the binding tags only from expression-bound views,
        // and id-only views (slots 10 to 13) keep theirs.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.baseInfoLayout = (CardView) bindings[10];
        this.distance = (TextView) bindings[4];
        this.distance.setTag(null);
        this.img = (ImageView) bindings[1];
        this.img.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.price = (TextView) bindings[5];
        this.price.setTag(null);
        this.priceTitle = (TextView) bindings[11];
        this.tips = (TextView) bindings[8];
        this.tips.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.title1 = (TextView) bindings[13];
        this.title2 = (TextView) bindings[9];
        this.title2.setTag(null);
        this.toolBar = (Toolbar) bindings[12];
        setRootTag(root);
        // Schedules the first executeBindings so every view is filled even before a model is set;
        // with no model each text is set to null, the image loader gets null URL and options, and
        // the sold-out view is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is part of every mask tested in executeBindings, so this single bit makes each
            // view refresh.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 143 is handled here; any other id returns false, and a value of the
        // wrong type would fail the cast below.
        if (143 != variableId) {
            variableSet = false;
        } else {

            setRefundViewModel((RefundViewModel) variable);
        }
        return variableSet;
    }

    public void setRefundViewModel(@Nullable RefundViewModel RefundViewModel) {
        this.mRefundViewModel = RefundViewModel;

        synchronized (this) {
            // Bit 2 is also in every view mask, so swapping the model refreshes all views and
            // moves the observable registration on the next pass.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Nullable
    public RefundViewModel getRefundViewModel() {
        return this.mRefundViewModel;
    }

    /**
     * Called when a registered observable reports a change; local field 0 is the only one
     * registered, so any other id is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRefundViewModelMObservable((RefundViewModel.DataObservable) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRefundViewModelMObservable(RefundViewModel.DataObservable MObservable, int fieldId) {
        // Maps each observable property id to its own dirty bit, and field id 0 marks the whole
        // observable as changed; returning true makes the framework schedule a rebind, while false
        // for an unlisted id leaves the views untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 110) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 181) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 188) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int soldOutDetailVisibility = 0;
        String name = null;
        RequestOptions options = null;
        String monthPrice = null;
        String mMainUrl = null;
        String description = null;
        String tipsText = null;
        String address = null;
        String status = null;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RefundViewModel refundViewModel = this.mRefundViewModel;
        // Each mask below is one property bit plus 1, 2 and 1024; for example 1091 = 1024 + 64 + 2
        // + 1, so a change to field 110 (bit 64) re-reads only the month price and updates only
        // the price view.
        if ((2047 & dirtyFlags) != 0) {
            RefundViewModel.DataObservable observable;
            if (refundViewModel != null) {
                observable = refundViewModel.mObservable;
            } else {
                observable = null;
            }
            // Registers the current observable in slot 0 on every pass, so an old observable from
            // a replaced model stops triggering onFieldChange; passing null clears the
            // registration.
            updateRegistration(0, observable);
            if ((1091 & dirtyFlags) != 0 && observable != null) {
                monthPrice = observable.getMonthPrice();
            }
            if ((1059 & dirtyFlags) != 0 && observable != null) {
                description = observable.getDescription();
            }
            if ((1539 & dirtyFlags) != 0 && observable != null) {
                tipsText = observable.getTipsText();
            }
            if ((1155 & dirtyFlags) != 0 && observable != null) {
                address = observable.getAddress();
            }
            // Mask 1035 carries bit 8 from field 165; a null observable counts as false, which
            // hides the sold-out view.
            if ((1035 & dirtyFlags) != 0) {
                boolean showSoldOutDetail;
                if (observable != null) {
                    showSoldOutDetail = observable.isShowSoldOutDetail();
                } else {
                    showSoldOutDetail = false;
                }
                if ((1035 & dirtyFlags) != 0) {
                    if (showSoldOutDetail) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (!showSoldOutDetail) {
                    // 8 is View.GONE; the default 0 is View.VISIBLE.
                    soldOutDetailVisibility = 8;
                }
            }
            if ((1043 & dirtyFlags) != 0 && observable != null) {
                name = observable.getName();
            }
            if ((1283 & dirtyFlags) != 0 && observable != null) {
                status = observable.getStatus();
            }
            if ((1031 & dirtyFlags) != 0 && observable != null) {
                mMainUrl = observable.getMainUrl();
            }
            // The image options come from the model, not the observable, but share mask 1031 with
            // the URL, so both always reach loadImg together.
            if ((1031 & dirtyFlags) != 0 && refundViewModel != null) {
                options = refundViewModel.options;
            }
        }
        if ((1059 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distance, description);
        }
        if ((1031 & dirtyFlags) != 0) {
            ItemOrderListVM.loadImg(this.img, mMainUrl, options);
        }
        if ((1035 & dirtyFlags) != 0) {
            this.mboundView2.setVisibility(soldOutDetailVisibility);
        }
        if ((1155 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, address);
        }
        if ((1283 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, status);
        }
        if ((1091 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, monthPrice);
        }
        if ((1539 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tips, tipsText);
        }
        // One name value feeds two views, title and title2, under the same mask.
        if ((dirtyFlags & 1043) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title2, name);
        }
    }

    @NonNull
    public static IncludeOrderRefundTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload lets a caller supply
        // its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeOrderRefundTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeOrderRefundTopBinding) DataBindingUtil.inflate(inflater, R.layout.include_order_refund_top, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeOrderRefundTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeOrderRefundTopBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.include_order_refund_top, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeOrderRefundTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeOrderRefundTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must match this layout; a view from another layout fails with a
        // RuntimeException that names the tag it found.
        if ("layout/include_order_refund_top_0".equals(view.getTag())) {
            return new IncludeOrderRefundTopBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
