/*
 * Binds one ItemNewPublishVM to the views of the item_new_publish layout. The constructor looks up
 * eight views, and executeBindings copies the view model's observable data, image inputs and click
 * handler into them. Every change is recorded as a bit in mDirtyFlags: setItemNewPublishVM sets
 * 0x2, invalidateAll sets 0x200, and each property change on the view model's DataObservable sets
 * one bit through onFieldChange. executeBindings takes and clears those bits under the lock, then
 * refreshes only the views whose mask shares a set bit. The static inflate and bind methods build
 * instances from the layout or from an already tagged view.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.viewmodel.item.ItemNewPublishVM;

public class ItemNewPublishBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null, so mapBindings is given no included layouts and no views found by id alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView facility;
    @NonNull
    public final com.obnotia.widget2.RoundImageView img;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.TextView price;
    // variables
    @Nullable
    private ItemNewPublishVM mItemNewPublishVM;
    // listeners
    private OnClickListenerImpl mItemNewPublishVMOnClickAndroidViewViewOnClickListener;

    public ItemNewPublishBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which executeBindings later ties
        // to the view model's DataObservable.
        super(bindingComponent, root, 1);
        // The casts below fix the index of each view in the eight-entry array: 0 is the root
        // ConstraintLayout, 1 img, 2 the image toggled by isFresh, 3 and 5 texts, 4 price, 6
        // facility, 7 the tag container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.facility = (android.widget.TextView) bindings[6];
        this.facility.setTag(null);
        this.img = (com.obnotia.widget2.RoundImageView) bindings[1];
        this.img.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.price = (android.widget.TextView) bindings[4];
        this.price.setTag(null);
        // The field initializer's -1L is replaced by invalidateAll here, which schedules a first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so the next pass reloads all
                // views; assigning instead of OR-ing loses nothing because this bit covers all the
                // others.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 76 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (76 == variableId) {
            setItemNewPublishVM((ItemNewPublishVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemNewPublishVM(@Nullable ItemNewPublishVM ItemNewPublishVM) {
        this.mItemNewPublishVM = ItemNewPublishVM;
        synchronized(this) {
            // Bit 0x2 is in every mask, so setting or clearing the view model refreshes every view
            // and the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Nullable
    public ItemNewPublishVM getItemNewPublishVM() {
        return mItemNewPublishVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the DataObservable, is ever registered, so any other id returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemNewPublishVMMObservable((com.obnotia.viewmodel.item.ItemNewPublishVM.DataObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemNewPublishVMMObservable(com.obnotia.viewmodel.item.ItemNewPublishVM.DataObservable MObservable, int fieldId) {
        // Field id 0 sets 0x1, which is in every mask except the listener's 0x202. Each other id
        // sets one bit for one view: 100 gives 0x4 (image), 46 gives 0x8 (isFresh), 175 gives
        // 0x10, 110 gives 0x20 (price), 111 gives 0x40, 42 gives 0x80 (facility), 184 gives 0x100
        // (tags). Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // updated sets new bits and is handled by a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mObservableSpecDescription = null;
        java.lang.String mObservableMainUrl = null;
        java.util.List<java.lang.String> mObservableTagList = null;
        java.lang.CharSequence mObservableMonthPrice = null;
        java.lang.String mObservableName = null;
        boolean mObservableIsFresh = false;
        java.lang.Object itemNewPublishVmAf = null;
        OnClickListenerImpl mItemNewPublishVMOnClickAndroidViewViewOnClickListener1 = null;
        int mObservableVisibleFresh = 0;
        com.bumptech.glide.request.RequestOptions itemNewPublishVmOptions = null;
        java.lang.String mObservableFacility = null;
        com.obnotia.viewmodel.item.ItemNewPublishVM.DataObservable itemNewPublishVMMObservable = null;
        com.obnotia.viewmodel.item.ItemNewPublishVM itemNewPublishVM = mItemNewPublishVM;

        // 0x3ff is the union of bits 0x1 through 0x200, so with no bit set nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // af and options come from the view model itself, not the observable, and are read
                // only under the image mask 0x207: new view model, full refresh, observable
                // replaced or mainUrl changed.
                if ((dirtyFlags & 0x207L) != 0 && itemNewPublishVM != null) {
                    // read itemNewPublishVM.af
                    itemNewPublishVmAf = itemNewPublishVM.af;
                    // read itemNewPublishVM.options
                    itemNewPublishVmOptions = itemNewPublishVM.options;
                }

                // read itemNewPublishVM.mObservable
                if (itemNewPublishVM != null) {
                    itemNewPublishVMMObservable = itemNewPublishVM.mObservable;
                }
                // Runs whenever any bit is set, pointing slot 0 at the DataObservable the current
                // view model holds, so its later property changes arrive in onFieldChange.
                updateRegistration(0, itemNewPublishVMMObservable);

                // Each read uses the same mask as the view it feeds and stays null without an
                // observable. Example: field id 110 sets 0x20; 0x20 & 0x223 is nonzero, so
                // monthPrice is read and price is reset, while 0x20 & 0x283 is zero and facility
                // is untouched.
                if ((dirtyFlags & 0x283L) != 0 && itemNewPublishVMMObservable != null) {
                    // read itemNewPublishVM.mObservable.facility
                    mObservableFacility = itemNewPublishVMMObservable.getFacility();
                }
                if ((dirtyFlags & 0x213L) != 0 && itemNewPublishVMMObservable != null) {
                    // read itemNewPublishVM.mObservable.specDescription
                    mObservableSpecDescription = itemNewPublishVMMObservable.getSpecDescription();
                }
                if ((dirtyFlags & 0x223L) != 0 && itemNewPublishVMMObservable != null) {
                    // read itemNewPublishVM.mObservable.monthPrice
                    mObservableMonthPrice = itemNewPublishVMMObservable.getMonthPrice();
                }
                if ((dirtyFlags & 0x20bL) != 0) {
                    // Without an observable mObservableIsFresh keeps its false default, so the
                    // image is then GONE.
                    if (itemNewPublishVMMObservable != null) {
                        // read itemNewPublishVM.mObservable.isFresh
                        mObservableIsFresh = itemNewPublishVMMObservable.isFresh();
                    }
                    if((dirtyFlags & 0x20bL) != 0) {
                        if(mObservableIsFresh) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // the fresh badge is only shown for fresh items
                    mObservableVisibleFresh = mObservableIsFresh ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x303L) != 0 && itemNewPublishVMMObservable != null) {
                    // read itemNewPublishVM.mObservable.tagList
                    mObservableTagList = itemNewPublishVMMObservable.getTagList();
                }
                if ((dirtyFlags & 0x207L) != 0 && itemNewPublishVMMObservable != null) {
                    // read itemNewPublishVM.mObservable.mainUrl
                    mObservableMainUrl = itemNewPublishVMMObservable.getMainUrl();
                }
                if ((dirtyFlags & 0x243L) != 0 && itemNewPublishVMMObservable != null) {
                    // read itemNewPublishVM.mObservable.name
                    mObservableName = itemNewPublishVMMObservable.getName();
                }
                // The listener changes only for a new view model or a full refresh, since property
                // changes do not alter who handles clicks; with a null view model this block is
                // skipped and the root receives a null listener below.
                if ((dirtyFlags & 0x202L) != 0 && itemNewPublishVM != null) {
                    // reuse the cached click listener
                    if (this.mItemNewPublishVMOnClickAndroidViewViewOnClickListener == null) {
                        // One listener object is kept per binding and re-aimed at each new view
                        // model instead of being allocated again.
                        this.mItemNewPublishVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mItemNewPublishVMOnClickAndroidViewViewOnClickListener1 = this.mItemNewPublishVMOnClickAndroidViewViewOnClickListener.setValue(itemNewPublishVM);
                }
        }
        if ((dirtyFlags & 0x283L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.facility, mObservableFacility);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            // Receives af, the URL and options together, so a change to any of their bits reruns
            // the load with all three.
            com.obnotia.helper.DataBindingHelper.loadFixImage(this.img, itemNewPublishVmAf, mObservableMainUrl, itemNewPublishVmOptions);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.mboundView0.setOnClickListener(mItemNewPublishVMOnClickAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            this.mboundView2.setVisibility(mObservableVisibleFresh);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mObservableSpecDescription);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mObservableName);
        }
        if ((dirtyFlags & 0x303L) != 0) {
            // Driven by 0x100 and the shared bits; the whole tag list is handed to stepTags with
            // the LinearLayout.
            com.obnotia.viewmodel.item.ItemSearchResultHouseListVM.stepTags(this.mboundView7, mObservableTagList);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, mObservableMonthPrice);
        }
    }

    @NonNull
    public static ItemNewPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNewPublishBinding) DataBindingUtil.inflate(inflater, R.layout.item_new_publish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNewPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and nothing attached, then goes through bind, so the root tag
        // check applies here too.
        return bind(inflater.inflate(R.layout.item_new_publish, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNewPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_new_publish_0"; any other view fails with a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_new_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewPublishBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obnotia.viewmodel.item.ItemNewPublishVM value;
        /**
         * Returns null for a null view model, so the caller installs no click listener instead of
         * one holding null.
         */
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.item.ItemNewPublishVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current view model's onClick.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
