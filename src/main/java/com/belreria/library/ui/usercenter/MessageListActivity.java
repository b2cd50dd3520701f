/*
 * Shows the user's push messages as a paged, pull-to-refresh list whose rows delete by swiping.
 * initPageView connects the base list class to the pull view and the empty-data view, sets a page
 * size from ParamConfig, and installs an adapter that shows each message's content. Tapping a row
 * opens its title and content in WebViewActivity. requestListData overrides the base class's page
 * request, and delMessage removes a row only after the server confirms the deletion.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.usercenter.DelPushMsgReq;
import com.belreria.library.model.usercenter.PushMessageRes;
import com.belreria.library.model.usercenter.PushMsgReq;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;

public class MessageListActivity extends BaseListRefreshActivity<PushMessageRes, SwipeMenuListView> {
    PullToRefreshSwipeListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;

    public MessageListActivity() {
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pullrefresh_swiplistview;
    }

    @Override
    protected void initPageView() {
        mNormalTitleView.setTitleName("消息");

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);

        this.initListView(1, ParamConfig.Page_Size_20);
        // Each row shows only the message content, and the title appears only once the message is
        // opened.
        mAdapter = new QuickAdapter<PushMessageRes>(mContext, R.layout.item_message) {
            @Override
            protected void convert(BaseAdapterHelper helper, final PushMessageRes res) {
                helper.setText(R.id.item_tv_title, res.getContent());
            }
        };
        this.setListViewAdapter(mAdapter, (parent, v, position, id) -> {
            PushMessageRes model = mAdapter.getItem(position);
            WebViewParams params = new WebViewParams();
            params.title = model.getTitle();
            params.html = model.getContent();
            WebViewActivity.showActivity(MessageListActivity.this, params);
        });

        // getAbsListView returns the inner SwipeMenuListView, which carries the swipe menu, footer
        // and divider settings below.
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            // Every menu button deletes the row, because index is not checked.
            delMessage(mAdapter.getItem(position));
            return false;
        });
        getAbsListView().addFooterView(View.inflate(mContext, R.layout.layout_swipe_delete_tip, null));
        getAbsListView().setHeaderDividersEnabled(false);
        getAbsListView().setFooterDividersEnabled(false);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    public void requestListData() {
        PushMsgReq params = new PushMsgReq();
        params.setUser_id(user_id);
        params.setPage(getPageIndex() + "");
        params.setLimit(getPageSize() + "");
        // Results go to loadDataList and errors to the base class's error listener, and no context
        // is passed, unlike in the delete call.
        ServiceFactory.getInstance().getRxUserHttp().getPushMsg(params, new ProgressSubscriber<>(result -> loadDataList(result), getErrorListener(), null));
    }

    private void delMessage(final PushMessageRes res) {
        DelPushMsgReq params = new DelPushMsgReq();
        params.setUser_id(user_id);
        params.setJpush_id(res.getId() + "");
        ServiceFactory.getInstance().getRxUserHttp().delPushMsg(params, new ProgressSubscriber<>(result -> {
            // The row is removed locally only on success, so a failed delete leaves the list
            // unchanged. The open swipe menu then closes.
            mAdapter.remove(res);
            getAbsListView().smoothCloseMenu();
        }, mContext));
    }
}
