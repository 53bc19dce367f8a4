/*
 * Binds one card layout, a clickable ConstraintLayout with a cover image, a marker image, and
 * name, description and price texts, to an ItemSpecialViewModel and its DataObservable. Setting
 * the view model, or a property change reported by the observable, sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings copies and clears the bits under the lock, reads only the
 * values whose bits are set, and then writes those values to their views. Bit 0x1 means the whole
 * observable changed, 0x2 a new view model, 0x4 through 0x40 mainUrl, isNew, monthPrice, hotelName
 * and des, and 0x80 a full refresh. The static inflate and bind methods create an instance from
 * the layout or from an inflated view whose root tag matches.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.fragment.ItemSpecialViewModel;
import com.obnotia.widget2.RoundImageView;

public class ItemLayoutSpecialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * coverImg, hotelName and price are public so callers can reach those views directly; the
     * other three views are private.
     */
    @NonNull
    public final RoundImageView coverImg;
    @NonNull
    public final TextView hotelName;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final ImageView newImage;
    @NonNull
    private final TextView desText;
    @NonNull
    public final TextView price;
    // variables
    @Nullable
    private ItemSpecialViewModel mItemSpecialViewModel;
    // listeners
    private OnClickListenerImpl mItemSpecialViewModelOnClickAndroidViewViewOnClickListener;


    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ItemLayoutSpecialBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves observable slot 0, filled with the view model's DataObservable in
        // executeBindings.
        super(bindingComponent, root, 1);
        // mapBindings returns 6 views in layout order: 0 root, 1 cover, 2 marker image, 3 price, 4
        // hotel name, 5 description; the index each field takes must match that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.coverImg = (RoundImageView) bindings[1];
        this.coverImg.setTag(null);
        this.hotelName = (TextView) bindings[4];
        this.hotelName.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newImage = (ImageView) bindings[2];
        this.newImage.setTag(null);
        this.desText = (TextView) bindings[5];
        this.desText.setTag(null);
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is included in every mask that executeBindings tests, so the next pass
            // refreshes all six views and the click listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means some change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 84: itemSpecialViewModel
        if (84 == variableId) {
            setItemSpecialViewModel((ItemSpecialViewModel) variable);
        } else {
            // Ids other than 84 leave the binding as is and report false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemSpecialViewModel(@Nullable ItemSpecialViewModel ItemSpecialViewModel) {
        this.mItemSpecialViewModel = ItemSpecialViewModel;
        synchronized (this) {
            // 0x2 appears in every mask because a new view model can bring a new observable, new
            // image options and a new click target.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding of variable 84, then schedules executeBindings rather
        // than touching views here.
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Nullable
    public ItemSpecialViewModel getItemSpecialViewModel() {
        return mItemSpecialViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the only registered observable, so any other slot is ignored.
                return onChangeItemSpecialViewModelMObservable((ItemSpecialViewModel.DataObservable) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each known property id to its own dirty bit and returns true so a rebind follows; id 0
     * marks all properties changed, and an unknown id sets nothing and returns false.
     */
    private boolean onChangeItemSpecialViewModelMObservable(ItemSpecialViewModel.DataObservable MObservable, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 100) { // mainUrl
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 66) { // isNew
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 110) { // monthPrice
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 57) { // hotelName
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 31) { // des
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change during this pass sets new
        // bits and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mItemSpecialViewModelMObservableMainUrl = null;
        int mItemSpecialViewModelMObservableIsNew = 0;
        com.obnotia.viewmodel.fragment.ItemSpecialViewModel mItemSpecialViewModel = this.mItemSpecialViewModel;
        com.obnotia.viewmodel.fragment.ItemSpecialViewModel.DataObservable mItemSpecialViewModelMObservable = null;
        java.lang.String mItemSpecialViewModelMObservableDes = null;
        OnClickListenerImpl itemSpecialViewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String mItemSpecialViewModelMObservableHotelName = null;
        java.lang.String mItemSpecialViewModelMObservableMonthPrice = null;
        RequestOptions mItemSpecialViewModelOptions = null;
        Object mItemSpecialViewModelAf = null;

        // 0xff covers all eight bits, so any pending change leads to reading the observable.
        if ((dirtyFlags & 0xffL) != 0) {


            // When the view model is null, the observable and all values stay null or 0, and the
            // views are cleared.
            if (mItemSpecialViewModel != null) {
                // read itemSpecialViewModel.mObservable
                mItemSpecialViewModelMObservable = mItemSpecialViewModel.mObservable;
            }
            // Points slot 0 at the current observable, dropping any earlier one, so a former view
            // model's changes no longer arrive.
            updateRegistration(0, mItemSpecialViewModelMObservable);
            // 0x87 is full refresh, new view model, whole observable or mainUrl; e.g. a hotelName
            // change alone (0x20) skips this block and the image is not reloaded.
            if ((dirtyFlags & 0x87L) != 0) {
                if (mItemSpecialViewModelMObservable != null) {
                    // read itemSpecialViewModel.mObservable.mainUrl
                    mItemSpecialViewModelMObservableMainUrl = mItemSpecialViewModelMObservable.getMainUrl();
                }
                // options and af are plain fields of the view model, not observed properties, so a
                // change to them is applied only on a pass that also matches 0x87.
                if (mItemSpecialViewModel != null) {
                    // read itemSpecialViewModel.options and itemSpecialViewModel.af
                    mItemSpecialViewModelOptions = mItemSpecialViewModel.options;
                    mItemSpecialViewModelAf = mItemSpecialViewModel.af;
                }
            }
            if ((dirtyFlags & 0x8bL) != 0) {
                if (mItemSpecialViewModelMObservable != null) {
                    // read itemSpecialViewModel.mObservable.isNew
                    mItemSpecialViewModelMObservableIsNew = mItemSpecialViewModelMObservable.getIsNew();
                }
            }
            if ((dirtyFlags & 0x93L) != 0) {
                if (mItemSpecialViewModelMObservable != null) {
                    // read itemSpecialViewModel.mObservable.monthPrice
                    mItemSpecialViewModelMObservableMonthPrice = mItemSpecialViewModelMObservable.getMonthPrice();
                }
            }
            if ((dirtyFlags & 0xa3L) != 0) {
                if (mItemSpecialViewModelMObservable != null) {
                    // read itemSpecialViewModel.mObservable.hotelName
                    mItemSpecialViewModelMObservableHotelName = mItemSpecialViewModelMObservable.getHotelName();
                }
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                if (mItemSpecialViewModelMObservable != null) {
                    // read itemSpecialViewModel.mObservable.des
                    mItemSpecialViewModelMObservableDes = mItemSpecialViewModelMObservable.getDes();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x82L) != 0) {

            // One listener object is created on first need and reused, only retargeted at the
            // current view model.
            if (mItemSpecialViewModel != null) {
                if (mItemSpecialViewModelOnClickAndroidViewViewOnClickListener == null) {
                    mItemSpecialViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // With a non-null view model setValue returns the listener; with none the local
                // stays null and the click handler is removed.
                itemSpecialViewModelOnClickAndroidViewViewOnClickListener = mItemSpecialViewModelOnClickAndroidViewViewOnClickListener.setValue(mItemSpecialViewModel);
            }
        }
        // The cover image is reloaded through DataBindingHelper.loadFixImage with af, the URL and
        // the Glide RequestOptions, only when the URL, the view model or the observable changed.
        if ((dirtyFlags & 0x87L) != 0) {

            DataBindingHelper.loadFixImage(this.coverImg, mItemSpecialViewModelAf, mItemSpecialViewModelMObservableMainUrl, mItemSpecialViewModelOptions);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hotelName, mItemSpecialViewModelMObservableHotelName);
        }
        // Only a new view model or a full refresh (0x82) changes which object handles clicks.
        if ((dirtyFlags & 0x82L) != 0) {

            this.rootLayout.setOnClickListener(itemSpecialViewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8bL) != 0) {

            // Applies isNew as the visibility of the marker image.
            this.newImage.setVisibility(mItemSpecialViewModelMObservableIsNew);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.desText, mItemSpecialViewModelMObservableDes);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, mItemSpecialViewModelMObservableMonthPrice);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ItemSpecialViewModel value;

        public OnClickListenerImpl setValue(ItemSpecialViewModel value) {
            this.value = value;
            // A null value yields a null listener, which setOnClickListener treats as no handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Each click on the root is passed on to the view model's onClick with the clicked
            // view.
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static ItemLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_layout_special, optionally attaching it to root, and
        // returns the binding created for it.
        return (ItemLayoutSpecialBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_layout_special, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.item_layout_special, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLayoutSpecialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutSpecialBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including an untagged view, is rejected
        // with a RuntimeException quoting the tag found.
        if (!"layout/item_layout_special_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLayoutSpecialBinding(bindingComponent, view);
    }
}
