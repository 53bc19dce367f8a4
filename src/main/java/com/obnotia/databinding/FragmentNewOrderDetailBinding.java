/*
 * Binds the fragment_new_order_detail layout to a NewOrderDetailViewModel. The constructor
 * collects the views and two included layout bindings, and each setter or observable callback
 * records what changed as bits in mDirtyFlags. executeBindings later reads and clears those bits,
 * fetches only the affected values from the view model's mObservable, and sets text, visibility
 * and click listeners on the views. It then runs the included bindings. Every read and write of
 * mDirtyFlags happens under the object's lock, and bit 256 is part of every test, which is how
 * invalidateAll forces a full refresh.
 */
package com.obnotia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.fragment.NewOrderDetailViewModel;

public class FragmentNewOrderDetailBinding extends ViewDataBinding {
    /**
     * Describes the layouts pulled in by include tags; filled once in the static block and handed
     * to mapBindings by the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Set to null in the static block, so mapBindings gets no extra id-to-slot table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView cancel;
    /**
     * Filled from slot 6; it is given this binding's view model whenever bit 8 or 256 is set.
     */
    @Nullable
    public final IncludeOrderPayResultContentBinding contentLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CoordinatorLayout mboundView1;
    @NonNull
    private final CardView mboundView2;
    /**
     * Created on first need and then reused across rebinds; setValue only swaps the view model it
     * forwards to.
     */
    private OnClickListenerImpl mNewOrderDetailViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Pending-change bits: 1 and 2 for the included bindings, 4 for the observable, 8 for a new
     * view model, 16/32/64/128 for show-bottom, cancel text, show-cancel and show-pay, and 256 for
     * a full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private NewOrderDetailViewModel mNewOrderDetailViewModel;
    @NonNull
    public final TextView pay;
    @Nullable
    public final IncludeOrderDetailTopBinding topLayout;

    static {
        // Seven slots: 0 root LinearLayout, 1 CoordinatorLayout, 2 CardView, 3 cancel, 4 pay, 5
        // and 6 the two includes.
        sIncludes = new IncludedLayouts(7);
        // Both includes sit inside the view at slot 1 and land in slots 5 and 6, in the same order
        // as the layout names and resource ids.
        sIncludes.setIncludes(1, new String[]{"include_order_detail_top", "include_order_pay_result_content"}, new int[]{5, 6}, new int[]{R.layout.include_order_detail_top, R.layout.include_order_pay_result_content});
        sViewsWithIds = null;
    }

