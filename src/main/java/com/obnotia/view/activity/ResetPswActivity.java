/*
 * Hosts a data-bound password reset screen whose logic lives in ResetPswVM. onCreate builds the
 * view model, attaches its three text watchers to the phone, message-code and password fields, and
 * then binds it to the layout.
 */
package com.obnotia.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.obnotia.R;
import com.obnotia.databinding.ActivityResetPswBinding;
import com.obnotia.viewmodel.activity.ResetPswVM;

public class ResetPswActivity extends ETBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResetPswBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_psw);
        vm = new ResetPswVM(this);
        initView(binding, vm);
        binding.setResetPswVM(vm);
    }

    private void initView(ActivityResetPswBinding binding, ResetPswVM vm) {
        setSupportActionBar(binding.toolBar);
        initActionBar("");
        binding.phone.addTextChangedListener(vm.mobileTextWatcher);
        binding.msgCode.addTextChangedListener(vm.codeTextWatcher);
        binding.psw.addTextChangedListener(vm.pswTextWatcher);
    }

    /**
     * Kept as a field so onDestroy can call vm.destroy after the superclass teardown.
     */
    private ResetPswVM vm;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vm.destroy();
    }
}
