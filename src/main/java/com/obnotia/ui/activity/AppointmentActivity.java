/*
 * Shows a form for booking a house visit. The caller passes the house details and a stay start and
 * end time through the intent. The user picks a visit date and time in a dialog and enters a name,
 * a phone number and optional remarks; submit() validates these and posts them as JSON. The house
 * info, name and stay times survive recreation through onSaveInstanceState and
 * restoreInstanceState, but initView resets the picked visit time to the current time on every
 * creation. The request runs through Retrofit's enqueue, and the activity finishes only when the
 * response JSON contains a housePlanId.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.premisesdetail.HouseInfo;
import com.obnotia.service.AppointmentModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预约见房界面
 */

public class AppointmentActivity extends AppCompatActivity {

    private final boolean DEBUG = false;
    private final String TAG = getClass().getSimpleName();
    /**
     * Fixed values sent as the source and isVideo fields of every request. The two date patterns
     * format the stay dates (yyyyMMdd) and, with HH:mm appended, the visit time.
     */
    private final String SOURCE = "ANDROID";
    private final String IS_VIDEO = "OFFLINE";
    private final String FORMAT_DATE_1 = "yyyy-MM-dd";
    private final String FORMAT_DATE_2 = "yyyyMMdd";

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private TextView mValueTime;
    private EditText mValueName;
    private EditText mValuePhone;
    private AlertDialog mTimePickerDialog;
    private EditText mUserRemarks;

    /**
     * Keys shared by the launch intent extras and the saved-state bundle, so getIntentData and
     * restoreInstanceState read the same four values under the same names.
     */
    private static final String KEY_START_TIME = "key.start.time";
    private static final String KEY_END_TIME = "key.end.time";
    private static final String KEY_HOUSE_INFO = "key.house.info";
    private static final String KEY_HOUSE_NAME = "key.house.type";

    /**房间入住时间-时间戳*/
    private long mStartTime;
    /**房间入住结束时间-时间戳*/
    private long mEndTime;
    /**房间信息*/
    private HouseInfo mHouseInfo;
    /**预约时间*/
    private HouseTime mHouseTime;
    /**需要预约的时间-时间戳*/
    private long mAppointmentTime;
    /**需要预约的房型*/
    private String mHouseName;

    /**
     * Holds the visit date and time as picked. Month is zero-based like Calendar.MONTH, so a
     * stored 0 is shown as month 1 through the month + 1 in the format calls.
     */
    private static class HouseTime{
        private int year;
        private int month;
        private int day;
        private int hour;
        private int minute;
    }

    /**
     * 跳转到预约参观界面
     * @param context context
     */
    public static void startActivity(Context context, HouseInfo info, long start, long end, String houseName){
        // Packs the house info, the house name and the stay start and end timestamps into the
        // extras that getIntentData reads back. The two timestamps must be non-zero, or submit()
        // rejects the form.
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra(KEY_HOUSE_INFO,info);
        intent.putExtra(KEY_HOUSE_NAME,houseName);
        intent.putExtra(KEY_START_TIME,start);
        intent.putExtra(KEY_END_TIME,end);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        // A null bundle means a fresh launch, so the values come from the intent; otherwise the
        // saved copies are used. Either way initView runs afterwards, because it reads mHouseName
        // and mHouseInfo.
        if(savedInstanceState == null){
            getIntentData();
        }else{
            restoreInstanceState(savedInstanceState);
        }

        initView();



    }

    /**
     * if Activity was recreated do this method
     * @param savedInstanceState savedInstanceState
     */
    private void restoreInstanceState(Bundle savedInstanceState){
        mHouseInfo = savedInstanceState.getParcelable(KEY_HOUSE_INFO);
        mHouseName = savedInstanceState.getString(KEY_HOUSE_NAME);
        mStartTime = savedInstanceState.getLong(KEY_START_TIME);
        mEndTime = savedInstanceState.getLong(KEY_END_TIME);
    }

