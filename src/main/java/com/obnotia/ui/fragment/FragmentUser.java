/*
 * Shows the signed-in user's profile page: avatar, display name, point and available coupon
 * counts, and a menu built by pairing a string array with icon resources. User data comes from the
 * UserInfoManager singleton, either read directly in initData and onResume or delivered by a local
 * broadcast when a request ends. Each path stores it in the shared info field before loadView
 * paints it. One click listener serves the avatar, name, point, coupon and menu views: it routes
 * by view id and sends the user to login when no info is held. initView must run before the
 * receiver is registered and before any loadView, since both write into the views it looks up.
 */
package com.obnotia.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.MD5;
import com.obnotia.common.util.StatsUtil;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.UserInfo;
import com.obnotia.services.intentservice.UserInfoTask;
import com.obnotia.ui.activity.CollectionListActivity;
import com.obnotia.ui.activity.CouponActivity;
import com.obnotia.ui.activity.InvoiceManagerActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.view.activity.NewPointActivity;
import com.obnotia.view.activity.ResidentManagerActivity;
import com.obnotia.ui.activity.SettingActivity;
import com.obnotia.ui.activity.UserInfoDetailActivity;
import com.obnotia.ui.activity.WatchRoomListActivity;
import com.obnotia.utils.Utils;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.widget.CircleImageView;

import java.security.NoSuchAlgorithmException;

