/*
 * Backs the account screen by copying the cached user's avatar, formatted mobile number and WeChat
 * binding state into the observable LiveData that the layout binds to. It refreshes that copy
 * whenever a local broadcast says user info changed. A tap on the avatar opens an avatar-choice
 * popup that is created on first use. A tap on unbind shows a confirmation dialog that opens the
 * unbind screen for a result; an OK result clears the binding locally and finishes the activity
 * with RESULT_OK. destroy must be called to unregister the receiver registered in the constructor.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.UserInfo;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.view.activity.ChangeAvatarActivity;
import com.obnotia.view.activity.UnbindWeChatActivity;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.fragment.UserVM;

public class AccountVM extends CommonVM<Activity> {
    public final LiveData liveData = new LiveData();
    public final RequestOptions options;
    /**
     * Last user passed to loadData. The unbind dialog reads the mobile number from it, so it stays
     * null until some user info has been loaded.
     */
    private UserInfo userInfo;

    public AccountVM(Activity activity) {
        super(activity);
        // Nothing is shown until cached user info exists; a later broadcast fills the fields in.
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null) {
            loadData(0, userInfo);
        }
        IntentFilter intentFilter = new IntentFilter("com.obnotia.action.user.info.changed");
        // mReceiver is declared further down, but field initialisers run before the constructor
        // body, so it already exists here. This registration must be matched by the one in
        // destroy.
        LocalBroadcastManager.getInstance(af).registerReceiver(mReceiver, intentFilter);
        options = new RequestOptions().placeholder(R.mipmap.default_people);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void loadData(int what, Object data) {
        // data must be a non-null UserInfo, because the cast and the getters below run unchecked;
        // both callers test for null first. The what argument is ignored.
        UserInfo userInfo = (UserInfo) data;
        this.userInfo = userInfo;
        String avatar = userInfo.getHeadPortrait();
        liveData.setAvatar(avatar);
        String mobile = userInfo.getMobile();
        // The raw number stays in userInfo, and only the formatted form reaches the view.
        liveData.setMobile(UserVM.formatMobile(mobile));
        boolean bindingWeChat = userInfo.isBindedWechat();
        liveData.setBindingWeChat(bindingWeChat);
    }

    private ChangeAvatarActivity.ChangeAvatarPopupWindowVM changeAvatarPopVM;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                // The popup model is created on the first tap and reused for later taps.
                if (changeAvatarPopVM == null) {
                    changeAvatarPopVM = ChangeAvatarActivity.newChangeAvatarPopVM(af);
                }
                changeAvatarPopVM.showChoosePopupWindow(view);
                break;
            case R.id.unbind:
                showUnbindDialog();
                break;
        }
    }

    private final static int REQUEST_CODE_UNBIND_WE_CHAT = 1;

    private AlertDialog unbindDialog;

    private void showUnbindDialog() {
        // The dialog is built once and cached, so its message keeps the number from the first
        // build. A failed check below leaves it null, so the next tap tries again.
        if (unbindDialog == null) {
            if (userInfo == null) {
                Toast.makeText(af, R.string.a_account_unbind_error, Toast.LENGTH_SHORT).show();
                return;
            }
            String mobile = userInfo.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(af, R.string.a_account_unbind_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // only the last four digits are shown in the message
            int length = mobile.length();
            // For an 11-digit number, length - 4 = 7 and substring(7) keeps the final four digits.
            // Numbers of four digits or fewer are shown whole.
            if (length > 4) {
                mobile = mobile.substring(length - 4);
            }
            String msg = af.getResources().getString(R.string.a_account_unbind_msg, mobile);
            unbindDialog = new AlertDialog.Builder(af)
                    .setTitle(R.string.a_account_tips)
                    .setMessage(msg)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The full number, read from the current userInfo at tap time, goes to
                            // the unbind screen rather than the shortened one in the message.
                            UnbindWeChatActivity.startActivityForResult(af, userInfo.getMobile(), REQUEST_CODE_UNBIND_WE_CHAT);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        unbindDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the unbind request with RESULT_OK is handled; any other result leaves the screen
        // unchanged.
        if (requestCode == REQUEST_CODE_UNBIND_WE_CHAT && resultCode == Activity.RESULT_OK) {
            liveData.setBindingWeChat(false);
            // The flag is cleared on the object getUserInfo returns before the manager's user info
            // is set to null. Finishing with RESULT_OK then lets the launching screen react.
            UserInfoManager.getUserInfo().setBindedWechat(false);
            UserInfoManager.getInstance().setUserInfo(null);
            af.setResult(Activity.RESULT_OK);
            af.finish();
        }
    }

    @Override
    public void destroy() {
        LocalBroadcastManager.getInstance(af).unregisterReceiver(mReceiver);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from UserInfoManager rather than reading the intent; a null user leaves the
            // shown values as they were.
            UserInfo userInfo = UserInfoManager.getUserInfo();
            if (userInfo != null) {
                loadData(0, userInfo);
            }
        }
    };

    /**
     * Bindable state for the layout. Each setter notifies only when the value really changes, so
     * repeated loads with equal data cause no extra notifications.
     */
    public static class LiveData extends BaseObservable {
        private String avatar;
        private String mobile;
        private int unBindingVisibility = View.GONE;
        private boolean isBindingWeChat;
        private String isBindingText;
        /**
         * Resources come from the application object, so strings resolve without an activity.
         */
        private final Resources resources = App.get().getResources();

        @Bindable
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            // TextUtils.equals treats two nulls as equal and accepts null on either side.
            if (!TextUtils.equals(this.avatar, avatar)) {
                this.avatar = avatar;
                notifyPropertyChanged(BR.avatar);
            }
        }

        @Bindable
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            if (!TextUtils.equals(this.mobile, mobile)) {
                this.mobile = mobile;
                notifyPropertyChanged(BR.mobile);
            }
        }

        @Bindable
        public int getUnBindingVisibility() {
            return unBindingVisibility;
        }

        public void setUnBindingVisibility(int unBindingVisibility) {
            if (this.unBindingVisibility != unBindingVisibility) {
                this.unBindingVisibility = unBindingVisibility;
                notifyPropertyChanged(BR.unBindingVisibility);
            }
        }

        /**
         * Turns one boolean into two bound values. True makes the unbind control VISIBLE with the
         * already-bound text; false sets it GONE with the not-yet-bound text.
         */
        public void setBindingWeChat(boolean bindingWeChat) {
            isBindingWeChat = bindingWeChat;
            setUnBindingVisibility(bindingWeChat ? View.VISIBLE : View.GONE);
            setIsBindingText(bindingWeChat ? resources.getString(R.string.a_account_bind_already) : resources.getString(R.string.a_account_bind_yet));
        }

        @Bindable
        public String getIsBindingText() {
            return isBindingText;
        }

        public void setIsBindingText(String isBindingText) {
            if (!TextUtils.equals(this.isBindingText, isBindingText)) {
                this.isBindingText = isBindingText;
                notifyPropertyChanged(BR.isBindingText);
            }
        }
    }
}