    /**
     * 接受启动 Activity 的 intent
     */
    private void getIntentData(){
        Intent intent = getIntent();
        mHouseInfo = intent.getParcelableExtra(KEY_HOUSE_INFO);
        mHouseName = intent.getStringExtra(KEY_HOUSE_NAME);
        // Missing extras default to 0, which submit() treats as an unset stay period.
        mStartTime = intent.getLongExtra(KEY_START_TIME,0);
        mEndTime = intent.getLongExtra(KEY_END_TIME,0);
    }
    private void initView(){
        //房间信息
        TextView apartmentInfo = (TextView) findViewById(R.id.apartment_info);
        // A null name, and a null info or intro, both become empty strings before being formatted
        // into the house line.
        mHouseName = mHouseName == null ? "" : mHouseName;
        String s = mHouseInfo == null? "" : mHouseInfo.getHouseIntro() == null ? "" :mHouseInfo.getHouseIntro();
        String apartmentInfoText = getString(R.string.activity_appointment_name_type,mHouseName,s);
        apartmentInfo.setText(apartmentInfoText);
        //房间时间
        View layoutTime = findViewById(R.id.layout_appointment_time);
        ((TextView)layoutTime.findViewById(R.id.user_key)).setText(R.string.activity_appointment_time);
        mValueTime = (TextView)layoutTime.findViewById(R.id.user_text_view_value);
        mValueTime.setVisibility(View.VISIBLE);
        // Seeds the displayed time and mAppointmentTime with the current moment. submit() requires
        // a time not earlier than now, so in practice a later time must be picked in the dialog
        // first.
        Calendar c = Calendar.getInstance();
        if (mHouseTime == null) {
            mHouseTime = new HouseTime();
        }
        mHouseTime.year = c.get(Calendar.YEAR);
        mHouseTime.month = c.get(Calendar.MONTH);
        mHouseTime.day = c.get(Calendar.DATE);
        mHouseTime.hour = c.get(Calendar.HOUR_OF_DAY);
        mHouseTime.minute = c.get(Calendar.MINUTE);
        mValueTime.setText(getString(R.string.appointment_time_format,
                mHouseTime.year, mHouseTime.month + 1,mHouseTime.day,
                mHouseTime.hour,mHouseTime.minute));
        mAppointmentTime = System.currentTimeMillis();
        mValueTime.setOnClickListener(mClickListener);
        View layoutName = findViewById(R.id.layout_name);
        ((TextView)layoutName.findViewById(R.id.user_key)).setText(R.string.activity_appointment_name);
        mValueName = (EditText) layoutName.findViewById(R.id.user_edit_text_value);
        mValueName.setVisibility(View.VISIBLE);
        View userPhone = findViewById(R.id.layout_phone);
        ((TextView)userPhone.findViewById(R.id.user_key)).setText(R.string.phone_number);
        mValuePhone = (EditText) userPhone.findViewById(R.id.user_edit_text_value);
        // TYPE_CLASS_PHONE only changes the keyboard; the number itself is checked in submit()
        // with PhoneNumberUtils.isGlobalPhoneNumber.
        mValuePhone.setInputType(InputType.TYPE_CLASS_PHONE);
        mValuePhone.setVisibility(View.VISIBLE);
        mUserRemarks = (EditText) findViewById(R.id.remarks);
        View submit = findViewById(R.id.submit);

        findViewById(R.id.back).setOnClickListener(mClickListener);
        submit.setOnClickListener(mClickListener);
    }

    /**
     * 弹出时间选择对话框
     */
    private void showTimePickerDialog(){
        // The dialog and its pickers are built once and reused, so reopening shows the last picked
        // values rather than the current time.
        if(mTimePickerDialog == null){
            View view = LayoutInflater.from(this).inflate(R.layout.layout_date_time_picker,null,false);

            mDatePicker = (DatePicker) view.findViewById(R.id.date_picker);
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);
            mDatePicker.init(year,month,day,null);
            Calendar c1 = GregorianCalendar.getInstance();
            // The minimum date is today at 00:00, with seconds and milliseconds kept from the
            // current instant. Past days cannot be picked, but earlier hours of today still can;
            // submit() rejects those.
            c1.set(year,month,day,0,0);
            long minDate= c1.getTimeInMillis();
            mDatePicker.setMinDate(minDate);




            mTimePicker = (TimePicker) view.findViewById(R.id.time_picker);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            mTimePicker.setIs24HourView(true);
            // TimePicker's setHour and setMinute exist only from API 23 (M); older versions fall
            // back to setCurrentHour and setCurrentMinute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mTimePicker.setHour(hour);
                mTimePicker.setMinute(minute);
            }else{
                mTimePicker.setCurrentHour(hour);
                mTimePicker.setCurrentMinute(minute);
            }


            mTimePickerDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On OK, the picker values are copied into mHouseTime, redisplayed and
                            // converted into the mAppointmentTime timestamp. Cancel leaves the
                            // previous time untouched.
                            mHouseTime.year = mDatePicker.getYear();
                            mHouseTime.month = mDatePicker.getMonth();
                            mHouseTime.day = mDatePicker.getDayOfMonth();
                            mHouseTime.hour = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    ? mTimePicker.getHour() : mTimePicker.getCurrentHour();
                            mHouseTime.minute = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    ? mTimePicker.getMinute() : mTimePicker.getCurrentMinute();
                            String s = getString(R.string.appointment_time_format,mHouseTime.year, mHouseTime.month + 1, mHouseTime.day,
                                    mHouseTime.hour, mHouseTime.minute);
                            Calendar c = GregorianCalendar.getInstance();
                            // Calendar.set keeps the seconds and milliseconds of the current
                            // instant. For example, picking 14:30 gives a timestamp between
                            // 14:30:00 and 14:30:59.999.
                            c.set(mHouseTime.year,mHouseTime.month,mHouseTime.day,mHouseTime.hour,mHouseTime.minute);
                            mAppointmentTime = c.getTimeInMillis();
                            mValueTime.setText(s);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,null)
                    .create();
        }
        mTimePickerDialog.show();
    }

    /**
     * One listener serves the back button, the time field and the submit button, dispatching on
     * the view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            @IdRes int id = v.getId();
            switch (id){
                //返回
                case R.id.back:
                    AppointmentActivity.this.finish();
                    break;
                //预约时间
                case R.id.user_text_view_value:
                    showTimePickerDialog();
                    break;
                //提交
                case R.id.submit:
                    submit();
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the four launch values under the intent keys so restoreInstanceState can rebuild
        // them. The picked visit time is not saved here.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_HOUSE_NAME,mHouseName);
        outState.putParcelable(KEY_HOUSE_INFO,mHouseInfo);
        outState.putLong(KEY_START_TIME,mStartTime);
        outState.putLong(KEY_END_TIME,mEndTime);
    }

    /**
     * 提交预约见房申请
     */
    private void submit(){
        {//检查数据
            //检查预约时间
            if(mAppointmentTime < System.currentTimeMillis()){
                // The checks run in order and stop at the first failure, each showing its own
                // toast: visit time, then name, then phone, then stay period.
                Toast.makeText(this,R.string.activity_appointment_error_time,Toast.LENGTH_SHORT).show();
                return;
            }
            //检查姓名
            String name = mValueName.getText().toString();
            if(TextUtils.isEmpty(name)){
                Toast.makeText(this,R.string.activity_appointment_error_name,Toast.LENGTH_SHORT).show();
                return;
            }
            //检查电话号码
            String mobile = mValuePhone.getText().toString();
            // isGlobalPhoneNumber returns false for an empty string, so a blank phone field also
            // fails here.
            if(!PhoneNumberUtils.isGlobalPhoneNumber(mobile)){
                Toast.makeText(this,R.string.activity_appointment_error_phone,Toast.LENGTH_SHORT).show();
                return;
            }
            //检查入住和离开时间
            if(!(mStartTime != 0 && mEndTime != 0)){
                // A timestamp of 0 for either end means the stay period never arrived through the
                // intent or the saved state.
                Toast.makeText(this,R.string.activity_appointment_error_check_time,Toast.LENGTH_SHORT).show();
                return;
            }
            {//生成body
                JSONObject body = new JSONObject();
                body.put("mobile",mobile);
                body.put("name",name);
                body.put("houseId",mHouseInfo.getHouseId());
                // Stay dates are formatted in the device's default time zone as eight-digit
                // yyyyMMdd strings; the time of day is dropped.
                SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_2, Locale.getDefault());
                String inHouseTime = format.format(new Date(mStartTime));
                String outHouseTime = format.format(new Date(mEndTime));

                body.put("inHouseTime",inHouseTime);
                body.put("outHouseTime",outHouseTime);
                //房间预约的时间
                String dateTime = new SimpleDateFormat(FORMAT_DATE_1 + " HH:mm", Locale.getDefault()).format(new Date(mAppointmentTime));
                body.put("homeTime",dateTime);
                //拜访方式,网上、线下
                body.put("isVideo",IS_VIDEO);
                //端类型
                body.put("source",SOURCE);
                String annotation = mUserRemarks.getText().toString();
                // Remarks are optional; when empty, the annotation key is left out entirely rather
                // than sent as an empty string.
                if(!TextUtils.isEmpty(annotation)){
                    body.put("annotation",annotation);
                }
                request(body.toJSONString());
            }
        }
    }
    private void request(final String jsonBody){
        // A new Retrofit instance is created per submit. bodyAddBaseParams turns the JSON string
        // into the map that is passed to submit().
        AppointmentModel service = RetrofitHelper.newRetrofitInstance().create(AppointmentModel.class);
        Map<String,String> map = RetrofitHelper.bodyAddBaseParams(jsonBody);
        Call<ResponseBody> body = service.submit(map);
        body.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit's response.body() is null for non-2xx responses, which falls straight
                // through to the failure toast below.
                ResponseBody body = response.body();

                if(body != null){
                    try {
                        String content = body.string();
                        if(!TextUtils.isEmpty(content)){
                            org.json.JSONObject object = new org.json.JSONObject(content);
                            // Success is judged only by a housePlanId key in the parsed body, not
                            // by the HTTP status alone.
                            if(object.has("housePlanId")){
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AppointmentActivity.this,
                                                R.string.activity_appointment_success, Toast.LENGTH_SHORT).show();
                                        AppointmentActivity.this.finish();
                                    }
                                });
                                // Returning here skips the failure toast. An empty body, a read or
                                // parse error, or a missing key all reach that toast instead.
                                return;
                            }
                        }
                    } catch (IOException | JSONException e) {
                    }
                }
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AppointmentActivity.this,
                                R.string.activity_appointment_failed,Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and conversion failures show the generic network error toast and leave
                // the activity open.
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AppointmentActivity.this,
                                R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });
    }
}
