/*
 * Lets a user add a resident or edit or delete an existing one, sends each change to the server,
 * and returns RESULT_OK to the caller when the server reports success. The static start helpers
 * put the mode and an optional ResidentInfo into the intent. onCreate reads them back, builds the
 * four key/value rows and, when a record is given, fills them from it. Save checks the name and
 * phone, then sends an add or modify request by mode; delete sends the record's id. A static
 * Callback holds the activity weakly, shows a toast for the outcome and finishes the screen on
 * success.
 */
package com.obnotia.ui.activity;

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
import com.obnotia.service.ModifyResidentModel;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;
import com.obnotia.view.activity.PapersName;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 添加/编辑常住人员.
 */
public class ModifyResidentActivity extends AppCompatActivity {

    /**
     * Mode values carried in the KEY_TYPE extra; a missing extra means TYPE_ADD.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_MODIFY = 1;
    /**
     * Never a screen mode: it only tags the delete request's Callback so that it picks the delete
     * messages.
     */
    private static final int TYPE_DELETE = 2;
    private static final String KEY_TYPE = "key.type";
    private static final String KEY_DATA = "key.data";

    /**
     * The certificate type is a plain TextView, not an EditText, because its text is set from the
     * PapersName picker result rather than typed.
     */
    private EditText mNameView,mPhoneView,mCertificateNumView;
    private TextView mCertificateTypeView;

    /**
     * Passed to RetrofitHelper as its logging flag for every request made here.
     */
    private final boolean DEBUG = false;

    /**
     * Both are set once by handleIntent; mInfo is null when no record was passed.
     */
    private int mType;
    private ResidentInfo mInfo;

