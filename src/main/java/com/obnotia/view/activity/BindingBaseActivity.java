/*
 * Adds nothing to BaseActivity: onCreate only delegates to the superclass.
 */
package com.obnotia.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class BindingBaseActivity extends BaseActivity {
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }
}
