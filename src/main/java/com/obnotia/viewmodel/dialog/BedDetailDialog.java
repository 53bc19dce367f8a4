/*
 * Shows a non-cancelable alert listing a hotel's bed types. The show method builds one formatted
 * line per BedType from its bed size and bed count. The createView method places that text under a
 * bed-type title in a vertical layout built in code. A null or empty list shows nothing.
 */
package com.obnotia.viewmodel.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.bean.HotelDetail;

import java.util.List;

public class BedDetailDialog {
    private final Context mContext;
    private final Resources resources;

    public BedDetailDialog(Activity context) {
        mContext = context;
        resources = mContext.getResources();
    }

    public void show(List<HotelDetail.BedType> bedTypes) {
        if (bedTypes == null || bedTypes.isEmpty()) {
            return;
        }
        int size = bedTypes.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            HotelDetail.BedType bedType = bedTypes.get(i);
            //添加床详情
            builder.append(resources.getString(R.string.a_hotel_detail_bed_detail_large_format,
                    bedType.bed_size, bedType.bed_num));
            builder.append('\n');
        }
        //删除最后的换行
        int len = builder.length();
        // The list is non-empty and every pass appends '\n', so len is at least 1 here; two beds
        // end as "line1\nline2" with no trailing newline.
        if (len > 0) {
            builder.delete(len - 1, len);
        }

        // The single button only dismisses, and setCancelable(false) keeps back presses and
        // outside taps from closing the dialog.
        DialogInterface.OnClickListener listener = (dialog, which) -> dialog.dismiss();
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(createView(builder))
                .setPositiveButton(R.string.a_hotel_know, listener)
                .show();
    }

    private View createView(StringBuilder builder) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        // Only left padding is applied to the container; the title below gets 20dp above and 10dp
        // below it.
        int pd_24 = resources.getDimensionPixelSize(R.dimen.dp_24);
        linearLayout.setPadding(pd_24, 0, 0, 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        //title
        TextView title = new TextView(mContext);
        title.setTextColor(Color.BLACK);
        title.setTextSize(15);
        title.setText(R.string.bed_type);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_20);
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_10);
        title.setLayoutParams(params);
        //bed details
        TextView textView = new TextView(mContext);
        textView.setTextSize(14);
        // The StringBuilder is passed directly as a CharSequence, without converting it to a
        // String first.
        textView.setText(builder);
        textView.setTextColor(ActivityCompat.getColor(mContext, R.color.color_757575));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(title);
        linearLayout.addView(textView);
        return linearLayout;
    }
}
