/*
 * Binds a search result screen's views to a SearchResultViewModel. The view model supplies one
 * click handler for the back, keyword, clear and four menu views. Its liveData object supplies the
 * keyword text, each menu's selected state and the refresh spinner state. Setting the view model,
 * or a change reported by liveData, sets bits in mDirtyFlags and asks for a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose mask matches.
 * The static inflate and bind methods build an instance from the fragment_search_result layout,
 * and the constructor maps the views and marks everything dirty so the first pass fills every
 * view.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.fragment.SearchResultViewModel;

public class FragmentSearchResultBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the recycler view is located by its resource id and lands in slot 9 of the bindings
     * array; slots 0 to 8 are matched through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    @NonNull
    public final ImageView clear;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final TextView keyword;
    @NonNull
    public final TextView menuMore;
    @NonNull
    public final TextView menuPlace;
    @NonNull
    public final TextView menuRental;
    @NonNull
    public final TextView menuSort;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until set; while it is null every view gets its default: no click listener, null
     * keyword text, clear icon gone, nothing selected and not refreshing.
     */
    @Nullable
    private SearchResultViewModel mSearchResultViewModel;
    /**
     * Cached across rebinds so the same listener object is reused and only its target view model
     * is swapped by setValue.
     */
    private OnClickListenerImpl mSearchResultViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Bits for what must be rebound: 0x1 liveData replaced as a whole, 0x2 view model set, 0x4 to
     * 0x80 single liveData fields, 0x100 everything. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the number of observed local fields, slot 0 for liveData. The
     * constructor pulls the 10 views out of the inflated tree by slot index, clears the binding
     * tags used to find them, tags the root with this binding and then marks all bits dirty. The
     * recycler view skips setTag(null) because it was found by id, not by tag.
     */
    public FragmentSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.clear = (ImageView) bindings[3];
        this.clear.setTag(null);
        this.imgBack = (ImageView) bindings[1];
        this.imgBack.setTag(null);
        this.keyword = (TextView) bindings[2];
        this.keyword.setTag(null);
        this.menuMore = (TextView) bindings[7];
        this.menuMore.setTag(null);
        this.menuPlace = (TextView) bindings[4];
        this.menuPlace.setTag(null);
        this.menuRental = (TextView) bindings[5];
        this.menuRental.setTag(null);
        this.menuSort = (TextView) bindings[6];
        this.menuSort.setTag(null);
        this.recyclerView = (RecyclerView) bindings[9];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[8];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, since 0x100 is part of every mask tested
            // in executeBindings and so forces every read and view update.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including liveData changes not yet applied, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 145 is handled; any other id returns false so the caller knows this
        // binding has no such variable.
        if (145 == variableId) {
            setSearchResultViewModel((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and marks bit 0x2, which makes executeBindings rebuild the listener
     * and reread liveData. It then notifies observers of this binding under id 145 and schedules a
     * rebind; null is accepted and unbinds the views.
     */
    public void setSearchResultViewModel(@Nullable SearchResultViewModel SearchResultViewModel) {
        this.mSearchResultViewModel = SearchResultViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Nullable
    public SearchResultViewModel getSearchResultViewModel() {
        return mSearchResultViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the liveData registered in executeBindings, and no other slot is used.
            case 0:
                return onChangeSearchResultViewModelLiveData((SearchResultViewModel.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each liveData field id to its own dirty bit. Field id 0 means the whole object changed
     * and sets 0x1, which every data mask contains. An unknown id returns false, leaving the flags
     * unchanged so no rebind follows. For example, id 87 sets 0x4, which only the keyword mask
     * 0x107 contains, so the next pass touches just the keyword text and the clear icon.
     */
    private boolean onChangeSearchResultViewModelLiveData(SearchResultViewModel.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change reported while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMenuMore = false;
        boolean isMenuPlace = false;
        boolean isMenuRental = false;
        SearchResultViewModel searchResultViewModel = mSearchResultViewModel;
        boolean isMenuSort = false;
        OnClickListenerImpl searchResultViewModelOnClickAndroidViewViewOnClickListener = null;
        SearchResultViewModel.LiveData searchResultViewModelLiveData = null;
        boolean isRefresh = false;
        int keywordGONEKeywordVISIBLE = 0;
        String keywordKeyword = null;

        // 0x1ff covers every bit, so this block runs whenever anything is dirty; each read below
        // is further limited by its own mask.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The listener is rebuilt only when the view model was set or all is invalid; with a
            // null view model it stays null and the views lose their click handler.
            if ((dirtyFlags & 0x102L) != 0) {

                    if (searchResultViewModel != null) {
                        // read searchResultViewModel::onClick
                        searchResultViewModelOnClickAndroidViewViewOnClickListener = (((mSearchResultViewModelOnClickAndroidViewViewOnClickListener == null) ? (mSearchResultViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSearchResultViewModelOnClickAndroidViewViewOnClickListener).setValue(searchResultViewModel));
                    }
            }

            // liveData is read and re-registered on each pass so that replacing the view model
            // moves the watch to the new liveData, or drops it when there is none.
            if (searchResultViewModel != null) {
                // read searchResultViewModel.liveData
                searchResultViewModelLiveData = searchResultViewModel.liveData;
            }
            updateRegistration(0, searchResultViewModelLiveData);


            if ((dirtyFlags & 0x183L) != 0) {
                    if (searchResultViewModelLiveData != null) {
                        // read searchResultViewModel.liveData.isRefresh
                        isRefresh = searchResultViewModelLiveData.isRefresh();
                    }
            }
            if ((dirtyFlags & 0x143L) != 0) {
                    if (searchResultViewModelLiveData != null) {
                        // read searchResultViewModel.liveData.isMenuMore
                        isMenuMore = searchResultViewModelLiveData.isMenuMore();
                    }
            }
            if ((dirtyFlags & 0x10bL) != 0) {
                    if (searchResultViewModelLiveData != null) {
                        // read searchResultViewModel.liveData.isMenuPlace
                        isMenuPlace = searchResultViewModelLiveData.isMenuPlace();
                    }
            }
            // A null liveData leaves the keyword null, which TextUtils.isEmpty treats as empty.
            // For example "abc" gives VISIBLE for the clear icon, while "" or null gives GONE.
            if ((dirtyFlags & 0x107L) != 0) {
                    if (searchResultViewModelLiveData != null) {
                        // read searchResultViewModel.liveData.keyword
                        keywordKeyword = searchResultViewModelLiveData.getKeyword();
                    }


                    // read searchResultViewModel.liveData.keyword.empty
                    boolean keywordEmpty = TextUtils.isEmpty(keywordKeyword);

                if((dirtyFlags & 0x107L) != 0) {
                    if(keywordEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read searchResultViewModel.liveData.keyword.empty ? View.GONE : View.VISIBLE
                        keywordGONEKeywordVISIBLE = ((keywordEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x113L) != 0) {
                    if (searchResultViewModelLiveData != null) {
                        // read searchResultViewModel.liveData.isMenuRental
                        isMenuRental = searchResultViewModelLiveData.isMenuRental();
                    }
            }
            if ((dirtyFlags & 0x123L) != 0) {
                    if (searchResultViewModelLiveData != null) {
                        // read searchResultViewModel.liveData.isMenuSort
                        isMenuSort = searchResultViewModelLiveData.isMenuSort();
                    }
            }
        }
        // All seven views share one listener, so a single view model onClick receives every click
        // with the clicked view as its argument.
        if ((dirtyFlags & 0x102L) != 0) {
            this.clear.setOnClickListener(searchResultViewModelOnClickAndroidViewViewOnClickListener);
            this.imgBack.setOnClickListener(searchResultViewModelOnClickAndroidViewViewOnClickListener);
            this.keyword.setOnClickListener(searchResultViewModelOnClickAndroidViewViewOnClickListener);
            this.menuMore.setOnClickListener(searchResultViewModelOnClickAndroidViewViewOnClickListener);
            this.menuPlace.setOnClickListener(searchResultViewModelOnClickAndroidViewViewOnClickListener);
            this.menuRental.setOnClickListener(searchResultViewModelOnClickAndroidViewViewOnClickListener);
            this.menuSort.setOnClickListener(searchResultViewModelOnClickAndroidViewViewOnClickListener);
        }
        // Text and clear icon visibility change together because both come from the same keyword
        // value.
        if ((dirtyFlags & 0x107L) != 0) {
            this.clear.setVisibility(keywordGONEKeywordVISIBLE);
            TextViewBindingAdapter.setText(this.keyword, keywordKeyword);
        }
        // Each menu's selected state, and below it the refresh state, is applied only when its own
        // field bit or a shared bit is set.
        if ((dirtyFlags & 0x143L) != 0) {
            DataBindingHelper.setSelected(this.menuMore, isMenuMore);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            DataBindingHelper.setSelected(this.menuPlace, isMenuPlace);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            DataBindingHelper.setSelected(this.menuRental, isMenuRental);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            DataBindingHelper.setSelected(this.menuSort, isMenuSort);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            DataBindingHelper.setRefreshing(this.swipeRefreshLayout, isRefresh);
        }
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchResultBinding) DataBindingUtil.<FragmentSearchResultBinding>inflate(inflater, R.layout.fragment_search_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the returned views are attached to nothing.
        return bind(inflater.inflate(R.layout.fragment_search_result, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, such as a view from a
        // different layout, with a RuntimeException that shows the tag found.
        if (!"layout/fragment_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchResultBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the view model in value. setValue returns null for a null view model, so
     * a listener is only handed out with a target set; onClick assumes value is non-null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private SearchResultViewModel value;

        public OnClickListenerImpl setValue(SearchResultViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
