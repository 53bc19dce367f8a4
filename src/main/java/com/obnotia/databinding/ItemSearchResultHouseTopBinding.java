/*
 * Binds a search-result header, made of a FlowLayout of items and a TextView (mboundView2), to an
 * ItemSearchResultHouseTopVM. Setting the view model marks bit 0x2, invalidateAll marks 0x10, and
 * property changes of the view model's DataObservable arrive through onFieldChange as 0x1, 0x4 or
 * 0x8. executeBindings snapshots and clears these bits and refreshes only the views whose masks
 * they hit. The view model supplies both click listeners, and the observable supplies the
 * FlowLayout's text list and the showReset flag that makes mboundView2 visible or gone.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.viewmodel.item.ItemSearchResultHouseTopVM;
import com.obnotia.widget2.FlowLayout;

public class ItemSearchResultHouseTopBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every view here carries a binding tag, so no extra id lookup is needed.
    sViewsWithIds = null;
  }
  @NonNull
  public final FlowLayout flowLayout;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @Nullable
  private ItemSearchResultHouseTopVM mItemSearchResultHouseTopVM;

  private OnClickListenerImpl mItemSearchResultHouseTopVMOnClickAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  public ItemSearchResultHouseTopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Three slots: the root at 0, the FlowLayout at 1 and the TextView at 2, each taken from its
    // binding tag.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.flowLayout = (com.obnotia.widget2.FlowLayout) bindings[1];
    this.flowLayout.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 is part of every mask in executeBindings, forcing a complete refresh on the
            // next pass.
            mDirtyFlags = 0x10L;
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
    // 82 is the only accepted variable id. Any other id returns false, and a wrong object type
    // under 82 fails at the cast.
    if (82 == variableId) {
      setItemSearchResultHouseTopVM((ItemSearchResultHouseTopVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemSearchResultHouseTopVM(@Nullable ItemSearchResultHouseTopVM ItemSearchResultHouseTopVM) {
    // Null is allowed. The next pass then clears both click listeners, hands a null list to the
    // FlowLayout and hides mboundView2.
    this.mItemSearchResultHouseTopVM = ItemSearchResultHouseTopVM;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }
  @Nullable
  public ItemSearchResultHouseTopVM getItemSearchResultHouseTopVM() {
    return mItemSearchResultHouseTopVM;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemSearchResultHouseTopVMMObservable((ItemSearchResultHouseTopVM.DataObservable) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemSearchResultHouseTopVMMObservable(ItemSearchResultHouseTopVM.DataObservable MObservable, int fieldId) {
    // fieldId 0 (whole observable) sets 0x1, which every property mask includes. 186 sets 0x4,
    // tested by the textList mask 0x17, and 163 sets 0x8, tested by the visibility mask 0x1b.
    // Unknown ids return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 186) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 163) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets changes that arrive during this pass
      // queue another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List itemSearchResultHouseTopVMMObservableTextList = null;
    int itemSearchResultHouseTopVMMObservableShowResetViewVISIBLEViewGONE = 0;
    boolean itemSearchResultHouseTopVMMObservableShowReset = false;
    com.obnotia.viewmodel.item.ItemSearchResultHouseTopVM itemSearchResultHouseTopVM = mItemSearchResultHouseTopVM;
    com.obnotia.widget2.FlowLayout.IFlowLayoutItemClickListener itemSearchResultHouseTopVMClickListener = null;
    android.view.View.OnClickListener itemSearchResultHouseTopVMOnClickAndroidViewViewOnClickListener = null;
    com.obnotia.viewmodel.item.ItemSearchResultHouseTopVM.DataObservable itemSearchResultHouseTopVMMObservable = null;

    if ((dirtyFlags & 0x1fL) != 0) {
        // 0x12 = 0x10 + 0x2: both listeners depend only on the view model reference, so property
        // changes never touch them.
        if ((dirtyFlags & 0x12L) != 0) {

                if (itemSearchResultHouseTopVM != null) {
                    // read itemSearchResultHouseTopVM.clickListener
                    itemSearchResultHouseTopVMClickListener = itemSearchResultHouseTopVM.clickListener;
                    if (mItemSearchResultHouseTopVMOnClickAndroidViewViewOnClickListener == null) {
                        mItemSearchResultHouseTopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The shared listener instance is retargeted rather than replaced on each new
                    // view model.
                    itemSearchResultHouseTopVMOnClickAndroidViewViewOnClickListener = mItemSearchResultHouseTopVMOnClickAndroidViewViewOnClickListener.setValue(itemSearchResultHouseTopVM);
                }
        }

        if (itemSearchResultHouseTopVM != null) {
                // read itemSearchResultHouseTopVM.mObservable
                itemSearchResultHouseTopVMMObservable = itemSearchResultHouseTopVM.mObservable;
        }
        // Keeps the slot-0 subscription pointing at the current observable; null unsubscribes.
        updateRegistration(0, itemSearchResultHouseTopVMMObservable);

        // 0x1b = 0x10 + 0x8 + 0x2 + 0x1. showReset stays false when the observable is null, so
        // mboundView2 ends up GONE in that case.
        if((dirtyFlags & 0x1bL) != 0) {
            if (itemSearchResultHouseTopVMMObservable != null) {
                // read itemSearchResultHouseTopVM.mObservable.showReset
                itemSearchResultHouseTopVMMObservableShowReset = itemSearchResultHouseTopVMMObservable.isShowReset();
            }
            if(itemSearchResultHouseTopVMMObservableShowReset) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // read (itemSearchResultHouseTopVM.mObservable.showReset) ? (View.VISIBLE) : (View.GONE)
            itemSearchResultHouseTopVMMObservableShowResetViewVISIBLEViewGONE = ((itemSearchResultHouseTopVMMObservableShowReset) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x17 = 0x10 + 0x4 + 0x2 + 0x1, so the list is re-read on a full refresh, a new view
        // model, a whole-observable change or a textList change.
        if ((dirtyFlags & 0x17L) != 0 && itemSearchResultHouseTopVMMObservable != null) {
            // read itemSearchResultHouseTopVM.mObservable.textList
            itemSearchResultHouseTopVMMObservableTextList = itemSearchResultHouseTopVMMObservable.getTextList();
        }
      }
    if ((dirtyFlags & 0x12L) != 0) {
      // Both calls receive null when the view model is null, which removes the previous listeners.
      FlowLayout.setOnFlowLayoutItemClickListener(this.flowLayout, itemSearchResultHouseTopVMClickListener);
      this.mboundView2.setOnClickListener(itemSearchResultHouseTopVMOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x17L) != 0) {
      // FlowLayout's static showStatusView receives the list, which is null when there is no
      // observable.
      FlowLayout.showStatusView(this.flowLayout, itemSearchResultHouseTopVMMObservableTextList);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      this.mboundView2.setVisibility(itemSearchResultHouseTopVMMObservableShowResetViewVISIBLEViewGONE);
    }

  }

  @NonNull
  public static ItemSearchResultHouseTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSearchResultHouseTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemSearchResultHouseTopBinding)android.databinding.DataBindingUtil.<ItemSearchResultHouseTopBinding>inflate(inflater, com.obnotia.R.layout.item_search_result_house_top, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemSearchResultHouseTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSearchResultHouseTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates detached, then bind verifies the root tag before constructing the binding.
    return bind(inflater.inflate(com.obnotia.R.layout.item_search_result_house_top, null, false), bindingComponent);
  }
  @NonNull
  public static ItemSearchResultHouseTopBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSearchResultHouseTopBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A root without this layout's binding tag is rejected with a RuntimeException.
    if (!"layout/item_search_result_house_top_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemSearchResultHouseTopBinding(bindingComponent, view);
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private ItemSearchResultHouseTopVM value;

    public OnClickListenerImpl setValue(ItemSearchResultHouseTopVM value) {
      this.value = value;
      // A null view model yields a null listener, so the view's click handler is cleared.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.value.onClick(view);
    }
  }
  /* flag mapping
      0x1L: itemSearchResultHouseTopVM.mObservable
      0x2L: itemSearchResultHouseTopVM
      0x4L: itemSearchResultHouseTopVM.mObservable.textList
      0x8L: itemSearchResultHouseTopVM.mObservable.showReset
      0x10L: all
      0x20L: itemSearchResultHouseTopVM.mObservable.showReset ? View.VISIBLE : View.GONE
      0x40L: itemSearchResultHouseTopVM.mObservable.showReset ? View.VISIBLE : View.GONE
  */
}
