/*
 * A shopping-cart screen: cart entries are grouped by business, and each group row holds a nested
 * ListView of item rows. Check state lives on the model objects (CartParentRes and CartRes), not
 * the views, and setTotalPrice recomputes the total from every checked item after each change. The
 * plus and minus buttons change an item's count locally and send the new absolute count to the
 * server through addShoppingCar. Going below one instead sends zero and reloads the cart. Pay
 * collects the checked items, still grouped by business, into an OrderConfirmReq for
 * OrderConfirmActivity. Successful cart edits post a CartUpdateEvent on the default EventBus.
 */
package com.belreria.customer.ui.index;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.order.OrderConfirmActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ServerChargeType;
import com.belreria.library.model.common.UserServerIdReq;
import com.belreria.library.model.event.CartEvent;
import com.belreria.library.model.usercenter.CartEditReq;
import com.belreria.library.model.usercenter.CartParentRes;
import com.belreria.library.model.usercenter.CartRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.order.OrderConfirmReq;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Content:购物车
 */

public class ServiceCarActivity extends BaseListRefreshActivity<CartParentRes, ListView> {

    /**
     * These view fields are filled by ServiceCarActivity_ViewBinding from the activity_service_car
     * layout.
     */
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_tv_total)
    TextView mLayoutTvTotal;
    @BindView(R.id.layout_tv_pay)
    TextView mLayoutTvPay;
    @BindView(R.id.layout_bottom_buttons)
    RelativeLayout mLayoutBottomButtons;


    private UserInfoRes mUserInfoRes;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_service_car;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
        mNormalTitleView.setTitleName("服务车");

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // A row divider 8 design units high and pages of 20.
        initListView(8, ParamConfig.Page_Size_20);
        // Pull-down from the top is enabled here, so the user can reload the cart.
        setPullListViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new QuickAdapter<CartParentRes>(mContext, R.layout.item_cart_parent) {
            @Override
            protected void convert(BaseAdapterHelper helper, CartParentRes item) {
                //设置CheckBox
                CheckBox checkBox = helper.getView(R.id.item_chk);
                // Set before setChecked below, so if the row is reused the listener that fires
                // belongs to the current item, not the old one; that call only restores the
                // item's own state, so the listener ignores it.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // A real toggle of a group sets that group's flag and the same flag on every
                    // child. notifyDataSetChanged then redraws the rows so the child boxes show
                    // it, and the total is recomputed.
                    if (isChecked == item.isChecked()) return;
                    item.setChecked(isChecked);
                    if (item.getServer() != null) {
                        for (CartRes res : item.getServer()) {
                            res.setChecked(isChecked);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    setTotalPrice();
                });
                helper.setChecked(R.id.item_chk, item.isChecked());
                helper.setText(R.id.item_tv_name, item.getBusiness_name());
                // The store link uses the business_id of the group's first item.
                helper.setOnClickListener(R.id.item_tv_name, v->{
                    //进入服务店铺详情界面
                    StoreDetailActivity.showActivity(ServiceCarActivity.this, "" + item.getServer().get(0).getBusiness_id());
                });

                //设置子ListView
                ListView listView = helper.getView(R.id.item_listView);
                // A new child adapter is built each time a group row is bound. Inside it, item is
                // the CartRes, which shadows the group item.
                QuickAdapter<CartRes> adapter = new QuickAdapter<CartRes>(mContext, R.layout.item_cart_list) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, CartRes item) {
                        //设置CheckBox
                        CheckBox checkBox = helper.getView(R.id.item_chk);
                        // A child toggle changes only that child's flag, not its group's.
                        // setChecked on a reused row may fire this with the item's own value,
                        // which rewrites the same flag and recomputes the total.
                        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            item.setChecked(isChecked);
                            setTotalPrice();
                        });
                        helper.setChecked(R.id.item_chk, item.isChecked());

                        //设置其他
                        helper.setText(R.id.item_tv_title, item.getServer_title());
                        String url = "";
                        // The image is the first server file's URL when the list has any entries.
                        if (item.getServer_file() != null && item.getServer_file().size() != 0) {
                            url = item.getServer_file().get(0).getUrl();
                        }
                        ImageHelper.loadImage(mContext, url, helper.getView(R.id.item_img));
                        //计算价格
                        String price;
                        // The price shown is the charge price for the YiKouJia charge type and the
                        // deposit price for any other type. setTotalPrice uses the same rule, so
                        // the two must be changed together.
                        if (item.getCharge_type() == ServerChargeType.YiKouJia.getType()) {
                            price = item.getServer_charge_price();
                        } else {
                            price = item.getDeposit_price();
                        }

                        // The price string is shown as the server sent it, after a yen sign.
                        helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "￥%s", price));
                        helper.setText(R.id.item_tv_count, String.valueOf(item.getNum()));

                        //数量处理
                        TextView tv_sub = helper.getView(R.id.item_tv_sub);
                        TextView tv_add = helper.getView(R.id.item_tv_add);
                        tv_sub.setOnClickListener(v -> {
                            // At a count of one or less, the tap sets the count to zero and
                            // deletes the item on the server. Otherwise it lowers the count; for
                            // example 3 becomes 2, the row and total update at once, and "2" is
                            // sent.
                            if (item.getNum() <= 1) {
                                //当商品数量为0时，删除商品
                                item.setNum(0);
                                del(item);
                            } else {
                                item.setNum(item.getNum() - 1);
                                helper.setText(R.id.item_tv_count, String.valueOf(item.getNum()));
                                setTotalPrice();
                                //更新购物车数量
                                updateCount(item);
                            }
                        });
                        tv_add.setOnClickListener(v -> {
                            // The count is capped at 99, so a plus tap at 99 is ignored.
                            if(item.getNum() >= 99) return;
                            item.setNum(item.getNum() + 1);
                            helper.setText(R.id.item_tv_count, String.valueOf(item.getNum()));
                            setTotalPrice();
                            //更新购物车数量
                            updateCount(item);
                        });
                    }
                };
                adapter.setiAutoView(ViewAdapterHelper.getIAutoView());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    //进入服务详情界面
                    BelreriaDetailActivity.showActivity(ServiceCarActivity.this, adapter.getItem(position).getServer_id()+"");
                });
                // Clearing first keeps a reused row from keeping items of the group it showed
                // before.
                adapter.clear();
                adapter.addAll(item.getServer());
            }
        };
        setListViewAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        // The layout_tv_pay case in setOnDoubleClickListener below holds the pay action.
        mLayoutTvPay.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        // The base handling runs before the pay check.
        super.setOnDoubleClickListener(v);
        switch (v.getId()){
            case R.id.layout_tv_pay:
                //进入订单确认界面
                List<CartParentRes> checkList = getCheckList();
                // The order screen opens only when at least one item is checked; otherwise a toast
                // asks the user to choose.
                if(checkList != null && checkList.size() != 0){
                    OrderConfirmReq params = new OrderConfirmReq();
                    params.setCartList(checkList);
                    OrderConfirmActivity.showActivity(this, params);
                } else {
                    toast("请选择");
                }
                break;
        }
    }

    @Override
    public void requestListData() {
        UserServerIdReq paramsServer = new UserServerIdReq();
        paramsServer.setUser_id(user_id);

        ServiceFactory.getInstance().getRxUserHttp().getShoppingCar(paramsServer, new ProgressSubscriber<>(res -> {
            // The total is recomputed from the freshly loaded models' checked flags.
            loadDataList(res);
            setTotalPrice();
        }, getErrorListener(), null));
    }

    /**
     * Sums price × count over every checked child of every group, and counts a price that cannot
     * be parsed as 0. For example, a checked charge price "50" with count 2 plus a deposit "10.5"
     * with count 1 gives 110.50. That is shown through Html as 共￥110.50, with the amount in
     * #ffcc00.
     */
    private void setTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CartParentRes item = mAdapter.getItem(i);
            if (item.getServer() != null) {
                for (int j = 0; j < item.getServer().size(); j++) {
                    CartRes res = item.getServer().get(j);
                    if (res.isChecked()) {
                        //累计已选中商品的价格
                        String price;
                        if (res.getCharge_type() == ServerChargeType.YiKouJia.getType()) {
                            price = res.getServer_charge_price();
                        } else {
                            price = res.getDeposit_price();
                        }
                        totalPrice = totalPrice + StringUtils.SafeDouble(price, 0.00) * res.getNum();
                    }
                }
            }
        }
        mLayoutTvTotal.setText(Html.fromHtml(String.format(Locale.CHINA, "共<font color='#ffcc00'>￥%.2f</font>", totalPrice)));
    }

    /*获取List<CartParentRes>*/
    private List<CartParentRes> getCheckList() {
        // Builds new group objects that carry only business_name and the checked children; the
        // children are the same CartRes objects the adapter holds. Groups with no checked child
        // are left out, so nothing checked gives an empty list, never null.
        List<CartParentRes> parentResList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CartParentRes item = mAdapter.getItem(i);
            List<CartRes> resList = new ArrayList<>();
            if (item.getServer() != null) {
                for (int j = 0; j < item.getServer().size(); j++) {
                    CartRes res = item.getServer().get(j);
                    if (res.isChecked()) {
                        resList.add(res);
                    }
                }
            }
            if(resList.size() > 0){
                CartParentRes parentRes = new CartParentRes();
                parentRes.setBusiness_name(item.getBusiness_name());
                parentRes.setServer(resList);
                parentResList.add(parentRes);
            }
        }
        return parentResList;
    }


    /**
     * 删除购物车
     */
    private void del(CartRes res) {
        // Removes the item by sending a count of "0" through the same addShoppingCar call used for
        // updates. On success it reloads from the first page and posts a CartUpdateEvent.
        CartEditReq req = new CartEditReq();
        req.setUser_id(user_id);
        req.setServer_id(res.getServer_id() + "");
        req.setBusiness_id(res.getBusiness_id() + "");
        req.setNum("0");
        ServiceFactory.getInstance().getRxUserHttp().addShoppingCar(req, new ProgressSubscriber<>(r ->{
            //刷新数据
            loadFirstData();
            EventBus.getDefault().post(new CartEvent.CartUpdateEvent());
        }, mContext));
    }

    /**
     * 更新购物车
     */
    private void updateCount(CartRes res) {
        // Sends the item's current count as an absolute value, not a change. There is no reload on
        // success, because the row and total were already updated before the call.
        CartEditReq req = new CartEditReq();
        req.setUser_id(user_id);
        req.setServer_id(res.getServer_id() + "");
        req.setBusiness_id(res.getBusiness_id() + "");
        req.setNum(res.getNum() + "");
        ServiceFactory.getInstance().getRxUserHttp().addShoppingCar(req, new ProgressSubscriber<>(r -> {
            EventBus.getDefault().post(new CartEvent.CartUpdateEvent());
        }, mContext));
    }
}
