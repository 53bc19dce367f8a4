/*
 * Receives the WeChat open SDK's callbacks for login and sharing. onCreate builds the IWXAPI and
 * hands it the launching intent, and onNewIntent hands it any later intent; handleIntent then
 * calls onReq or onResp on this activity. onResp sends a successful login response to
 * WxLogin.getOpenId and shows a toast for the other login and share results, then finishes the
 * activity. onNewIntent relies on the api field that onCreate sets.
 */
package com.obnotia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.third.login.WxLogin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final boolean DEBUG = false;
    private static final String TAG = "WXEntryActivity";

    /**
     * Set in onCreate and reused by onNewIntent, so it is null until onCreate has run.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        Intent intent = getIntent();
        // If handleIntent returns false, no callback will run to call finish(), so the activity
        // closes here.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one, not the intent
        // that launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not handled; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // An errCode other than these three shows no toast, and the activity still
                // finishes below.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {

                    // 获取code
                    WxLogin.getOpenId((SendAuth.Resp) resp);

                } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                    //授权失败
                    Toast.makeText(WXEntryActivity.this, R.string.fail_auth, Toast.LENGTH_SHORT).show();

                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    //用户取消掉了授权
                    Toast.makeText(WXEntryActivity.this, R.string.cancel_auth, Toast.LENGTH_SHORT).show();
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Any errCode other than ERR_OK or ERR_USER_CANCEL shows the share failure toast.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // 分享成功
                    Toast.makeText(WXEntryActivity.this, R.string.success_share, Toast.LENGTH_SHORT).show();

                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    // 用户取消了分享操作
                    Toast.makeText(WXEntryActivity.this, R.string.cancel_share, Toast.LENGTH_SHORT).show();

                } else {
                    // 分享失败
                    Toast.makeText(WXEntryActivity.this, R.string.fail_share, Toast.LENGTH_SHORT).show();

                }
                break;
            // Other response types show nothing but still reach finish().
            default:
                break;
        }

        // Runs for every response type, so the activity closes after each callback.
        finish();
    }
}
