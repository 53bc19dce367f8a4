/*
 * Lists the user's residents from the server and lets the user add or edit one, or pick one when
 * launched to choose. requestData sends the list request with a weakly held Callback, and each of
 * its outcomes ends in showData. showData refills mData, redraws the adapter and switches between
 * the empty view and the content view. Taps and long presses go through onItemClick or modify. An
 * add or edit screen that returns RESULT_OK under REQUEST_CODE_MODIFY starts a fresh request.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.model.ResidentInfo;
import com.obnotia.service.ResidentManagerModel;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.widget.MultiStatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用入住人: the user's residents (habitually/list). From the user menu (FROM_USER) a row opens
 * it for editing. When choosing (FROM_CHOOSE) a row goes back to the caller with RESULT_OK and the
 * ResidentInfo under "data", and a long press edits it. The bottom button adds a resident.
 */
public class ResidentManagerActivity extends BaseActivity {

    /**
     * Launch modes read from KEY_FROM; any value other than FROM_CHOOSE behaves as FROM_USER.
     */
    public static final int FROM_USER = 0;
    public static final int FROM_CHOOSE = 1;

    private static final String KEY_FROM = "key.from";
    private static final String KEY_ID = "key.id";
    /**
     * One request code serves both adding and editing, so a single onActivityResult branch reloads
     * after either.
     */
    private static final int REQUEST_CODE_MODIFY = 1;

    private int mFrom;
    /**
     * habituallyId of the resident the caller has chosen, -1 for none; that row shows activated.
     */
    private int mSelectedId;
    private final List<ResidentInfo> mData = new ArrayList<>();
    private final Adapter mAdapter = new Adapter();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MultiStatusLayout mMultiStatusLayout;

    /**
     * Passes -1 as the selected id, so no row is marked unless a resident's habituallyId is -1.
     */
    public static void startActivity(Activity activity, int from) {
        activity.startActivity(newIntent(activity, -1, from));
    }

    public static void startActivityForResult(Activity activity, int requestCode, int selectedId, int from) {
        activity.startActivityForResult(newIntent(activity, selectedId, from), requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, int selectedId, int from) {
        // Goes through the fragment so that the fragment, not its host activity, is the one that
        // receives the result.
        fragment.startActivityForResult(newIntent(fragment.getContext(), selectedId, from), requestCode);
    }

    private static Intent newIntent(Context context, int selectedId, int from) {
        Intent intent = new Intent(context, ResidentManagerActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_ID, selectedId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The invoice list's layout serves: a refreshable list over one bottom button.
        setContentView(R.layout.activity_invoice_manager);
        // A missing extra falls back to FROM_USER and to -1, meaning no selection.
        mFrom = getIntent().getIntExtra(KEY_FROM, FROM_USER);
        mSelectedId = getIntent().getIntExtra(KEY_ID, -1);
        initActionBar(getResources().getStringArray(R.array.user_menu_array)[1]);

        Button button = (Button) findViewById(R.id.button);
        button.setText(R.string.activity_add_resident_title);
        button.setOnClickListener(v -> ModifyResidentActivity.startActivityForResult(this,
                ModifyResidentActivity.TYPE_ADD, null, REQUEST_CODE_MODIFY));

        mMultiStatusLayout = (MultiStatusLayout) findViewById(R.id.content_root);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this::requestData);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // A swipe turns the spinner on by itself before calling requestData, but a direct call
        // does not, so it is turned on by hand here and in onActivityResult.
        mSwipeRefreshLayout.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        ResidentManagerModel.ResidentManagerService service = RetrofitHelper.getLogRetrofit()
                .create(ResidentManagerModel.ResidentManagerService.class);
        // The body has no fields of its own: an empty JSON object goes through bodyAddBaseParams.
        // Each request gets a new Callback.
        service.getList(RetrofitHelper.bodyAddBaseParams("{}")).enqueue(new Callback(this));
    }

    private void showData(List<ResidentInfo> list) {
        // Every outcome ends here, so the spinner always stops. Each failure path passes a null
        // list, which empties mData, so a failed reload clears the rows shown before and shows the
        // empty view.
        mSwipeRefreshLayout.setRefreshing(false);
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        if (mData.isEmpty()) {
            mMultiStatusLayout.showEmptyView();
        } else {
            mMultiStatusLayout.showContentView();
        }
    }

    private void onItemClick(ResidentInfo info) {
        // When choosing, the tapped resident goes back to the caller and the screen closes;
        // otherwise the tap edits it, the same as a long press.
        if (mFrom == FROM_CHOOSE) {
            Intent data = new Intent();
            data.putExtra("data", info);
            setResult(RESULT_OK, data);
            finish();
        } else {
            modify(info);
        }
    }

    private void modify(ResidentInfo info) {
        ModifyResidentActivity.startActivityForResult(this, ModifyResidentActivity.TYPE_MODIFY, info,
                REQUEST_CODE_MODIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An add, edit or delete that succeeded: the list is read again.
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == RESULT_OK) {
            mSwipeRefreshLayout.setRefreshing(true);
            requestData();
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_activated_2 gives two text lines and a background that follows
            // setActivated, which marks the selected row.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_activated_2, parent, false);
            // An empty anonymous ViewHolder is enough because each bind looks the text views up by
            // id.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ResidentInfo info = mData.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(info.getName());
            // Example: mobile 13812345678 with papers name "X" and number "123" gives "13812345678
            // X 123"; with no papers name only the mobile shows.
            String second = String.valueOf(info.getMobile());
            if (!TextUtils.isEmpty(info.getPapersName())) {
                second += "  " + info.getPapersName() + " " + info.getPapersNumber();
            }
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(second);
            // Views are recycled, so the activated state and both listeners are set again on every
            // bind, and the listeners capture this position's info.
            holder.itemView.setActivated(info.getHabituallyId() == mSelectedId);
            holder.itemView.setOnClickListener(v -> onItemClick(info));
            holder.itemView.setOnLongClickListener(v -> {
                modify(info);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Holds the activity weakly; the base class calls back only while it is not finishing, on the
     * main thread (RetrofitHelper's callback executor).
     */
    private static class Callback extends WeakReferenceActivityCallback2<ResidentManagerModel.ResidentInfoBean> {

        Callback(Activity activity) {
            super(activity);
        }

        private void show(List<ResidentInfo> list, String msg) {
            // Only this activity is passed to the constructor, so the cast holds.
            ResidentManagerActivity activity = (ResidentManagerActivity) weakReference.get();
            // Only the failure paths pass a message; a success passes null and shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
            activity.showData(list);
        }

        @Override
        public void body(@NonNull ResidentManagerModel.ResidentInfoBean body, String bodyString) {
            // A null list in the body is handled by showData the same as an empty one.
            show(body.getHabituallyInfoList(), null);
        }

        @Override
        public void errorMsg(int code, String msg) {
            show(null, msg);
        }

        @Override
        public void serverError() {
            // serverError and noNetwork carry no server message, so the toast uses local strings.
            show(null, weakReference.get().getString(R.string.server_error));
        }

        @Override
        public void noNetwork() {
            show(null, weakReference.get().getString(R.string.net_error));
        }
    }
}
