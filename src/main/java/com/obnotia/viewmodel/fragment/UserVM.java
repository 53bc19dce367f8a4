/*
 * Backs the user page fragment with an observable avatar and phone label, a menu adapter built
 * from resources, and click handling for the page's views. The constructor fills the observable
 * from UserInfoManager's cached user and registers a local broadcast receiver. That receiver
 * reloads the same cached user whenever the user-info-changed action is sent, so destroy must be
 * called to unregister it. loadData turns a missing user into a login prompt and a present one
 * into a masked phone number through formatMobile. Clicks on the avatar or the phone label send a
 * logged-out user to LoginActivity instead of acting.
 */
package com.obnotia.viewmodel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.UserInfo;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.utils.Utils;
import com.obnotia.view.activity.ChangeAvatarActivity;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.ui.activity.SettingActivity;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.item.ItemUserMenu;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess"})
public class UserVM extends CommonVM<Fragment> {

    /** 缓存登录文字 */
    private final String loginText;
    public final RequestOptions options;
    public final LiveData liveData;
    public final Adapter adapter;
    // 更换头像的弹出框
    private ChangeAvatarActivity.ChangeAvatarPopupWindowVM changeAvatarPopVM;

    /**
     * 数据交互借口定义
     */
    public static class LiveData extends BaseObservable {
        private String avatar;
        private String mobilePhone;

        @Bindable
        public String getMobilePhone() {
            return mobilePhone;
        }

        /**
         * Both setters notify only when the value really differs; TextUtils.equals treats two
         * nulls as equal, so setting null twice stays silent.
         */
        public void setMobilePhone(String mobilePhone) {
            if (!TextUtils.equals(this.mobilePhone, mobilePhone)) {
                this.mobilePhone = mobilePhone;
                notifyPropertyChanged(BR.mobilePhone);
            }
        }

        @Bindable
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            if (!TextUtils.equals(this.avatar, avatar)) {
                this.avatar = avatar;
                notifyPropertyChanged(BR.avatar);
            }
        }
    }

    /**
     * 菜单列表的适配器
     */
    public static class Adapter extends BindingAdapter<Pair<Integer, String>, Fragment> {

        /**
         * Builds each menu item by pairing an icon with the label at the same index of the string
         * array; the icon list here is fixed at six entries.
         */
        public Adapter(Fragment af) {
            super(af);
            // 加载菜单数据
            String[] resources = af.getResources().getStringArray(R.array.user_menu_array);
            int[] images = new int[]{
                    R.mipmap.bm_user_favourite,
                    R.mipmap.bm_user_contact,
                    R.mipmap.bm_user_invoice,
                    R.mipmap.bm_user_coupon,
                    R.mipmap.bm_user_point,
                    R.mipmap.bm_user_sesame
            };
            // Guards the index pairing below, so a label added to the array without a matching
            // icon makes the constructor throw.
            if (images.length != resources.length) {
                throw new IllegalStateException();
            }
            int length = resources.length;
            List<Pair<Integer, String>> dataList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                dataList.add(Pair.create(images[i], resources[i]));
            }
            // The list is handed to the base adapter once, here at construction.
            addData(dataList);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_user_menu;
        }

        @Override
        protected IItemViewModel<Pair<Integer, String>> createVM(Pair<Integer, String> data, BindingViewHolder<Pair<Integer, String>> holder, int viewType) {
            // Each row gets its own ItemUserMenu wrapping its icon/label pair.
            return new ItemUserMenu(this, data);
        }

    }

    public UserVM(Fragment af) {
        super(af);
        Resources resources = af.getResources();
        // Read once so that loadData can show it in the phone slot whenever no user is logged in.
        loginText = resources.getString(R.string.login);
        options = new RequestOptions()
                .placeholder(R.mipmap.default_people);
        liveData = new LiveData();
        adapter = new Adapter(af);
        // Seeds the display from the cached user; loadData ignores the request id of 0.
        loadData(0, UserInfoManager.getUserInfo());
        // 注册自定义广播
        IntentFilter filter = new IntentFilter("com.obnotia.action.user.info.changed");
        LocalBroadcastManager.getInstance(af.getContext()).registerReceiver(mReceiver, filter);
    }

    /**
     * 监听用户信息改变的广播
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are not read; the receiver rereads UserInfoManager, so the
            // manager must already hold the new user when the broadcast is sent.
            UserInfo userInfo = UserInfoManager.getUserInfo();
            loadData(0, userInfo);
        }
    };

    // Nothing to fetch, because the data comes from the cached user and the change broadcast.
    @Override
    public void requestData() {
    }

    @Override
    public void loadData(int requestId, Object response) {
        // A null response means no logged-in user, so the avatar is cleared and the login text
        // takes the place of the phone number.
        if (response == null) {
            liveData.setAvatar(null);
            liveData.setMobilePhone(loginText);
        } else {
            // Any non-null response is cast to UserInfo, so callers must pass that type.
            UserInfo userInfo = (UserInfo) response;
            liveData.setAvatar(userInfo.getHeadPortrait());
            final String userName = userInfo.getUserName();
            liveData.setMobilePhone(formatMobile(userName));
        }
    }

    /**
     * 移动电话的脱敏数据
     */
    public static String formatMobile(String userName) {
        // A null or empty name is returned unchanged.
        if (TextUtils.isEmpty(userName)) {
            return userName;
        }
        // Only names that pass Utils.isPhoneLegal and are longer than 7 characters get masked, and
        // all others come back as given. For 13812345678 (length 11), start is 138 and end is 5678
        // (index 7 to 11), and both go into the format string.
        if (Utils.isPhoneLegal(userName)) {
            int length = userName.length();
            if (length > 7) {
                String start = userName.substring(0, 3);
                String end = userName.substring(length - 4, length);
                userName = App.get().getResources().getString(R.string.fragment_user_show_phone_number_format, start, end);
            }
        }
        return userName;
    }

    public void onClick(View view) {
        int id = view.getId();
        Context context = af.getContext();
        switch (id) {
            case R.id.avatar: {
                // 头像的点击事件
                UserInfo userInfo = UserInfoManager.getUserInfo();
                // Without a logged-in user the click opens login and returns before any popup is
                // created.
                if (userInfo == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // The popup view model is built on the first click by a logged-in user and reused
                // for later clicks.
                if (changeAvatarPopVM == null) {
                    changeAvatarPopVM = ChangeAvatarActivity.newChangeAvatarPopVM(context);
                }
                changeAvatarPopVM.showChoosePopupWindow(view);
                break;
            }

            case R.id.mobile_phone: {
                // 点击手机号，未登录则跳转登录
                UserInfo userInfo = UserInfoManager.getUserInfo();
                // When a user is logged in, this click does nothing.
                if (userInfo == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            }

            case R.id.contact_customer_service: {
                // 打电话给客服
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                context.startActivity(intent);
                break;
            }

            case R.id.setting: {
                // 启动设置界面
                Intent intent = new Intent(context, SettingActivity.class);
                context.startActivity(intent);
                break;
            }

            case R.id.about_ma_ma_home: {
                // 关于我们
                String title = af.getString(R.string.about_ma_ma_home);
                final String url = "http://h5.example/html/app/v3/about.html";
                CommonWebViewActivity.startActivity(context, title, url);
                break;
            }
        }
    }

    @Override
    public void destroy() {
        // Pairs with the registration made in the constructor.
        LocalBroadcastManager.getInstance(af.getContext()).unregisterReceiver(mReceiver);
    }

}
