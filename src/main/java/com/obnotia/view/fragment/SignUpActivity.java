/*
 * Runs the sign-up screen. It inflates a data-bound layout, creates a SignUpVM for this activity,
 * and sends the phone, code and password fields' text changes to that view model's watchers. The
 * view model is destroyed with the activity.
 */
package com.obnotia.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.obnotia.R;
import com.obnotia.databinding.ActivitySignUpBinding;
import com.obnotia.view.activity.ETBaseActivity;
import com.obnotia.viewmodel.fragment.SignUpVM;

public class SignUpActivity extends ETBaseActivity {

    private SignUpVM vm;


    /**
     * The intent is started through the fragment, so the result goes to that fragment's
     * onActivityResult under the given request code.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, SignUpActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySignUpBinding view = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        // The view model must exist before initView, because the three text watchers are read from
        // it.
        vm = new SignUpVM(this);
        initView(view, vm);
        view.setSignUpVM(vm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vm.destroy();
    }

    private void initView(ActivitySignUpBinding view, SignUpVM vm) {
        setSupportActionBar(view.toolBar);
        initActionBar("");

        view.phone.addTextChangedListener(vm.mobileTextWatcher);
        view.msgCode.addTextChangedListener(vm.codeTextWatcher);
        view.psw.addTextChangedListener(vm.pswTextWatcher);
    }
}
