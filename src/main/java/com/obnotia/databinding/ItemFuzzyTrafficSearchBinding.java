/*
 * Binds one list row, a clickable LinearLayout holding a title TextView and a count TextView, to
 * an ItemFuzzySearchTrafficVM and its DataObservable. Setting the view model, or a property change
 * reported by the observable, sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose bits are
 * set. Bit 0x1 means the whole observable changed, 0x2 a new view model, 0x4, 0x8 and 0x10
 * drawableLeft, ssb and count, and 0x20 a full refresh. The static inflate and bind methods build
 * an instance from the layout or from an already inflated view whose root tag matches.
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
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM;

public class ItemFuzzyTrafficSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView countView;
    // variables
    @Nullable
    private ItemFuzzySearchTrafficVM mItemFuzzySearchTrafficVM;
    // listeners
    private OnClickListenerImpl mItemFuzzySearchTrafficVMOnClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20, and
     * executeBindings resets it to 0 after each pass.
     */
    private long mDirtyFlags = -1L;

    public ItemFuzzyTrafficSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the view
        // model's DataObservable through updateRegistration.
        super(bindingComponent, root, 1);
        // mapBindings returns the 3 views in layout order: index 0 the root LinearLayout, 1 the
        // title text and 2 the count text; each tag is then cleared once its view is found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.countView = (TextView) bindings[2];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x33, 0x27, 0x2b, 0x22),
                // so the next pass rereads every value and rewrites every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet applied some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 71: itemFuzzySearchTrafficVM
        if (71 == variableId) {
            setItemFuzzySearchTrafficVM((ItemFuzzySearchTrafficVM) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, so the caller learns
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemFuzzySearchTrafficVM(@Nullable ItemFuzzySearchTrafficVM ItemFuzzySearchTrafficVM) {
        this.mItemFuzzySearchTrafficVM = ItemFuzzySearchTrafficVM;
        synchronized(this) {
            // 0x2 is also in every mask, because a new view model can bring a different observable
            // and a different click target.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 71 changed; requestRebind then schedules
        // executeBindings instead of updating views here.
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Nullable
    public ItemFuzzySearchTrafficVM getItemFuzzySearchTrafficVM() {
        return mItemFuzzySearchTrafficVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; changes from any other slot id are ignored and
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFuzzySearchTrafficVMMDataObservable((com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM.DataObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the observable into its dirty bit and returns true so a rebind
     * follows; id 0 means all properties changed, and unknown ids return false with no bit set.
     */
    private boolean onChangeItemFuzzySearchTrafficVMMDataObservable(com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM.DataObservable MDataObservable, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // drawableLeft
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // ssb
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // count
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mItemFuzzySearchTrafficVMMDataObservableCount = null;
        android.text.SpannableStringBuilder mItemFuzzySearchTrafficVMMDataObservableSsb = null;
        com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM mItemFuzzySearchTrafficVM = this.mItemFuzzySearchTrafficVM;
        android.graphics.drawable.Drawable mItemFuzzySearchTrafficVMMDataObservableDrawableLeft = null;
        com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM.DataObservable mItemFuzzySearchTrafficVMMDataObservable = null;
        OnClickListenerImpl itemFuzzySearchTrafficVMOnClickAndroidViewViewOnClickListener = null;

        // 0x3f covers all six bits, so the observable is read whenever anything at all changed.
        if ((dirtyFlags & 0x3fL) != 0) {



            // With no view model the observable stays null, every value below stays null, and the
            // views are cleared.
            if (mItemFuzzySearchTrafficVM != null) {
                // read itemFuzzySearchTrafficVM.mDataObservable
                mItemFuzzySearchTrafficVMMDataObservable = mItemFuzzySearchTrafficVM.mDataObservable;
            }
            // Registers the current observable in slot 0, replacing any earlier one, so changes
            // from an observable of a former view model stop reaching onFieldChange.
            updateRegistration(0, mItemFuzzySearchTrafficVMMDataObservable);
            // 0x33 is full refresh, new view model, whole observable or count; a count-only change
            // (0x10) enters here but fails 0x27 and 0x2b, so the drawable and text are not reread.
            if ((dirtyFlags & 0x33L) != 0) {
                if (mItemFuzzySearchTrafficVMMDataObservable != null) {
                    // read itemFuzzySearchTrafficVM.mDataObservable.count
                    mItemFuzzySearchTrafficVMMDataObservableCount = mItemFuzzySearchTrafficVMMDataObservable.getCount();
                }
            }
            if ((dirtyFlags & 0x27L) != 0) {
                if (mItemFuzzySearchTrafficVMMDataObservable != null) {
                    // read itemFuzzySearchTrafficVM.mDataObservable.drawableLeft
                    mItemFuzzySearchTrafficVMMDataObservableDrawableLeft = mItemFuzzySearchTrafficVMMDataObservable.getDrawableLeft();
                }
            }
            if ((dirtyFlags & 0x2bL) != 0) {
                if (mItemFuzzySearchTrafficVMMDataObservable != null) {
                    // read itemFuzzySearchTrafficVM.mDataObservable.ssb
                    mItemFuzzySearchTrafficVMMDataObservableSsb = mItemFuzzySearchTrafficVMMDataObservable.getSsb();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // The listener object is created once and then reused; it is only pointed at the
            // current view model.
            if (mItemFuzzySearchTrafficVM != null) {
                if (mItemFuzzySearchTrafficVMOnClickAndroidViewViewOnClickListener == null) {
                    mItemFuzzySearchTrafficVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue hands back the listener itself here, since the view model was checked
                // non-null; with no view model the listener stays null and the row loses its click
                // handler.
                itemFuzzySearchTrafficVMOnClickAndroidViewViewOnClickListener = mItemFuzzySearchTrafficVMOnClickAndroidViewViewOnClickListener.setValue(mItemFuzzySearchTrafficVM);
            }
        }
        // Only a new view model or a full refresh (0x22) changes the click target, so property
        // changes never reset the listener.
        if ((dirtyFlags & 0x22L) != 0) {

            this.rootLayout.setOnClickListener(itemFuzzySearchTrafficVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // The same drawable is applied as both left and start drawable of the title.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.titleView, mItemFuzzySearchTrafficVMMDataObservableDrawableLeft);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleView, mItemFuzzySearchTrafficVMMDataObservableDrawableLeft);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mItemFuzzySearchTrafficVMMDataObservableSsb);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, mItemFuzzySearchTrafficVMMDataObservableCount);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM value;
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM value) {
            this.value = value;
            // Returning null for a null value lets callers pass the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click on the row to the view model's own onClick with the clicked
            // view.
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static ItemFuzzyTrafficSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFuzzyTrafficSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding it creates for it.
        return (ItemFuzzyTrafficSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_fuzzy_traffic_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFuzzyTrafficSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFuzzyTrafficSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a parent are not applied, then checks the
        // tag in bind.
        return bind(inflater.inflate(R.layout.item_fuzzy_traffic_search, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFuzzyTrafficSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFuzzyTrafficSearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag; any other view, including one with no tag, raises
        // a RuntimeException that quotes the tag found.
        if (!"layout/item_fuzzy_traffic_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFuzzyTrafficSearchBinding(bindingComponent, view);
    }
}
