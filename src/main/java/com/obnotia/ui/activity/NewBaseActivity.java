/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.obnotia.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class NewBaseActivity extends AppCompatActivity {

}
