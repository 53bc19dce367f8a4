/*
 * Settings screen with rows for the version, about page, phone contact, store rating and logout.
 * The layout is inflated through data binding, which attaches a SettingVM that also receives
 * activity results. The clickable rows are wired by the generated ButterKnife binder to
 * onViewClicked, which switches on the view id. Logout goes through a confirmation dialog that
 * clears the stored token and user info and closes the screen.
 */
package com.obnotia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.databinding.ActivitySettingBinding;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.UserInfo;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.viewmodel.activity.SettingVM;

/**
 * 设置界面
 */
public class SettingActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    @Bind(R.id.arrow_about)
    ImageView arrowAbout;
    @Bind(R.id.text_version)
    TextView textVersion;
    @Bind(R.id.about)
    RelativeLayout about;
    @Bind(R.id.arrow_jifen)
    ImageView arrowJifen;
    @Bind(R.id.text_jifen)
    TextView textJifen;
    @Bind(R.id.rl_call)
    RelativeLayout rlCall;
    @Bind(R.id.rl_pingfen)
    RelativeLayout rlPingfen;
    @Bind(R.id.rl_exit)
    RelativeLayout rlExit;
    /**
     * Builder and dialog are created on the first logout tap and then reused, so later taps show
     * the same dialog instance.
     */
    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;
    /**
     * Created in onCreate before anything can deliver a result, so onActivityResult can forward
     * without a null check.
     */
    private SettingVM vm;

    /**
     * ButterKnife.bind must follow setContentView so the binder can find the views, and initView
     * must follow bind because it uses textVersion and rlExit. The binding's SettingVM serves the
     * account, cache and version rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        vm = new SettingVM(this);
        binding.setSettingVM(vm);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar Up arrow simply finishes this activity, returning to whatever screen
            // started it.
            case android.R.id.home:
                finish();
                return  true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_setting_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The version label is a fixed literal; it is not read from the installed package's
        // version.
        String versionName = "V6.5.4";

        textVersion.setText(versionName);

        // Login state is read once at creation: the logout row shows only while UserInfoManager
        // holds a user, and it is not refreshed if that changes while the screen is open.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            rlExit.setVisibility(View.VISIBLE);
        } else {
            rlExit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.about, R.id.rl_call, R.id.rl_pingfen, R.id.rl_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about:

                CommonWebViewActivity.startActivity(this, getString(R.string.about_ma_ma_home),
                        "http://h5.example/html/app/v3/about.html");

                break;
            case R.id.rl_call:

                // ACTION_DIAL opens the dialer with the number filled in without placing the call,
                // so no call permission is needed.
                Uri uricall = Uri.parse("tel:4000000000");
                Intent intentcall =new Intent(Intent.ACTION_DIAL,uricall);
                startActivity(intentcall);

                break;
            case R.id.rl_pingfen:

                Uri uri = Uri.parse("market://details?id=com.obnotia");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // With NEW_TASK the store opens in its own task rather than on top of this
                // activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checks that some app handles the market: link; starting the intent with no
                // handler would throw ActivityNotFoundException, so a toast is shown instead.
                ResolveInfo info = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info == null) {
                    Toast.makeText(this, R.string.activity_setting_not_find_market, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(intent);
                }

                break;
            case R.id.rl_exit:

                showExitDialog();

                break;
        }
    }

    private void showExitDialog() {
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(this);
        }
        mBuilder.setTitle(R.string.write_order_notice);
        mBuilder.setMessage(R.string.setting_quit);
        mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clearing both the token and the user info is what logs the user out; the next
                // visit to this screen will hide the logout row.
                UserInfoManager.getInstance().setToken(null);
                UserInfoManager.getInstance().setUserInfo(null);

                finish();
                mDialog.dismiss();
            }
        });
        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialog.dismiss();
            }
        });

        // Back and outside taps cannot close the dialog, so only the two buttons dismiss it.
        mBuilder.setCancelable(false);
        if (mDialog == null) {
            mDialog = mBuilder.create();
        }
        mDialog.show();
    }
}
