package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obnotia.R;
import com.obnotia.databinding.ActivityNewSearchBinding;
import com.obnotia.viewmodel.activity.SearchViewModel;

/**
 * 搜索页: hosts SearchViewModel, which shows the recent-search or the fuzzy-search fragment in
 * R.id.fragment_content as the keyword changes.
 */
public class SearchActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNewSearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_new_search);
        // The view model adds its first fragment at once, so the content view must be set first.
        SearchViewModel vm = new SearchViewModel(this, getSupportFragmentManager());
        binding.setSearchViewModel(vm);
        // The keyword picks the history or the fuzzy fragment through the view model's watcher.
        binding.editText.addTextChangedListener(vm.textWatcher);
        // The IME search key opens the results for the keyword.
        binding.editText.setOnEditorActionListener(vm.onEditorActionListener);
    }
}
