/*
 * Lists the service staff of one business in a pull-to-refresh recycler view and reports their
 * count in the host activity's tab title. The business id comes from newInstance's arguments.
 * initPageView sets up the list and an adapter over mList, and initPageViewListener routes
 * pull-to-refresh to requestListData(true). onPageFirstVisible starts that refresh after a delay,
 * and results pass through loadDataList, which edits mList and notifies the adapter.
 */
package com.belreria.customer.ui.shops;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.Toast;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.ServicePersonInfoActivity;
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.server.ServerPersonListReq;
import com.belreria.library.model.server.ServerPersonSellerRes;
import com.belreria.library.ui.common.BaseFragment;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.widgets.NormalNullDataView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendTechnicianFragment extends BaseFragment {

    XRecyclerView mRecyclerView;
    NormalNullDataView layout_null_data_view;

    /**
     * The adapter is built over mList itself, so loadDataList only edits that list and then
     * notifies the adapter.
     */
    CommonAdapter<ServerPersonSellerRes> mAdapter;

    private List<ServerPersonSellerRes> mList = new ArrayList<>();

    private String business_id;

    public static RecommendTechnicianFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", id);
        RecommendTechnicianFragment fragment = new RecommendTechnicianFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_recommend_tichnician;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView(View view) {
        business_id = BundleHelper.getBundleString(getArguments(), "Key_Params");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        Drawable divider = ContextCompat.getDrawable(mContext,R.drawable.divider_sample);
        mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(divider));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Only pull-to-refresh is used: onLoadMore stays empty, and requestListData is only called
        // with refresh true.
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new CommonAdapter<ServerPersonSellerRes>(mContext, R.layout.item_technician_list, mList) {
            @Override
            protected void convert(ViewHolder holder, ServerPersonSellerRes item, int position) {
                ImageHelper.loadHeadImage(mContext, item.getImg_src().getUrl(), holder.getView(R.id.item_img));

                holder.setText(R.id.item_tv_title, item.getName());
                ScaleRatingBar itemRatingBar = holder.getView(R.id.item_ratingBar);
                itemRatingBar.setRating(item.getLevel());
                // The receipt count goes through %d while the praise value is joined with a
                // percent sign first, e.g. 12 and 98 give 已接12单  好评98%.
                holder.setText(R.id.item_tv_count, String.format(Locale.CHINA, "已接%d单  好评%s", item.getReceipt_num(), item.getPraise() + "%"));
                holder.setText(R.id.item_tv_msg, item.getIntroduce());
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Each newly created row view is scaled by AutoUtils, like the rest of the
                // autolayout-sized screens.
                AutoUtils.auto(itemView);
            }
        };
        //添加点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions here are one ahead of data indexes, so the first technician arrives as
                // 1 and maps to index 0; the click opens that person's info page by id.
                ServicePersonInfoActivity.showActivity(mContext, mAdapter.getDatas().get(position - 1).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        //添加刷新事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both a manual pull and the delayed refresh() land here and start a full reload
                // that replaces the rows.
                requestListData(true);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // refresh() shows the header spinner and fires onRefresh, so the first load starts one
        // second after the page first becomes visible.
        mRecyclerView.postDelayed(() -> mRecyclerView.refresh(), 1000);
    }

    public void requestListData(boolean refresh) {
        ServerPersonListReq req = new ServerPersonListReq();
        // The business id from the arguments is the only field set on the request.
        req.setUser_id(business_id);
        ServiceFactory.getInstance().getRxUserHttp().getServerPersonList(
                req,
                new ProgressSubscriber<>(list -> {
                    loadDataList(refresh,list);
                    ((StoreDetailActivity) getActivity()).setTabAt(1,String.format(Locale.CHINA,"服务人员(%d)",mAdapter.getDatas().size()));
                }, error -> {
                    // On failure the message is shown and the spinner stopped; the old rows stay.
                    Toast.ToastMessage(mContext, error);
                    if (refresh) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }, mContext));
    }

    private void loadDataList(boolean refresh, List<ServerPersonSellerRes> list) {
        // A refresh clears the old rows first, so an empty refresh result leaves the list empty
        // and shows the empty view, while an empty non-refresh result keeps the existing rows.
        if (refresh) {
            mList.clear();
        }
        if (list == null || list.size() == 0) {
            mAdapter.notifyDataSetChanged();
            if (refresh) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            // The empty view appears only when no rows remain after the clear or from earlier
            // loads.
            if (mList == null || mList.size() == 0) {
                layout_null_data_view.showNullDataView();
            }
            return;
        }
        // A non-empty result hides the empty view, appends, and notifies before the spinner stops,
        // e.g. a refresh returning 4 rows leaves exactly those 4.
        layout_null_data_view.hideNullDataView();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (refresh) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }


}
