/*
 * Shows the signed-in user's avatar and WeChat binding state, and lets the user replace the avatar
 * with a camera photo or a picked image. A tap on the avatar row opens a full-screen popup. Its
 * camera and picker buttons start activities for result, and onActivityResult routes both into a
 * crop step; the cropped bitmap lands in mBitmap and a confirm dialog opens. On confirmation,
 * changeAvatar writes the bitmap to a file on a worker thread, fetches an upload token, uploads
 * the bytes, then reports the new address to the server and finishes with the bitmap as result.
 * mTakePhotoPath, mBitmap and the dialog flag survive recreation through the instance-state
 * bundle, and onResume reopens the dialog.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.util.BmapUtil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.global.Path;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.UserInfo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.GetAvatarTokenService;
import com.obnotia.service.UpdateAvatarService;
import com.obnotia.utils.BitmapUtil;
import com.obnotia.widget.CircleImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONObject;

public class UserInfoDetailActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    /**
     * Shared by the intent extra read in handleIntent and the saved-state bundle, so both carry
     * the same UserInfo under one key.
     */
    private static final String KEY_USER_INFO = "key.user.info";
    /**
     * Keys for the state that has to outlive recreation while the camera, picker or crop screen is
     * in front.
     */
    private final String KEY_SHOW_DIALOG = "key.show.dialog";
    private final String KEY_TAKE_PHOTO_PATH = "key.take.photo.path";
    private final String KEY_BITMAP = "key.bitmap";

    /**
     * The three request codes let onActivityResult tell the camera, picker and crop results apart.
     */
    private final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private final int REQUEST_CODE_GET_CONTENT = 2;
    private final int REQUEST_CODE_BITMAP_CROP = 3;

    private UserInfo mUserInfo;
    private CircleImageView mAvatarView;
    private PopupWindow mPopupWindow;
    private AlertDialog mAlertDialog;
    private View mRootView;
    /**
     * Kept because the camera writes to the file given in EXTRA_OUTPUT and the result intent does
     * not carry that path back.
     */
    private String mTakePhotoPath;
    private Bitmap mBitmap; // 更换的头像被缓存至内存
    /**
     * Set only from restored state and consumed once in onResume.
     */
    private boolean mIsShowDialog;

    public static void startActivity(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, UserInfoDetailActivity.class);
        intent.putExtra(KEY_USER_INFO, userInfo);
        context.startActivity(intent);
    }

    /**
     * When started this way, the fragment receives RESULT_OK with the new bitmap under "data"
     * after a successful upload.
     */
    public static void fragmentStartActivityForResult(Fragment fragment, UserInfo userInfo, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UserInfoDetailActivity.class);
        intent.putExtra(KEY_USER_INFO, userInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        UserInfoManager.getInstance().forceRequestUserInfo();
        // handleIntent must run before init, because init reads mUserInfo to fill the avatar and
        // bind views.
        handleIntent();
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        switch (id) {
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

    private void init() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_user_info_detail_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mAvatarView = (CircleImageView) findViewById(R.id.avatar);
        findViewById(R.id.layout_avatar).setOnClickListener(mClickListener);
        TextView bindView = (TextView) findViewById(R.id.bind);

        // Without a UserInfo extra, the avatar and bind view keep whatever the layout sets.
        if (mUserInfo != null) {
            String avatarUrl = mUserInfo.getHeadPortrait();
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoaderUtils.getInstance().imageLoaderDisplayImage(avatarUrl,
                        mAvatarView, ImageLoaderUtils.headImgOptions);
            }else {
                mAvatarView.setImageResource(R.mipmap.default_people);
            }
            // Only a bound account enables the bind view and attaches the shared click listener;
            // an unbound one shows a disabled label.
            if (mUserInfo.isBindedWechat()) {
                bindView.setEnabled(true);
                bindView.setText(R.string.activity_user_info_detail_binded);
                bindView.setOnClickListener(mClickListener);
            }else {
                bindView.setEnabled(false);
                bindView.setText(R.string.activity_user_info_detail_not_bind);
            }
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mUserInfo = intent.getParcelableExtra(KEY_USER_INFO);
        }
    }

    /**
     * The popup and its button listeners are built once and reused; later calls only show it
     * again, anchored to the bottom of the root view.
     */
    private void modifyAvatarPopupWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_activity_user_info_detail, null, false);
            initPopupWindowView(contentView);
            mPopupWindow.setContentView(contentView);

            // The popup fills the screen, so its own "blank" view catches taps outside the option
            // buttons.
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x25000000));
            mPopupWindow.setOutsideTouchable(true);
        }
        if (mRootView == null) {
            mRootView = findViewById(R.id.root);
        }
        mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindowView(View contentView) {
        contentView.findViewById(R.id.blank).setOnClickListener(mClickListener);
        contentView.findViewById(R.id.take_photo).setOnClickListener(mClickListener);
        contentView.findViewById(R.id.choose).setOnClickListener(mClickListener);
        contentView.findViewById(R.id.cancel).setOnClickListener(mClickListener);
    }

    /**
     * The output file is named after the current time in milliseconds with a .png extension, so
     * each capture gets a new file under the picture directory.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(Path.getPicPath(), System.currentTimeMillis() + ".png");
        mTakePhotoPath = photoFile.getAbsolutePath();
        Uri uri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    /**
     * The picked image's Uri comes back through handleChoosePhotoActivityResult.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GET_CONTENT);
    }

    /**
     * The dialog is created once; its OK button runs changeAvatar with whatever mBitmap holds at
     * that moment.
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
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeAvatar();
                        }
                    })
                    .create();
        }
        mAlertDialog.show();
    }

    @Override
    protected void onResume() {
        // onRestoreInstanceState runs before onResume, so a dialog open before recreation shows
        // again here; the flag is cleared first so it shows only once.
        super.onResume();
        if (mIsShowDialog) {
            mIsShowDialog = false;
            showChangeAvatarConfirmDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The bitmap is stored in the bundle so a crop result confirmed after recreation is not
        // lost.
        outState.putParcelable(KEY_USER_INFO, mUserInfo);
        outState.putString(KEY_TAKE_PHOTO_PATH, mTakePhotoPath);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            outState.putBoolean(KEY_SHOW_DIALOG, true);
        }
        if (mBitmap != null) {
            outState.putParcelable(KEY_BITMAP, mBitmap);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring replaces the UserInfo read from the intent with the saved copy.
        mUserInfo = savedInstanceState.getParcelable(KEY_USER_INFO);
        mTakePhotoPath = savedInstanceState.getString(KEY_TAKE_PHOTO_PATH);
        mBitmap = savedInstanceState.getParcelable(KEY_BITMAP);
        mIsShowDialog = savedInstanceState.getBoolean(KEY_SHOW_DIALOG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera result: when the image was written to the EXTRA_OUTPUT file, cropping starts from
        // that file. Otherwise a bitmap carried in the extras goes straight to the confirm dialog.
        if (requestCode == REQUEST_CODE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // An empty or null path counts as no file, so the code falls back to the extras.
            File file = TextUtils.isEmpty(mTakePhotoPath) ? null : new File(mTakePhotoPath);
            if (file != null && file.exists()) {
                BitmapUtil.startImageZoom(this, Uri.fromFile(file), REQUEST_CODE_BITMAP_CROP);
            }else if (data != null && data.getExtras() != null) {
                // Without EXTRA_OUTPUT being honored, the camera may return a bitmap under the
                // "data" extra; it skips the crop step.
                mBitmap = (Bitmap) data.getExtras().get("data");
                if (mBitmap != null) {
                    showChangeAvatarConfirmDialog();
                }
            }
        }else if (requestCode == REQUEST_CODE_GET_CONTENT && resultCode == RESULT_OK) {
            handleChoosePhotoActivityResult(data);
        }else if (requestCode == REQUEST_CODE_BITMAP_CROP && resultCode == RESULT_OK) {
            mBitmap = BitmapUtil.ImageZoomActivityResult(data);
            if (mBitmap != null) {
                showChangeAvatarConfirmDialog();
            }else {
                Toast.makeText(this, R.string.unable_change_avatar, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A null intent or a missing Uri is ignored, and no crop starts.
     */
    private void handleChoosePhotoActivityResult(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                BitmapUtil.startImageZoom(this, uri, REQUEST_CODE_BITMAP_CROP);
            }
        }
    }

    /**
     * The view shows the new image at once, before any upload. The bitmap is captured in a final
     * local so the worker uploads the image that was confirmed.
     */
    private void changeAvatar() {
        if (mBitmap != null) {
            mAvatarView.setImageBitmap(mBitmap);
            final Bitmap bitmap = mBitmap;
            ThreadHelper.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // Writing to disk and the token request run on the worker thread; the returned
                    // path is used both as the upload key and in the final address.
                    final String path = BitmapUtil.writeBitmapIntoPath(bitmap);
                    GetAvatarTokenService.getAvatarToken(UserInfoDetailActivity.this, new NetRequestCallBack() {
                        @Override
                        public void onResult(int requestCode, Object result) {
                            // Only SUCCESS continues, and the token arrives as the result string;
                            // any other status ends the chain with no message.
                            if (requestCode == ResponseStatus.SUCCESS) {
                                uploadAvatar(bitmap, path, (String) result);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The bitmap is uploaded as bytes under the file path as key, authorized by the token; the
     * completion is posted to the UI thread before uploadCompleteRunOnUiThread handles it.
     */
    private void uploadAvatar(final Bitmap photo, final String filename, String token) {
        UploadManager uploadManager = RetrofitHelper.newUploadManager();
        uploadManager.put(BmapUtil.Bitmap2Bytes(photo), filename, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, final ResponseInfo info, JSONObject response) {
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadCompleteRunOnUiThread(info, filename, photo);
                            }
                        });
                    }
                }, null);
    }

    @MainThread
    private void uploadCompleteRunOnUiThread(ResponseInfo info, String fileName,
                                             final Bitmap photo) {
        // Only HTTP 200 counts as an upload success. The server is then told the address made of a
        // fixed prefix plus the file name.
        if (info.statusCode == 200) {
            UpdateAvatarService.updateAvatar(UserInfoDetailActivity.this,
                    "http://static.avatar-cdn.example/" + fileName, new NetRequestCallBack() {
                        @Override
                        public void onResult(int requestCode, final Object result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The update result is cast to boolean. True returns the photo
                                    // to the caller as RESULT_OK and closes the screen; false only
                                    // shows a failure toast.
                                    if ((boolean) result) {
                                        Toast.makeText(UserInfoDetailActivity.this, R.string.upload_avatar_success, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        intent.putExtra("data", photo);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Toast.makeText(UserInfoDetailActivity.this, R.string.upload_avatar_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
        } else {
            Toast.makeText(UserInfoDetailActivity.this, R.string.upload_avatar_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs and popups are dismissed so no window stays attached to a destroyed
        // activity.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mBitmap != null) {
            mBitmap = null;
        }
    }

    /**
     * One listener serves the avatar row and the four popup views. The popup buttons exist only
     * inside mPopupWindow, so it is non-null whenever they are clicked.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_avatar:
                    modifyAvatarPopupWindow();
                    break;
                case R.id.take_photo:
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    takePhoto();
                    break;
                case R.id.choose:
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    choosePhoto();
                    break;
                case R.id.blank:
                case R.id.cancel:
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    break;
            }
        }
    };
}
