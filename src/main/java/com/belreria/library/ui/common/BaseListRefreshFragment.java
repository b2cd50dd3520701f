/*
 * Fragment counterpart of the paging list. setPullRefreshView supplies the views, initListView
 * builds the PagerHelper and binds its page callback to requestListData, and setListViewAdapter
 * can start page 1 at once. Responses return through loadDataList or the error listener, and both
 * finish in loadFinish, which gives the pager the total row count and toggles the empty view.
 * setPullRefreshView must come first, and mAdapter must be set before any response arrives.
 */
package com.belreria.library.ui.common;

import android.graphics.drawable.ColorDrawable;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ag.common.other.Toast;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.belreria.library.R;
import com.belreria.library.utils.helper.PagerHelper;
import com.belreria.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 下拉刷新、上拉加载分页列表Fragment基类，用法同 BaseListRefreshActivity。
 *
 * @param <T> 列表数据类型
 * @param <V> 列表控件类型
 */
public abstract class BaseListRefreshFragment<T, V extends AbsListView> extends BaseFragment {

    protected QuickAdapter<T> mAdapter;

    private PullToRefreshBase<V> mPullRefreshView;
    private NormalNullDataView mNullDataView;
    private PagerHelper<V> mPagerHelper;
    /**
     * Starts at 1 and is replaced by the page number the pager asks for.
     */
    private int mPageIndex = 1;
    private int mPageSize;

    /**
     * 请求第 getPageIndex() 页、每页 getPageSize() 条数据，结果交给 loadDataList
     */
    public abstract void requestListData();

    protected void setPullRefreshView(PullToRefreshBase<V> pullRefreshView, NormalNullDataView nullDataView) {
        mPullRefreshView = pullRefreshView;
        mNullDataView = nullDataView;
    }

    /**
     * @param dividerHeight 行间距(设计尺寸)
     * @param pageSize      每页条数
     */
    protected void initListView(int dividerHeight, int pageSize) {
        // Only list views are supported here, because the refreshable view is cast to ListView.
        ListView listView = (ListView) mPullRefreshView.getRefreshableView();
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_bg_thin_gray)));
        listView.setDividerHeight(AutoUtils.getPercentWidthSize(dividerHeight));
        mPageSize = pageSize;
        mPagerHelper = new PagerHelper<>(mContext, pageSize);
        // Unlike the activity version, no mode is passed, so the pager keeps its own default.
        mPagerHelper.loadPager(mPullRefreshView, pageIndex -> {
            mPageIndex = pageIndex;
            requestListData();
        });
    }

    protected void setListViewPadding(int left, int right) {
        // Sets horizontal padding only, in raw pixels; top and bottom are set to 0.
        mPullRefreshView.getRefreshableView().setPadding(left, 0, right, 0);
    }

    /**
     * @param loadFirst 是否马上加载第一页
     */
    protected void setListViewAdapter(QuickAdapter<T> adapter, boolean loadFirst, AdapterView.OnItemClickListener listener) {
        mPullRefreshView.getRefreshableView().setAdapter(adapter);
        if (listener != null) {
            mPullRefreshView.getRefreshableView().setOnItemClickListener(listener);
        }
        if (loadFirst) {
            loadFirstData();
        }
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * 从第一页重新加载
     */
    public void loadFirstData() {
        mPagerHelper.reset();
        // Set before the request because requestListData reads it through getPageIndex.
        mPageIndex = 1;
        requestListData();
    }

    /**
     * 第一页替换列表数据，后面的页追加到列表后
     */
    protected void loadDataList(List<T> list) {
        // A refresh replaces the rows, and a later page is appended to the rows already shown.
        if (mPagerHelper.isRefresh()) {
            mAdapter.clear();
        }
        if (list != null) {
            mAdapter.addAll(list);
        }
        loadFinish();
    }

    protected Action1<String> getErrorListener() {
        return message -> {
            Toast.ToastMessage(mContext, message);
            // A failure keeps the current rows, and loadFinish then updates the empty view from
            // them.
            mPagerHelper.loadFail();
            loadFinish();
        };
    }

    private void loadFinish() {
        // Receives the total number of rows in the adapter, not the size of the last page.
        mPagerHelper.loadSuccess(mAdapter.getCount());
        if (mAdapter.getCount() == 0) {
            mNullDataView.showNullDataView();
        } else {
            mNullDataView.hideNullDataView();
        }
    }
}
