/*
 * Lists convenience apps page by page on top of BaseListRefreshActivity. initPageView registers
 * the pull list and the empty view, sets a one-unit divider and pages of ParamConfig.Page_Size_20.
 * It then installs an adapter that shows each app's name and opens its URL in WebViewActivity on a
 * tap. Setting the adapter starts the first request. requestListData sends the current page and
 * size to the server and hands the answer to loadDataList or to the shared error listener.
 */
package com.belreria.library.ui.index;

import android.os.Bundle;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.BMappReq;
import com.belreria.library.model.BMappRes;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.widgets.NormalNullDataView;

/**
 * 便民应用Activity：分页列出便民应用，点击打开应用的网页
 */
public class ConvenienceAppsActivity extends BaseListRefreshActivity<BMappRes, SwipeMenuListView> {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pullrefresh_swiplistview;
    }

    @Override
    protected void initPageView() {
        mNormalTitleView.setTitleName("便民应用");
        setPullRefreshView((PullToRefreshSwipeListView) findViewById(R.id.layout_listview),
                (NormalNullDataView) findViewById(R.id.layout_null_data_view));
        initListView(1, ParamConfig.Page_Size_20);
        // The adapter has to exist before setListViewAdapter, because that call loads the first
        // page at once and the response fills mAdapter.
        mAdapter = new QuickAdapter<BMappRes>(mContext, R.layout.item_message) {
            @Override
            protected void convert(BaseAdapterHelper helper, BMappRes item) {
                helper.setText(R.id.item_tv_title, item.getName());
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            BMappRes item = mAdapter.getItem(position);
            WebViewActivity.showActivity(this, new WebViewParams(item.getUrl(), item.getName()));
        });
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle extras) {
    }

    @Override
    public void requestListData() {
        BMappReq req = new BMappReq();
        // Page and size travel as strings, so page 2 with a size of 20 is sent as "2" and "20".
        req.setPage(getPageIndex() + "");
        req.setLimit(getPageSize() + "");
        ServiceFactory.getInstance().getRxCommonHttp().getBmapp(req,
                new ProgressSubscriber<>(list -> loadDataList(list), getErrorListener(), null));
    }
}
