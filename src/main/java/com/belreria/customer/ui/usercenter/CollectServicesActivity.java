/*
 * Shows the signed-in user's collected services as a paged, pull-to-refresh swipe list. The base
 * list class drives paging: requestListData builds a request from the current page index and size,
 * and each successful page goes to loadDataList. Tapping a row opens the service detail screen by
 * server id. Swiping a row reveals a menu whose action deletes the collection on the server and
 * then drops the row locally. While this screen is registered with EventBus, any collection event
 * reloads the list from the first page.
 */
package com.belreria.customer.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.BelreriaDetailActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.event.ServerEvent;
import com.belreria.library.model.server.CollectionDelReq;
import com.belreria.library.model.server.CollectionGetReq;
import com.belreria.library.model.server.ServerCollectionRes;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏服务
 */
public class CollectServicesActivity extends BaseListRefreshActivity<ServerCollectionRes, SwipeMenuListView> {
    /**
     * Assigned from R.id.layout_listview by CollectServicesActivity_ViewBinding and set back to
     * null by its unbind.
     */
    PullToRefreshSwipeListView mLayoutListview;

    /**
     * Handed with the list to setPullRefreshView; bound and cleared the same way as the list
     * field.
     */
    NormalNullDataView mLayoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pullrefresh_swiplistview;
    }

    @Override
    protected void initPageView() {
        mNormalTitleView.setTitleName("收藏服务");

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // A row divider 1 design unit high and pages of 20; requestListData sends the page index
        // and size as page and limit.
        initListView(1, ParamConfig.Page_Size_20);

        mAdapter = new QuickAdapter<ServerCollectionRes>(mContext, R.layout.item_collect_service) {
            @Override
            protected void convert(BaseAdapterHelper helper, ServerCollectionRes item) {
                // The url stays empty when the image list is null or empty; otherwise only the
                // first image is shown, so with three images only the first url is loaded.
                String url = "";
                if (item.getImg_src() != null && item.getImg_src().size() != 0) {
                    url = item.getImg_src().get(0).getUrl();
                }
                ImageHelper.loadImage(CollectServicesActivity.this.mContext, url, helper.getView(R.id.item_img));

                helper.setText(R.id.item_tv_title, item.getServer_title());

                // Hidden on every bind so a reused row does not keep the label of an earlier item;
                // it is shown again only when the server type is non-empty.
                helper.setVisible(R.id.item_tv_state, false);
                // Assumes getBusiness() is never null; only the server type inside it may be
                // empty.
                if (!TextUtils.isEmpty(item.getBusiness().getServer_type())) {
                    helper.setVisible(R.id.item_tv_state, true);
                    helper.setText(R.id.item_tv_state, item.getBusiness().getServer_type());
                }

                helper.setText(R.id.item_tv_msg, item.getServer_content());
                // With price 99 and unit name hour this renders "99元/hour " (note the trailing
                // space).
                helper.setText(R.id.item_tv_price, String.format(Locale.CHINA,
                        "%s元/%s ", item.getCharge_price(), item.getUnit_name()));
                // %d needs an integer receipt count; a count of 12 renders "已售12".
                helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "已售%d", item.getReceipt_num()));
            }
        };

        // The server id is concatenated with "" to pass it as a String.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            ServerCollectionRes res = mAdapter.getItem(position);
            BelreriaDetailActivity.showActivity((Activity) mContext, res.getServer_id() + "");
        });

        // Any menu item index is treated as delete by the listener below.
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            del(mAdapter.getItem(position));
            return false;
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void requestListData() {
        CollectionGetReq req = new CollectionGetReq();
        // Page size and index are sent as decimal strings.
        req.setLimit(getPageSize() + "");
        req.setPage(getPageIndex() + "");
        req.setUser_id(user_id);
        // Successful pages go to loadDataList. Failures go to the base error listener.
        ServiceFactory.getInstance().getRxUserHttp().getCollectionServices(req, new
                ProgressSubscriber<List<ServerCollectionRes>>(list -> loadDataList(list), getErrorListener(), null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the front, and EventBus throws if the same
        // subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering only on destroy means events that arrive while paused still trigger a
        // reload.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ServerEvent.ServerCollectionEvent event) {
        // The event's contents are ignored; every collection event reloads from the first page.
        loadFirstData();
    }

    /**
     * Sends both the collection record id and the server id. The row is removed only after the
     * server reports success, and when the last row goes, loadDataList(null) lets the base list
     * handle an empty result.
     */
    private void del(ServerCollectionRes res) {
        CollectionDelReq req = new CollectionDelReq();
        req.setUser_id(user_id);
        req.setId(res.getId() + "");
        req.setServer_id(res.getServer_id() + "");
        ServiceFactory.getInstance().getRxUserHttp().delCollection(req, new ProgressSubscriber<>(res2 -> {
            // Removes the same object that was swiped, captured before the request.
            mAdapter.remove(res);

            if (mAdapter.getCount() == 0) {
                loadDataList(null);
            }
        }, mContext));
    }
}
