/*
 * Lets the user replace their avatar: a popup view model offers camera or gallery, starts this
 * activity with the chosen action, and the activity then chains capture or pick, crop, a confirm
 * dialog, an upload-token request, a binary upload and a profile update. Each step is driven by an
 * onActivityResult request code or a network callback, and the cancel and failure branches of
 * these steps finish the activity. The photo path and cropped bitmap go into the instance state so
 * the chain survives recreation while another app is in front. The static callbacks hold the
 * activity weakly and reach back into its bitmap and progress dialog.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.bean.response.UserInfo;
import com.obnotia.global.App;
import com.obnotia.global.Path;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.model.fragment.UserModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.BitmapUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改头像界面
 */

public class ChangeAvatarActivity extends BaseActivity {

    /**
     * Key for the camera output path in the saved instance state.
     */
    private static final String KEY_TAKE_PHOTO_PATH = "key.take.photo.path";
    /**
     * Key for the cropped bitmap in the saved instance state.
     */
    private static final String KEY_BITMAP = "key.bitmap";
    /**
     * Intent extra carrying ACTION_TAKE_PHOTO or ACTION_CHOOSE_PHOTO from the popup.
     */
    private static final String KEY_ACTION = "key.action";
    /**
     * Also the value used when the extra is missing, so a bare start opens the gallery picker.
     */
    private static final int ACTION_CHOOSE_PHOTO = 0;
    private static final int ACTION_TAKE_PHOTO = 1;
    /**
     * Request codes that tell the camera, picker and crop results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 2;
    private static final int REQUEST_CODE_PHOTO_CROP = 3;

    /**
     * Absolute path the camera is told to write to; the camera result is read back from this file,
     * so it must outlive recreation.
     */
    private String mTakePhotoPath;
    /**
     * Cropped avatar; set from the crop result, compressed for upload and read by the token
     * callback through the activity.
     */
    private Bitmap mBitmap;
    /**
     * Confirm dialog, built once and shown again on later crops.
     */
    private AlertDialog mAlertDialog;
    /**
     * Upload progress dialog; the upload callbacks dismiss it on each outcome they handle.
     */
    private ProgressDialog progressDialog;

    /**
     * The view model's constructor is private, so callers get it only through this factory.
     */
    public static ChangeAvatarPopupWindowVM newChangeAvatarPopVM(Context context) {
        return new ChangeAvatarPopupWindowVM(context);
    }

    /**
     * Owns a full-screen choice popup that lives in the caller's screen; only a camera or gallery
     * choice starts ChangeAvatarActivity.
     */
    public static class ChangeAvatarPopupWindowVM {

        private final Context context;
        private PopupWindow choosePopupWindow;

