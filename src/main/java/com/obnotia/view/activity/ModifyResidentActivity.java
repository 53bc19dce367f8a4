/*
 * Adds, edits or deletes one resident record. The mode is an int type passed in the launching
 * Intent, along with an optional ResidentInfo parcel. onCreate reads the intent, wires the four
 * labelled rows and the buttons, then fills the fields from the passed record if there is one.
 * Save checks the name and phone, then sends an add or modify request; delete sends the record's
 * id. Each request body is model JSON plus base parameters and is enqueued with a Callback that
 * toasts the outcome and, on success, returns RESULT_OK and finishes. Tapping the certificate-type
 * row opens PapersName, and its returned text is written into that row.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.model.ResidentInfo;
import com.obnotia.mvvm.model.activity.ModifyResidentModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import java.util.Map;

public class ModifyResidentActivity extends AppCompatActivity {

    /**
     * TYPE_ADD and TYPE_MODIFY are the public launch modes; TYPE_DELETE is private and only tags
     * the delete Callback so its toast picks the delete messages.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_MODIFY = 1;
    private static final int TYPE_DELETE = 2;

    /**
     * Intent extra keys written by startActivityForResult and read back in handleIntent.
     */
    private static final String KEY_TYPE = "key.type";
    private static final String KEY_DATA = "key.data";

    /**
     * Holds one of the TYPE_ values read from the intent; it drives the title, the delete button's
     * visibility and which request save sends.
     */
    private int mType;
    /**
     * Record being edited; null when the launcher passed none, as in add mode.
     */
    private ResidentInfo mInfo;
    private EditText mNameView;
    private EditText mPhoneView;
    private TextView mCertificateTypeView;
    private EditText mCertificateNumView;

    /**
     * Passes requestCode -1, which the non-Activity branch accepts; on an Activity a negative
     * request code starts the screen without delivering a result.
     */
    public static void startActivity(Context context, int type, ResidentInfo info) {
        startActivityForResult(context, type, info, -1);
    }

    public static void startActivityForResult(Context context, int type, ResidentInfo info,
                                              int requestCode) {
        Intent intent = new Intent(context, ModifyResidentActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // The data extra is added only when a record is given, so add mode can pass null.
        if (info != null) {
            intent.putExtra(KEY_DATA, info);
        }
        // Only an Activity context can receive a result, so the request code is forwarded there.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context cannot get a result back, so any request code other than -1
            // throws IllegalStateException.
            if (requestCode != -1) {
                throw new IllegalStateException();
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_resident);
        // handleIntent must run first because initView reads mType; loadView must follow initView
        // because it writes into the views that initView looks up.
        handleIntent();
        initView();
        if (mInfo != null) {
            loadView(mInfo);
        }
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // For a type that is neither add nor modify, the layout's default title is kept.
            if (mType == TYPE_ADD) {
                actionBar.setTitle(R.string.activity_add_resident_title);
            } else if (mType == TYPE_MODIFY) {
                actionBar.setTitle(R.string.activity_modify_resident_title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Row labels come from a resource array used at indexes 0 to 3 in row order, so the array
        // needs at least four entries.
        String[] keys = getResources().getStringArray(R.array.activity_resident_menu_key);

        // Every row layout reuses the same key and value ids, so each lookup is scoped to its row
        // view instead of the whole activity.
        View nameView = findViewById(R.id.layout_name);
        TextView key = (TextView) nameView.findViewById(R.id.key);
        key.setText(keys[0]);
        mNameView = (EditText) nameView.findViewById(R.id.value);
        mNameView.setHint(R.string.activity_modify_resident_name_hint);

        View phoneView = findViewById(R.id.layout_phone);
        key = (TextView) phoneView.findViewById(R.id.key);
        key.setText(keys[1]);
        mPhoneView = (EditText) phoneView.findViewById(R.id.value);
        mPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        mPhoneView.setHint(R.string.activity_modify_resident_phone_hint);

        View certificateTypeView = findViewById(R.id.layout_type_certificate);
        key = (TextView) certificateTypeView.findViewById(R.id.key);
        key.setText(keys[2]);
        // The certificate type is not typed in; clicking the whole row opens the picker through
        // mClickListener.
        certificateTypeView.setOnClickListener(mClickListener);
        mCertificateTypeView = (TextView) certificateTypeView.findViewById(R.id.value);
        mCertificateTypeView.setHint(R.string.activity_modify_resident_certificate_type_hint);

        View certificateNumberView = findViewById(R.id.layout_number_certificate);
        key = (TextView) certificateNumberView.findViewById(R.id.key);
        key.setText(keys[3]);
        mCertificateNumView = (EditText) certificateNumberView.findViewById(R.id.value);
        mCertificateNumView.setHint(R.string.activity_modify_resident_certificate_hint);

        View deleteView = findViewById(R.id.delete);
        View space = findViewById(R.id.space);
        // Add mode has no record to delete, so the delete button and its spacer are hidden; in
        // other modes they are shown and the button gets the shared listener.
        if (mType == TYPE_ADD) {
            deleteView.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(mClickListener);
        }
        findViewById(R.id.save).setOnClickListener(mClickListener);
    }

    private void loadView(ResidentInfo residentInfo) {
        String s = residentInfo.getName();
        if (!TextUtils.isEmpty(s)) {
            mNameView.setText(s);
        }
        // Concatenating with an empty string turns whatever getMobile returns into text before the
        // emptiness check.
        s = "" + residentInfo.getMobile();
        if (!TextUtils.isEmpty(s)) {
            mPhoneView.setText(s);
        }
        s = residentInfo.getPapersName();
        if (!TextUtils.isEmpty(s)) {
            mCertificateTypeView.setText(s);
        }
        s = residentInfo.getPapersNumber();
        if (!TextUtils.isEmpty(s)) {
            mCertificateNumView.setText(s);
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing type extra falls back to add mode, and a missing data extra leaves mInfo null.
        mType = intent.getIntExtra(KEY_TYPE, TYPE_ADD);
        mInfo = intent.getParcelableExtra(KEY_DATA);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow closes the screen without saving anything.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One listener serves save, the certificate-type row and delete, dispatched by the clicked
     * view's id.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.save:
                    save();
                    break;
                case R.id.layout_type_certificate:
                    // Request code 1 starts the certificate-type picker; onActivityResult handles
                    // its result without checking the code.
                    Intent intent = new Intent(ModifyResidentActivity.this, PapersName.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.delete:
                    // The delete button is only wired outside add mode, where the id comes from
                    // the record passed at launch.
                    requestDelete(mInfo.getHabituallyId());
                    break;
            }
        }
    };

    /**
     * Checks run in order: name non-empty, phone non-empty, then phone format via
     * Utils.isPhoneLegal. The first failure shows its toast and returns. Certificate fields are
     * not checked and may be sent empty.
     */
    private void save() {
        String name = mNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.activity_modify_resident_input_name_please, Toast
                    .LENGTH_SHORT).show();
            return;
        }
        String phone = mPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.activity_add_habitually_input_phone_please, Toast
                    .LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isPhoneLegal(phone)) {
            Toast.makeText(this, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The certificate type is not trimmed, unlike the typed fields.
        String certificateTypeName = mCertificateTypeView.getText().toString();
        String certificateNum = mCertificateNumView.getText().toString().trim();
        requestAddAndModify(name, phone, certificateTypeName, certificateNum);
    }

    private void requestDelete(int habituallyId) {
        Retrofit retrofit = RetrofitHelper.getLogRetrofit();
        ModifyResidentModel.DeleteService service = retrofit.create(ModifyResidentModel
                .DeleteService.class);
        // The model JSON gets the common base parameters added and is sent as form fields.
        String originBody = ModifyResidentModel.generateDeleteBody(habituallyId).toString();
        Map<String, String> body = RetrofitHelper.bodyAddBaseParams(originBody);
        Call<ResponseBody> call = service.delete(body);
        // Tagging the callback with TYPE_DELETE makes its toast choose the delete success or
        // failure text.
        call.enqueue(new Callback(this, TYPE_DELETE));
    }

    private void requestAddAndModify(String name, String phone, String certificateTypeName,
                                     String certificateNum) {
        Retrofit retrofit = RetrofitHelper.getLogRetrofit();
        // Stays null when mType is neither add nor modify, in which case nothing is sent.
        Call<ResponseBody> call = null;
        if (mType == TYPE_ADD) {
            ModifyResidentModel.AddService service = retrofit.create(ModifyResidentModel
                    .AddService.class);
            String originBody = ModifyResidentModel.generateAddBody(phone, name,
                    certificateTypeName, certificateNum).toString();
            Map<String, String> body = RetrofitHelper.bodyAddBaseParams(originBody);
            call = service.add(body);
        } else if (mType == TYPE_MODIFY) {
            ModifyResidentModel.ModifyService service = retrofit.create(ModifyResidentModel
                    .ModifyService.class);
            // Modify sends the existing record's id along with the edited fields, so mInfo must be
            // present in this mode.
            String originBody = ModifyResidentModel.generateModifyBody(mInfo.getHabituallyId(),
                    phone, name, certificateTypeName, certificateNum).toString();
            Map<String, String> body = RetrofitHelper.bodyAddBaseParams(originBody);
            call = service.modify(body);
        }
        if (call != null) {
            call.enqueue(new Callback(this, mType));
        }
    }

    /**
     * Handles the response of all three requests; mType only selects which message is shown.
     */
    private static class Callback extends WeakReferenceActivityCallback2<ResponseBody> {

        private int mType;

        public Callback(Activity activity, int type) {
            super(activity);
            mType = type;
        }

        @Override
        public void body(@NonNull ResponseBody responseBody, String bodyString) {
            try {
                JSONObject jsonObject = new JSONObject(bodyString);
                // optBoolean yields false when "success" is missing or not a boolean, so such
                // replies count as failures.
                boolean success = jsonObject.optBoolean("success");
                ModifyResidentActivity activity = (ModifyResidentActivity) weakReference.get();
                // Success picks the add, update or delete success string by mType, with any type
                // other than add or modify falling to delete; failure picks the matching fail
                // string. For example, mType 1 with success false shows update_fail.
                Toast.makeText(weakReference.get(), success ? mType == TYPE_ADD ? R.string
                                .activity_modify_resident_add_success : (mType == TYPE_MODIFY ?
                                R.string.activity_modify_resident_update_success : R.string
                                .activity_modify_resident_delete_success) : (mType == TYPE_ADD ?
                                R.string.activity_modify_resident_add_fail : (mType == TYPE_MODIFY ?
                                R.string.activity_modify_resident_update_fail : R.string
                                .activity_modify_resident_delete_fail)),
                        Toast.LENGTH_SHORT).show();
                // Only success returns RESULT_OK and closes the screen; on failure the form stays
                // open for another try.
                if (success) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } catch (JSONException e) {
                serverError();
            }
        }

        @Override
        public void errorMsg(int code, String msg) {
            // An error with an empty message shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void serverError() {
            Toast.makeText(weakReference.get(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void noNetwork() {
            Toast.makeText(weakReference.get(), R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any RESULT_OK that carries an intent sets the certificate type text, whatever the
        // request code; a null intent leaves the row unchanged.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            switch (resultCode) {
                case RESULT_OK:
                    // The picker's selection arrives as the "papersname" string extra.
                    String name = bundle.getString("papersname");
                    mCertificateTypeView.setText(name);
                    break;
                default:
                    break;
            }
        }
    }
}
