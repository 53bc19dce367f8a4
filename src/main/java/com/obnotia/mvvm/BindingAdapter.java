/*
 * Drives a RecyclerView from a list of items: it inflates a data-binding layout for each view
 * type, creates an item view model on a holder's first bind, and on later binds only reloads data
 * into that view model. When load-more is enabled, loading() and loaded() add and remove one extra
 * row at the end, which shows a shared loading layout instead of data. An optional cache maps
 * bound positions to their view models. moveVmCache keeps it in step with inserts and removals,
 * recycling drops entries, and getViewModelByData reads it to find a shown item's view model. A
 * subclass supplies the layout per view type and the view model factory, and may cap the row count
 * through maxCount.
 */
package com.obnotia.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.utils.ContextUtils;
import com.obnotia.viewmodel.IItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 该adapter的viewModel需要实现{@link IItemViewModel}接口
 */
public abstract class BindingAdapter<DataType, AF> extends RecyclerView.Adapter<BindingViewHolder<DataType>> {

    /**
     * Sentinel that maxCount returns to mean no cap; getItemCount throws IllegalStateException for
     * any other negative value.
     */
    protected static final int NO_MAX_COUNT = -1;
    /**
     * View type of the loading row. If onGetItemViewType returned this same value, data rows would
     * be inflated with the loading layout.
     */
    private static final int VIEW_TYPE_LOADING = Integer.MAX_VALUE;

    /**
     * 上下文容器
     */
    public final AF af;
    /**
     * 内部数据源
     */
    private List<DataType> data;
    /**
     * 支持上拉加载更多
     */
    private final boolean enableLoadMore;
    /**
     * 是否正在加载更多
     */
    private boolean loading;
    /**
     * loading样式的view
     */
    private View loadingView;
    /**
     * 是否开启vm的缓存
     */
    private final boolean enableVmCache;
    /**
     * 如果允许缓存的话用来存储position->vm的关系
     * 并在{@link #onBindViewHolder(BindingViewHolder, int)}里面进行赋值
     * 在{@link #onViewRecycled(BindingViewHolder)}里面移除被回收holder对应的vm
     */
    private final SparseArrayCompat<IItemViewModel<DataType>> vmCache;

    /**
     * Both are set while the adapter is attached and are null after it detaches. The layout
     * manager is read once at attach time, and loading() scrolls through that captured reference.
     */
    protected RecyclerView rv;
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * 该构造函数不支持上拉加载更多，也不开启vm缓存
     *
     * @param context 上下文容器
     */
    public BindingAdapter(AF context) {
        this(context, false);
    }

    /**
     * 该构造函数勾选与否可以激活上拉加载更多功能
     *
     * @param context        上下文容器
     * @param enableLoadMore 是否支持上拉加载更多
     */
    public BindingAdapter(AF context, boolean enableLoadMore) {
        this(context, enableLoadMore, false);
    }

    /**
     * @param context        上下文容器
     * @param enableLoadMore 是否支持上拉加载更多
     * @param enableVmCache  是否开启vm缓存
     */
    public BindingAdapter(AF context, boolean enableLoadMore, boolean enableVmCache) {
        ContextUtils.assertActivityOrFragment(context);
        this.af = context;
        this.enableLoadMore = enableLoadMore;
        this.enableVmCache = enableVmCache;
        // The cache exists only when enabled. Every method below checks enableVmCache before
        // touching vmCache, so a null vmCache is never read.
        if (enableVmCache) {
            this.vmCache = new SparseArrayCompat<>();
        } else {
            this.vmCache = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        this.rv = rv;
        this.mLayoutManager = rv.getLayoutManager();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.rv = null;
        this.mLayoutManager = null;
    }

    @Override
    public BindingViewHolder<DataType> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The loading view is reused while it has no parent; otherwise a new one is inflated.
        if (viewType == VIEW_TYPE_LOADING) { // 该类型为loading，返回loadingView
            if (loadingView == null || loadingView.getParent() != null) {
                loadingView = layoutInflater.inflate(R.layout.layout_loading, parent, false);
            }
            // The loading holder is built from a plain view with no binding; onBindViewHolder
            // returns early for that row, before touching binding or viewModel.
            return new BindingViewHolder<>(loadingView);
        } else {
            // Every other view type gets its layout from getLayoutResId. It is inflated without
            // attaching to parent, because RecyclerView adds the view itself.
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, getLayoutResId(viewType), parent, false);
            return new BindingViewHolder<>(viewDataBinding);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The loading row sits at the last index, after the last shown data item, and only while
        // load-more is enabled and loading() is active.
        return enableLoadMore && loading && position == getItemCount() - 1 ? VIEW_TYPE_LOADING : onGetItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<DataType> holder, int position) {
        if (enableLoadMore && loading && position == getItemCount() - 1) { // loading状态不进行数据加载
            return;
        }
        // Positions below the loading row map one to one onto the data list; when maxCount caps
        // the count, only the first maxCount items are ever bound.
        DataType data = this.data.get(position);
        if (holder.viewModel == null) { // 第一次需要构造vm
            holder.viewModel = createVM(data, holder, position);
            // setVariable returns false when the layout declares no variable with the view model's
            // id. Pending bindings are flushed right away only when the variable was set, so the
            // first frame shows the view model's values.
            if (holder.binding.setVariable(holder.viewModel.getVariableId(), holder.viewModel)) {
                holder.binding.executePendingBindings();
            }
        } else { // 其他时候只需要更新数据
            // A reused holder keeps its view model, so createVM runs once per holder, not once per
            // item; loadData must therefore replace all per-item state.
            holder.viewModel.loadData(data);
        }
        // The cache is keyed by the position at bind time, moved along when items are inserted or
        // removed. An entry is replaced on the next bind of that position or removed when its
        // holder is recycled.
        if (enableVmCache) {
            vmCache.put(position, holder.viewModel);
        }
    }