    public FragmentNewOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots, matching local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // All bits are set until invalidateAll below narrows them to 256; either way the first
        // executeBindings refreshes everything.
        this.mDirtyFlags = -1;
        // The casts below must match the view types at these slot indices, or they throw
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[3];
        this.cancel.setTag(null);
        this.contentLayout = (IncludeOrderPayResultContentBinding) bindings[6];
        setContainedBinding(this.contentLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.pay = (TextView) bindings[4];
        this.pay.setTag(null);
        this.topLayout = (IncludeOrderDetailTopBinding) bindings[5];
        setContainedBinding(this.topLayout);
        setRootTag(root);
        // Schedules the first bind; without it the views keep their layout defaults until some
        // setter runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 256 is in every mask tested by executeBindings,
            // so every bound value is recomputed.
            this.mDirtyFlags = 256;
        }
        // The included layouts keep their own flags, so they are invalidated separately.
        this.topLayout.invalidateAll();
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters and executeBindings use.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, since executeBindings drives them through
        // executeBindingsOn.
        if (this.topLayout.hasPendingBindings()) {
            return true;
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is topLayout, 1 contentLayout and 2 the view model's observable; returning
        // true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeTopLayout((IncludeOrderDetailTopBinding) object, fieldId);
            case 1:
                return onChangeContentLayout((IncludeOrderPayResultContentBinding) object, fieldId);
            case 2:
                return onChangeNewOrderDetailViewModelMObservable((NewOrderDetailViewModel.DataObservable) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTopLayout(IncludeOrderDetailTopBinding TopLayout, int fieldId) {
        // Only field id 0, the whole-object change, marks bit 1; any other id returns false and
        // asks for no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeContentLayout(IncludeOrderPayResultContentBinding ContentLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    // fieldId values are the generated ids of the observable's bindable properties
    private boolean onChangeNewOrderDetailViewModelMObservable(NewOrderDetailViewModel.DataObservable NewOrderDetailViewModelMObservable, int fieldId) {
        // Id 0 means every property changed; bit 4 is in each mask that reads the observable, so
        // all its values are reread.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 150) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 161) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        int showBottomViewBooleanTrueViewVISIBLEViewGONE;
        int showCancelViewBooleanTrueViewVISIBLEViewGONE;
        int showPayViewBooleanTrueViewVISIBLEViewGONE;
        String cancelText;
        OnClickListenerImpl newOrderDetailViewModelOnClickListener;
        // Snapshot and clear happen in one locked step, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String cancelTextJavaLangStringMNewOrderDetailViewModelObservableGetCancelText = null;
        boolean showBottomNewOrderDetailViewModelObservableIsShowBottom = false;
        NewOrderDetailViewModel newOrderDetailViewModel = this.mNewOrderDetailViewModel;
        boolean showCancelNewOrderDetailViewModelObservableIsShowCancel = false;
        // 508 is the union of bits 4 through 256, every input taken from the view model; when none
        // is set, the else branch gives defaults and no view below is touched.
        if ((dirtyFlags & 508) != 0) {
            boolean showPayNewOrderDetailViewModelObservableIsShowPay = false;
            NewOrderDetailViewModel.DataObservable newOrderDetailViewModelObservable = null;
            // 264 is bit 8 or 256: the listener changes only when the view model is replaced or on
            // a full refresh, and it is null without a view model.
            if ((dirtyFlags & 264) != 0 && newOrderDetailViewModel != null) {
                if (this.mNewOrderDetailViewModelOnClickAndroidViewViewOnClickListener == null) {
                    this.mNewOrderDetailViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null value, so whatever it returns is what cancel
                // and pay receive.
                newOrderDetailViewModelOnClickListener = this.mNewOrderDetailViewModelOnClickAndroidViewViewOnClickListener.setValue(newOrderDetailViewModel);
            } else {
                newOrderDetailViewModelOnClickListener = null;
            }
            if (newOrderDetailViewModel != null) {
                newOrderDetailViewModelObservable = newOrderDetailViewModel.mObservable;
            }
            // Moves the slot 2 listener to the current observable, or drops it when there is none,
            // so later property changes reach onChangeNewOrderDetailViewModelMObservable.
            updateRegistration(2, newOrderDetailViewModelObservable);
            // Example: after a cancel-text change only bit 32 is set, and 32 & 332 is 0, so this
            // block is skipped and the else gives 0; cancel's setVisibility is gated by the same
            // mask and is not called.
            if ((dirtyFlags & 332) != 0) {
                if (newOrderDetailViewModelObservable != null) {
                    showCancelNewOrderDetailViewModelObservableIsShowCancel = newOrderDetailViewModelObservable.isShowCancel();
                }
                if ((dirtyFlags & 332) != 0) {
                    if (showCancelNewOrderDetailViewModelObservableIsShowCancel) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE; without an observable the flag stays
                // false and the button is hidden.
                if (showCancelNewOrderDetailViewModelObservableIsShowCancel) {
                    showCancelViewBooleanTrueViewVISIBLEViewGONE = 0;
                } else {
                    showCancelViewBooleanTrueViewVISIBLEViewGONE = 8;
                }
            } else {
                showCancelViewBooleanTrueViewVISIBLEViewGONE = 0;
            }
            // Same pattern for the bottom card in mboundView2, triggered by bit 16.
            if ((dirtyFlags & 284) != 0) {
                if (newOrderDetailViewModelObservable != null) {
                    showBottomNewOrderDetailViewModelObservableIsShowBottom = newOrderDetailViewModelObservable.isShowBottom();
                }
                if ((dirtyFlags & 284) != 0) {
                    if (showBottomNewOrderDetailViewModelObservableIsShowBottom) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if (showBottomNewOrderDetailViewModelObservableIsShowBottom) {
                    showBottomViewBooleanTrueViewVISIBLEViewGONE = 0;
                } else {
                    showBottomViewBooleanTrueViewVISIBLEViewGONE = 8;
                }
            } else {
                showBottomViewBooleanTrueViewVISIBLEViewGONE = 0;
            }
            // Same pattern for the pay button, triggered by bit 128.
            if ((dirtyFlags & 396) != 0) {
                if (newOrderDetailViewModelObservable != null) {
                    showPayNewOrderDetailViewModelObservableIsShowPay = newOrderDetailViewModelObservable.isShowPay();
                }
                if ((dirtyFlags & 396) != 0) {
                    if (showPayNewOrderDetailViewModelObservableIsShowPay) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if (showPayNewOrderDetailViewModelObservableIsShowPay) {
                    showPayViewBooleanTrueViewVISIBLEViewGONE = 0;
                } else {
                    showPayViewBooleanTrueViewVISIBLEViewGONE = 8;
                }
            } else {
                showPayViewBooleanTrueViewVISIBLEViewGONE = 0;
            }
            // Without an observable the cancel text stays null.
            if ((dirtyFlags & 300) != 0 && newOrderDetailViewModelObservable != null) {
                cancelTextJavaLangStringMNewOrderDetailViewModelObservableGetCancelText = newOrderDetailViewModelObservable.getCancelText();
            }
            cancelText = cancelTextJavaLangStringMNewOrderDetailViewModelObservableGetCancelText;
        } else {
            newOrderDetailViewModelOnClickListener = null;
            showPayViewBooleanTrueViewVISIBLEViewGONE = 0;
            showCancelViewBooleanTrueViewVISIBLEViewGONE = 0;
            showBottomViewBooleanTrueViewVISIBLEViewGONE = 0;
            cancelText = null;
        }
        // The includes get the new view model only when it is replaced or on a full refresh, not
        // on property changes.
        if ((dirtyFlags & 264) != 0) {
            this.cancel.setOnClickListener(newOrderDetailViewModelOnClickListener);
            this.contentLayout.setNewOrderDetailViewModel(newOrderDetailViewModel);
            this.pay.setOnClickListener(newOrderDetailViewModelOnClickListener);
            this.topLayout.setNewOrderDetailViewModel(newOrderDetailViewModel);
        }
        if ((dirtyFlags & 300) != 0) {
            TextViewBindingAdapter.setText(this.cancel, cancelText);
        }
        if ((dirtyFlags & 332) != 0) {
            this.cancel.setVisibility(showCancelViewBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 284) != 0) {
            this.mboundView2.setVisibility(showBottomViewBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 396) != 0) {
            this.pay.setVisibility(showPayViewBooleanTrueViewVISIBLEViewGONE);
        }
        // The includes run after this binding, so they see the view model just passed to them.
        executeBindingsOn(this.topLayout);
        executeBindingsOn(this.contentLayout);
    }

    @NonNull
    public static FragmentNewOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload lets DataBindingUtil inflate and
        // attach to root as asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNewOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_new_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_new_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout marker; any other tag, null included, ends in a
        // RuntimeException.
        if ("layout/fragment_new_order_detail_0".equals(view.getTag())) {
            return new FragmentNewOrderDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 115 is taken, as the view model; any other id returns false.
        if (115 != variableId) {
            return false;
        }
        setNewOrderDetailViewModel((NewOrderDetailViewModel) variable);
        return true;
    }

    public void setNewOrderDetailViewModel(@Nullable NewOrderDetailViewModel NewOrderDetailViewModel) {
        this.mNewOrderDetailViewModel = NewOrderDetailViewModel;
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so a new view model refreshes every
            // bound value.
            this.mDirtyFlags |= 8;
        }
        // Tells property listeners on this binding that id 115 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Nullable
    public NewOrderDetailViewModel getNewOrderDetailViewModel() {
        return this.mNewOrderDetailViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so their bindings follow the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.topLayout.setLifecycleOwner(lifecycleOwner);
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * One instance is shared by cancel and pay, so the view model's onClick receives the clicked
     * view to tell them apart.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private NewOrderDetailViewModel value;

        public OnClickListenerImpl setValue(NewOrderDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to views only while value is non-null, because setValue returns null
            // otherwise.
            this.value.onClick(view);
        }
    }
}
