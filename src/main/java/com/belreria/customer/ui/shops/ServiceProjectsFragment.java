/*
 * Lists a store's services on the right, sorted by the option picked in a three-entry menu on the
 * left, and lets the user add a service to the cart. process fills the menu, selects the first
 * entry and calls initData. Picking a different entry updates mCheckLeft, redraws the menu and
 * calls initData again. initData maps the label to a sort key, replaces mList through loadDataList
 * and writes the count into the host's tab at index 0. Login events refresh user_id, which addCart
 * sends.
 */
package com.belreria.customer.ui.shops;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.BelreriaDetailActivity;
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.model.server.SeverSellerReq;
import com.belreria.library.model.usercenter.CartEditReq;
import com.belreria.library.ui.common.BaseFragment;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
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

public class ServiceProjectsFragment extends BaseFragment {


    public static ServiceProjectsFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", id);

        ServiceProjectsFragment mFagment = new ServiceProjectsFragment();
        mFagment.setArguments(bundle);
        return mFagment;
    }

    //服务项目排序分类
    ListView mLayoutListView;
    //服务项目
    XRecyclerView mRecyclerView;

    QuickAdapter<String> mAdapterLeft;
    CommonAdapter<ServerRes> mAdapterRight;
    private List<ServerRes> mList = new ArrayList<ServerRes>();
    /**
     * Label of the selected menu entry, compared by value. It must be set before initData runs,
     * which process does.
     */
    private String mCheckLeft;


    private String business_id;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_service_projects;
    }

    @Override
    protected void initPageView(View view) {
        business_id = BundleHelper.getBundleString(getArguments(),"Key_Params");

        mAdapterLeft = new QuickAdapter<String>(mContext, R.layout.item_menu_left) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_title, item);

                // The color is reset first so that a reused row does not keep an earlier
                // highlight.
                helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_font_light_black));
                if (!TextUtils.isEmpty(mCheckLeft) && item.equals(mCheckLeft)) {
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_main_theme));
                }
            }
        };
        mAdapterLeft.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapterLeft);
        mLayoutListView.setOnItemClickListener((parent, view1, position, id) -> {
            String item = mAdapterLeft.getItem(position);
            // Tapping the current entry returns early, so no duplicate request is sent.
            if (!TextUtils.isEmpty(mCheckLeft) && item.equals(mCheckLeft)) {
                return;
            }
            mCheckLeft = item;
            mAdapterLeft.notifyDataSetChanged();

            initData();
        });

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
        mRecyclerView.setLoadingMoreEnabled(false);
        // Pull-to-refresh and load-more are both off, so the list only reloads through initData.
        mRecyclerView.setPullRefreshEnabled(false);


        //初始化Adapter
        mAdapterRight = new CommonAdapter<ServerRes>(mContext, R.layout.item_belreria_list_s, mList) {
            @Override
            protected void convert(ViewHolder holder, ServerRes res, int i) {
                String imgUrl = "";
                // Uses the first image's URL; with no images, loadImage is given an empty URL.
                if (res.getImg_src() != null && res.getImg_src().size() != 0) {
                    imgUrl = res.getImg_src().get(0).getUrl();
                }
                ImageHelper.loadImage(mContext, imgUrl, holder.getView(R.id.item_img));

                holder.setText(R.id.item_tv_hm_state, res.getYytime());
                holder.setText(R.id.item_tv_title, res.getTitle());
                // Hidden first, so a recycled holder does not keep a type label from another
                // service.
                holder.setVisible(R.id.item_tv_type, false);
                if (!TextUtils.isEmpty(res.getBusiness().getServer_type())) {
                    holder.setVisible(R.id.item_tv_type, true);
                    holder.setText(R.id.item_tv_type, res.getBusiness().getServer_type());
                }
                holder.setText(R.id.item_tv_msg, res.getContent());
                TextView mTextView = holder.getView(R.id.item_tv_price);
                // Price 100, unit "次" and 20 sold give "100元/次" followed by a grey "已售20".
                mTextView.setText(Html.fromHtml(String.format(Locale.CHINA,"%s元/%s <font color='#999999'>已售%d</font>",
                        res.getCharge_price(), res.getUnit_name(), res.getYssl())));

                //购买-添加购物车
                holder.setOnClickListener(R.id.item_img_add, v -> {
                    addCart(res);
                });
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View root) {
                super.onViewHolderCreated(holder, root);
                AutoUtils.auto(root);
            }
        };

        //条目点击事件
        mAdapterRight.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position is reduced by one before indexing the shown data, and the
                // service id is passed on as a string.
                BelreriaDetailActivity.showActivity(mContext, "" + mAdapterRight.getDatas().get(position - 1).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
        //为mRecyclerView设置适配器
        mRecyclerView.setAdapter(mAdapterRight);

    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The order of this list sets the default: the first entry, "热销", is selected before the
        // first request.
        List<String> list = new ArrayList<>();
        list.add("热销");
        list.add("推荐");
        list.add("促销");
        mCheckLeft = list.get(0);
        mAdapterLeft.clear();
        mAdapterLeft.addAll(list);

        initData();
    }

    private void initData() {
        SeverSellerReq req = new SeverSellerReq();
        req.setBusiness_id(business_id);
        // "热销" sorts by receipt_num and "推荐" by praise; any other label, here "促销", sorts by
        // charge_price.
        req.setOrder(mCheckLeft.equals("热销") ? "receipt_num": mCheckLeft.equals("推荐") ? "praise": "charge_price");

        ServiceFactory.getInstance().getRxUserHttp().getServerListBySellerUI(req, new ProgressSubscriber<List<ServerRes>>(
            list -> {
                loadDataList(true,list);

                ((StoreDetailActivity)getActivity()).setTabAt(0,
                        String.format(Locale.CHINA,"服务项目(%d)",list.size()));
            },
            error -> {
                // On error a refresh with no data is run; it clears the list.
                loadDataList(true, null);
            },mContext));
    }

    /**
     * On refresh, mList is cleared and then the response is appended. A null or empty response
     * only redraws, leaving the list empty.
     */
    private void loadDataList(boolean isRefresh, List<ServerRes> list) {

        if (isRefresh) {
            mList.clear();
        }
        if (list == null || list.size() == 0) {
            mAdapterRight.notifyDataSetChanged();
            if (isRefresh) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else {
            mList.addAll(list);
            mAdapterRight.notifyDataSetChanged();
            if (isRefresh) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
        }
    }

    private void addCart(ServerRes res) {
        // Returns without sending a request when the user is not logged in.
        if (!ViewAdapterUtil.hasLogin(mContext)) {
            return;
        }

        CartEditReq req = new CartEditReq();
        req.setUser_id(user_id);
        req.setServer_id("" + res.getId());
        req.setBusiness_id("" + res.getBusiness().getId());
        // The quantity sent is the service's num plus one, with SafeInt defaulting to 0. So "2"
        // sends "3" and a missing num sends "1".
        int num = StringUtils.SafeInt(res.getNum(),0);
        req.setNum(String.valueOf(num+1));
        // Current time converted from milliseconds to whole seconds.
        req.setServer_time(String.valueOf(DateUtil.getChinaTimeMillis()/1000));

        // On success, the host activity updates its button view with the added service.
        ServiceFactory.getInstance().getRxUserHttp().addShoppingCar(req, new ProgressSubscriber<CommonRes>(result -> {
            ((StoreDetailActivity)getActivity()).setButtonView(res);
        },mContext));
    }



    @Override
    public void onResume() {
        super.onResume();

        // Registration is checked on every resume so it happens only once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //登录成功后更新用户标识
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent.LoginSuccessEvent event) {
        // Reloads the inherited user_id from the stored token, so later cart requests carry the
        // logged-in user.
        user_id = DataHelper.getInstance().getToken();
    }

}
