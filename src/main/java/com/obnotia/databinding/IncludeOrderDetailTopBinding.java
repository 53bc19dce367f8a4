/*
 * Binds an order-detail header layout to a NewOrderDetailViewModel, pushing its observable's image
 * URL, name, description, monthly price, address, status and sold-out flag into fixed views.
 * Setting the view model, or any change reported by its DataObservable, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose masks intersect them. Instances come from the static inflate and
 * bind factories, which reach the constructor; it maps the view tree once and forces a full first
 * bind through invalidateAll.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.obnotia.viewmodel.fragment.NewOrderDetailViewModel;
import com.obnotia.viewmodel.item.ItemOrderListVM;

public class IncludeOrderDetailTopBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots (9 to 12) in the array
     * mapBindings returns, so the constructor can expose them as fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.base_info_layout, 9);
        sViewsWithIds.put(R.id.price_title, 10);
        sViewsWithIds.put(R.id.tool_bar, 11);
        sViewsWithIds.put(R.id.title1, 12);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CardView baseInfoLayout;
    @NonNull
    public final TextView distance;
    @NonNull
    public final ImageView img;
    /**
     * Bit set of pending refreshes: 1 for fieldId 0 on the observable, 2 for a new view model, 4
     * to 256 for single observable fields, and 512 for a full invalidation. Each view's mask in
     * executeBindings combines its own field bit with 1, 2 and 512.
     */
    private long mDirtyFlags;
    @Nullable
    private NewOrderDetailViewModel mNewOrderDetailViewModel;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView priceTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final Toolbar toolBar;

    public IncludeOrderDetailTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot; slot 0 holds the view model's DataObservable,
        // registered in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Collects 13 views indexed 0 to 12; views with expressions are placed by their binding
        // tags, the rest by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[0];
        // Bound views have their lookup tags cleared once mapped; the id-only views at slots 9 to
        // 12 are left as they are.
        this.appBarLayout.setTag(null);
        this.baseInfoLayout = (CardView) bindings[9];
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
        this.priceTitle = (TextView) bindings[10];
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.title1 = (TextView) bindings[12];
        this.title2 = (TextView) bindings[8];
        this.title2.setTag(null);
        this.toolBar = (Toolbar) bindings[11];
        setRootTag(root);
        // Sets only bit 512, replacing the -1 from above, and 512 is in every view mask, so the
        // first executeBindings fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false so callers can tell
        // the variable does not belong to this layout.
        if (115 == variableId) {
            setNewOrderDetailViewModel((NewOrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNewOrderDetailViewModel(@Nullable NewOrderDetailViewModel NewOrderDetailViewModel) {
        this.mNewOrderDetailViewModel = NewOrderDetailViewModel;
        synchronized (this) {
            // Bit 2 is in every view mask, so a new view model, null included, refreshes all
            // views; with null every text becomes null and mboundView2 goes GONE.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Nullable
    public NewOrderDetailViewModel getNewOrderDetailViewModel() {
        return this.mNewOrderDetailViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed object; other slots return false, so no rebind is
                // requested for them.
                return onChangeNewOrderDetailViewModelMObservable((NewOrderDetailViewModel.DataObservable) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNewOrderDetailViewModelMObservable(NewOrderDetailViewModel.DataObservable MObservable, int fieldId) {
        // Each recognised field id sets one bit and returns true, which makes the base class
        // schedule a rebind; unknown ids return false and leave the flags unchanged. Example:
        // fieldId 111 sets 16, which only mask 531 contains, so only title and title2 refresh.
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
        } else if (fieldId != 181) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        RequestOptions optionsGet;
        String monthPriceGet;
        String nameGet;
        int visibility;
        String mImgUrlGet;
        String statusGet;
        String descriptionGet;
        String addressGet;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags under the lock means changes arriving during the bind
            // set fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        NewOrderDetailViewModel viewModel = this.mNewOrderDetailViewModel;
        // 1023 covers every bit from 1 to 512, so this branch runs whenever any flag is pending;
        // otherwise every value stays null and no setter below fires.
        if ((dirtyFlags & 1023) != 0) {
            if ((dirtyFlags & 519) == 0 || viewModel == null) {
                optionsGet = null;
            } else {
                // options comes from the view model itself, not the observable, yet shares mask
                // 519 with the image URL because both feed the single loadImg call.
                optionsGet = viewModel.options;
            }
            boolean showSoldOutDetail = false;
            NewOrderDetailViewModel.DataObservable mObservable = viewModel != null ? viewModel.mObservable : null;
            // Re-registers slot 0 on every pass so the listener follows the current observable; a
            // null view model passes null, removing the old registration.
            updateRegistration(0, mObservable);
            // Each getter runs only when its view's mask hits the flags; otherwise the value stays
            // null, but the matching setter below is then skipped too, so no view is cleared by
            // accident. Example: flags of 64 alone give 64 & 579 != 0 and zero for every other
            // mask, so only getMonthPrice runs and only price is set.
            if ((dirtyFlags & 579) == 0 || mObservable == null) {
                monthPriceGet = null;
            } else {
                monthPriceGet = mObservable.getMonthPrice();
            }
            if ((dirtyFlags & 531) == 0 || mObservable == null) {
                nameGet = null;
            } else {
                nameGet = mObservable.getName();
            }
            // Visibility becomes 0 (View.VISIBLE) when the sold-out flag is true and 8 (View.GONE)
            // otherwise, which includes a null mObservable.
            if ((dirtyFlags & 523) != 0) {
                if (mObservable != null) {
                    showSoldOutDetail = mObservable.isShowSoldOutDetail();
                }
                if ((dirtyFlags & 523) != 0) {
                    if (showSoldOutDetail) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                visibility = showSoldOutDetail ? 0 : 8;
            } else {
                visibility = 0;
            }
            if ((dirtyFlags & 519) == 0 || mObservable == null) {
                mImgUrlGet = null;
            } else {
                mImgUrlGet = mObservable.getMainUrl();
            }
            if ((dirtyFlags & 771) == 0 || mObservable == null) {
                statusGet = null;
            } else {
                statusGet = mObservable.getStatus();
            }
            if ((dirtyFlags & 547) == 0 || mObservable == null) {
                descriptionGet = null;
            } else {
                descriptionGet = mObservable.getDescription();
            }
            if ((dirtyFlags & 643) == 0 || mObservable == null) {
                addressGet = null;
            } else {
                addressGet = mObservable.getAddress();
            }
        } else {
            descriptionGet = null;
            nameGet = null;
            monthPriceGet = null;
            mImgUrlGet = null;
            statusGet = null;
            addressGet = null;
            optionsGet = null;
            visibility = 0;
        }
        // Each view is written only when its mask intersects dirtyFlags, mirroring the guard that
        // fetched its value above.
        if ((dirtyFlags & 547) != 0) {
            TextViewBindingAdapter.setText(this.distance, descriptionGet);
        }
        if ((dirtyFlags & 519) != 0) {
            // The image goes through ItemOrderListVM.loadImg with both the URL and the view
            // model's request options, refreshed together under mask 519.
            ItemOrderListVM.loadImg(this.img, mImgUrlGet, optionsGet);
        }
        if ((dirtyFlags & 523) != 0) {
            this.mboundView2.setVisibility(visibility);
        }
        if ((dirtyFlags & 643) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, addressGet);
        }
        if ((dirtyFlags & 771) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, statusGet);
        }
        if ((dirtyFlags & 579) != 0) {
            TextViewBindingAdapter.setText(this.price, monthPriceGet);
        }
        if ((dirtyFlags & 531) != 0) {
            // title and title2 both show the observable's name and share mask 531, so they always
            // update together.
            TextViewBindingAdapter.setText(this.title, nameGet);
            TextViewBindingAdapter.setText(this.title2, nameGet);
        }
    }

    @NonNull
    public static IncludeOrderDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeOrderDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, optionally attaching the
        // result to root.
        return (IncludeOrderDetailTopBinding) DataBindingUtil.<IncludeOrderDetailTopBinding>inflate(inflater, R.layout.include_order_detail_top, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeOrderDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeOrderDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind, which validates its tag.
        return bind(inflater.inflate(R.layout.include_order_detail_top, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeOrderDetailTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeOrderDetailTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies this layout; a view from any other layout throws instead of
        // being bound with wrongly typed slots.
        if ("layout/include_order_detail_top_0".equals(view.getTag())) {
            return new IncludeOrderDetailTopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
