/*
 * Binds the search screen layout to a SearchViewModel. The keyword text field is two-way bound to
 * the model's keyword, the clear icon shows only while the keyword is non-empty, and the clear and
 * back icons both forward clicks to the model's onClick. Setters and observed changes only raise
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the lock and updates just the views those bits touch. Text typed by the user flows back
 * through EditTextAttrChangedListener into the keyword, whose change re-enters onFieldChange and
 * schedules another pass.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnotia.R;
import com.obnotia.viewmodel.activity.SearchViewModel;

public class ActivityNewSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only fragmentContent is located by its resource id, and 4 is its slot in the bindings
        // array; the other views are located by tag.
        sViewsWithIds.put(R.id.fragment_content, 4);
    }

    @NonNull
    public final ImageView clear;
    @NonNull
    public final EditText editText;
    @NonNull
    public final FrameLayout fragmentContent;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout root;
    /**
     * Created once per binding and installed as the EditText's text-change callback in
     * executeBindings, where it copies edited text back into the view model.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new EditTextAttrChangedListener();
    /**
     * Kept across rebinds, so a new model only retargets this listener instead of allocating
     * another.
     */
    private OnClickListenerImpl mSearchViewModelOnClickAndroidViewViewOnClickListener;
    @Nullable
    private SearchViewModel mSearchViewModel;
    /**
     * Bits: 0x1 keyword changed, 0x2 view model replaced, 0x4 full invalidation. Every access is
     * synchronized on this, and the constructor's invalidateAll replaces the initial all-ones
     * value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, used as local field id 0 for the keyword in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects the 5 views into slots: 0 root, 1 imgBack, 2 editText, 3 clear, 4
        // fragmentContent.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.clear = (ImageView) bindings[3];
        // Clears the lookup tag once the view has been captured; fragmentContent was found by id,
        // so its tag is left as is.
        this.clear.setTag(null);
        this.editText = (EditText) bindings[2];
        this.editText.setTag(null);
        this.fragmentContent = (FrameLayout) bindings[4];
        this.imgBack = (ImageView) bindings[1];
        this.imgBack.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings bind every view and attach the text watcher.
        invalidateAll();
    }

    @NonNull
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewSearchBinding>inflate(inflater, R.layout.activity_new_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then wraps the result through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_new_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_new_search carries this exact tag; any other tag, including
        // null, throws.
        if (!"layout/activity_new_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewSearchBinding(bindingComponent, view);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: 0x4 alone passes both the 0x7 and 0x6 tests in executeBindings,
            // so any other pending bit would add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 146 is the same id setSearchViewModel reports through notifyPropertyChanged; any other
        // id leaves the binding unchanged and returns false.
        if (146 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        // The model is stored before the dirty bit is raised, so the pass scheduled by
        // requestRebind reads the new model.
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the keyword ObservableField registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSearchViewModelKeyword((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchViewModelKeyword(ObservableField<String> searchViewModelKeyword, int fieldId) {
        // ObservableField reports set() with field id 0. Other ids return false, so no rebind is
        // scheduled for them.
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
        // Snapshot and clear under the lock, so bits raised during this pass are kept for the next
        // one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchViewModelKeywordGet = null;
        int searchViewModelKeywordIsEmptyViewClearAndroidViewVisibilityViewGONEViewVISIBLE = 0;
        com.obnotia.viewmodel.activity.SearchViewModel searchViewModel = mSearchViewModel;
        boolean isEmpty = false;
        android.view.View.OnClickListener searchViewModelOnClickAndroidViewViewOnClickListener = null;

        // Each of the three bits can change the keyword text and the clear icon's visibility, so
        // any of them causes the keyword to be reread.
        if ((dirtyFlags & 0x7L) != 0) {
            // read searchViewModel.keyword
            ObservableField<java.lang.String> searchViewModelKeyword = null;
            if (searchViewModel != null) {
                searchViewModelKeyword = searchViewModel.keyword;
            }

            // Moves the observer onto the current keyword field, or drops it when that field is
            // null, so later set() calls reach onFieldChange.
            updateRegistration(0, searchViewModelKeyword);

            // read searchViewModel.keyword.get()
            if (searchViewModelKeyword != null) {
                searchViewModelKeywordGet = searchViewModelKeyword.get();
            }

            // A null model, a null keyword and an empty string all count as empty. For example, ""
            // hides clear with GONE, while "abc" shows it with VISIBLE.
            isEmpty = TextUtils.isEmpty(searchViewModelKeywordGet);

            if ((dirtyFlags & 0x7L) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // hide the clear button while the keyword is empty
            searchViewModelKeywordIsEmptyViewClearAndroidViewVisibilityViewGONEViewVISIBLE = (isEmpty) ? View.GONE : View.VISIBLE;

            // Only a new model or a full invalidation needs a new click target; keyword edits keep
            // the current listener.
            if ((dirtyFlags & 0x6L) != 0) {
                // read searchViewModel::onClick
                if (searchViewModel != null) {
                    if (mSearchViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mSearchViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    searchViewModelOnClickAndroidViewViewOnClickListener = mSearchViewModelOnClickAndroidViewViewOnClickListener.setValue(searchViewModel);
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no model set, the listener stays null, which removes click handling from both
            // icons.
            this.clear.setOnClickListener(searchViewModelOnClickAndroidViewViewOnClickListener);
            this.imgBack.setOnClickListener(searchViewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.clear.setVisibility(searchViewModelKeywordIsEmptyViewClearAndroidViewVisibilityViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // echoing the user's own typing back from the keyword does not loop.
            TextViewBindingAdapter.setText(this.editText, searchViewModelKeywordGet);
        }
        // Attached only on full invalidation; the same listener instance then stays installed for
        // the life of the binding.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, this.editTextandroidTextAttrChanged);
        }

    }

    /**
     * One instance serves both clear and imgBack, so the clicked view is passed through to the
     * model's onClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private SearchViewModel value;

        public OnClickListenerImpl setValue(SearchViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    private class EditTextAttrChangedListener implements InverseBindingListener {

        @Override
        public void onChange() {
            // Inverse of searchViewModel.keyword
            //         is searchViewModel.keyword.set((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(editText);
            // searchViewModel.keyword != null
            boolean searchViewModelKeywordJavaLangObjectNull = false;
            // searchViewModel.keyword
            ObservableField<java.lang.String> searchViewModelKeyword = null;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            // searchViewModel
            com.obnotia.viewmodel.activity.SearchViewModel searchViewModel = mSearchViewModel;


            // Edits made while no model or no keyword field is set are not stored anywhere.
            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {
                searchViewModelKeyword = searchViewModel.keyword;

                searchViewModelKeywordJavaLangObjectNull = (searchViewModelKeyword) != (null);
                if (searchViewModelKeywordJavaLangObjectNull) {


                    searchViewModelKeyword.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    }
}
