/*
 * Wraps the menu-choose layout: a root LinearLayout holding two RecyclerViews that are exposed as
 * public fields for callers to set up. A MenuChooseVM can be stored and read back through the
 * setter, the getter or setVariable with id 101. executeBindings binds nothing from the model to
 * the views and only clears the dirty flags. The static inflate and bind factories create
 * instances, and bind rejects a view whose tag is not this layout's root tag.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.obnotia.R;
import com.obnotia.viewmodel.popupwindow.MenuChooseVM;

public class LayoutMenuChooseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the two views with ids fixed slots 1 and 2 in the array that mapBindings fills,
        // leaving slot 0 for the root. The constructor reads the views back by these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_recycler_view, 1);
        sViewsWithIds.put(R.id.sub_menu_recycler_view, 2);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView menuRecyclerView;
    @NonNull
    public final android.support.v7.widget.RecyclerView subMenuRecyclerView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private MenuChooseVM mMenuChooseVM;

    /**
     * Starts with every bit set. invalidateAll replaces the value with 0x2, and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMenuChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two RecyclerViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The RecyclerViews keep their tags; only the root's tag is cleared.
        this.menuRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.subMenuRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier pending bits are replaced by the full-invalidate bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from the constructor's invalidateAll until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 101 is accepted. Other ids return false, and a value that is not a MenuChooseVM
        // throws from the cast.
        if (101 == variableId) {
            setMenuChooseVM((MenuChooseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuChooseVM(@Nullable MenuChooseVM MenuChooseVM) {
        this.mMenuChooseVM = MenuChooseVM;

    }
    @Nullable
    public MenuChooseVM getMenuChooseVM() {
        return mMenuChooseVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered for this layout, so a field change never marks it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags is the whole pass, because no view here takes a value
            // from the model. Afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutMenuChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMenuChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutMenuChooseBinding)DataBindingUtil.inflate(inflater, com.obnotia.R.layout.layout_menu_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutMenuChooseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMenuChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then lets bind check the root tag.
        return bind(inflater.inflate(com.obnotia.R.layout.layout_menu_choose, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutMenuChooseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMenuChooseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view also fails here, since equals on a null tag returns false.
        if (!"layout/layout_menu_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMenuChooseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): menuChooseVM
        flag 1 (0x2L): null
    flag mapping end*/
}
