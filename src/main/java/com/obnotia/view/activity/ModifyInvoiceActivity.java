/*
 * Builds and submits a screen for adding, editing or deleting invoice receipt details, then
 * returns the outcome to the caller through setResult. The static launcher packs an InvoiceInfo
 * and a modify flag into the Intent; onCreate reads them, wires the form views and fills them from
 * the passed invoice. Saving validates the fields in order and then sends either a modify or an
 * add request; delete sends its own request. Each request's callback holds the activity only
 * weakly and ends the screen on success. A lazily built popup with three linked wheels picks
 * province, city and district, whose names are joined into the area field.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.choosecity.OnWheelChangedListener;
import com.obnotia.common.choosecity.WheelView;
import com.obnotia.common.choosecity.adapters.ArrayWheelAdapter;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.InvoiceInfo;
import com.obnotia.mvvm.model.activity.ModifyInvoiceModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyInvoiceActivity extends OldBaseActivity implements OnWheelChangedListener {

    private final boolean DEBUG = false;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Intent extra keys shared by the launcher and handleIntent; both sides must use these same
     * constants or the extras read back as null or false.
     */
    private static final String KEY_INVOICE_BEAN = "key.invoice.bean";
    private static final String KEY_IS_MODIFY = "key.is.modify";
    /**
     * Invoice being edited, or null when the screen was opened to add one; in modify mode the
     * modify callback later rewrites this same object in place.
     */
    private InvoiceInfo mInvoiceInfo;
    /**
     * Chooses the toolbar title, whether the delete button shows, and whether submit sends a
     * modify or an add request.
     */
    private boolean mIsModify;
    private EditText mTitleView;
    private EditText mReceiverView;
    private EditText mPhoneView;
    private EditText mDetailAddressView;
    /**
     * A plain View used as a toggle through its selected state; selected means the invoice is the
     * default one and maps to 1, otherwise 0.
     */
    private View mSwitchButton;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView mAreaView;
    /**
     * Built on first use by showPopWindow and reused afterwards, so the wheel positions persist
     * between openings.
     */
    private PopupWindow mPopWindow;
    private View mRootView;

    /**
     * Passes requestCode -1, which for an Activity context starts the screen without expecting a
     * result back.
     */
    public static void startActivity(Context context, InvoiceInfo invoiceInfo, boolean isModify) {
        startActivityForResult(context, invoiceInfo, -1, isModify);
    }

    /**
     * A null invoice is simply not put into the Intent, and handleIntent then reads it back as
     * null, which is the add case.
     */
    public static void startActivityForResult(Context context, InvoiceInfo invoiceInfo, int requestCode, boolean isModify) {
        Intent intent = new Intent(context, ModifyInvoiceActivity.class);
        if (invoiceInfo != null)
            intent.putExtra(KEY_INVOICE_BEAN, invoiceInfo);
        intent.putExtra(KEY_IS_MODIFY, isModify);
        // Only an Activity can receive a result; any other Context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity, and no result is delivered.
        if (context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, requestCode);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * The order matters: handleIntent must set mIsModify and mInvoiceInfo before initView reads
     * them, and loadView writes into the views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_invoice);
        handleIntent();
        initView();
        loadView();
    }

    /**
     * Each form row is an included layout that reuses the ids key and value, so every lookup goes
     * through its row container rather than through the activity.
     */
    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mIsModify ? getString(R.string.activity_invoice_manager_modify_invoice) :
                    getString(R.string.activity_invoice_manager_add_invoice));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mRootView = findViewById(R.id.root);
        // Row labels come from one string array by position; indices 0 to 6 map to type, title,
        // content, receiver, phone, area and detail address, so the array needs at least seven
        // entries.
        String[] menuKeys = getResources().getStringArray(R.array.activity_modify_menu_key);
        // layout_type.
        View invoiceTypeView = findViewById(R.id.layout_type);
        TextView keyTypeView = (TextView) invoiceTypeView.findViewById(R.id.key_type);
        keyTypeView.setText(menuKeys[0]);
        // layout_title.
        View titleView = findViewById(R.id.layout_title);
        TextView keyTitleView = (TextView) titleView.findViewById(R.id.key);
        keyTitleView.setText(menuKeys[1]);
        mTitleView = (EditText) titleView.findViewById(R.id.value);
        mTitleView.setHint(R.string.activity_modify_invoice_title_hint);
        // layout_content.
        View contentView = findViewById(R.id.layout_content);
        TextView contentKeyView = (TextView) contentView.findViewById(R.id.key_content);
        contentKeyView.setText(menuKeys[2]);
        // layout_receiver.
        View receiverView = findViewById(R.id.layout_receiver);
        TextView keyReceiverView = (TextView) receiverView.findViewById(R.id.key);
        keyReceiverView.setText(menuKeys[3]);
        mReceiverView = (EditText) receiverView.findViewById(R.id.value);
        mReceiverView.setHint(R.string.activity_modify_invoice_receiver_hint);
        // layout_phone
        View phoneView = findViewById(R.id.layout_phone);
        TextView keyPhoneView = (TextView) phoneView.findViewById(R.id.key);
        keyPhoneView.setText(menuKeys[4]);
        mPhoneView = (EditText) phoneView.findViewById(R.id.value);
        mPhoneView.setHint(R.string.activity_modify_invoice_phone_hint);
        mPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        // layout_area.
        View areaView = findViewById(R.id.layout_area);
        TextView keyAreaView = (TextView) areaView.findViewById(R.id.key_area);
        keyAreaView.setText(menuKeys[5]);
        mAreaView = (TextView) areaView.findViewById(R.id.value_area);
        areaView.setOnClickListener(mClickListener);
        // layout_detail_address.
        View detailAddressView = findViewById(R.id.layout_detail_address);
        TextView keyDetailAddressView = (TextView) detailAddressView.findViewById(R.id.key);
        keyDetailAddressView.setText(menuKeys[6]);
        mDetailAddressView = (EditText) detailAddressView.findViewById(R.id.value);
        mDetailAddressView.setHint(R.string.activity_modify_invoice_detail_address_hint);
        // layout_switch.
        View switchViewGroup = findViewById(R.id.layout_switch);
        // layout_switch's key.
        TextView switchKeyView = (TextView) switchViewGroup.findViewById(R.id.switch_key);
        // The switch label is split at its first newline: the text after it is drawn grey and at
        // the sp_12 pixel size. For example, in "Default\nUsed first" the newline is at index 7,
        // so both spans cover indices 7 through the end.
        String switchDescription = getString(R.string.activity_modify_invoice_switch_description);
        SpannableStringBuilder style = new SpannableStringBuilder(switchDescription);
        int rColor = getResources().getColor(R.color.color_9e9e9e);
        ForegroundColorSpan span = new ForegroundColorSpan(rColor);
        int size = getResources().getDimensionPixelSize(R.dimen.sp_12);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
        int index = switchDescription.indexOf('\n');
        style.setSpan(span, index, switchDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(sizeSpan, index, switchDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        switchKeyView.setText(style);
        // layout_switch's switch.
        mSwitchButton = switchViewGroup.findViewById(R.id.switch_btn);
        // Tapping anywhere on the switch row flips the toggle, which is handled in mClickListener.
        switchViewGroup.setOnClickListener(mClickListener);

        View deleteView = findViewById(R.id.delete);
        View spaceView = findViewById(R.id.space);
        // Deleting only makes sense for an existing invoice, so the delete button and its spacer
        // appear only in modify mode.
        if (mIsModify) {
            spaceView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(mClickListener);
        } else {
            spaceView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }
        View submit = findViewById(R.id.save);
        submit.setOnClickListener(mClickListener);
    }

    /**
     * The toolbar up arrow closes the screen without calling setResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies only non-empty fields so that layout hints stay visible for blanks; the area text is
     * written raw and is later compared with the placeholder in submit.
     */
    private void loadView() {
        if (mInvoiceInfo == null) return;

        String title = mInvoiceInfo.getReceiptTitle();
        if (!TextUtils.isEmpty(title)) mTitleView.setText(title);
        String receiver = mInvoiceInfo.getReceiver();
        if (!TextUtils.isEmpty(receiver)) mReceiverView.setText(receiver);
        String mobile = mInvoiceInfo.getMobile();
        if (!TextUtils.isEmpty(mobile)) mPhoneView.setText(mobile);
        String address = mInvoiceInfo.getAddress();
        if (!TextUtils.isEmpty(address)) mAreaView.setText(address);
        String addressDetail = mInvoiceInfo.getAddressDetail();
        if (!TextUtils.isEmpty(addressDetail)) mDetailAddressView.setText(addressDetail);
        // Only the value 1 counts as default; any other number leaves the toggle unselected.
        int isDefault = mInvoiceInfo.getIsDefault();
        mSwitchButton.setSelected((isDefault == 1));
    }

    /**
     * A missing modify flag defaults to false, which means add mode.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        mIsModify = intent.getBooleanExtra(KEY_IS_MODIFY, false);
        mInvoiceInfo = intent.getParcelableExtra(KEY_INVOICE_BEAN);
    }

    /**
     * Fields are checked in a fixed order (title, receiver, phone, area, detail address), and the
     * first failing one shows a toast and stops, so at most one message appears per tap.
     */
    private void submit() {
        String title = mTitleView.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.activity_modify_invoice_input_title_please, Toast.LENGTH_SHORT).show();
            return;
        }
        String receiver = mReceiverView.getText().toString().trim();
        if (TextUtils.isEmpty(receiver)) {
            Toast.makeText(this, R.string.activity_modify_invoice_input_receiver_please, Toast
                    .LENGTH_SHORT).show();
            return;
        }
        String phone = mPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.activity_add_habitually_input_phone_please, Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isPhoneLegal(phone)) {
            Toast.makeText(this, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String city = mAreaView.getText().toString().trim();
        // The area counts as unset when it is empty or still shows the "choose please" placeholder
        // text.
        if (TextUtils.equals(getString(R.string.activity_modify_invoice_choose_please), city) || TextUtils.isEmpty(city)) {
            Toast.makeText(this, R.string.activity_modify_invoice_choose_city_please, Toast.LENGTH_SHORT).show();
            return;
        }
        String fineAddress = mDetailAddressView.getText().toString().trim();
        if (TextUtils.isEmpty(fineAddress)) {
            Toast.makeText(this, R.string.activity_modify_invoice_input_fine_address_please,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The toggle state becomes 1 or 0, the same encoding loadView reads back from
        // getIsDefault.
        final int isDefault = mSwitchButton.isSelected() ? 1 : 0;
        if (mIsModify) {// 修改发票.
            if (mInvoiceInfo == null) throw new NullPointerException();
            // When every field matches the stored invoice, the screen shows the success toast and
            // closes without a request and without setResult, so the caller receives no RESULT_OK.
            if (mInvoiceInfo.getIsDefault() == isDefault &&
                    TextUtils.equals(mInvoiceInfo.getAddress(), city)
                    && TextUtils.equals(mInvoiceInfo.getAddressDetail(), fineAddress)
                    && TextUtils.equals(mInvoiceInfo.getMobile(), phone)
                    && TextUtils.equals(mInvoiceInfo.getReceiptTitle(), title)
                    && TextUtils.equals(mInvoiceInfo.getReceiver(), receiver)) {
                Toast.makeText(this, R.string.activity_modify_invoice_success,
                        Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The server identifies the invoice by its receipt info id; only this id comes from
            // the stored invoice, and every other value is the newly entered one.
            requestModifyInvoice(mInvoiceInfo.getReceiptInfoId(), isDefault, city, fineAddress,
                    phone, title, receiver);
        } else {// 添加发票.
            requestAddInvoice(isDefault, city, fineAddress, phone, title, receiver);
        }
    }
    /**
     * Builds the modify body from ModifyInvoiceModel, adds the base parameters through
     * RetrofitHelper, and enqueues the call asynchronously.
     */
    private void requestModifyInvoice(int ReceiptInfoId, final int isDefault, final String city,
                                      final String fineAddress, final String phone, final String title,
                                      final String receiver) {
        ModifyInvoiceModel.ModifyInvoiceService service = RetrofitHelper.getLogRetrofit().create(ModifyInvoiceModel.ModifyInvoiceService.class);
        String params = ModifyInvoiceModel.putModifyBodyParams(ReceiptInfoId, isDefault, city,
                fineAddress, phone, title, receiver).toString();
        Map<String, String> body = RetrofitHelper.bodyAddBaseParams(params);
        Call<ResponseBody> call = service.modify(body);
        // The validated values are kept in a snapshot so the stored invoice is changed only after
        // the server reports success.
        UserInputData data = new UserInputData();
        data.isDefault = isDefault;
        data.city = city;
        data.fineAddress = fineAddress;
        data.phone = phone;
        data.title = title;
        data.receiver = receiver;
        call.enqueue(new ModifyWeakReferenceCallback(this, mInvoiceInfo,data));
    }

    /**
     * Same request flow as modify, but nothing is snapshotted, because the add callback returns no
     * data to the caller.
     */
    private void requestAddInvoice(final int isDefault, final String city, final String fineAddress,
                                   final String phone, final String title, final String receiver) {
        ModifyInvoiceModel.AddInvoiceService service = RetrofitHelper.getLogRetrofit().create(ModifyInvoiceModel.AddInvoiceService.class);
        Map<String, String> body = RetrofitHelper.bodyAddBaseParams(ModifyInvoiceModel.
                putAddBodyParams(isDefault, city, fineAddress, phone, title, receiver).toString());
        Call<ResponseBody> call = service.add(body);
        call.enqueue(new AddWeakReferenceCallback(this, isDefault == 1));
    }

    /**
     * Reached only from the delete button, which checks mInvoiceInfo for null first, so the
     * callback always receives a non-null invoice.
     */
    private void requestDelete(int receiptInfoId) {
        ModifyInvoiceModel.DeleteService deleteService = RetrofitHelper.getRetrofit()
                .create(ModifyInvoiceModel.DeleteService.class);
        Map<String, String> body = RetrofitHelper.bodyAddBaseParams(ModifyInvoiceModel.bodyDelete
                (receiptInfoId).toString());
        Call<ResponseBody> call = deleteService.delete(body);
        call.enqueue(new DeleteCallback(this, mInvoiceInfo));
    }

    /**
     * One listener serves all four clickable views and dispatches on view id; ids not listed here
     * are ignored.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_area:
                    showPopWindow();
                    break;
                case R.id.layout_switch:
                    mSwitchButton.setSelected(!mSwitchButton.isSelected());
                    break;
                case R.id.delete:
                    if (mInvoiceInfo != null)
                        requestDelete(mInvoiceInfo.getReceiptInfoId());
                    break;
                case R.id.save:
                    submit();
                    break;
            }
        }
    };
    /**
     * Always reports RESULT_OK and finishes. Add and delete pass null so no Intent is attached;
     * modify passes the updated invoice under the extra key "data".
     */
    private void activitySetResult(InvoiceInfo invoiceInfo) {
        Intent intent = null;
        if (invoiceInfo != null) {
            intent = new Intent();
            intent.putExtra("data", invoiceInfo);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call inflates the three wheels, loads the province table and fills city and
     * district for the initial province; later calls only show the existing popup at the bottom of
     * mRootView.
     */
    private void showPopWindow() {
        if (mPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popu_choosecity, null);
            mViewProvince = (WheelView) view.findViewById(R.id.id_province);
            mViewCity = (WheelView) view.findViewById(R.id.id_city);
            mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
            TextView cancelTextView = (TextView) view.findViewById(R.id.text_cancle);
            TextView sureTextView = (TextView) view.findViewById(R.id.text_sure);
            mViewProvince.addChangingListener(this);
            mViewCity.addChangingListener(this);
            mViewDistrict.addChangingListener(this);

            // The province data must be loaded before the adapter is created and before
            // updateCities indexes into it.
            initProvinceDatas();
            mViewProvince.setViewAdapter(new ArrayWheelAdapter(this, mProvinceDatas));
            mViewProvince.setVisibleItems(7);
            mViewCity.setVisibleItems(7);
            mViewDistrict.setVisibleItems(7);
            // updateCities already calls updateAreas, so the second call only rebuilds the
            // district wheel again for the same city.
            updateCities();
            updateAreas();

            sureTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming writes province, city and district names joined with no
                    // separator; cancelling leaves the area text unchanged.
                    mAreaView.setText(mCurrentProviceName + mCurrentCityName +
                            mCurrentDistrictName);
                    mPopWindow.dismiss();
                }
            });
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                }
            });

            // Full width and content height; focusable together with outside-touchable lets a tap
            // outside the popup close it.
            mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体的背景
            mPopWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setFocusable(true);
            //设置动画
            mPopWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        }
        //显示窗口
        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Keeps the wheels linked: a province change rebuilds cities and then districts, a city change
     * rebuilds districts, and a district change only updates the current district name and zip
     * code.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // newValue is the new wheel index into the current city's district array; for example,
            // index 2 selects the third district name, which then keys the zip code lookup.
            mCurrentDistrictName = (mDistrictDatasMap.get(mCurrentCityName))[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }
    /**
     * Reads the city wheel position within the current province's cities, so mCurrentProviceName
     * must already be set, as updateCities does first.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        // When a city has no district list, one blank entry is used, so the wheel still shows a
        // single row and the district name becomes the empty string.
        if (areas == null) {
            areas = new String[]{""};
        }
        mCurrentDistrictName = areas[0];
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);

        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
    }
    /**
     * Sets the province from the wheel position, for example index 3 picks mProvinceDatas[3], then
     * resets the city wheel to its first entry before rebuilding districts.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        // Runs after the city wheel has been reset to item 0, so the districts always come from
        // the first city of the new province.
        updateAreas();
    }

    /**
     * Callback for the add request; it holds the activity through a WeakReference so a pending
     * call does not keep a closed screen alive. The boolean constructor argument is not stored.
     */
    private static class AddWeakReferenceCallback implements retrofit2.Callback<ResponseBody> {

        private final boolean DEBUG = false;
        private final String TAG = this.getClass().getSimpleName();
        private WeakReference<Activity> mWeakActivity;

        private AddWeakReferenceCallback(Activity activity, boolean selected) {
            mWeakActivity = new WeakReference<Activity>(activity);
        }

        /**
         * Treats a collected activity and a finishing activity alike, so no toast or result
         * targets a screen that is going away.
         */
        private boolean activityIsEmpty() {
            Activity activity = mWeakActivity.get();
            if (activity == null || activity.isFinishing()) return true;
            return false;
        }

        /**
         * A non-null body means the HTTP call succeeded; the body's "success" flag then decides
         * between the success toast with RESULT_OK and the failure toast.
         */
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    // The body is read fully into a string here; any read or JSON parse error is
                    // swallowed, so the user sees no message in that case.
                    String json = body.string();
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.optBoolean("success", false);
                    ModifyInvoiceActivity activity = (ModifyInvoiceActivity) mWeakActivity.get();
                    // The activity is checked only after parsing, so a response that arrives after
                    // the screen closes is read but otherwise ignored.
                    if (activity == null || activity.isFinishing()) return;
                    if (success) {
                        Toast.makeText(activity, R.string.activity_modify_invoice_add_success,
                                Toast.LENGTH_SHORT).show();
                        activity.activitySetResult(null);

                    } else {
                        Toast.makeText(activity, R.string.activity_modify_invoice_add_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                } catch (JSONException e) {
                }
            } else {
                handleErrorBody(response);
            }
        }

        /**
         * Reads the error body's "errorMessage" field; nothing is shown when it is empty or when
         * the activity is gone.
         */
        private void handleErrorBody(Response<ResponseBody> response) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    String errorString = errorBody.string();
                    JSONObject jsonObject = new JSONObject(errorString);
                    final String errorMsg = jsonObject.optString("errorMessage");
                    // An empty message returns early, so the toast below runs only for a non-empty
                    // message.
                    if (activityIsEmpty() || TextUtils.isEmpty(errorMsg)) return;
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A toast appears only when the message equals this one exact JSON
                            // text, and it shows a fixed text; any other error message is dropped.
                            if (errorMsg.equals("{\"receiptTitle\":\"发票抬头不能大于60字\"}")) {
                                Toast.makeText(mWeakActivity.get(), "发票抬头不能大于60字", Toast
                                        .LENGTH_SHORT).show();
                            }
                        }

                    });
                } catch (IOException e) {
                } catch (JSONException e) {
                }
            }
        }

        /**
         * Transport failures, for example no connection, show the generic add-failed toast.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Activity activity = mWeakActivity.get();
            if (activity == null || activity.isFinishing()) return;
            Toast.makeText(activity, R.string.activity_modify_invoice_add_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Callback for the modify request; it also holds the invoice shared with the activity and the
     * snapshot of entered values, so it can update that invoice on success.
     */
    private static class ModifyWeakReferenceCallback implements retrofit2.Callback<ResponseBody> {
        private final boolean DEBUG = false;
        private final String TAG = this.getClass().getSimpleName();
        private WeakReference<Activity> mWeakActivity;
        private InvoiceInfo mInvoiceInfo;
        private UserInputData mUserInputData;
        /**
         * invoiceInfo is the activity's own mInvoiceInfo object, not a copy, so the setters in
         * handleBody also change the activity's field.
         */
        private ModifyWeakReferenceCallback(Activity activity, InvoiceInfo invoiceInfo ,UserInputData userInputData) {
            mWeakActivity = new WeakReference<Activity>(activity);
            mInvoiceInfo = invoiceInfo;
            mUserInputData = userInputData;
        }

        private boolean activityIsEmpty() {
            Activity activity = mWeakActivity.get();
            if (activity == null || activity.isFinishing()) return true;
            return false;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            ResponseBody body = response.body();
            if (body != null) {
                handleBody(body);
            } else {
                handleErrorBody(response);
            }
        }

        /**
         * On success, copies the snapshot into the invoice and returns it as the result; when the
         * "success" flag is false or missing, a failure toast appears instead.
         */
        private void handleBody(ResponseBody body) {
            try {
                String json = body.string();
                JSONObject jsonObject = new JSONObject(json);
                boolean success = jsonObject.optBoolean("success", false);
                ModifyInvoiceActivity activity = (ModifyInvoiceActivity) mWeakActivity.get();
                if (activity == null || activity.isFinishing()) return;
                if (success) {
                    // requestModifyInvoice always supplies a snapshot, so in that flow every field
                    // of the invoice is replaced with the submitted values.
                    if (mUserInputData != null) {
                        mInvoiceInfo.setIsDefault(mUserInputData.isDefault);
                        mInvoiceInfo.setAddress(mUserInputData.city);
                        mInvoiceInfo.setAddressDetail(mUserInputData.fineAddress);
                        mInvoiceInfo.setMobile(mUserInputData.phone);
                        mInvoiceInfo.setReceiptTitle(mUserInputData.title);
                        mInvoiceInfo.setReceiver(mUserInputData.receiver);
                    }
                    // The caller gets RESULT_OK and the updated invoice under "data", and the
                    // screen finishes.
                    activity.activitySetResult(mInvoiceInfo);
                } else {
                    Toast.makeText(activity, R.string.activity_modify_invoice_failed,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
            } catch (JSONException e) {
            }
        }

        /**
         * Unlike the add callback, any non-empty "errorMessage" from the error body is shown as a
         * toast exactly as received.
         */
        private void handleErrorBody(Response<ResponseBody> response) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    String errorString = errorBody.string();
                    JSONObject jsonObject = new JSONObject(errorString);
                    final String errorMsg = jsonObject.optString("errorMessage");
                    // The activity state and the message are checked before posting to the UI
                    // thread, so no empty toast is posted.
                    if (activityIsEmpty() || TextUtils.isEmpty(errorMsg)) return;
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mWeakActivity.get(), errorMsg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (IOException e) {
                } catch (JSONException e) {
                }
            }
        }

        /**
         * Network or conversion failures show the generic modify-failed toast.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Activity activity = mWeakActivity.get();
            if (activity == null || activity.isFinishing()) return;
            Toast.makeText(activity, R.string.activity_modify_invoice_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delete callback built on WeakReferenceActivityCallback2, which sends the parsed body, error
     * messages, server errors and missing network to these separate overrides.
     */
    private static class DeleteCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        private final InvoiceInfo INVOICE_INFO;

        private DeleteCallback(Activity activity, @NonNull InvoiceInfo invoiceInfo) {
            super(activity);
            INVOICE_INFO = invoiceInfo;
        }

        /**
         * optBoolean without a fallback treats a missing "success" key as false, so the
         * delete-failed toast is shown.
         */
        @Override
        public void body(@NonNull ResponseBody body, String json) {
            try {
                boolean success = new JSONObject(json).optBoolean("success");
                ModifyInvoiceActivity activity = (ModifyInvoiceActivity) weakReference.get();
                // The toast always appears; only a successful delete also finishes the screen with
                // RESULT_OK and no data.
                Toast.makeText(activity, success ? R.string.delete_success : R.string.delete_failed, Toast.LENGTH_SHORT).show();
                if (success) {
                    activity.activitySetResult(null);
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Shows the message text received by this override as the toast text.
         */
        @Override
        public void errorMsg(int resultCode, String msg) {
            Toast.makeText((ModifyInvoiceActivity) weakReference.get(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void serverError() {
            Toast.makeText((ModifyInvoiceActivity) weakReference.get(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void noNetwork() {
            Toast.makeText((ModifyInvoiceActivity) weakReference.get(), R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plain holder for the validated form values passed from requestModifyInvoice to its callback;
     * isDefault follows the 1 or 0 encoding used by the toggle.
     */
    private static class UserInputData {
        private int isDefault;
        private String city;
        private String fineAddress;
        private String phone;
        private String title;
        private String receiver;
    }
}
