/*
 * Hosts the login and register pages as two fragments in layout_content, switched by two tab
 * views. It also slides the top header out of the way when the root view's bottom changes.
 * initView wires the tabs and registers one-shot listeners that record the root's first bottom,
 * the header and indicator heights, and a blurred copy of the header image. Its layout-change
 * listener calls topAnimationScroll, which moves the header and the content's top margin together
 * while fading the blur. handleLoginResult stores the token and finishes with a boolean result.
 */
package com.obnotia.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.global.UserInfoManager;
import com.obnotia.ui.fragment.LoginFragment;
import com.obnotia.ui.fragment.RegisterFragment;
import com.obnotia.utils.BitmapUtil;
import com.obnotia.utils.PrefUtils;

public class LoginActivity extends AppCompatActivity {
    /**
     * The extra is true when the login produced a non-empty token.
     */
    public static final String DATA_RESULT = "data.result";

    /**
     * TAG is the runtime class's simple name, and it prefixes every fragment tag.
     */
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    /**
     * These values also serve as the index inside the fragment tags.
     */
    private final int TYPE_LOGIN = 0;
    private final int TYPE_REGISTER = 1;

    private View mContentView;
    private View mTopLayout;
    private View mLoginView;
    private View mRegisterView;
    private ImageView mTopBlurBgView;


    /**
     * Like the indicator height, this stays 0 until its one-shot layout listener runs;
     * topAnimationScroll computes its target from both.
     */
    private int mTopLayoutHeight;

    private int mIndicatorLayoutHeight;

    /**
     * This is the baseline margin: the content's margin is always this plus the header's current
     * translation.
     */
    private int mContentViewOriginalTopMargin;

    private ObjectAnimator mTopMoveAnimator;

    /**
     * This is the root's bottom from the first global layout; onLayoutChange only animates when a
     * change starts or ends at this value.
     */
    private int mRootViewOriginBottom;

