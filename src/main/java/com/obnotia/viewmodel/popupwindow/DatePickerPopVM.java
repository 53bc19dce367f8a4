/*
 * Shows a full-screen date picker in a popup, limits it to a date range, and closes when a date is
 * chosen or the close view is tapped. The constructor clamps the minimum, inflates the layout,
 * wires the picker and then builds the window; show() sets the initial selection before displaying
 * it. The wrapped listener dismisses the popup first and then forwards the year, month and day to
 * the caller's listener.
 */
package com.obnotia.viewmodel.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obnotia.R;
import com.obnotia.widget2.DatePicker;

import java.util.Calendar;

public class DatePickerPopVM {

    private final PopupWindow popupWindow;
    private DatePicker datePicker;

    public DatePickerPopVM(Context context, long minTime, long maxTime, DatePicker.DateChooseListener listener) {
        long currentTime = System.currentTimeMillis();
        // A minimum earlier than now is raised to the current time, so past days cannot be picked;
        // a zero or negative minimum also becomes now.
        if (minTime < currentTime) {
            minTime = currentTime;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_date_picker, null, false);
        // initView runs before popupWindow is assigned; its listeners only read popupWindow when
        // clicked, which is after the constructor has finished.
        initView(contentView, minTime, maxTime, listener);
        // Both -1 values are MATCH_PARENT, so the popup fills the screen.
        popupWindow = new PopupWindow(contentView, -1, -1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(false);
    }

    private void initView(View contentView, long minTime, long maxTime, final DatePicker.DateChooseListener listener) {
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        datePicker = (DatePicker) contentView.findViewById(R.id.date_picker);
        if (listener != null) {
            datePicker.setDateChooseListener(new DatePicker.DateChooseListener() {
                @Override
                public void choose(int year, int month, int dayOfMonth) {
                    popupWindow.dismiss();
                    listener.choose(year, month, dayOfMonth);
                }
            });
        }
        // Month bounds come from Calendar.MONTH, which is zero-based (January is 0).
        Calendar calendar = Calendar.getInstance();
        if (minTime > 0) {
            calendar.setTimeInMillis(minTime);
            datePicker.setMinTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // A maximum of zero or less leaves the picker without an upper bound.
        if (maxTime > 0) {
            calendar.setTimeInMillis(maxTime);
            datePicker.setMaxTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void show(View parent, int year, int month, int day) {
        // The selection is applied before the window appears, so it opens on that date.
        datePicker.setSelectedTime(year, month, day);
        popupWindow.showAtLocation(parent, Gravity.START | Gravity.TOP, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
