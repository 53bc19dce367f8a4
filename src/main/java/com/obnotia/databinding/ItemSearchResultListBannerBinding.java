/*
 * Drives one banner row of the search results list from an ItemSearchResultBannerVM that holds
 * three observables: the row height, the banner image and the close image, plus a click handler on
 * the close image. Each observable has its own registration slot and dirty bit, so a change to one
 * re-reads and re-applies only that value, while replacing the model sets 0x8 and refreshes all
 * four outputs. Setters and callbacks OR bits in under the lock; executeBindings takes and clears
 * the mask, re-registers the affected observables and then writes to the views. Instances come
 * from inflate or bind, which check the root tag.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.item.ItemSearchResultBannerVM;

/**
 * Binds the banner row to an ItemSearchResultBannerVM: the root takes height, mboundView1 shows
 * bannerDrawable and mboundView2 shows closeDrawable and calls onClick. Bits: 0x1 height, 0x2
 * bannerDrawable, 0x4 closeDrawable, 0x8 model replaced, 0x10 full refresh.
 */
public class ItemSearchResultListBannerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three views are reached through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    // variables
    @Nullable
    private ItemSearchResultBannerVM mItemSearchResultBannerVM;
    // listeners
    private OnClickListenerImpl mItemSearchResultBannerVMOnClickAndroidViewViewOnClickListener;

    /**
     * Instance field initializers, including mDirtyFlags at -1, run right after the super call, so
     * the invalidateAll at the end replaces that -1 with 0x10 and schedules the first full pass.
     */
    public ItemSearchResultListBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 height, 1 bannerDrawable, 2 closeDrawable.
        super(bindingComponent, root, 3);
        // Three slots for the root frame and the two images; no index is reserved for id lookups.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask used by executeBindings, so this single bit
                // refreshes the height, both images and the listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero while any bit waits for the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 79 is the variable id of itemSearchResultBannerVM
        if (79 == variableId) {
            setItemSearchResultBannerVM((ItemSearchResultBannerVM) variable);
        }
        else {
            // Ids other than the banner model are not stored and return false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemSearchResultBannerVM(@Nullable ItemSearchResultBannerVM ItemSearchResultBannerVM) {
        this.mItemSearchResultBannerVM = ItemSearchResultBannerVM;
        synchronized(this) {
            // 0x8 is in the masks for all three values and for the listener, so a new model, or
            // null, re-registers every observable and reapplies every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Nullable
    public ItemSearchResultBannerVM getItemSearchResultBannerVM() {
        return mItemSearchResultBannerVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 height, 1 bannerDrawable, 2
        // closeDrawable; each goes to its own handler, which sets one bit.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSearchResultBannerVMHeight((ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemSearchResultBannerVMBannerDrawable((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeItemSearchResultBannerVMCloseDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSearchResultBannerVMHeight(ObservableInt ItemSearchResultBannerVMHeight, int fieldId) {
        // Only field id 0, the observable's own value, counts; it sets 0x1 so only the height is
        // re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSearchResultBannerVMBannerDrawable(ObservableField<Drawable> ItemSearchResultBannerVMBannerDrawable, int fieldId) {
        // Sets 0x2, which only the banner mask 0x1a contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSearchResultBannerVMCloseDrawable(ObservableField<Drawable> ItemSearchResultBannerVMCloseDrawable, int fieldId) {
        // Sets 0x4, which only the close-image mask 0x1c contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and zeroed under the lock, so a change that arrives during this
            // pass sets a new bit and starts another pass.
            mDirtyFlags = 0;
        }
        // With no model the height falls back to 0, so the row collapses.
        int itemSearchResultBannerVMHeightGet = 0;
        // These stay null when the model or an observable is missing, and the null then reaches
        // setImageDrawable, clearing that image.
        Drawable itemSearchResultBannerVMBannerDrawableGet = null;
        Drawable itemSearchResultBannerVMCloseDrawableGet = null;
        ObservableInt itemSearchResultBannerVMHeight = null;
        ObservableField<Drawable> itemSearchResultBannerVMBannerDrawable = null;
        ObservableField<Drawable> itemSearchResultBannerVMCloseDrawable = null;
        ItemSearchResultBannerVM itemSearchResultBannerVM = mItemSearchResultBannerVM;
        OnClickListenerImpl itemSearchResultBannerVMOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 = 0x10 | 0x8 | 0x1. Example: after a height change the mask is 0x1, so only
            // this block runs; the image blocks (0x1a, 0x1c) and the listener block (0x18) are
            // skipped and those views keep their state.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (itemSearchResultBannerVM != null) {
                        // read itemSearchResultBannerVM.height
                        itemSearchResultBannerVMHeight = itemSearchResultBannerVM.height;
                    }
                    // Each slot is re-registered only when its own mask is dirty, so an image
                    // change leaves the height registration as it was.
                    updateRegistration(0, itemSearchResultBannerVMHeight);

                    if (itemSearchResultBannerVMHeight != null) {
                        // read itemSearchResultBannerVM.height.get()
                        itemSearchResultBannerVMHeightGet = itemSearchResultBannerVMHeight.get();
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2: full refresh, new model, or bannerDrawable changed.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (itemSearchResultBannerVM != null) {
                        // read itemSearchResultBannerVM.bannerDrawable
                        itemSearchResultBannerVMBannerDrawable = itemSearchResultBannerVM.bannerDrawable;
                    }
                    updateRegistration(1, itemSearchResultBannerVMBannerDrawable);

                    if (itemSearchResultBannerVMBannerDrawable != null) {
                        // read itemSearchResultBannerVM.bannerDrawable.get()
                        itemSearchResultBannerVMBannerDrawableGet = itemSearchResultBannerVMBannerDrawable.get();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4: the same pattern for closeDrawable.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (itemSearchResultBannerVM != null) {
                        // read itemSearchResultBannerVM.closeDrawable
                        itemSearchResultBannerVMCloseDrawable = itemSearchResultBannerVM.closeDrawable;
                    }
                    updateRegistration(2, itemSearchResultBannerVMCloseDrawable);

                    if (itemSearchResultBannerVMCloseDrawable != null) {
                        // read itemSearchResultBannerVM.closeDrawable.get()
                        itemSearchResultBannerVMCloseDrawableGet = itemSearchResultBannerVMCloseDrawable.get();
                    }
            }
            // The listener depends only on which model is set (0x8) or on a full refresh (0x10); a
            // null model leaves the local listener null.
            if ((dirtyFlags & 0x18L) != 0 && itemSearchResultBannerVM != null) {
                    // read itemSearchResultBannerVM::onClick
                    if (this.mItemSearchResultBannerVMOnClickAndroidViewViewOnClickListener == null) {
                        this.mItemSearchResultBannerVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Reuses one listener across models; setValue returns null for a null model.
                    itemSearchResultBannerVMOnClickAndroidViewViewOnClickListener = this.mItemSearchResultBannerVMOnClickAndroidViewViewOnClickListener.setValue(itemSearchResultBannerVM);
            }
        }
        // These outer tests match the inner masks so values left at their defaults of 0 and null
        // are never written to views whose inputs did not change.
        if ((dirtyFlags & 0x19L) != 0) {
            DataBindingHelper.setHeight(this.mboundView0, itemSearchResultBannerVMHeightGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemSearchResultBannerVMBannerDrawableGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, itemSearchResultBannerVMCloseDrawableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only the close image gets the model's click handler; the banner image gets no
            // listener here.
            this.mboundView2.setOnClickListener(itemSearchResultBannerVMOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ItemSearchResultListBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultListBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchResultListBannerBinding>inflate(inflater, R.layout.item_search_result_list_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchResultListBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultListBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then validates the root through bind.
        return bind(inflater.inflate(R.layout.item_search_result_list_banner, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchResultListBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultListBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's root tag throws a RuntimeException instead
        // of producing a binding.
        if (!"layout/item_search_result_list_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchResultListBannerBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ItemSearchResultBannerVM value;
        public OnClickListenerImpl setValue(ItemSearchResultBannerVM value) {
            this.value = value;
            // Null in gives null out, so the caller clears the view's listener rather than
            // installing one with no model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view straight through to the model's onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): itemSearchResultBannerVM.height
        flag 1 (0x2L): itemSearchResultBannerVM.bannerDrawable
        flag 2 (0x4L): itemSearchResultBannerVM.closeDrawable
        flag 3 (0x8L): itemSearchResultBannerVM
        flag 4 (0x10L): null
    flag mapping end*/
}
