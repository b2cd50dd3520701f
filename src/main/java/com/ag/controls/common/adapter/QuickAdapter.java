/*
 * Base list adapter with one list of items and one row layout. getView creates or recycles a
 * BaseAdapterHelper and passes it, with the item, to the subclass's convert. Each mutator changes
 * data and then calls notifyDataSetChanged, so the list redraws.
 */
package com.ag.controls.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：一个Item布局，一份数据，子类在convert中绑定每一行
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    /**
     * 新建Item View时的回调，用于按屏幕调整Item尺寸
     */
    public interface IAutoView {
        void onAutoView(View view);
    }

    protected final Context context;
    protected final int layoutResId;
    /**
     * getData returns this same list, and changes made to it directly do not notify the list.
     */
    protected final List<T> data = new ArrayList<>();
    private IAutoView iAutoView;

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public void setiAutoView(IAutoView iAutoView) {
        this.iAutoView = iAutoView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            helper = new BaseAdapterHelper(context, parent, layoutResId);
            // 只对新建的View调用一次，复用的View已经调整过
            if (iAutoView != null) {
                iAutoView.onAutoView(helper.getView());
            }
        } else {
            // Recycled rows were built in this method, so their tag is a BaseAdapterHelper.
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        // Set before convert, so convert and any click handlers it installs see the current
        // position.
        helper.position = position;
        convert(helper, getItem(position));
        return helper.getView();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    public List<T> getData() {
        return data;
    }

    public boolean contains(T item) {
        return data.contains(item);
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void add(T item, int index) {
        data.add(index, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items, int index) {
        data.addAll(index, items);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // For QuickAdapter<Integer>, remove(5) picks this overload and removes by index;
        // remove(Integer.valueOf(5)) removes the item instead.
        data.remove(index);
        notifyDataSetChanged();
    }

    public void remove(List<T> items) {
        // Removes every equal occurrence of each given item.
        data.removeAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
