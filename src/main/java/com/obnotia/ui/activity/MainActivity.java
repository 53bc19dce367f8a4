/*
 * Hosts four bottom tabs, each a TextView built from a label in a string array and a matching
 * drawable selector. Selecting a tab swaps the fragment shown in R.id.fragment_content. A tab
 * index arrives from the KEY_INDEX extra in onCreate or onNewIntent, or from a tab click.
 * changeFragment updates the selection and loads a fragment only when the index differs from
 * mSelected. Fragments are tagged with their tab label, created on first use, and then hidden and
 * shown rather than replaced. On start the activity also fetches city base data into App. Pressing
 * back a second time while the exit toast is still visible ends the process.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.service.BaseDataService;
import com.obnotia.ui.fragment.FragmentPreferential;
import com.obnotia.ui.fragment.FragmentSearch;
import com.obnotia.ui.fragment.FragmentUser;
import com.obnotia.ui.fragment.OrderFragment;

import java.util.List;

/**
 * 主 Activity
 */

public class MainActivity extends AppCompatActivity {

    /**
     * Starts MainActivity with a tab index in KEY_INDEX. If the intent reaches a running instance
     * through onNewIntent, that tab is selected there.
     */
    public static void startActivityAppointIndex(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    private static final String KEY_INDEX = "key.index";

    /**
     * The order here matches the label array and tab indices 0 to 3. Each resource id also becomes
     * its TextView's view id, which mClickListener switches on.
     */
    private final int[] DRAWABLE_TOP_ARRAY = {
            R.drawable.selector_activity_main_home,
            R.drawable.selector_activity_main_spec,
            R.drawable.selector_activity_main_order,
            R.drawable.selector_activity_main_user,
    };

    private final String TAG = getClass().getSimpleName();

    private final boolean DEBUG = false;

    /**
     * One TextView per tab, filled by initView and indexed by setSelected.
     */
    private TextView[] mBottomTextViews = new TextView[DRAWABLE_TOP_ARRAY.length];
    /**
     * -1 means no tab has been shown yet. loadFragment uses this to hide every other tagged
     * fragment on the first load.
     */
    private int mSelected = -1;
    private Toast mDoubleExitToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // A missing extra defaults to tab 0.
        int index = handleSelectedFragmentIntent(getIntent());

        // initView must run before changeFragment, because setSelected indexes the
        // mBottomTextViews array that initView fills.
        initView();
        changeFragment(index);

        // 获取基础数据
        getBaseData();
    }

    private int handleSelectedFragmentIntent(Intent intent) {
        int index = intent.getIntExtra(KEY_INDEX, 0);
        return index;
    }

    @Override
    public void onBackPressed() {
        // A toast whose view still has a parent is on screen, so a second press in that window
        // exits the process. Otherwise a new toast opens the window.
        if (mDoubleExitToast != null && mDoubleExitToast.getView().getParent() != null) {
            System.exit(0);
        } else {
            mDoubleExitToast = Toast.makeText(this, R.string.click_again_exit, Toast.LENGTH_SHORT);
            mDoubleExitToast.show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int index = handleSelectedFragmentIntent(intent);
        changeFragment(index);
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
        @Override
        public void onClick(View v) {
            // The view ids are drawable resource ids set in createTextViewWithDrawable, so each
            // case maps a selector to its tab index.
            int id = v.getId();
            switch (id) {
                case R.drawable.selector_activity_main_home:
                    changeFragment(0);
                    break;

                case R.drawable.selector_activity_main_spec:
                    changeFragment(1);
                    break;

                case R.drawable.selector_activity_main_order:
                    changeFragment(2);
                    break;

                case R.drawable.selector_activity_main_user:
                    changeFragment(3);
                    break;
            }
        }
    };

    private TextView createTextViewWithDrawable(String text, int drawableRes) {
        TextView textView = new TextView(this);

        // 设置LayoutParams
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        textView.setLayoutParams(lp);

        // 设置字体颜色
        ColorStateList colorStateList;
        // The Context version of getColorStateList exists from API 23. Older devices use the
        // Resources version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorStateList = getColorStateList(R.color.selector_activity_main_bottom_text_color);
        } else {
            colorStateList = getResources().getColorStateList(R.color.selector_activity_main_bottom_text_color);
        }
        textView.setTextColor(colorStateList);

        // 设置字体大小
        textView.setTextSize(11);

        // 设置Text
        textView.setText(text);

        // 设置居中
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // 设置ID
        textView.setId(drawableRes);

        // 设置OnClickListener
        textView.setOnClickListener(mClickListener);

        // 设置background
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to give touch feedback. It is applied only
        // on API 16 and above.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackgroundResource(outValue.resourceId);
        }

