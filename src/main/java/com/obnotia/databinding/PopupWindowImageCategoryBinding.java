/*
 * Data binding for the image category popup layout. The inflate overloads either go through
 * DataBindingUtil or inflate the layout themselves and hand the view to bind, which checks the
 * root's layout tag before constructing. The constructor maps the views by index and requests a
 * first rebind, and executeBindings then only clears the dirty bits.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnotia.R;
import com.obnotia.viewmodel.popupwindow.ImageCategoryChoosePopVM;

/**
 * The image category popup. It binds no expression: recyclerView is found through
 * sViewsWithIds and filled by ImageCategoryChoosePopVM, and the imageCategoryChoosePopVM
 * variable is only stored. Bit 0x1 is the full invalidate.
 */
public class PopupWindowImageCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private ImageCategoryChoosePopVM mImageCategoryChoosePopVM;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The table lets mapBindings find the view with R.id.recycler_view and put it in slot 1 of
        // the bindings array; slot 0 holds the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public PopupWindowImageCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable field slots; it is 0 because nothing in
        // this layout is observed.
        super(bindingComponent, root, 0);
        // The 2 is the length of the bindings array (root at 0, recyclerView at 1); a layout with
        // more bound views needs a larger count here and a matching entry in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mboundView0 is the root, so clearing its tag removes the layout tag that bind checked;
        // after this the root no longer passes that check.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // setRootTag ties this binding to the root view; it must come after the tag is cleared.
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: the single bit already stands for everything, so
            // earlier bits need not be kept.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock the writers hold, so a bit set on another
            // thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The result defaults to true and turns false only for an unknown id, which tells the
        // caller this layout has no such variable.
        boolean variableSet = true;
        // 64 is the variable id of imageCategoryChoosePopVM
        if (64 == variableId) {
            setImageCategoryChoosePopVM((ImageCategoryChoosePopVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No expression reads the variable, so setting it schedules no rebind.
     */
    public void setImageCategoryChoosePopVM(@Nullable ImageCategoryChoosePopVM ImageCategoryChoosePopVM) {
        this.mImageCategoryChoosePopVM = ImageCategoryChoosePopVM;
    }

    @Nullable
    public ImageCategoryChoosePopVM getImageCategoryChoosePopVM() {
        return mImageCategoryChoosePopVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so the switch has no cases and every field change is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen inside one lock, so any bit set after the copy survives
            // for the next pass; the copied value is not used because no view is bound by
            // expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static PopupWindowImageCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowImageCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupWindowImageCategoryBinding>inflate(inflater, R.layout.popup_window_image_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupWindowImageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowImageCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed to bind, which
        // checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.popup_window_image_category, null, false), bindingComponent);
    }

    @NonNull
    public static PopupWindowImageCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowImageCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that includes the tag found when the view is not the root of
        // this layout, for example a view from another layout or a root already bound.
        if (!"layout/popup_window_image_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWindowImageCategoryBinding(bindingComponent, view);
    }
}
