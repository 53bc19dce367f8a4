package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obnotia.bean.request.SearchCondition;
import com.obnotia.view.fragment.SearchResultFragment;

/**
 * 搜索结果页: shows SearchResultFragment, which has its own search bar, for the condition given
 * to startActivity. A null condition is passed on as it is.
 */
public class SearchResultActivity extends BaseActivity {

    private static final String KEY_CONDITION = "key.condition";

    public static void startActivity(Context context, SearchCondition condition) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(KEY_CONDITION, condition);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            SearchCondition condition = getIntent().getParcelableExtra(KEY_CONDITION);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SearchResultFragment.newInstance(condition))
                    .commit();
        }
    }
}
