/*
 * Offers a dropdown list of image category names and reports the tapped one through
 * ImageCategorySelected. The constructor inflates the layout, attaches a single-column list and
 * creates a fixed-width popup that closes on outside touches. show() anchors the popup to a view
 * and hands the names to the adapter, which builds plain text rows in code. A tapped row dismisses
 * the popup and then passes its string, read back from the view's tag, to the callback.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.databinding.PopupWindowImageCategoryBinding;
import com.obnotia.global.DeviceParams;

import java.util.List;

public class ImageCategoryChoosePopVM {
    private final PopupWindow popupWindow;
    /**
     * May be null; the row click handler checks it before calling.
     */
    private final ImageCategorySelected callback;
    private Adapter adapter;

    public ImageCategoryChoosePopVM(Activity activity, ImageCategorySelected callback) {
        this.callback = callback;
        PopupWindowImageCategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_window_image_category, null, false);
        initView(activity, binding);
        int popWidth = activity.getResources().getDimensionPixelSize(R.dimen.dp_300);
        // Width comes from the dp_300 dimension; height -2 is WRAP_CONTENT, so the popup grows
        // with the number of rows.
        popupWindow = new PopupWindow(binding.getRoot(), popWidth, -2);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // Together with the background drawable set above, this lets a touch outside the list
        // dismiss the popup.
        popupWindow.setOutsideTouchable(true);
    }

    private void initView(Activity activity, PopupWindowImageCategoryBinding binding) {
        RecyclerView recyclerView = binding.recyclerView;
        adapter = new Adapter(activity, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public void show(View parent, List<String> data) {
        // The negative offset lifts the drop-down by one action bar height; for example, with a
        // 56px bar the popup's top sits 56px above the anchor's bottom edge.
        int height = (int) DeviceParams.getActionBarSize();
        popupWindow.showAsDropDown(parent, 0, -height);
        // Data is handed over after showing; setData ignores a call with the same list instance.
        adapter.setData(data);
    }

    /**
     * Minimal holder: each row is the TextView itself, so no view fields are kept.
     */
    private static class VH extends RecyclerView.ViewHolder {

        private VH(View itemView) {
            super(itemView);
        }
    }

    private static class Adapter extends RecyclerView.Adapter<VH> {
        /**
         * Back reference that the shared click listener uses to reach the outer popup and
         * callback.
         */
        private ImageCategoryChoosePopVM vm;
        /**
         * Row height in pixels from dp_43; dp22 below is the row's left margin.
         */
        private final int height;
        private final int dp22;
        private final int textColor;

        public Adapter(Activity activity, ImageCategoryChoosePopVM vm) {
            this.vm = vm;
            Resources res = activity.getResources();
            height = res.getDimensionPixelSize(R.dimen.dp_43);
            dp22 = res.getDimensionPixelSize(R.dimen.dp_22);
            textColor = ActivityCompat.getColor(activity, R.color.color_212121);
        }

        private List<String> data;

        private void setData(List<String> data) {
            // Reference check: passing the same list again skips notifyDataSetChanged, so in-place
            // edits to that list are not redrawn by this call.
            if (this.data != data) {
                this.data = data;
                notifyDataSetChanged();
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            TextView itemView = new TextView(context);
            // Width -1 is MATCH_PARENT; height is the fixed dp_43 value.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, height);
            params.leftMargin = dp22;
            itemView.setLayoutParams(params);
            itemView.setTextColor(textColor);
            // A plain number here is taken as sp.
            itemView.setTextSize(15);
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            String item = data.get(position);
            TextView itemView = (TextView) holder.itemView;
            itemView.setText(item);
            // The tag carries the item text, so the single shared listener can tell which row was
            // tapped without looking up a position.
            itemView.setTag(item);
            itemView.setOnClickListener(clickListener);
        }

        /**
         * One listener instance is shared by every row.
         */
        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Views without a String tag are ignored; the popup is dismissed before the
                // callback runs.
                if (tag != null && tag instanceof String) {
                    vm.popupWindow.dismiss();
                    if (vm.callback != null) {
                        vm.callback.selected((String) tag);
                    }
                }
            }
        };

        @Override
        public int getItemCount() {
            // Before the first show the list is null, which counts as zero rows.
            return data == null ? 0 : data.size();
        }
    }

    public interface ImageCategorySelected {
        void selected(String category);
    }
}
