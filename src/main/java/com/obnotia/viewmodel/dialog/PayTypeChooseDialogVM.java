/*
 * Dialog that lets the user pick a payment type. One click listener serves the layout's close,
 * zfb_payment and we_chat_payment views. Each click dismisses the dialog, and the two payment
 * views also report a numeric type to the optional callback.
 */
package com.obnotia.viewmodel.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.obnotia.R;

/**
 * 选中支付类型的弹窗
 */
public class PayTypeChooseDialogVM {
    private final AlertDialog dialog;

    public PayTypeChooseDialogVM(Activity context, PayTypeChooseCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_type_choose, null, false);

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        // zfb_payment reports 2 and we_chat_payment reports 1; close reports nothing, and the
        // dialog is dismissed before the callback runs.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close:
                        dialog.dismiss();
                        break;
                    case R.id.zfb_payment:
                        dialog.dismiss();
                        if (callback != null) {
                            callback.chooseType(2);
                        }
                        break;
                    case R.id.we_chat_payment:
                        dialog.dismiss();
                        if (callback != null) {
                            callback.chooseType(1);
                        }
                        break;
                }
            }
        };
        View close = view.findViewById(R.id.close);
        View zfbPayment = view.findViewById(R.id.zfb_payment);
        View weChatPayment = view.findViewById(R.id.we_chat_payment);
        close.setOnClickListener(listener);
        zfbPayment.setOnClickListener(listener);
        weChatPayment.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public interface PayTypeChooseCallback {
        //选中支付类型
        void chooseType(int payType);
    }
}