        private ChangeAvatarPopupWindowVM(Context context) {
            this.context = context;
            // The popup fills the window in both directions, so the blank area covers the rest of
            // the screen and tapping it acts like cancel.
            View rootView = LayoutInflater.from(context).inflate(R.layout.popup_window_change_avatar, null, false);
            initView(rootView);
            choosePopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        private void initView(View rootView) {
            rootView.findViewById(R.id.blank).setOnClickListener(mClickListener);
            rootView.findViewById(R.id.take_photo).setOnClickListener(mClickListener);
            rootView.findViewById(R.id.choose).setOnClickListener(mClickListener);
            rootView.findViewById(R.id.cancel).setOnClickListener(mClickListener);
        }

        /**
         * Shows the popup at the bottom of the anchor's window; the anchor only supplies the
         * window token.
         */
        public void showChoosePopupWindow(View anchor) {
            choosePopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }

        private final View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup first; camera and gallery then start the
                // activity with the matching action.
                switch (v.getId()) {
                    case R.id.blank:
                    case R.id.cancel:
                        choosePopupWindow.dismiss();
                        break;
                    case R.id.take_photo:
                        choosePopupWindow.dismiss();
                        startActivity(context, ACTION_TAKE_PHOTO);
                        break;
                    case R.id.choose:
                        choosePopupWindow.dismiss();
                        startActivity(context, ACTION_CHOOSE_PHOTO);
                        break;
                }
            }
        };
    }

    /**
     * The action extra decides in onCreate which external app opens first.
     */
    private static void startActivity(Context context, int action) {
        Intent intent = new Intent(context, ChangeAvatarActivity.class);
        intent.putExtra(KEY_ACTION, action);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the external app's result is still pending, so the path and bitmap are
        // restored instead of launching the picker again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_TAKE_PHOTO_PATH)) {
                mTakePhotoPath = savedInstanceState.getString(KEY_TAKE_PHOTO_PATH);
            }
            if (savedInstanceState.containsKey(KEY_BITMAP)) {
                mBitmap = savedInstanceState.getParcelable(KEY_BITMAP);
            }
        } else {
            Intent intent = getIntent();
            int action = intent.getIntExtra(KEY_ACTION, ACTION_CHOOSE_PHOTO);
            if (action == ACTION_TAKE_PHOTO) {
                // The path is kept before any result arrives, because the camera result is read
                // from this file.
                mTakePhotoPath = takePhoto(REQUEST_CODE_TAKE_PHOTO);
            } else {
                choosePhoto(REQUEST_CODE_CHOOSE_PHOTO);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty or null paths are not saved, so a restored instance only has one when a capture
        // was started.
        if (!TextUtils.isEmpty(mTakePhotoPath)) {
            outState.putString(KEY_TAKE_PHOTO_PATH, mTakePhotoPath);
        }
        if (mBitmap != null) {
            outState.putParcelable(KEY_BITMAP, mBitmap);
        }
    }

    private void choosePhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    private String takePhoto(int requestCode) {
        String photoPath = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp gives each capture its own .png file under the app's picture
        // directory.
        File file = new File(Path.getPicPath(), System.currentTimeMillis() + ".png");
        photoPath = file.getAbsolutePath();
        //设置了output，onActivityResult的时候intent参数为空
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
        return photoPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // A RESULT_OK camera result is read from the EXTRA_OUTPUT file, whether or not the
            // camera app also returned an Intent; any other result finishes the activity. If the
            // path is empty or the file is absent, nothing further happens here.
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(mTakePhotoPath)) {
                    File file = new File(mTakePhotoPath);
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        BitmapUtil.startImageZoom(this, uri, REQUEST_CODE_PHOTO_CROP);
                    }
                }
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                handleChoosePhotoActivityResult(data);
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_CROP) {
            // 处理裁剪的结果
            if (resultCode == RESULT_OK) {
                // A null bitmap from the crop result only shows a toast and, unlike a cancelled
                // crop, leaves the activity open.
                mBitmap = BitmapUtil.ImageZoomActivityResult(data);
                if (mBitmap != null) {
                    showChangeAvatarConfirmDialog();
                } else {
                    Toast.makeText(App.get(), R.string.unable_change_avatar, Toast.LENGTH_SHORT).show();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Sends the picked URI into the same crop step the camera path uses, under
     * REQUEST_CODE_PHOTO_CROP.
     */
    private void handleChoosePhotoActivityResult(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                BitmapUtil.startImageZoom(this, uri, REQUEST_CODE_PHOTO_CROP);
            }
        }
    }

    /**
     * Built lazily once; cancel dismisses and finishes, OK dismisses and starts the upload chain
     * in changeAvatar.
     */
    private void showChangeAvatarConfirmDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.activity_user_info_detail_update_avatar)
                    .setMessage(R.string.activity_user_info_detail_update_avatar_msg)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            changeAvatar();
                        }
                    }).create();
        }
        mAlertDialog.show();
    }

    /**
     * Not cancelable, so the back key cannot close it while the upload runs; the same instance is
     * shown again on later uploads.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.progressBarDialog);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.uploading_avatar));
        }
        progressDialog.show();
    }

    /**
     * Writes mBitmap to a file on a worker thread, then asks for an upload token; the returned
     * file name becomes the storage key and later the new head portrait. Without a bitmap the
     * activity just finishes.
     */
    private void changeAvatar() {
        if (mBitmap != null) {
            showProgressDialog();
            Runnable runnable = () -> {
                String fileName = BitmapUtil.writeBitmapIntoPath(mBitmap);
                // The token request starts from the worker thread, and its callback carries the
                // file name to the upload step.
                UserModel.requestAvatarUploadToken(new GetUploadAvatarTokenCallback(this, fileName));
            };
            ThreadHelper.runOnWorkThread(runnable);
        } else {
            finish();
        }
    }

    // 获取上传头像的token回调
    private static class GetUploadAvatarTokenCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        /**
         * File name from writeBitmapIntoPath, used as the storage key of the upload.
         */
        private final String path;

        private GetUploadAvatarTokenCallback(Activity activity, String path) {
            super(activity);
            this.path = path;
        }

        /**
         * optString yields an empty string for a missing token, so a bad or incomplete response
         * and malformed JSON both fall through to the failure toast, dismiss and finish. A
         * non-empty token starts the upload and leaves the progress dialog showing.
         */
        @Override
        public void body(@NonNull ResponseBody body, String content) {
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            try {
                JSONObject jsonObject = new JSONObject(content);
                String token = jsonObject.optString("token");
                if (!TextUtils.isEmpty(token)) {
                    activity.uploadAvatar(activity.mBitmap, path, token);
                    return;
                }
            } catch (JSONException e) {

            }
            Toast.makeText(activity, R.string.a_account_get_upload_token_fail, Toast.LENGTH_SHORT).show();
            activity.progressDialog.dismiss();
            activity.finish();
        }

        /**
         * Shows the message supplied by the error response rather than a fixed string.
         */
        @Override
        public void errorMsg(int code, String message) {
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        /**
         * Same failure handling as a response without a token.
         */
        @Override
        public void serverError() {
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.a_account_get_upload_token_fail, Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        @Override
        public void noNetwork() {
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            Toast.makeText(activity, R.string.a_account_get_upload_token_fail, Toast.LENGTH_SHORT).show();
            activity.progressDialog.dismiss();
            activity.finish();
        }
    }

    // 上传头像的回调
    private static class UpdateAvatarCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        /**
         * Stored as the user's new head portrait once the server confirms the update.
         */
        private final String fileName;

        private UpdateAvatarCallback(Activity activity, String fileName) {
            super(activity);
            this.fileName = fileName;
        }

        /**
         * getBoolean throws for a missing or non-boolean "success" field, which leaves success
         * false and reports failure.
         */
        @Override
        public void body(@NonNull ResponseBody body, String content) {
            boolean success = false;
            try {
                JSONObject jsonObject = new JSONObject(content);
                success = jsonObject.getBoolean("success");
            } catch (JSONException e) {

            }
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            if (success) {
                Toast.makeText(activity, R.string.upload_avatar_success, Toast.LENGTH_SHORT).show();
                // Without cached user info the toast still shows but nothing local is updated;
                // otherwise the edited info is cloned and the clone is set as the current info.
                UserInfo info = UserInfoManager.getUserInfo();
                if (info != null) {
                    info.setHeadPortrait(fileName);
                    UserInfo newInfo = info.cloneThis();
                    UserInfoManager.getInstance().setUserInfo(newInfo);
                }
            } else {
                Toast.makeText(activity, R.string.upload_avatar_failed, Toast.LENGTH_SHORT).show();
            }
            // Success and failure both end the flow here by dismissing the dialog and finishing.
            activity.progressDialog.dismiss();
            activity.finish();
        }

        @Override
        public void errorMsg(int code, String message) {
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        @Override
        public void serverError() {
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.upload_avatar_failed, Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        @Override
        public void noNetwork() {
            ChangeAvatarActivity activity = (ChangeAvatarActivity) weakReference.get();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.upload_avatar_failed, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    private void uploadAvatar(final Bitmap bitmap, final String fileName, String token) {
        UploadManager uploadManager = RetrofitHelper.newUploadManager();
        // 上传文件 - 二进制传输
        uploadManager.put(Bitmap2Bytes(bitmap), fileName, token, new UpCompletionHandler() {
            @Override
            public void complete(final String key, final ResponseInfo info, JSONObject response) {
                ThreadHelper.runOnUiThread(() -> uploadCompleteRunOnUiThread(info, fileName, bitmap));
            }
        }, null);
    }

    // 图片转byte数组
    private byte[] Bitmap2Bytes(Bitmap bm) {
        // PNG is lossless, so the quality value 100 does not change the output; the whole image is
        // held in memory as one byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Only an HTTP 200 from the storage upload counts; the avatar URL is a fixed prefix plus the
     * key, e.g. key "a.png" is appended after the last slash. Any other status fails the flow with
     * a toast, dismiss and finish.
     */
    @MainThread
    private void uploadCompleteRunOnUiThread(ResponseInfo info, String fileName, Bitmap bitmap) {
        App app = App.get();
        if (info.statusCode == HttpURLConnection.HTTP_OK) {
            // 修改头像
            String url = "http://static.cdn.example/" + fileName;
            UserModel.requestUpdateUserAvatar(url, new UpdateAvatarCallback(this, fileName));
        } else {
            Toast.makeText(app, R.string.upload_avatar_failed, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            finish();
        }
    }
}
