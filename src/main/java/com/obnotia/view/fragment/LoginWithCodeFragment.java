/*
 * Shows the log-in-by-code form: it inflates the bound layout, creates a LoginWithCodeVM for this
 * fragment, attaches the VM's watcher to the mobile field and binds the VM to the layout.
 */
package com.obnotia.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentLoginWithCodeBinding;
import com.obnotia.viewmodel.fragment.LoginWithCodeVM;

public class LoginWithCodeFragment extends Fragment {
    private LoginWithCodeVM vm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLoginWithCodeBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_login_with_code,container,false);
        vm = new LoginWithCodeVM(this);
        initView(binding,vm);
        binding.setLoginWithCodeVM(vm);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the VM; the base Fragment handling is not called here.
        vm.onActivityResult(requestCode, resultCode, data);
    }

    private void initView(FragmentLoginWithCodeBinding binding, LoginWithCodeVM vm) {
        // The VM sees every edit of the mobile number through this watcher.
        binding.mobile.addTextChangedListener(vm.textWatcher);
    }
}