        // 设置icon
        int widthHeight = getResources().getDimensionPixelSize(R.dimen.activity_main_35dp);
        Drawable drawable;
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to a square
        // of the activity_main_35dp size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getDrawable(drawableRes);
        } else {
            drawable = getResources().getDrawable(drawableRes);
        }

        if (drawable != null)
            drawable.setBounds(0, 0, widthHeight, widthHeight);
        textView.setCompoundDrawables(null, drawable, null, null);

        return textView;
    }

    private void initView() {
        ViewGroup layoutBottom = (ViewGroup) findViewById(R.id.layout_bottom);

        String[] bottomArray = getResources().getStringArray(R.array.activity_main_bottom_menu);

        final int length = bottomArray.length;

        // Labels and drawables are paired by the same index, so a count mismatch throws here
        // instead of building a partial bar.
        if (length != DRAWABLE_TOP_ARRAY.length)
            throw new IllegalStateException();

        for (int i = 0; i < length; i++) {
            TextView tv = createTextViewWithDrawable(bottomArray[i], DRAWABLE_TOP_ARRAY[i]);
            mBottomTextViews[i] = tv;
            layoutBottom.addView(tv);
        }
    }

    private void changeFragment(int position) {
        // A position at or past the tab count throws.
        if (position >= mBottomTextViews.length)
            throw new IllegalArgumentException();

        if (position != mSelected) {
            setSelected(position);
            loadFragment(position);
            mSelected = position;
        }
    }

    private void loadFragment(int position) {
        // position 校验过了

        FragmentManager fm = getSupportFragmentManager();

        // The tag is the tab's label text, so both lookups depend on the labels being distinct.
        String[] bottomArray = getResources().getStringArray(R.array.activity_main_bottom_menu);
        String tag = bottomArray[position];

        Fragment currentFragment = null;
        // The outgoing fragment is found through mSelected, which changeFragment updates only
        // after this method returns.
        if (mSelected >= 0)
            currentFragment = fm.findFragmentByTag(bottomArray[mSelected]);

        Fragment fragment = fm.findFragmentByTag(tag);

        FragmentTransaction ft = fm.beginTransaction();

        // The first visit to a tab creates its fragment by position and adds it under the label
        // tag.
        if (fragment == null) { // 说明没有添加过该Fragment

            // 根据position create
            if (position == 0) { // 首页
                fragment = new FragmentSearch();
            } else if (position == 1) { // 优惠
                fragment = new FragmentPreferential();
            } else if (position == 2) {// 我的订单
                fragment = new OrderFragment();
            } else if (position == 3) {// 个人
                fragment = new FragmentUser();
            } else {
                throw new IllegalArgumentException();
            }

            ft.add(R.id.fragment_content, fragment, tag);
            ft.attach(fragment);

        }

        if (currentFragment != null) {
            ft.hide(currentFragment);
            currentFragment.setMenuVisibility(false);
            currentFragment.setUserVisibleHint(false);
        }

        // On the first load, mSelected is still -1. This includes a new instance whose fragments
        // the FragmentManager restored. Every tagged fragment other than the target is hidden so
        // that only one shows.
        if (mSelected < 0) {
            for (String otherTag : bottomArray) {
                Fragment other = fm.findFragmentByTag(otherTag);
                if (other != null && other != fragment) {
                    ft.hide(other);
                    other.setMenuVisibility(false);
                    other.setUserVisibleHint(false);
                }
            }
        }

        ft.show(fragment);
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);

        // commitAllowingStateLoss lets the switch go ahead even after the state has been saved,
        // for example from onNewIntent. The change may then be lost if the state is restored.
        ft.commitAllowingStateLoss();
    }

    private void setSelected(int position) {
        if (position != mSelected) {
            // For example, moving from tab 1 to tab 3 selects view 3 and then clears view 1. The
            // selected state drives the text colour and icon selectors.
            mBottomTextViews[position].setSelected(true); // 选中当前页面

            if (mSelected >= 0) {
                mBottomTextViews[mSelected].setSelected(false); // 取消上一个 textView 的选中
            }
        }
    }

    private void getBaseData() {
        BaseDataService.A.getBaseData(this, new NetRequestCallBack() {
            @Override
            public void onResult(int ret, Object obj) {
                // Only a List result is stored, and its elements are assumed to be CityTo. Any
                // other result leaves App's city list unchanged.
                if(obj instanceof  List) {
                    List<CityTo> cityToList = (List<CityTo>)obj;
                    App.setCitylist(cityToList);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
