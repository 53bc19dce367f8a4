/*
 * Pay-failure dialog whose layout is bound to this object by data binding, so msg supplies its
 * text. The show method picks the message by payment type and reuses the one dialog built in the
 * constructor. The onClick method forwards the layout's two buttons to the caller's listener as
 * positive or negative presses, passing the dialog along.
 */
package com.obnotia.viewmodel.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.obnotia.R;
import com.obnotia.databinding.DialogPayFailedBinding;

/**
 * 支付失败弹出框VM
 */
public class PayFailDialogVM  {
    public ObservableField<String> msg = new ObservableField<>();
    private final Resources resources;
    private final DialogInterface.OnClickListener onClickListener;
    private final AlertDialog dialog;

    public PayFailDialogVM(Activity context, DialogInterface.OnClickListener listener) {
        resources = context.getResources();
        onClickListener = listener;
        DialogPayFailedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_pay_failed, null, false);
        binding.setPayFailDialogVM(this);
        dialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
    }

    /**
     * Type 1 picks the we_chat string and 2 the ali string, matching the codes
     * PayTypeChooseDialogVM reports; any other type sets msg to null.
     */
    public void show(int type) {
        String msg = null;
        switch (type) {
            case 1:
                msg = resources.getString(R.string.a_order_book_pay_failed_dialog_we_chat);
                break;
            case 2:
                msg = resources.getString(R.string.a_order_book_pay_failed_dialog_ali);
                break;
        }
        this.msg.set(msg);
        dialog.show();
    }

    public void onClick(View v) {
        // With no listener the buttons do nothing, not even dismiss; closing the dialog is left to
        // the listener.
        if (onClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.complete_pay:
                onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                break;
            case R.id.cancel:
                onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                break;
        }
    }
}
