/*
 * Binds a clickable row of the item_1_subway layout to an Item1SubWayChooseVM. The view model's
 * nested LiveData object supplies a name, a count, a selected flag and a flag for showing the
 * count, while the view model itself handles clicks on the row. Setters and property changes only
 * mark bits in mDirtyFlags and request a rebind; executeBindings then reads just the values whose
 * masks match and writes them to the root LinearLayout and its two text views. The nested
 * OnClickListenerImpl is created once and repointed at the current view model whenever the model
 * changes.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.popupwindow.Item1SubWayChooseVM;

public class Item1SubwayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 = LiveData object itself changed, 2 = view model replaced, 4, 8, 16 and 32 =
     * selected, name, count and count visibility, 64 = full refresh; guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private Item1SubWayChooseVM mItem1SubwayVM;
    /**
     * One listener kept for the binding's lifetime; only the view model it forwards to changes.
     */
    private Item1SubwayBinding.OnClickListenerImpl mItem1SubwayVMOnClickAndroidViewViewOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    static {
        sIncludes = null;
        // No included layouts and no id-only views, so all three views are found through their
        // binding tags.
        sViewsWithIds = null;
    }

    public Item1SubwayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local field 0, which holds the view model's LiveData.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask checked by executeBindings, so every view and the click listener
            // are refreshed.
            this.mDirtyFlags = 64;
        }

        this.requestRebind();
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
        // Only variable id 67 is accepted; any other id returns false.
        if (67 != variableId) {
            variableSet = false;
        } else {

            this.setItem1SubwayVM((Item1SubWayChooseVM) variable);
        }

        return variableSet;
    }

    public void setItem1SubwayVM(@Nullable Item1SubWayChooseVM Item1SubwayVM) {
        this.mItem1SubwayVM = Item1SubwayVM;
        synchronized (this) {
            // Bit 2 sits in every mask, so a new view model refreshes the texts, the selection,
            // the count visibility and the click listener.
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(67);
        this.requestRebind();
    }

    @Nullable
    public Item1SubWayChooseVM getItem1SubwayVM() {
        return this.mItem1SubwayVM;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItem1SubwayVMLiveData((Item1SubWayChooseVM.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem1SubwayVMLiveData(Item1SubWayChooseVM.LiveData LiveData, int fieldId) {
        // Each listed property id sets its own bit; an unlisted id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else if (fieldId == 147) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }

            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }

            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }

            return true;
        } else if (fieldId == 153) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Item1SubWayChooseVM Item1SubwayVM = this.mItem1SubwayVM;
        int countVisibility = 0;
        String name = null;
        String count = null;
        int selected = 0;
        Item1SubwayBinding.OnClickListenerImpl value = null;
        Item1SubWayChooseVM.LiveData liveData = null;
        // 127 covers bits 1 to 64; each narrower mask is its property bit plus 1, 2 and 64, for
        // example 83 = 64 + 16 + 2 + 1 for the count text.
        if ((127 & dirtyFlags) != 0) {
            // Mask 66 leaves out bit 1 and the property bits, so the listener is reset only when
            // the view model is replaced or everything is invalidated, never on a LiveData change.
            if ((66 & dirtyFlags) != 0 && Item1SubwayVM != null) {
                if (this.mItem1SubwayVMOnClickAndroidViewViewOnClickListener == null) {
                    this.mItem1SubwayVMOnClickAndroidViewViewOnClickListener = new Item1SubwayBinding.OnClickListenerImpl();
                }
                // The view model is non-null here, so setValue returns the listener itself; with
                // no view model this block is skipped, value stays null and the row's click
                // listener is cleared below.
                value = this.mItem1SubwayVMOnClickAndroidViewViewOnClickListener.setValue(Item1SubwayVM);
            }

            liveData = Item1SubwayVM != null ? Item1SubwayVM.liveData : null;
            // Re-registers on every pass so a replaced view model's old LiveData stops reaching
            // onFieldChange; null clears the slot.
            this.updateRegistration(0, liveData);
            if ((75 & dirtyFlags) != 0 && liveData != null) {
                name = liveData.getName();
            }

            if ((83 & dirtyFlags) != 0 && liveData != null) {
                count = liveData.getCount();
            }

            if ((71 & dirtyFlags) != 0 && liveData != null) {
                // Stored as 1 or 0 and turned back into a boolean when applied to the row.
                selected = liveData.isSelected() ? 1 : 0;
            }

            if ((99 & dirtyFlags) != 0) {
                boolean showCount = false;
                if (liveData != null) {
                    showCount = liveData.isShowCount();
                }

                if ((99 & dirtyFlags) != 0) {
                    if (showCount) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }

                // 8 is View.GONE, hiding the count text; a null LiveData also hides it.
                if (!showCount) {
                    countVisibility = 8;
                }
            }
        }

        if ((66 & dirtyFlags) != 0) {
            this.mboundView0.setOnClickListener(value);
        }

        if ((71 & dirtyFlags) != 0) {
            // The selected state goes to the whole row, the root LinearLayout, not to either text
            // view.
            DataBindingHelper.setSelected(this.mboundView0, selected != 0);
        }

        if ((75 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }

        if ((83 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, count);
        }

        if ((99 & dirtyFlags) != 0) {
            this.mboundView2.setVisibility(countVisibility);
        }

    }

    @NonNull
    public static Item1SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Item1SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Item1SubwayBinding) DataBindingUtil.inflate(inflater, R.layout.item_1_subway, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Item1SubwayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Item1SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_1_subway, null, false), bindingComponent);
    }

    @NonNull
    public static Item1SubwayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Item1SubwayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_1_subway_0".equals(view.getTag())) {
            return new Item1SubwayBinding(bindingComponent, view);
        } else {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private Item1SubWayChooseVM value;

        public Item1SubwayBinding.OnClickListenerImpl setValue(Item1SubWayChooseVM value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Forwards each click to the view model set by the last rebind.
            this.value.onClick(view);
        }
    }
}