    /**
     * From an Activity the result comes back under requestCode. From any other Context no result
     * can be delivered, so requestCode must be -1 or IllegalStateException is thrown.
     * FLAG_ACTIVITY_NEW_TASK is added because Android needs a new task to start an activity from a
     * non-activity context.
     */
    public static void startActivityForResult(Context context, int type,
                                              ResidentInfo info, int requestCode) {
        Intent intent = new Intent(context, ModifyResidentActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // A null info leaves KEY_DATA out, so handleIntent reads mInfo back as null.
        if (info != null) {
            intent.putExtra(KEY_DATA, info);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (requestCode != -1) {
                throw new IllegalStateException();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The -1 request code passes the non-Activity check in startActivityForResult.
     */
    public static void startActivity(Context context, int type, ResidentInfo info) {
        startActivityForResult(context, type, info, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_resident);
        // handleIntent must run first because initView reads mType for the title and the delete
        // button. loadView must come after initView because it needs the views that initView looks
        // up.
        handleIntent();
        initView();
        if (mInfo != null) {
            loadView(mInfo);
        }
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A mode other than these two leaves the title unchanged.
            if (mType == TYPE_ADD) {
                actionBar.setTitle(R.string.activity_add_resident_title);
            } else if (mType == TYPE_MODIFY) {
                actionBar.setTitle(R.string.activity_modify_resident_title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Row labels are taken from one array by position: 0 name, 1 phone, 2 certificate type, 3
        // certificate number. The array therefore needs at least four entries.
        String[] keys = getResources().getStringArray(R.array.activity_resident_menu_key);
        View nameLayout = findViewById(R.id.layout_name);
        TextView nameKey = (TextView) nameLayout.findViewById(R.id.key);
        nameKey.setText(keys[0]);
        mNameView = (EditText) nameLayout.findViewById(R.id.value);
        mNameView.setHint(R.string.activity_modify_resident_name_hint);

        View phoneLayout = findViewById(R.id.layout_phone);
        TextView phoneKey = (TextView) phoneLayout.findViewById(R.id.key);
        phoneKey.setText(keys[1]);
        mPhoneView = (EditText) phoneLayout.findViewById(R.id.value);
        mPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        mPhoneView.setHint(R.string.activity_modify_resident_phone_hint);

        View typeCertificateLayout = findViewById(R.id.layout_type_certificate);
        TextView certificateKey = (TextView) typeCertificateLayout.findViewById(R.id.key);
        certificateKey.setText(keys[2]);
        // The whole type row is clickable and opens the PapersName picker through mClickListener.
        typeCertificateLayout.setOnClickListener(mClickListener);
        mCertificateTypeView = (TextView) typeCertificateLayout.findViewById(R.id.value);
        mCertificateTypeView.setHint(R.string.activity_modify_resident_certificate_type_hint);

        View numCertificateLayout = findViewById(R.id.layout_number_certificate);
        TextView numCertificateKey = (TextView) numCertificateLayout.findViewById(R.id.key);
        numCertificateKey.setText(keys[3]);
        mCertificateNumView = (EditText) numCertificateLayout.findViewById(R.id.value);
        mCertificateNumView.setHint(R.string.activity_modify_resident_certificate_hint);

        View deleteView = findViewById(R.id.delete);
        View spaceView = findViewById(R.id.space);
        // Delete and its spacer show for every mode except TYPE_ADD. The delete handler reads
        // mInfo's id, so those modes rely on a record having been passed.
        if(mType == TYPE_ADD) {
            deleteView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(mClickListener);
        }

        findViewById(R.id.save).setOnClickListener(mClickListener);
    }

    /**
     * Copies the record into the rows and skips empty fields, so their hints stay visible.
     */
    private void loadView(ResidentInfo info) {
        String name = info.getName();
        if(!TextUtils.isEmpty(name)) {
            mNameView.setText(name);
        }
        // Concatenating with an empty string turns the mobile value into text, whatever its type.
        String mobile = info.getMobile()+"";
        if(!TextUtils.isEmpty(mobile)) {
            mPhoneView.setText(mobile);
        }
        String type = info.getPapersName();
        if(!TextUtils.isEmpty(type)) {
            mCertificateTypeView.setText(type);
        }
        String num = info.getPapersNumber();
        if(!TextUtils.isEmpty(num)) {
            mCertificateNumView.setText(num);
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing mode defaults to TYPE_ADD, and a missing record gives null.
        mType = intent.getIntExtra(KEY_TYPE, TYPE_ADD);
        mInfo = (ResidentInfo) intent.getParcelableExtra(KEY_DATA);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        switch (id) {
            // The up arrow, enabled in initView, finishes without calling setResult, so the caller
            // receives RESULT_CANCELED.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    /**
     * Shared by the certificate type row, the save button and the delete button. As a field
     * initializer it already exists when initView attaches it.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.layout_type_certificate:
                    Intent intent = new Intent(ModifyResidentActivity.this, PapersName.class);
                    // onActivityResult tells this result apart by RESULT_OK, not by this
                    // request code.
                    startActivityForResult(intent,1);
                    break;
                case R.id.save:
                    save();
                    break;
                case R.id.delete:
                    requestDelete(mInfo.getHabituallyId());
                    break;
            }
        }
    };

    /**
     * Checks the name, then that a phone is present, then the phone format. It stops at the first
     * failure with a toast and sends nothing. Certificate type and number are not checked and may
     * be empty.
     */
    private void save() {
        //姓名
        String name = mNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(ModifyResidentActivity.this,R.string.activity_modify_resident_input_name_please,Toast.LENGTH_SHORT).show();
            return;
        }
        //手机
        String phoneNum = mPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(ModifyResidentActivity.this,R.string.activity_add_habitually_input_phone_please,Toast.LENGTH_SHORT).show();
            return;
        }else if (!Utils.isPhoneLegal(phoneNum)){
            Toast.makeText(ModifyResidentActivity.this, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
            return;
        }

        String type = mCertificateTypeView.getText().toString();
        String num = mCertificateNumView.getText().toString().trim();
        requestAddAndModify(name,phoneNum,type,num);

    }

    /**
     * Sends the delete for the given record id asynchronously. The callback is tagged TYPE_DELETE,
     * so it shows the delete messages and returns RESULT_OK on success.
     */
    private void requestDelete(int habituallyId) {
        ModifyResidentModel.DeleteService service = RetrofitHelper.newRetrofitPrintLogInstance(DEBUG)
                .create(ModifyResidentModel.DeleteService.class);
        JSONObject jsonObject = ModifyResidentModel.generateDeleteBody(habituallyId);
        // The JSON body goes to RetrofitHelper.bodyAddBaseParams as a string, and the map it
        // returns becomes the request parameters.
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
        Call<ResponseBody> call = service.delete(params);
        call.enqueue(new Callback(this, TYPE_DELETE));
    }

    /**
     * Builds a new Retrofit instance, then by mType either an add request or a modify request that
     * carries mInfo's id. For any other mode call stays null, so nothing is sent.
     */
    private void requestAddAndModify(String name, String phone, String certificateType, String certificateNumnber) {
        Call<ResponseBody> call = null;
        Retrofit retrofit = RetrofitHelper.newRetrofitPrintLogInstance(DEBUG);
        if (mType == TYPE_ADD) {
            ModifyResidentModel.AddService addService = retrofit.create(ModifyResidentModel.AddService.class);
            // The body builder takes phone before name, the reverse of this method's parameter
            // order.
            JSONObject jsonObject = ModifyResidentModel.generateAddBody(phone,name,certificateType,certificateNumnber);
            Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
            call = addService.add(params);
        } else if (mType == TYPE_MODIFY) {
            ModifyResidentModel.ModifyService modifyService = retrofit.create(ModifyResidentModel.ModifyService.class);
            JSONObject jsonObject = ModifyResidentModel.generateModifyBody(mInfo.getHabituallyId(),phone,name,certificateType,certificateNumnber);
            Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
            call = modifyService.modify(params);
        }
        if(call !=null) {
            // The callback gets mType so that its toast matches the request that was sent.
            call.enqueue(new Callback(this, mType));
        }
    }

    /**
     * Static, so a pending request does not hold a strong reference to the activity; the base
     * class supplies weakReference to reach it. mType picks the messages: TYPE_ADD and TYPE_MODIFY
     * have their own, and any other value gets the delete ones.
     */
    private static class Callback extends WeakReferenceActivityCallback2<ResponseBody> {

        private int mType;

        public Callback(Activity activity,int type) {
            super(activity);
            mType = type;
        }

        @Override
        public void body(@NonNull ResponseBody body, String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing success key reads as false, so the reply counts as a failure.
                boolean success = jsonObject.optBoolean("success");
                ModifyResidentActivity activity = (ModifyResidentActivity) weakReference.get();
                int msgId;
                if (success) {

                    if (mType == TYPE_ADD) {
                        msgId = R.string.activity_modify_resident_add_success;
                    } else if(mType == TYPE_MODIFY) {
                        msgId = R.string.activity_modify_resident_update_success;
                    } else {
                        msgId = R.string.activity_modify_resident_delete_success;
                    }
                } else {
                    if (mType == TYPE_ADD) {
                        msgId = R.string.activity_modify_resident_add_fail;
                    } else if(mType == TYPE_MODIFY) {
                        msgId = R.string.activity_modify_resident_update_fail;
                    } else {
                        msgId = R.string.activity_modify_resident_delete_fail;
                    }
                }
                Toast.makeText(weakReference.get(), msgId, Toast.LENGTH_SHORT).show();
                if (success) {
                    // On success the caller's onActivityResult receives RESULT_OK. On failure the
                    // screen stays open with the entered values.
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is handled the same way as a server error.
                serverError();
            }
        }

        @Override
        public void errorMsg(int retCode, String msg) {
            // An empty message shows no toast.
            if(!TextUtils.isEmpty(msg)) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted. A null data intent, or any result other than RESULT_OK,
        // leaves the type text as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (data !=null){
            Bundle bundle = data.getExtras();
            // PapersName returns a chosen certificate type with RESULT_OK, in the "papersname"
            // extra.
            if (resultCode == RESULT_OK){
                String papername = bundle.getString("papersname");
                mCertificateTypeView.setText(papername);
            }
        }
    }

}
