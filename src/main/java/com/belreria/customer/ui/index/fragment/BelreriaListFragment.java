/*
 * Shows one category's paged server list, filtered by search text, city, current location and the
 * user's sort and distance choices. initPageView reads the category id from the arguments and
 * wires the adapter. The first time the page becomes visible, loadFirstData starts a fetch through
 * requestListData, and the response goes to loadDataList. The sort popups write mOrder, mOrderType
 * and mJuli and then reload from the first page, so every later request carries the latest
 * choices.
 */
package com.belreria.customer.ui.index.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.amap.api.location.AMapLocation;
import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.BelreriaDetailActivity;
import com.belreria.customer.ui.index.BelreriaListActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.server.ServerReq;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.ui.common.BaseListRefreshFragment;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

public class BelreriaListFragment extends BaseListRefreshFragment<ServerRes, ListView> {

    private BelreriaListActivity mBelreriaListActivity;

    /**
     * Stores the category id under "Key_Params", the same key initPageView reads back, so the two
     * must stay in step.
     */
    public static BelreriaListFragment newInstance(String cate_id) {
        BelreriaListFragment mFragment = new BelreriaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", cate_id);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_belreria_list;
    }

    @Override
    protected void initPageView(View view) {
        // The cast assumes this fragment is only hosted by BelreriaListActivity; requestListData
        // reads its search text.
        mBelreriaListActivity = (BelreriaListActivity) getActivity();
        mCateId = BundleHelper.getBundleString(getArguments(), "Key_Params");
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);

        initListView(12, ParamConfig.Page_Size_20);
        int mPadding = AutoUtils.getPercentWidthSize(12);
        // 12 is converted to a width-scaled pixel size, and that one value is used for both
        // padding arguments.
        setListViewPadding(mPadding, mPadding);

        mAdapter = new QuickAdapter<ServerRes>(mContext, R.layout.item_belreria_index) {
            @Override
            protected void convert(BaseAdapterHelper helper, ServerRes res) {
                ViewAdapterUtil.setBelreriaView(BelreriaListFragment.this.mContext, helper, res);
            }
        };
        // An item click opens the detail screen with the clicked server's id turned into a string;
        // position indexes the adapter directly.
        setListViewAdapter(mAdapter, false, (parent, view1, position, id) -> {
            BelreriaDetailActivity.showActivity(mContext, mAdapter.getItem(position).getId() + "");
        });
    }

    @Override
    protected void initPageViewListener() {
        layoutOrderAll.setOnClickListener(mDoubleClickListener);
        layoutOrderCount.setOnClickListener(mDoubleClickListener);
        layoutOrderFar.setOnClickListener(mDoubleClickListener);
    }

    private String mCateId;

    @Override
    public void requestListData() {
        ServerReq serverReq = new ServerReq();
        serverReq.setCate_id(mCateId);
        serverReq.setPage(getPageIndex() + "");
        serverReq.setLimit(getPageSize() + "");
        AMapLocation mapLocation = MyApplication.newInstance().getMapLocation();
        if (mapLocation != null) {
            serverReq.setLatx(mapLocation.getLatitude() + "");
            serverReq.setLngx(mapLocation.getLongitude() + "");
        }
        serverReq.setOrder(mOrder);
        serverReq.setOrder_type(mOrderType);
        serverReq.setJuli(mJuli);
        serverReq.setName(mBelreriaListActivity.mSearchContent);
        serverReq.setAddress(MyApplication.newInstance().getCityName());
        //发起网络请求
        ServiceFactory.getInstance().getRxUserHttp().getServerList(serverReq, new ProgressSubscriber<>(res -> {
            loadDataList(res);
        }, getErrorListener(), null));
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        loadFirstData();
    }

    PullToRefreshListView mLayoutListview;

    NormalNullDataView mLayoutNullDataView;

    LinearLayout layoutOrderAll;

    LinearLayout layoutOrderCount;

    LinearLayout layoutOrderFar;

    LinearLayout layoutOrderText;

    /**
     * Sort field and direction are sent with every request. A null mOrder with "desc" is the
     * default order, which index 0 of the sort popup restores.
     */
    public String mOrder = null;
    public String mOrderType = "desc";
    /**
     * Distance limit as a string, where null means no limit; orderFar sets it to "1000", "3000" or
     * "5000".
     */
    public String mJuli = null;

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_order_all:
                orderAll();
                break;
            case R.id.layout_order_count:
                orderCount();
                break;
            case R.id.layout_order_far:
                orderFar();
                break;
        }
    }

    TextView mLayoutTvOrderAll;

    /**
     * The popup index picks the sort: 0 clears the field, 1 sorts by "praise" descending, 2 by
     * "distance" ascending and 3 by "charge_price" ascending. For example, choosing index 2 sends
     * order "distance" with order_type "asc". The chosen title replaces the label and the list
     * reloads from the first page, while mJuli is left as it was.
     */
    private void orderAll() {
        ViewAdapterHelper.showTitlePopup(mContext, mLayoutTvOrderAll, (title, index) -> {
            mLayoutTvOrderAll.setText(title.mTitle);
            if (index == 0) {
                mOrder = null;
                mOrderType = "desc";
            } else {
                mOrder = index == 1 ? "praise" : index == 2 ? "distance" : "charge_price";
                mOrderType = index == 1 ? "desc" : "asc";
            }
            loadFirstData();
        }, new String[]{"综合排序", "好评多", "上门快", "价格低"});
    }

    TextView mLayoutTvOrderCount;

    /**
     * Sorts by "receipt_num" descending at once, with no popup, and changes neither mJuli nor any
     * label.
     */
    private void orderCount() {
        mOrder = "receipt_num";
        mOrderType = "desc";
        loadFirstData();
    }

    TextView mLayoutTvOrderFar;

    private void orderFar() {
        // Index 0 removes the distance limit, and indexes 1, 2 and 3 map to "1000", "3000" and
        // "5000" in the same order as the popup entries. The sort fields are kept and the list
        // reloads from page one.
        ViewAdapterHelper.showTitlePopup(mContext, mLayoutTvOrderFar, (title, index) -> {
            mLayoutTvOrderFar.setText(title.mTitle);
            if (index == 0) {
                mJuli = null;
            } else {
                mJuli = index == 1 ? "1000" : index == 2 ? "3000" : "5000";
            }
            loadFirstData();
        }, new String[]{"附近", "1000m", "3000m", "5000m"});
    }
}
