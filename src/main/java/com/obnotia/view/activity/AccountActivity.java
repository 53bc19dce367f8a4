/*
 * Hosts the account screen: it inflates a data-bound layout, shows a titled action bar with Back,
 * and hands an AccountVM to the binding. Activity results and destruction are forwarded to that
 * view model, which onCreate must create before either callback runs.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.obnotia.R;
import com.obnotia.databinding.ActivityAccountBinding;
import com.obnotia.viewmodel.activity.AccountVM;

public class AccountActivity extends BaseActivity {
   private AccountVM vm;
   /**
    * The caller receives the outcome in its own onActivityResult under the given request code.
    */
   public static void startActivityForResult(Activity context, int request) {
      context.startActivityForResult(new Intent(context, AccountActivity.class), request);
   }

   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
      // The toolbar must become the support action bar first, because initActionBar does nothing
      // while getSupportActionBar returns null.
      setSupportActionBar((Toolbar) binding.toolBarLayout.findViewById(R.id.tool_bar));
      initActionBar(R.string.a_setting_safe);
      vm = new AccountVM(this);
      binding.setAccountVM(vm);
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      vm.onActivityResult(requestCode, resultCode, data);
   }

   @Override protected void onDestroy() {
      super.onDestroy();
      vm.destroy();
   }
}
