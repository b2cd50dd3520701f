/*
 * Wraps one inflated row view for QuickAdapter. The row stores its helper as its tag, so a
 * recycled row gets the same helper back. Child views found by id are kept in a SparseArray, so
 * each id is searched once. The set methods look up a child, apply one change and return this, so
 * calls can be chained.
 */
package com.ag.controls.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.customview.NetImageParam;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * QuickAdapter的行View持有者，缓存行内的子View并提供常用的绑定方法
 */
public class BaseAdapterHelper {

    /**
     * Child views by id, filled lazily by getView(int).
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    /**
     * QuickAdapter sets this before each convert call, so it holds the row's current position, not
     * the position it was created for.
     */
    int position;

    BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the list adds the row itself; parent only supplies the
        // layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // QuickAdapter.getView reads this tag back from a recycled convertView.
        convertView.setTag(this);
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden child takes no space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, as a CheckBox does.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseAdapterHelper setImageColorFilter(int viewId, int color) {
        ImageView view = getView(viewId);
        view.setColorFilter(color);
        return this;
    }

    /**
     * 用ImageLoader加载图片：地址为rootUrl + imgUrl，加载中显示defaultLoadBG，失败或空地址显示defaultImg
     */
    public BaseAdapterHelper setImageUrl(int viewId, NetImageParam param) {
        ImageView view = getView(viewId);
        // Options are built on each call. The memory cache lets a row that scrolls back into view
        // reuse the decoded bitmap. ImageLoader must be initialised before this is called.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(param.getDefaultLoadBG())
                .showImageForEmptyUri(param.getDefaultImg())
                .showImageOnFail(param.getDefaultImg())
                .cacheInMemory(true)
                .build();
        ImageLoader.getInstance().displayImage(param.getFullUrl(), view, options);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
