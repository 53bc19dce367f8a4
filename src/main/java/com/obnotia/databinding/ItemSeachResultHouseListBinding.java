/*
 * Binds one house row of the search results to an ItemSearchResultHouseListVM. The constructor
 * maps the inflated views once. After that, each change is recorded as a bit in mDirtyFlags and
 * applied later by executeBindings. Changes reach the flags by two paths:
 * setItemSearchResultHouseListVM marks the view model reference (0x2), and property changes of its
 * DataObservable arrive through onFieldChange, which sets one bit per known property id.
 * executeBindings snapshots and clears the flags, reads only the values whose masks are hit, and
 * pushes them into the text, image, tag and visibility targets; the static inflate and bind
 * methods create instances.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.item.ItemSearchResultHouseListVM;

public class ItemSeachResultHouseListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // image_layout carries an id but no binding expression, so it is listed here to let
    // mapBindings place it at slot 12, the last of the 13 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_layout, 12);
  }
  @NonNull
  public final FrameLayout imageLayout;
  @NonNull
  public final ImageView img;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ConstraintLayout mboundView1;
  @NonNull
  private final FrameLayout mboundView10;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final View mboundView8;
  @NonNull
  private final FrameLayout mboundView9;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView simpleInfo;
  @NonNull
  public final TextView spec;
  @NonNull
  public final LinearLayout tagLayout;
  @NonNull
  public final TextView title;
  @Nullable
  private ItemSearchResultHouseListVM mItemSearchResultHouseListVM;

  private OnClickListenerImpl mItemSearchResultHouseListVMOnClickAndroidViewViewOnClickListener;

  /**
   * Holds the bits described in the flag map at the end of the class. It starts with all bits set,
   * but the constructor's invalidateAll replaces that with 0x800, and every read or write of it
   * happens under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public ItemSeachResultHouseListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 tells the base class that this binding observes one object: the DataObservable that
    // executeBindings registers in slot 0.
    super(bindingComponent, root, 1);
    // Walks the inflated tree and fills a 13-slot array. Tagged views land at the index encoded in
    // their binding tag, and image_layout lands at 12 through sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.imageLayout = (android.widget.FrameLayout) bindings[12];
    this.img = (android.widget.ImageView) bindings[2];
    // Each bound view's binding marker tag is cleared once mapping is done, leaving the tag free.
    this.img.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.FrameLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView8 = (android.view.View) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.FrameLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.price = (android.widget.TextView) bindings[7];
    this.price.setTag(null);
    this.simpleInfo = (android.widget.TextView) bindings[5];
    this.simpleInfo.setTag(null);
    this.spec = (android.widget.TextView) bindings[11];
    this.spec.setTag(null);
    this.tagLayout = (android.widget.LinearLayout) bindings[6];
    this.tagLayout.setTag(null);
    this.title = (android.widget.TextView) bindings[4];
    this.title.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so every view is written even before any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x800 is part of every mask tested in executeBindings, so this one bit forces every
            // read and every view write on the next pass.
            mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Only this binding's own flags are checked; a nonzero value means some change has not yet
      // reached the views.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 80 is the only variable id this binding accepts. Any other id returns false and changes
    // nothing, while an object of the wrong type under id 80 fails at the cast.
    if (80 == variableId) {
      setItemSearchResultHouseListVM((ItemSearchResultHouseListVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemSearchResultHouseListVM(@Nullable ItemSearchResultHouseListVM ItemSearchResultHouseListVM) {
    // A null view model is allowed. The next pass then clears the row click listener, drops the
    // observable subscription, sets texts to null and leaves every visibility at 0.
    this.mItemSearchResultHouseListVM = ItemSearchResultHouseListVM;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // This lets observers of the binding itself see that the variable changed; requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(80);
    super.requestRebind();
  }
  @Nullable
  public ItemSearchResultHouseListVM getItemSearchResultHouseListVM() {
    return mItemSearchResultHouseListVM;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed object, so every other local id is ignored.
        return onChangeItemSearchResultHouseListVMMObservable((ItemSearchResultHouseListVM.DataObservable) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemSearchResultHouseListVMMObservable(ItemSearchResultHouseListVM.DataObservable MObservable, int fieldId) {
    // fieldId 0 means the whole observable changed and sets 0x1, which every property mask
    // includes. Each other id sets one property bit; for example, 111 sets 0x10, and among the
    // property masks only 0x813 (title) tests that bit. Returning true makes the base class
    // schedule a rebind.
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
    else if (fieldId == 111) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 169) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 89) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 110) {
      synchronized(this) {
              mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 178) {
      synchronized(this) {
              mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 177) {
      synchronized(this) {
              mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 175) {
      synchronized(this) {
              mDirtyFlags |= 0x400L;
      }
      return true;
    }
    // Property ids not listed above return false, so they never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the same lock. A change arriving during this pass sets fresh bits
    // and schedules another pass, so it is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemSearchResultHouseListVMMObservableMonthPrice = null;
    com.bumptech.glide.request.RequestOptions itemSearchResultHouseListVMOptions = null;
    int itemSearchResultHouseListVMMObservableFresh = 0;
    int itemSearchResultHouseListVMMObservableSpecTagVisible = 0;
    android.view.View.OnClickListener itemSearchResultHouseListVMOnClickAndroidViewViewOnClickListener = null;
    int itemSearchResultHouseListVMMObservableSpecVisible = 0;
    java.util.List<java.lang.String> itemSearchResultHouseListVMMObservableList = null;
    java.lang.String itemSearchResultHouseListVMMObservableSimpleInfo = null;
    java.lang.String itemSearchResultHouseListVMMObservableMainUrl = null;
    com.obnotia.viewmodel.item.ItemSearchResultHouseListVM itemSearchResultHouseListVM = mItemSearchResultHouseListVM;
    java.lang.String itemSearchResultHouseListVMMObservableName = null;
    com.obnotia.viewmodel.item.ItemSearchResultHouseListVM.DataObservable itemSearchResultHouseListVMMObservable = null;
    java.lang.Object itemSearchResultHouseListVMAf = null;
    java.lang.String itemSearchResultHouseListVMMObservableSpecDescription = null;

    // 0xfff covers every defined bit, so all reads are skipped only when nothing is dirty.
    if ((dirtyFlags & 0xfffL) != 0) {
        // The click listener depends only on the view model reference (0x2) or a full refresh
        // (0x800). If the view model is null, the local stays null and the row's listener is
        // cleared below.
        if ((dirtyFlags & 0x802L) != 0) {

                if (itemSearchResultHouseListVM != null) {
                    // One OnClickListenerImpl is created lazily and reused across passes; setValue
                    // only retargets it to the current view model.
                    if (mItemSearchResultHouseListVMOnClickAndroidViewViewOnClickListener == null) {
                        mItemSearchResultHouseListVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemSearchResultHouseListVMOnClickAndroidViewViewOnClickListener = mItemSearchResultHouseListVMOnClickAndroidViewViewOnClickListener.setValue(itemSearchResultHouseListVM);
                }
        }
        // options and af are read under 0x807, the same mask as the image load that consumes them
        // together with mainUrl.
        if ((dirtyFlags & 0x807L) != 0) {
            if (itemSearchResultHouseListVM != null) {
                // read itemSearchResultHouseListVM.options
                itemSearchResultHouseListVMOptions = itemSearchResultHouseListVM.options;
                // read itemSearchResultHouseListVM.af
                itemSearchResultHouseListVMAf = itemSearchResultHouseListVM.af;
            }
        }

        // mObservable is read on every pass that gets here, so updateRegistration always sees the
        // current object.
        if (itemSearchResultHouseListVM != null) {
                // read itemSearchResultHouseListVM.mObservable
                itemSearchResultHouseListVMMObservable = itemSearchResultHouseListVM.mObservable;
        }
        // Subscribes this binding to the observable in slot 0, replacing any earlier one; passing
        // null drops the subscription so no further onFieldChange calls arrive.
        updateRegistration(0, itemSearchResultHouseListVMMObservable);

        // If there is no observable, every value keeps its default: texts and the list stay null,
        // and visibilities stay 0.
        if (itemSearchResultHouseListVMMObservable != null) {
            // Each property mask is 0x800 | 0x2 | 0x1 plus one property bit. For example, 0x883 =
            // 0x800 + 0x80 + 0x2 + 0x1, so monthPrice is re-read on a full refresh, a new view
            // model, a whole-observable change or its own change.
            if ((dirtyFlags & 0x883L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.monthPrice
                itemSearchResultHouseListVMMObservableMonthPrice = itemSearchResultHouseListVMMObservable.getMonthPrice();
            }
            if ((dirtyFlags & 0xa03L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.specTagVisible
                itemSearchResultHouseListVMMObservableSpecTagVisible = itemSearchResultHouseListVMMObservable.getSpecTagVisible();
            }
            if ((dirtyFlags & 0xc03L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.specDescription
                itemSearchResultHouseListVMMObservableSpecDescription = itemSearchResultHouseListVMMObservable.getSpecDescription();
            }
            // 0x807 adds bit 0x4 to the common bits.
            if ((dirtyFlags & 0x807L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.mainUrl
                itemSearchResultHouseListVMMObservableMainUrl = itemSearchResultHouseListVMMObservable.getMainUrl();
            }
            if ((dirtyFlags & 0x903L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.specVisible
                itemSearchResultHouseListVMMObservableSpecVisible = itemSearchResultHouseListVMMObservable.getSpecVisible();
            }
            if ((dirtyFlags & 0x843L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.list
                itemSearchResultHouseListVMMObservableList = itemSearchResultHouseListVMMObservable.getList();
            }
            if ((dirtyFlags & 0x823L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.simpleInfo
                itemSearchResultHouseListVMMObservableSimpleInfo = itemSearchResultHouseListVMMObservable.getSimpleInfo();
            }
            if ((dirtyFlags & 0x80bL) != 0) {
                // read itemSearchResultHouseListVM.mObservable.fresh
                itemSearchResultHouseListVMMObservableFresh = itemSearchResultHouseListVMMObservable.getFresh();
            }
            if ((dirtyFlags & 0x813L) != 0) {
                // read itemSearchResultHouseListVM.mObservable.name
                itemSearchResultHouseListVMMObservableName = itemSearchResultHouseListVMMObservable.getName();
            }
        }
      }
    // Each view write repeats the mask of the read that feeds it, so a view is touched only when
    // its value was just recomputed.
    if ((dirtyFlags & 0x802L) != 0) {
      this.mboundView1.setOnClickListener(itemSearchResultHouseListVMOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xa03L) != 0) {
      // The getter's int is passed straight to setVisibility, so it must be one of the View
      // visibility constants.
      this.mboundView10.setVisibility(itemSearchResultHouseListVMMObservableSpecTagVisible);
    }
    if ((dirtyFlags & 0x80bL) != 0) {
      this.mboundView3.setVisibility(itemSearchResultHouseListVMMObservableFresh);
    }
    if ((dirtyFlags & 0x903L) != 0) {
      // Both views follow the same specVisible value and always show or hide together.
      this.mboundView8.setVisibility(itemSearchResultHouseListVMMObservableSpecVisible);
      this.mboundView9.setVisibility(itemSearchResultHouseListVMMObservableSpecVisible);
    }
    if ((dirtyFlags & 0x883L) != 0) {
      TextViewBindingAdapter.setText(this.price, itemSearchResultHouseListVMMObservableMonthPrice);
    }
    if ((dirtyFlags & 0x807L) != 0) {
      // af, mainUrl and options all go to loadFixImage in one call; any of them may be null when
      // the view model or its observable is missing.
      com.obnotia.helper.DataBindingHelper.loadFixImage(this.img, itemSearchResultHouseListVMAf, itemSearchResultHouseListVMMObservableMainUrl, itemSearchResultHouseListVMOptions);
    }
    if ((dirtyFlags & 0x823L) != 0) {
      TextViewBindingAdapter.setText(this.simpleInfo, itemSearchResultHouseListVMMObservableSimpleInfo);
    }
    if ((dirtyFlags & 0xc03L) != 0) {
      TextViewBindingAdapter.setText(this.spec, itemSearchResultHouseListVMMObservableSpecDescription);
    }
    if ((dirtyFlags & 0x843L) != 0) {
      // The view model's static stepTags fills tagLayout from the string list, which is null when
      // there is no observable.
      com.obnotia.viewmodel.item.ItemSearchResultHouseListVM.stepTags(this.tagLayout, itemSearchResultHouseListVMMObservableList);
    }
    if ((dirtyFlags & 0x813L) != 0) {
      TextViewBindingAdapter.setText(this.title, itemSearchResultHouseListVMMObservableName);
    }

  }

  @NonNull
  public static ItemSeachResultHouseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSeachResultHouseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemSeachResultHouseListBinding)android.databinding.DataBindingUtil.<ItemSeachResultHouseListBinding>inflate(inflater, com.obnotia.R.layout.item_seach_result_house_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemSeachResultHouseListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSeachResultHouseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then goes through bind so the root tag is
    // checked.
    return bind(inflater.inflate(com.obnotia.R.layout.item_seach_result_house_list, null, false), bindingComponent);
  }
  @NonNull
  public static ItemSeachResultHouseListBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSeachResultHouseListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this layout's binding tag; any other view, including one from a
    // different layout, is rejected with a RuntimeException.
    if (!"layout/item_seach_result_house_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemSeachResultHouseListBinding(bindingComponent, view);
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private ItemSearchResultHouseListVM value;

    /**
     * Returning null for a null value gives the caller a null listener, which clears the view's
     * click handler instead of installing one that forwards to nothing.
     */
    public OnClickListenerImpl setValue(ItemSearchResultHouseListVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Forwards each click to the current view model's onClick.
      this.value.onClick(view);
    }
  }
  /* flag mapping
      0x1L: itemSearchResultHouseListVM.mObservable
      0x2L: itemSearchResultHouseListVM
      0x4L: itemSearchResultHouseListVM.mObservable.mainUrl
      0x8L: itemSearchResultHouseListVM.mObservable.fresh
      0x10L: itemSearchResultHouseListVM.mObservable.name
      0x20L: itemSearchResultHouseListVM.mObservable.simpleInfo
      0x40L: itemSearchResultHouseListVM.mObservable.list
      0x80L: itemSearchResultHouseListVM.mObservable.monthPrice
      0x100L: itemSearchResultHouseListVM.mObservable.specVisible
      0x200L: itemSearchResultHouseListVM.mObservable.specTagVisible
      0x400L: itemSearchResultHouseListVM.mObservable.specDescription
      0x800L: all
  */
}
