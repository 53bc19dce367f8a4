/*
 * Connects the recent-search layout to its view model by recording which inputs changed in a bit
 * mask and applying only the matching view updates. Setters and the observable callback set bits
 * under the binding's lock and request a rebind. executeBindings later takes and clears the mask,
 * re-registers the current view model's mShowTitle observable, and then pushes the click listener
 * and the title-row visibility to the views. Instances come from the static inflate or bind
 * methods, which reach the constructor only for a view tagged as this layout's root.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.fragment.RecentSearchViewModel;

/**
 * Binds the recent-search page to a RecentSearchViewModel: hotPrice, hotSubway and clearHistory
 * call its onClick, and the history title row shows while mShowTitle is true. recyclerView is
 * found through sViewsWithIds and filled by the fragment with mAdapter. Dirty bits: 0x1
 * mShowTitle, 0x2 view model, 0x4 full invalidate.
 */
public class FragmentRecentSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView clearHistory;
    @NonNull
    public final TextView hotPrice;
    @NonNull
    public final TextView hotSubway;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private RecentSearchViewModel mRecentSearchViewModel;
    /**
     * Created once and then re-pointed at each new view model, so rebinding reuses one listener
     * for all three views.
     */
    private OnClickListenerImpl mRecentSearchViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Starts at -1 (every bit set), and the constructor's invalidateAll replaces it with 0x4; zero
     * means nothing is waiting to be bound.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Only recycler_view is looked up by id; it lands at index 5, after the root and the four
        // bound views at 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public FragmentRecentSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for mShowTitle.
        super(bindingComponent, root, 1);
        // Six slots: indexes 0 to 4 are the views carrying binding tags, and 5 is the list found
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clearHistory = (TextView) bindings[4];
        // Clearing the tag that mapBindings matched frees each view's tag once the binding holds a
        // field for it.
        this.clearHistory.setTag(null);
        this.hotPrice = (TextView) bindings[1];
        this.hotPrice.setTag(null);
        this.hotSubway = (TextView) bindings[2];
        this.hotSubway.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        // Makes the first executeBindings run every update, even though no view model has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x4 alone selects every branch in executeBindings,
            // because both masks there (0x7 and 0x6) include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the mask, and again
            // after any setter call or mShowTitle change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 138 is the variable id of recentSearchViewModel
        if (138 == variableId) {
            setRecentSearchViewModel((RecentSearchViewModel) variable);
        } else {
            // Returning false tells the caller this layout declares no variable with that id;
            // nothing is stored.
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecentSearchViewModel(@Nullable RecentSearchViewModel RecentSearchViewModel) {
        this.mRecentSearchViewModel = RecentSearchViewModel;
        synchronized (this) {
            // 0x2 makes the next pass both re-register mShowTitle and rebuild the click listener;
            // requestRebind schedules that pass rather than running it here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Nullable
    public RecentSearchViewModel getRecentSearchViewModel() {
        return mRecentSearchViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecentSearchViewModelMShowTitle((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRecentSearchViewModelMShowTitle(ObservableBoolean RecentSearchViewModelMShowTitle, int fieldId) {
        // Only field id 0, which data binding uses for a change to the whole observable, marks the
        // title dirty; any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a change that arrives during this
            // pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean recentSearchViewModelMShowTitle = null;
        boolean recentSearchViewModelMShowTitleGet = false;
        int recentSearchViewModelMShowTitleViewVISIBLEViewGONE = 0;
        RecentSearchViewModel recentSearchViewModel = mRecentSearchViewModel;
        OnClickListenerImpl recentSearchViewModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (recentSearchViewModel != null) {
                // read recentSearchViewModel.mShowTitle
                recentSearchViewModelMShowTitle = recentSearchViewModel.mShowTitle;
            }
            // Points slot 0 at the current view model's mShowTitle, replacing any observable left
            // from an earlier view model, so only the live one can reach onFieldChange; null just
            // drops the old registration.
            updateRegistration(0, recentSearchViewModelMShowTitle);

            if (recentSearchViewModelMShowTitle != null) {
                // read recentSearchViewModel.mShowTitle.get()
                recentSearchViewModelMShowTitleGet = recentSearchViewModelMShowTitle.get();
            }
            // With no view model the title row is GONE.
            recentSearchViewModelMShowTitleViewVISIBLEViewGONE = recentSearchViewModelMShowTitleGet ? View.VISIBLE : View.GONE;

            // Example: an mShowTitle change alone leaves mask 0x1, so 0x1 & 0x6 is 0 and the
            // listener work and setOnClickListener calls are skipped, while the visibility is
            // still recomputed.
            if ((dirtyFlags & 0x6L) != 0 && recentSearchViewModel != null) {
                // read recentSearchViewModel::onClick
                if (mRecentSearchViewModelOnClickAndroidViewViewOnClickListener == null) {
                    mRecentSearchViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null model and otherwise the shared instance, now
                // calling the new view model.
                recentSearchViewModelOnClickAndroidViewViewOnClickListener = mRecentSearchViewModelOnClickAndroidViewViewOnClickListener.setValue(recentSearchViewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the view model is null the local listener stays null, so all three views get a
            // null listener.
            this.clearHistory.setOnClickListener(recentSearchViewModelOnClickAndroidViewViewOnClickListener);
            this.hotPrice.setOnClickListener(recentSearchViewModelOnClickAndroidViewViewOnClickListener);
            this.hotSubway.setOnClickListener(recentSearchViewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // mboundView3 is the title row; its visibility is rewritten on every pass, since every
            // possible bit falls inside 0x7.
            this.mboundView3.setVisibility(recentSearchViewModelMShowTitleViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static FragmentRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRecentSearchBinding>inflate(inflater, R.layout.fragment_recent_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_recent_search, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRecentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with a RuntimeException
        // before any binding is built.
        if (!"layout/fragment_recent_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecentSearchBinding(bindingComponent, view);
    }

    /**
     * Shared by hotPrice, hotSubway and clearHistory; the view model's onClick tells them apart by
     * id.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RecentSearchViewModel value;

        public OnClickListenerImpl setValue(RecentSearchViewModel value) {
            this.value = value;
            // Returning null instead of this lets executeBindings hand the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Every click from the three views reaches the same view model method, with the
            // clicked view passed through.
            this.value.onClick(arg0);
        }
    }
}
