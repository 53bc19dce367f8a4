/*
 * Shows an update prompt whose text and close button come from the version info held by the
 * ICheckVersion singleton. If that info is not ready yet, onCreate registers a local broadcast
 * receiver and fills the view once a successful result arrives. State "1" shows a close button and
 * lets Back close the screen. For any other state, the only way out is the update button, which
 * starts UpdateService. Both receivers are registered against this activity and are removed in
 * onDestroy.
 */
package com.obnotia.common.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.interfaces.ICheckVersion;

public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {

    TextView text_msg;
    Button btn_update;
    ImageView btn_cancle;
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    private ICheckVersion.VersionInfo mVersionInfo;

    private BroadcastReceiver mReceiver;

    private BroadcastReceiver mViewReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initView();

        // If there is no checker instance, nothing is loaded and the layout keeps its default
        // text.
        ICheckVersion iCheckVersion = ICheckVersion.Instance.getInstance();
        if (iCheckVersion != null) {
            mVersionInfo = ICheckVersion.Instance.getInstance().getVersionInfo();
            if (mVersionInfo == null) {
                // Reached only when the checker has no info yet, so mReceiver stays null whenever
                // the info was already available.
                if (mReceiver == null) {
                    // Wait for the version info to be delivered by local broadcast
                    mReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // The flag defaults to false, so a broadcast without it is ignored and
                            // the view stays empty.
                            boolean success = intent.getBooleanExtra("key.is.success.get.data", false);
                            if (success) {
                                mVersionInfo = intent.getParcelableExtra("key.local.broadcast.data");
                                loadView(mVersionInfo);
                            }
                        }
                    };
                    // Registered on the same action as mViewReceiver; onDestroy unregisters it so
                    // the activity is not held after it closes.
                    LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                            new IntentFilter("com.obnotia.action.check.version.data"));
                }
            } else {
                loadView(mVersionInfo);
            }
        }

    }

    /**
     * Each semicolon-separated part of the message becomes its own line, so "a;b" shows as
     * "a\nb\n" with a trailing newline. The close button is then shown or hidden by state.
     */
    private void loadView(ICheckVersion.VersionInfo vi) {
        if (vi != null) {
            String msg = vi.getMsg();
            StringBuilder sb = new StringBuilder();
            String[] msgs = msg.split(";");
            for (int i = 0; i < msgs.length; i++) {
                sb.append(msgs[i]);
                sb.append('\n');
            }
            text_msg.setText(sb.toString());

            // Any state other than "1" hides the close button and makes it unclickable, leaving
            // the update button as the only choice.
            if (vi.getState().equals("1")) {
                btn_cancle.setVisibility(View.VISIBLE);
                btn_cancle.setClickable(true);
            } else {
                btn_cancle.setVisibility(View.INVISIBLE);
                btn_cancle.setClickable(false);
            }
        }
    }

    /**
     * Must run before loadView, which writes to text_msg and btn_cancle; onCreate calls it first.
     */
    private void initView() {
        text_msg = (TextView) findViewById(R.id.msg);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        btn_cancle = (ImageView) findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(this);

        mViewReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
        IntentFilter intentFilter = new IntentFilter("com.obnotia.action.check.version.data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mViewReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                // The service is started before finishing, so the update goes on after this screen
                // closes.
                Intent updateIntent = new Intent(UpdateActivity.this, UpdateService.class);
                startService(updateIntent);
                finish();
                break;
            case R.id.btn_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back closes the screen only when the state is "1". While the
        // info is still missing, or for any other state, the key press is swallowed.
        if (mVersionInfo != null) {
            if (mVersionInfo.getState().equals("1")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is null-checked because mReceiver exists only when the info had to be
        // awaited.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        if (mViewReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mViewReceiver);
        }
    }
}
