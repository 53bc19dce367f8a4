/*
 * Shows the log-in-by-password form: it inflates the bound layout, creates a LoginWithPswVM,
 * attaches separate VM watchers to the mobile and password fields, and binds the VM.
 */
package com.obnotia.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentLoginWithPswBinding;
import com.obnotia.viewmodel.fragment.LoginWithPswVM;

public class LoginWithPswFragment extends Fragment {
    private LoginWithPswVM vm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoginWithPswBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_with_psw,container,false);
        vm = new LoginWithPswVM(this);
        initView(binding,vm);
        binding.setLoginWithPswVM(vm);
        return binding.getRoot();
    }

    private void initView(FragmentLoginWithPswBinding binding, LoginWithPswVM vm) {

        // Account and password edits go to different watchers, so the VM receives changes to each
        // field separately.
        binding.mobile.addTextChangedListener(vm.accountTextWatcher);
        binding.psw.addTextChangedListener(vm.pswTextWatcher);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed only to the VM; the base Fragment handling is not called.
        vm.onActivityResult(requestCode, resultCode, data);
    }
}