public class FragmentUser extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    /**
     * Request code for the detail screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private final int REQUEST_CODE_USER_DETAIL = 1;

    private TextView mUserNameView;
    private CircleImageView mAvatarView;
    private TextView mCouponCountView, mAccumulateView;

    /**
     * Set at the end of initView. setUserVisibleHint checks it so no forced refresh is sent before
     * the views exist, because the visibility hint may arrive before onCreateView.
     */
    private boolean mIsInitView;
    /**
     * Last user info shown, where null means signed out. It gates every click except settings and
     * credit auth, and onResume compares it by reference with the manager's copy.
     */
    private UserInfo info;

    /**
     * Order must match the string array fragment_user_menu_name one to one, and initMenuLayout
     * throws if the lengths differ. Each entry also becomes its menu row's view id, so the click
     * switch uses these drawable ids as case labels.
     */
    private final int[] MENU_IMAGE_ARRAY = new int[]{
            R.mipmap.bitmap_user_watch_house_list,    //我的看房
            R.mipmap.bitmap_credit_auth,        //芝麻信用认证
            R.mipmap.bitmap_user_favourite,           //我的收藏
            R.mipmap.bitmap_resident_manager,      //入住管理
            R.mipmap.bitmap_invoice_manager,          //发票管理
            R.mipmap.bitmap_setting                   //设置
    };

    /**
     * Receives results of user-info requests on the local broadcast action registered in
     * onViewCreated.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Only a true success flag repaints; a failed request leaves info and the views as
            // they were.
            boolean getDataSuccess = intent.getBooleanExtra("key.success.get.data", false);
            UserInfoTask.UserInfoBean bean = intent.getParcelableExtra("key.data");

            if (getDataSuccess) {
                // Replaces the shared info, so later clicks and the next onResume comparison see
                // the new user.
                info = bean.getUserInfo();
                loadView();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        // Registered after initView so that a broadcast arriving at once still finds its views;
        // onDestroyView unregisters it, pairing one registration with each view lifetime.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("com.obnotia.action.user.info"));

        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes user data each time the page becomes visible, but only after the views are
        // built.
        if (isVisibleToUser && mIsInitView) {
            UserInfoManager.getInstance().forceRequestUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the new avatar as a Bitmap extra named "data", which is set
        // directly without reloading the user info.
        if (requestCode == REQUEST_CODE_USER_DETAIL && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bitmap bitmap = data.getParcelableExtra("data");
                mAvatarView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comparison is by reference, so any different object from the manager triggers a repaint
        // and the same object skips it. For example, after logout the manager returns null while
        // info still holds the old user, so clearView resets the page.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != info) {
            info = userInfo;

            if (info == null) {
                clearView();
            } else {
                loadView();
            }
        }
        // Paired with onPageEnd in onPause, so stats see one start and one end under the name "my"
        // for each visible period.
        StatsUtil.onPageStart("my");
    }


    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPageEnd("my");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    private void initView(View view) {
        mAvatarView = (CircleImageView) view.findViewById(R.id.avatar);
        mAvatarView.setOnClickListener(mClickListener);

        mUserNameView = (TextView) view.findViewById(R.id.name);
        mUserNameView.setOnClickListener(mClickListener);

        mCouponCountView = (TextView) view.findViewById(R.id.coupon_count);
        mAccumulateView = (TextView) view.findViewById(R.id.accumulate_count);

        // Counts show "0" until loadView fills them.
        mCouponCountView.setText("0");
        mAccumulateView.setText("0");

        view.findViewById(R.id.layout_point).setOnClickListener(mClickListener);
        view.findViewById(R.id.layout_coupon).setOnClickListener(mClickListener);

        initMenuLayout(view);

        // Set last, once every view and menu row exists.
        mIsInitView = true;
    }

    /**
     * With cached info the page paints at once; otherwise it asks the manager to fetch, and the
     * result comes back through mReceiver.
     */
    private void initData() {
        info = UserInfoManager.getInstance().getUserInfo();

        if (info == null) {
            requestData();
        } else {
            loadView();
        }
    }

    private void requestData() {
        UserInfoManager.getInstance().requestUserInfoIfYet();
    }

    private void initMenuLayout(View view) {
        String[] menuNameArray = getResources().getStringArray(R.array.fragment_user_menu_name);
        //断言
        if (menuNameArray.length != MENU_IMAGE_ARRAY.length) {
            throw new IllegalStateException();
        }

        LinearLayout layoutMenu = (LinearLayout) view.findViewById(R.id.layout_menu);

        // Each row is inflated against the menu layout for its layout params but not attached, so
        // addView below adds it exactly once.
        for (int i = 0; i < menuNameArray.length; i++) {
            View layoutMenuItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_fragment_user_menu_item, layoutMenu, false);
            ImageView icon = (ImageView) layoutMenuItem.findViewById(R.id.menu_image);
            TextView menuName = (TextView) layoutMenuItem.findViewById(R.id.menu_name);

            icon.setImageResource(MENU_IMAGE_ARRAY[i]);
            menuName.setText(menuNameArray[i]);

            // 菜单项的 id 即其图标资源 id，点击时据此区分
            layoutMenuItem.setId(MENU_IMAGE_ARRAY[i]);
            layoutMenuItem.setOnClickListener(mClickListener);
            layoutMenu.addView(layoutMenuItem);
        }
    }

    private void loadView() {
        ImageLoaderUtils.getInstance().imageLoaderDisplayImage(info.getHeadPortrait(), mAvatarView, ImageLoaderUtils.headImgOptions);

        String name = info.getUserName();
        //手机号处理
        if (Utils.isPhoneLegal(name)) {
            // Masks a legal phone number by passing only its first three and last four characters
            // to the format string. For an 11-digit number, the middle four digits are never
            // passed. A name of 7 or fewer characters is shown unmasked.
            int length = name.length();
            if (length > 7) {
                String start = name.substring(0, 3);
                String end = name.substring(length - 4, length);
                name = getString(R.string.fragment_user_show_phone_number_format, start, end);
            }
        }

        // An empty or null name falls back to the login label.
        mUserNameView.setText(TextUtils.isEmpty(name) ? getString(R.string.login) : name);

        // Converted to strings first, because TextView.setText with an int argument would treat it
        // as a string resource id.
        String point = "" + info.getPoint();
        String coupon = "" + info.getAvailableCouponCount();

        mAccumulateView.setText(point);
        mCouponCountView.setText(coupon);
    }

    private void clearView() {
        // Same defaults as initView plus the default avatar, giving the signed-out state.
        mAvatarView.setImageResource(R.mipmap.default_people);
        mUserNameView.setText(R.string.login);
        mAccumulateView.setText("0");
        mCouponCountView.setText("0");
    }


    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Menu rows carry their icon drawable id as view id, while the header views keep their
            // layout ids, so both kinds of case share this switch.
            int id = v.getId();
            switch (id) {
                // Settings opens without a login check.
                case R.mipmap.bitmap_setting: {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                    break;
                }

                case R.mipmap.bitmap_user_watch_house_list: {
                    if (info != null) {
                        startActivity(new Intent(getContext(), WatchRoomListActivity.class));
                    } else {
                        jumpLoginActivity();
                    }
                    break;
                }

                case R.mipmap.bitmap_user_favourite: {
                    if (info != null) {
                        startActivity(new Intent(getContext(), CollectionListActivity.class));
                    } else {
                        jumpLoginActivity();
                    }
                    break;
                }

                case R.mipmap.bitmap_resident_manager: {
                    if (info != null) {
                        ResidentManagerActivity.startActivity(getActivity(), ResidentManagerActivity.FROM_USER);
                    } else {
                        jumpLoginActivity();
                    }
                    break;
                }
                case R.mipmap.bitmap_invoice_manager: {
                    if (info != null) {
                        // The launch is skipped when the fragment is not attached to an activity.
                        if (getActivity() != null)
                            InvoiceManagerActivity.startActivity(getActivity(), InvoiceManagerActivity.FROM_USER);
                    } else {
                        jumpLoginActivity();
                    }
                    break;
                }
                case R.mipmap.bitmap_credit_auth: {
                    // Reads the manager's current user rather than info, so it follows the latest
                    // login even before onResume has synced info.
                    UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo != null)
                        jumpSesameCreditActivity(userInfo);
                    else
                        jumpLoginActivity();
                    break;
                }
                case R.id.layout_point: {
                    if (info != null) {
                        startActivity(new Intent(getContext(), NewPointActivity.class));
                    } else {
                        jumpLoginActivity();
                    }
                    break;
                }
                case R.id.layout_coupon: {
                    if (info != null) {
                        CouponActivity.startActivity(getContext(), CouponActivity.FROM_USER);
                    } else {
                        jumpLoginActivity();
                    }
                    break;
                }

                case R.id.avatar:
                case R.id.name: {
                    if (info != null) {
                        // Passes REQUEST_CODE_USER_DETAIL so that an avatar change comes back
                        // through onActivityResult.
                        UserInfoDetailActivity.fragmentStartActivityForResult(FragmentUser.this, info, REQUEST_CODE_USER_DETAIL);
                    } else {
                        jumpLoginActivity();
                    }
                    break;
                }
            }
        }
    };

    private void jumpLoginActivity() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * 跳转到蚂蚁信用的页面
     */
    private void jumpSesameCreditActivity(UserInfo userInfo) {
        // Signs the user id by appending a fixed string and hashing with MD5, and the digest goes
        // in the sign query parameter. If NoSuchAlgorithmException is thrown, the trace is printed
        // and md5sign stays null.
        long userId = userInfo.getUserId();
        String sign = userId + "<SIGN_SALT_PLACEHOLDER>";
        String md5sign = null;
        try {
            md5sign = MD5.MD5Encode(sign);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String url;
        // Chooses the page in three cases. With no current user, it uses the certification address
        // without id or sign. A positive credit score opens the score page, and any other value,
        // such as 0, opens the certification page with id and sign.
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            url = "http://m.homestay.example/booking-h5-web/zmxy/certification?";
        } else if (UserInfoManager.getInstance().getUserInfo().getZmPoint() > 0) {
            url = "https://www.homestay.example/zmxy/zmPoint?userId=" + userId + "&sign=" + md5sign;
        } else {
            url = "https://m.homestay.example/booking-h5-web/zmxy/certification?" + "userId=" + userId + "&sign=" + md5sign;
        }
        // Skipped when the fragment is detached, since the launch needs the hosting activity.
        if (getActivity() != null)
            CommonWebViewActivity.startActivity(getActivity(), getString(R.string.sesame_credit_auth), url);
    }
}
