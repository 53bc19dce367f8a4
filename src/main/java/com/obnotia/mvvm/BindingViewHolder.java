package com.obnotia.mvvm;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnotia.viewmodel.IItemViewModel;

/**
 * {@link BindingAdapter} 的 ViewHolder：持有 item 的 ViewDataBinding 和它的 ViewModel
 */
public class BindingViewHolder<DataType> extends RecyclerView.ViewHolder {

    /**
     * null for the loading row, which has a plain view and is never bound.
     */
    public final ViewDataBinding binding;
    /**
     * Created by the adapter on the first bind, then reused for every later item of this holder.
     */
    public IItemViewModel<DataType> viewModel;

    /**
     * The loading row.
     */
    public BindingViewHolder(View loadingView) {
        super(loadingView);
        this.binding = null;
    }

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