    /**
     * Set before every run, because the single shared update listener reads it to choose the fade
     * direction.
     */
    private boolean mIsUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        setViewSelected(mLoginView);
        switchFragment(TYPE_LOGIN);
    }

    private void topAnimationScroll() {
        float translationY = mTopLayout.getTranslationY();

        // If the header is raised, it animates back to 0; otherwise it rises by the header height
        // minus the indicator height. For example, a 600 px header with a 120 px indicator goes
        // from 0 to -480, leaving the indicator in view.
        final float from = translationY < 0 ? translationY : 0;
        final float to = translationY < 0 ? 0 : mIndicatorLayoutHeight - mTopLayoutHeight;

        mIsUp = from > to;

        // The animator and its listener are built once and reused; setFloatValues resets the range
        // on every call, so each run starts from the header's current position.
        if (mTopMoveAnimator == null) {
            mTopMoveAnimator = ObjectAnimator.ofFloat(mTopLayout, "translationY", from, to).setDuration(500);
            mTopMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float percentage = animation.getAnimatedFraction();
                    float translationY = (float) animation.getAnimatedValue();

                    // Going up, the blur fades in from 0 to 1; going down, it fades back out.
                    if (mIsUp) {
                        mTopBlurBgView.setAlpha(percentage);
                    } else {
                        mTopBlurBgView.setAlpha(1.0f - percentage);
                    }

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
                    // The content's top margin tracks the header, so the content moves up by the
                    // same pixels the header does.
                    layoutParams.topMargin = (int) (mContentViewOriginalTopMargin + (translationY));
                    mContentView.requestLayout();
                }
            });
        }

        mTopMoveAnimator.setFloatValues(from, to);
        mTopMoveAnimator.start();
    }

    /**
     * The token is stored in memory and in prefs under "Token" even when it is empty; user info is
     * only re-requested for a non-empty token.
     */
    public static void modifyToken(String token) {
        UserInfoManager.getInstance().setToken(token);
        PrefUtils.putString("Token", token);
        if (!TextUtils.isEmpty(token)) {
            UserInfoManager.getInstance().forceRequestUserInfo();
        }
    }

    /**
     * An empty result clears the stored token and still finishes with RESULT_OK, but with
     * DATA_RESULT false.
     */
    public synchronized void handleLoginResult(String result) {
        modifyToken(result);

        Intent data = new Intent();
        data.putExtra(DATA_RESULT, !TextUtils.isEmpty(result));
        setResult(RESULT_OK, data);
        finish();
    }

    public void registerSuccess() {
        setViewSelected(mLoginView);
        switchFragment(TYPE_LOGIN);
    }

    /**
     * For example, index 1 in this class gives "LoginActivity_fragment_1".
     */
    private String generateTag(int index) {
        return TAG + "_fragment_" + index;
    }

    private void switchFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        String targetTag = generateTag(position);

        // The other page is hidden. The first call finds nothing and hides nothing, unless the
        // screen was recreated and got both pages back, each shown or hidden as before.
        Fragment lastFragment = fm.findFragmentByTag(generateTag(position == TYPE_LOGIN ? TYPE_REGISTER : TYPE_LOGIN));
        Fragment currentFragment = fm.findFragmentByTag(targetTag);

        // A page is only created and added when no fragment carries its tag, so switching back and
        // forth reuses the same two instances.
        if (currentFragment == null) {
            switch (position) {
                case TYPE_LOGIN:
                    currentFragment = new LoginFragment();
                    break;
                case TYPE_REGISTER:
                    currentFragment = new RegisterFragment();
                    break;
                default:
                    // An unknown position only reaches this throw when no fragment already has its
                    // tag.
                    throw new IllegalArgumentException();
            }
            ft.add(R.id.layout_content, currentFragment, targetTag);
            ft.attach(currentFragment);
        }

        if (lastFragment != null) {
            ft.hide(lastFragment);
            lastFragment.setUserVisibleHint(false);
            lastFragment.setMenuVisibility(false);
        }

        currentFragment.setUserVisibleHint(true);
        currentFragment.setMenuVisibility(true);
        ft.show(currentFragment);

        // commitAllowingStateLoss does not throw if state was already saved, but then the switch
        // can be lost when the screen is recreated.
        ft.commitAllowingStateLoss();
    }

    private void setViewSelected(View view) {
        // Exactly one of the two tabs ends up selected, based on identity with the passed view.
        mLoginView.setSelected(view == mLoginView);
        mRegisterView.setSelected(view == mRegisterView);
    }

    private void initView() {
        final View indicatorLayout = findViewById(R.id.indicator_layout);

        final View rootView = findViewById(R.id.root);
        mContentView = findViewById(R.id.layout_content);
        mTopLayout = findViewById(R.id.top_layout);
        mTopBlurBgView = (ImageView) findViewById(R.id.top_blur_bg);
        mLoginView = findViewById(R.id.login);
        mRegisterView = findViewById(R.id.register);

        mLoginView.setOnClickListener(mClickListener);
        mRegisterView.setOnClickListener(mClickListener);

        mContentViewOriginalTopMargin = ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).topMargin;

        // This listener removes itself, so it records the root's bottom from the first layout
        // only.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mRootViewOriginBottom = rootView.getBottom();
            }
        });

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero checks skip the first layout. Example: with an original bottom of 1920,
                // 1920 to 1100 slides the header up and 1100 back to 1920 slides it down, while
                // 1100 to 1000 matches neither case and does nothing.
                if (oldBottom != 0 && oldBottom != bottom && bottom != 0 && (bottom == mRootViewOriginBottom || oldBottom == mRootViewOriginBottom)) {
                    topAnimationScroll();
                }
            }
        });

        // 获取TopLayout的高度
        mTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTopLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mTopLayoutHeight = mTopLayout.getHeight();
            }
        });

        // 背景图片模糊处理
        mTopBlurBgView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the blur runs once. Returning false cancels
                // this draw pass, and the new bitmap is drawn on the next pass.
                mTopBlurBgView.getViewTreeObserver().removeOnPreDrawListener(this);

                mTopBlurBgView.buildDrawingCache();
                Bitmap bmp = mTopBlurBgView.getDrawingCache();
                // The header's drawn cache is passed to BitmapUtil.blur with 8, and the result
                // replaces the image.
                bmp = BitmapUtil.blur(LoginActivity.this, bmp, 8);
                mTopBlurBgView.setImageBitmap(bmp);
                return false;
            }
        });

        indicatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIndicatorLayoutHeight = indicatorLayout.getHeight();
                indicatorLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the content view's window token.
        imm.hideSoftInputFromWindow(mContentView.getWindowToken(), 0); //隐藏键盘
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login:
                    setViewSelected(v);
                    switchFragment(TYPE_LOGIN);
                    break;
                case R.id.register:
                    setViewSelected(v);
                    switchFragment(TYPE_REGISTER);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a running animator stops its update listener from changing views after
        // destroy.
        if (mTopMoveAnimator != null && mTopMoveAnimator.isRunning()) {
            mTopMoveAnimator.cancel();
        }
    }
}