    @Override
    public void onViewRecycled(BindingViewHolder<DataType> holder) {
        if (enableVmCache) {
            // Dropping the entry here means getViewModelByData returns null for items whose rows
            // have been recycled.
            int layoutPosition = holder.getLayoutPosition();
            vmCache.remove(layoutPosition);
        }
    }

    @Override
    public boolean onFailedToRecycleView(BindingViewHolder<DataType> holder) {
        // A holder that could not be recycled loses its cache entry the same way, and the
        // superclass's default result is kept.
        if (enableVmCache) {
            int layoutPosition = holder.getLayoutPosition();
            vmCache.remove(layoutPosition);
        }
        return super.onFailedToRecycleView(holder);
    }

    /**
     * 由数据本体获取其对应的ItemViewModel
     * 其底层使用List.indexOf()函数获取holder的index，再由index获取其ViewModel
     *
     * @param data 使用equals来进行查询
     * @return 如果当前没有展示该item则为null
     */
    protected IItemViewModel<DataType> getViewModelByData(DataType data) {
        if (!enableVmCache) {
            return null;
        }
        // indexOf matches with equals and takes the first hit, so with equal duplicates only the
        // first one's position is looked up. A found index with no cached entry, such as an item
        // never bound, also gives null.
        int dataIndex = this.data.indexOf(data);
        return dataIndex >= 0 ? vmCache.get(dataIndex) : null;
    }

    @Override
    public final int getItemCount() {
        // Example: 10 items with maxCount 5 while loading give min(10, 5) + 1 = 6 rows, with the
        // loading row at index 5.
        int dataSize = data == null ? 0 : data.size();
        int maxCount = maxCount();
        if (maxCount != NO_MAX_COUNT) { // 已定义最大项数
            if (maxCount < 0) {
                throw new IllegalStateException();
            } else {
                dataSize = Math.min(dataSize, maxCount); // 通过最大项数来计算实际项数
            }
        }
        return enableLoadMore && loading ? dataSize + 1 : dataSize;
    }

    /**
     * Returns the backing list itself, which is null before the first add or after clearData;
     * changing it directly skips the notify calls that the add and remove methods make.
     */
    public List<DataType> getDataList() {
        return data;
    }

