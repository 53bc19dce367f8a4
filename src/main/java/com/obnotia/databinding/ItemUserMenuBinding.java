/*
 * Binds one user-menu row to an ItemUserMenu model: the root FrameLayout gets a click listener,
 * the ImageView gets the model's menuIcon and the TextView gets its menuTitle. Setting the model
 * or calling invalidateAll marks bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock, reads the model once and pushes all three values to
 * the views. The static inflate and bind factories create the binding, and bind refuses any view
 * whose tag is not this layout's root tag.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.obnotia.viewmodel.item.ItemUserMenu;

public class ItemUserMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private ItemUserMenu mItemUserMenuVM;
    /**
     * Created once by executeBindings and afterwards only pointed at the current model, so
     * replacing the model does not allocate a new listener.
     */
    private OnClickListenerImpl mItemUserMenuVMOnClickListener;

    /**
     * Bit 0x1 marks a model change and 0x2 a full invalidate. The field starts with every bit set,
     * and the constructor's invalidateAll then replaces it with 0x2, which still matches the 0x3
     * mask in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUserMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the root and its two children into slots 0 to 2. No view has an id entry, so
        // sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each mapped view's tag is cleared once the view has been placed in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the model's values, or nulls if no model is
        // set yet, once the rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing, which drops any earlier pending bits. Nothing is
                // lost, because 0x2 on its own makes executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind was requested but executeBindings has not yet
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value that is not an ItemUserMenu throws ClassCastException from the
        // cast.
        if (86 == variableId) {
            setItemUserMenuVM((ItemUserMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemUserMenuVM(@Nullable ItemUserMenu ItemUserMenuVM) {
        this.mItemUserMenuVM = ItemUserMenuVM;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags, so a change made while a pass is running is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id 86 that setVariable accepts, then asks for a
        // rebind. The views change only when executeBindings runs.
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Nullable
    public ItemUserMenu getItemUserMenuVM() {
        return mItemUserMenuVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered for this layout, so a field change never marks the
        // binding dirty.
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ItemUserMenu value;
        public OnClickListenerImpl setValue(ItemUserMenu value) {
            this.value = value;
            // A null model yields null, so the view gets no listener at all instead of one whose
            // onClick would call through a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Each click on the row is forwarded to the model together with the clicked view.
            this.value.onClick(view); 
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set by another thread after this
            // point trigger a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringMenuTitle = null;
        com.obnotia.viewmodel.item.ItemUserMenu itemUserMenuVM = mItemUserMenuVM;
        android.graphics.drawable.Drawable itemUserMenuVMMenuIcon = null;
        android.view.View.OnClickListener itemUserMenuVMOnClickListener = null;

        // The mask covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 2, so the model is read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the icon, title and listener all stay null, so the views are
                // cleared and the row's click listener is removed.
                if (itemUserMenuVM != null) {
                    // read itemUserMenuVM.menuIcon
                    itemUserMenuVMMenuIcon = itemUserMenuVM.menuIcon;
                    // read itemUserMenuVM.menuTitle
                    javaLangStringMenuTitle = itemUserMenuVM.menuTitle;
                    // read (itemUserMenuVM)::onClick
                    itemUserMenuVMOnClickListener = (((mItemUserMenuVMOnClickListener == null) ? (mItemUserMenuVMOnClickListener = new OnClickListenerImpl()) : mItemUserMenuVMOnClickListener).setValue(itemUserMenuVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // All three views are updated together whenever either bit is dirty; none is
                // updated alone.
                this.mboundView0.setOnClickListener(itemUserMenuVMOnClickListener);
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemUserMenuVMMenuIcon);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringMenuTitle);
        }
    }
    @NonNull
    public static ItemUserMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemUserMenuBinding)DataBindingUtil.inflate(inflater, com.obnotia.R.layout.item_user_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUserMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then lets bind check the root tag.
        return bind(inflater.inflate(com.obnotia.R.layout.item_user_menu, null, false), bindingComponent);
    }
    @NonNull
    public static ItemUserMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserMenuBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view also fails this check, because equals on a null tag returns false.
        if (!"layout/item_user_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserMenuBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): itemUserMenuVM
        flag 1 (0x2L): null
    flag mapping end*/
}
