/*
 * Shows a store's reviews in a pull-to-refresh list. initPageView reads the store id from the
 * arguments that newInstance set, then builds the vertical list and an adapter over mList.
 * initPageViewListener routes pull-to-refresh to requestListData(true). The first time the page is
 * visible, it registers for events and starts a refresh one second later. Each response rebuilds
 * mList through loadDataList and writes the review count into the host activity's tab at index 2.
 * A reply event raises the reply count of the matching review in place.
 */
package com.belreria.customer.ui.shops;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.event.AppraiseEvent;
import com.belreria.library.model.usercenter.order.OrderCommentGetReq;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.ui.common.BaseFragment;
import com.belreria.library.widgets.NormalNullDataView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellerAppraiseListFragment extends BaseFragment {


    /**
     * Store id read from the arguments in initPageView and sent with every comment request.
     */
    private String business_id;

    /**
     * Stores the id under "Key_Params", the same key initPageView reads it back from.
     */
    public static SellerAppraiseListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", id);

        SellerAppraiseListFragment mFagment = new SellerAppraiseListFragment();
        mFagment.setArguments(bundle);
        return mFagment;
    }

    /**
     * Set by SellerAppraiseListFragment_ViewBinding from the layout and cleared again on unbind.
     */
    XRecyclerView mRecyclerView;
    NormalNullDataView layout_null_data_view;

    CommonAdapter<OrderCommentRes> mAdapter;
    /**
     * Passed to the adapter at creation. Only loadDataList fills it, and it is changed in place
     * and never replaced.
     */
    private List<OrderCommentRes> mList = new ArrayList<OrderCommentRes>();

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_seller_appraise_list;
    }

    @Override
    protected void initPageView(View view) {
        business_id = BundleHelper.getBundleString(getArguments(),"Key_Params");

        //初始化线性布局manager helper
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //修改mRecyclerViewLayoutManager的属性为竖直滚动
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //为mRecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(manager);

        //添加分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.divider_sample);
        mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(dividerDrawable));

        //刷新及加载更多样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // With loading more turned off, only the refresh path fetches data.
        mRecyclerView.setLoadingMoreEnabled(false);

        // Height for review images: 88 scaled by AutoUtils against the screen width. It is
        // computed once and captured by convert for every row.
        final int mItemImageHeight = AutoUtils.getPercentWidthSize(88);

        //初始化Adapter
        mAdapter = new CommonAdapter<OrderCommentRes>(mContext, R.layout.item_my_appraise,mList) {
            @Override
            protected void convert(ViewHolder holder, OrderCommentRes res, int positon) {
                ViewAdapterUtil.setAppraiseView(mContext, holder, res,mItemImageHeight);
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View root) {
                super.onViewHolderCreated(holder, root);
                // Scales each new row's views once when the holder is created, not on every bind.
                AutoUtils.auto(root);
            }
        };

        //条目点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
        //为mRecyclerView设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull always requests as a refresh, so the list is cleared and reloaded from
                // the response.
                requestListData(true);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();

        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //自动刷新
        mRecyclerView.postDelayed(() -> mRecyclerView.refresh(), 1000);
    }

    /**
     * user_id comes from BaseFragment. isRefresh decides whether the response replaces mList and
     * which loading state is closed afterwards.
     */
    public void requestListData(boolean isRefresh) {
        OrderCommentGetReq req = new OrderCommentGetReq();
        req.setUser_id(user_id);
        req.setBusiness_id(business_id);

        ServiceFactory.getInstance().getRxUserHttp().getComments(req, new ProgressSubscriber<List<OrderCommentRes>>(
                list -> {
                    // The tab title is built after the merge from the adapter's data count, so 5
                    // reviews give "评价(5)" on tab index 2.
                    loadDataList(isRefresh, list);

                    ((StoreDetailActivity)getActivity()).setTabAt(2,
                            String.format(Locale.CHINA,"评价(%d)",mAdapter.getDatas().size()));
                },
                error -> {
                    // On failure mList and the placeholder stay as they were; only the spinner
                    // that matches the request is stopped.
                    if (isRefresh) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }, null));
    }

    /**
     * A refresh clears mList first. A null or empty response then only redraws and shows the
     * placeholder when nothing is left. A non-empty response hides the placeholder and appends its
     * items.
     */
    private void loadDataList(boolean isRefresh, List<OrderCommentRes> list) {
        if (isRefresh) {
            mList.clear();
        }
        if (list == null || list.size() == 0) {
            mAdapter.notifyDataSetChanged();
            if (isRefresh) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            // After a refresh with no data this always holds, because mList was just cleared.
            if (mList == null || mList.size() == 0) {
                layout_null_data_view.showNullDataView();
            }
        } else {
            layout_null_data_view.hideNullDataView();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            if (isRefresh) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onPageFirstVisible.
        EventBus.getDefault().unregister(this);
    }

    //评论成功通知刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AppraiseEvent.AppraiseReplyEvent event) {
        // Ignores a missing event, an id of 0, or an empty list.
        if (event == null || event.id == 0 || mList == null || mList.size() == 0) return;

        // Linear scan by review id. Only the first match gets one more reply, then the whole list
        // is redrawn.
        for (int i = 0; i < mList.size(); i++) {
            OrderCommentRes res = mList.get(i);
            if (res.getId() == event.id) {
                res.setComment_num_two(res.getComment_num_two() + 1);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