    /**
     * 开启loading状态
     */
    public final void loading() {
        // loading() and loaded() both throw when load-more was not enabled in the constructor, and
        // both do nothing when already in the requested state.
        if (!enableLoadMore) {
            throw new IllegalArgumentException();
        }
        if (loading) {
            return;
        }
        loading = true;
        // loading is set before the count is read, so lastIndex is the new loading row's index;
        // for example, 4 items give lastIndex 4.
        int lastIndex = getItemCount() - 1;
        notifyItemInserted(lastIndex);
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(lastIndex);
        }
    }

    /**
     * 剥离loading状态
     */
    public final void loaded() {
        if (!enableLoadMore) {
            throw new IllegalArgumentException();
        }
        if (!loading) {
            return;
        }
        // The removal is announced while loading is still true, so getItemCount() - 1 is still the
        // loading row's index. Clearing the flag first would name the row before it.
        notifyItemRemoved(getItemCount() - 1);
        loading = false;
    }

    /**
     * Stores the given list reference, so the list passed to the first add becomes the backing
     * list, and later adds and removes change it; it must support add and remove. Any loading row
     * is dropped and the whole list is redrawn.
     */
    private void setData(List<DataType> data) {
        this.data = data;
        this.loading = false;
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void clearData() {
        clearData(true);
    }

    /**
     * 清空保存的数据
     *
     * @param notifyItemChanged 是否直接刷新列表UI
     */
    public void clearData(boolean notifyItemChanged) {
        // Does nothing when there is no data, so in that case the loading flag is left as it was.
        if (data != null) {
            data = null;
            loading = false;
            // With false, the item count changes without the RecyclerView being told, so the
            // caller must notify before the next layout pass.
            if (notifyItemChanged) {
                notifyDataSetChanged();
            }
        }
    }

    public final void addData(List<DataType> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (this.data == null) {
            setData(data);
        } else {
            // Appending goes through the positional overload at the current size, where the cache
            // shift moves no keys.
            addData(this.data.size(), data);
        }
    }

    public final void addData(int position, List<DataType> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (this.data == null) {
            setData(data);
        } else {
            int newDataCount = data.size();
            this.data.addAll(position, data);
            // Cached entries at or after position move up by newDataCount before the notify, so
            // lookups match the shifted items.
            moveVmCache(position, newDataCount);
            notifyItemRangeInserted(position, newDataCount); // 调用方法之前已经添加了数据，这里直接通知刷新
        }
    }

    public final void addData(DataType... data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (this.data == null) {
            List<DataType> dataList = new ArrayList<>(data.length);
            Collections.addAll(dataList, data);
            setData(dataList);
        } else {
            int newDataCount = data.length; // 用于调用刷新方法时使用
            int lastIndex = this.data.size();
            // Appended items take indices past every cached key, so no cache shift is needed here.
            Collections.addAll(this.data, data);
            notifyItemRangeInserted(lastIndex, newDataCount); // 调用方法之前已经添加了数据，这里直接通知刷新
        }
    }

    public final void addData(int position, DataType... data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (this.data == null) {
            List<DataType> dataList = new ArrayList<>(data.length);
            Collections.addAll(dataList, data);
            setData(dataList);
        } else {
            int newDataCount = data.length; // 用于调用刷新方法时使用
            // Inserts one item at a time at consecutive indices to keep the given order. Position
            // 2 with [a, b] puts a at 2 and b at 3, and the old item at 2 moves to 4.
            for (int index = position, endIndex = position + data.length; index < endIndex; index++) {
                this.data.add(index, data[index - position]);
            }
            moveVmCache(position, newDataCount);
            notifyItemRangeInserted(position, newDataCount); // 调用方法之前已经添加了数据，这里直接通知刷新
        }
    }

    /**
     * Appends one item and creates the backing list on first use; adding at the end needs no cache
     * shift.
     */
    public final void addData(DataType data) {
        if (this.data == null) {
            List<DataType> dataList = new ArrayList<>();
            dataList.add(data);
            setData(dataList);
        } else {
            int lastIndex = this.data.size();
            this.data.add(data);
            notifyItemInserted(lastIndex);
        }
    }

    public final void addData(int position, DataType data) {
        if (this.data == null) {
            List<DataType> dataList = new ArrayList<>();
            dataList.add(data);
            setData(dataList);
        } else {
            // Inserting at position shifts every later item by one, and moveVmCache shifts their
            // cached view models to match.
            this.data.add(position, data);
            moveVmCache(position, 1);
            notifyItemInserted(position);
        }
    }

    public final void removeData(DataType dataType) {
        if (data == null) {
            return;
        }
        // Only the first item equal to dataType is removed, and nothing happens when none matches.
        int index = data.indexOf(dataType);
        if (index >= 0) {
            data.remove(index);
            // A count of -1 drops the entry for the removed position and moves every later key
            // down by one.
            moveVmCache(index, -1);
            notifyItemRemoved(index);
        }
    }

    public final void removeData(int position) {
        // Out-of-range positions and a missing list are ignored instead of throwing.
        if (position < 0 || data == null || data.size() <= position) {
            return;
        }
        data.remove(position);
        moveVmCache(position, -1);
        notifyItemRemoved(position);
    }

    /**
     * Keeps the cache keyed by the items' new positions after count items are inserted at
     * position, or one item is removed there when count is -1.
     */
    private void moveVmCache(int position, int count) {
        if (!enableVmCache) {
            return;
        }
        SparseArrayCompat<IItemViewModel<DataType>> moved = new SparseArrayCompat<>();
        for (int i = 0; i < vmCache.size(); i++) {
            int key = vmCache.keyAt(i);
            // Builds a new array because keys change during the pass. Inserting 2 at position 3
            // keeps keys 1 and 2 and turns key 3 into 5. Removing at 3 (count -1) fails key >= 4
            // for key 3, so it is dropped, and key 4 becomes 3.
            if (key < position) {
                moved.put(key, vmCache.valueAt(i));
            } else if (key >= position - count) {
                moved.put(key + count, vmCache.valueAt(i));
            }
        }
        vmCache.clear();
        vmCache.putAll(moved);
    }

    /**
     * 最大项数重写实现即可
     *
     * @return 外层使用 {@link #NO_MAX_COUNT}来判断
     */
    public int maxCount() {
        // An override must return NO_MAX_COUNT or a value of zero or more, and getItemCount caps
        // the data rows to it.
        return NO_MAX_COUNT;
    }

    /**
     * 重写该返回值，根据返回值来返回不同负载的holder
     * 其他特殊处理在{@link #onCreateViewHolder(ViewGroup, int)}
     *
     * @return holder的数据类型
     */
    public int onGetItemViewType(int position) {
        // Every data row shares view type 0 unless this is overridden.
        return 0;
    }

    public void itemAction(IItemViewModel<DataType> viewModel, DataType data) {
    }

    /**
     * @return 该holder的layoutId
     */
    protected abstract int getLayoutResId(int viewType);

    /**
     * @return vm实例
     */
    protected abstract IItemViewModel<DataType> createVM(DataType data, BindingViewHolder<DataType> holder,
                                                         int position);

}
