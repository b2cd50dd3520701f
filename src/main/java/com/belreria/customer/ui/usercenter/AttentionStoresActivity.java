/*
 * Lists the stores the user follows in a pull-to-refresh list, one page at a time, and opens a
 * store's detail page on tap. The base list class drives paging: requestListData builds a request
 * from its current page index and page size and passes the returned rows to loadDataList. Each row
 * shows the store image, the store name, and one tag chip for each part of the evaluate text split
 * on "|". While the activity is registered on the event bus, a follow-change event reloads the
 * list through loadFirstData.
 */
package com.belreria.customer.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.event.StoreEvent;
import com.belreria.library.model.server.FollowBusinessListReq;
import com.belreria.library.model.server.FollowBusinessRes;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.widgets.NormalNullDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注店铺
 */
public class AttentionStoresActivity extends BaseListRefreshActivity<FollowBusinessRes, ListView> {
    PullToRefreshListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        mNormalTitleView.setTitleName("关注店铺");

        // The null-data view is passed together with the list, so the base class has somewhere to
        // show that there is no data.
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // A row divider 1 design unit high and pages of 20.
        initListView(1, ParamConfig.Page_Size_20);

        mAdapter = new QuickAdapter<FollowBusinessRes>(mContext, R.layout.item_attention_store) {
            @Override
            protected void convert(BaseAdapterHelper helper, FollowBusinessRes res) {
                ImageHelper.loadImage(mContext, res.getImg_url(), helper.getView(R.id.item_img));
                helper.setText(R.id.item_tv_title, res.getBusiness_name());

                LinearLayout labels = helper.getView(R.id.item_labels);
                // Rows are recycled, so chips left from a previous store are removed first.
                // Without this step, tags would pile up as the user scrolls.
                if (labels.getChildCount() > 0) {
                    labels.removeAllViews();
                }

                if (!TextUtils.isEmpty(res.getBusiness_evaluate())) {
                    // Trace: "quiet|tidy" gives two chips, "quiet" and "tidy". A null or empty
                    // value adds no chips, and the row keeps its cleared container.
                    String[] labelList = res.getBusiness_evaluate().split("\\|");
                    for (int i = 0; i < labelList.length; i++) {
                        String name = labelList[i];

                        RelativeLayout labelItem = (RelativeLayout) View.inflate(mContext, R.layout.layout_tag_text, null);
                        RoundTextView labelItemName = (RoundTextView) labelItem.findViewById(R.id.item_tv_tag);
                        labelItemName.setText(name);
                        labels.addView(labelItem);
                    }
                }
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            FollowBusinessRes res = mAdapter.getItem(position);
            // The numeric business id is turned into text for the detail screen.
            StoreDetailActivity.showActivity(((Activity) mContext), "" + res.getBusiness_id());
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle bundle) {

    }


    //region 网络请求逻辑

    @Override
    public void requestListData() {
        final FollowBusinessListReq mFollowBusinessListReq = new FollowBusinessListReq();
        mFollowBusinessListReq.setUser_id(user_id);
        mFollowBusinessListReq.setPage(getPageIndex() + "");
        mFollowBusinessListReq.setLimit(getPageSize() + "");

        // Rows go to loadDataList, and failures go to the base class error listener.
        ServiceFactory.getInstance().getRxUserHttp().getFollowBusiness(mFollowBusinessListReq, new ProgressSubscriber<List<FollowBusinessRes>>(list -> {
            loadDataList(list);
        }, getErrorListener(), null));
    }

    //endregion

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, and the isRegistered check prevents a second
        // registration, which EventBus would reject. Because unregistering happens only in
        // onDestroy, follow changes made on another screen still trigger a reload while this one
        // is in the background.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(StoreEvent.StoreFollowEvent myEventBus) {
        // The event's content is ignored; any follow change reloads the whole list.
        loadFirstData();
    }
}
