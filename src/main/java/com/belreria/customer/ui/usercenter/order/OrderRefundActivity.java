/*
 * Shows one order's summary and lets the user pick one of five fixed refund reasons, then asks the
 * server to move that order into refunding. The order id comes from the launch bundle. process
 * loads the order detail to fill the header views and fills the reason list locally. A tapped row
 * becomes mCheckType, and the list is redrawn so only the row with that sid shows checked. Submit,
 * reached through the double-click listener, needs a chosen reason. It sends the edit request,
 * then on success posts an OrderRefundEvent and closes the page.
 */
package com.belreria.customer.ui.usercenter.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.usercenter.OrderRefundType;
import com.belreria.library.model.usercenter.order.OrderDetailRes;
import com.belreria.library.model.usercenter.order.OrderRefundReq;
import com.belreria.library.model.usercenter.order.OrderStatus;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

//订单退款
public class OrderRefundActivity extends BaseActivity {


    /**
     * Starts the page for a result with request code 1. The order id is nested in a bundle under
     * "Key_Bundle", and initPageView reads it back as "Key_Params".
     */
    public static void showActivity(Activity context, String order_id) {
        Bundle b = new Bundle();
        b.putString("Key_Params", order_id);
        AGActivity.showActivityForResult(context, OrderRefundActivity.class, 1, "Key_Bundle", b);
    }

    @BindView(R.id.layout_tv_submit)
    RoundTextView mLayoutTvSubmit;
    @BindView(R.id.layout_img_icon)
    ImageView mLayoutImgIcon;
    @BindView(R.id.layout_tv_name)
    TextView mLayoutTvName;
    @BindView(R.id.layout_img_shop)
    ImageView mLayoutImgShop;
    @BindView(R.id.layout_tv_shop_name)
    TextView mLayoutTvShopName;
    @BindView(R.id.layout_tv_shop_count)
    TextView mLayoutTvShopCount;
    @BindView(R.id.layout_tv_shop_price)
    TextView mLayoutTvShopPrice;
    @BindView(R.id.layout_listView)
    MyListView mLayoutListView;
    @BindView(R.id.layout_tv_deposit)
    TextView mLayoutTvDeposit;
    @BindView(R.id.layout_deposit)
    LinearLayout mLayoutDeposit;
    /**
     * Holds the five reason rows set by initOrderRefundData.
     */
    QuickAdapter<OrderRefundType> mAdapter;
    /**
     * Stays null until a row is tapped; submit refuses to send while it is null.
     */
    private OrderRefundType mCheckType;
    /**
     * Set only when getOrderInfo answers; setOrderView reads it and assumes it is set.
     */
    private OrderDetailRes mOrderDetailRes;
    private String order_id;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected void initPageView() {
        // Read first because both initData and submit send this id to the server.
        order_id = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mAdapter = new QuickAdapter<OrderRefundType>(mContext, R.layout.item_radiobutton_check) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderRefundType item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // Each row is reset to unchecked before the sid test, so only the matching row
                // ends up checked. For example, after choosing sid 3, only the third row shows the
                // checked image.
                helper.setImageResource(R.id.item_img, R.mipmap.unchecked);
                if (mCheckType != null && mCheckType.getSid() == item.getSid()) {
                    helper.setImageResource(R.id.item_img, R.mipmap.checked);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            OrderRefundType item = mAdapter.getItem(position);
            // Tapping the row that is already chosen returns early and skips a redraw.
            if (mCheckType != null && item.getSid() == mCheckType.getSid()) {
                return;
            }
            mCheckType = item;
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The reason list does not depend on the order detail. So it is filled right away while
        // the detail request is still in flight.
        initData();
        initOrderRefundData();
    }


    private void initData() {
        //网络请求
        IDParamsReq req = new IDParamsReq();
        req.setId(order_id);
        // The detail request runs asynchronously. The header views stay as laid out until its
        // callback stores the result and fills them.
        ServiceFactory.getInstance().getRxUserHttp().getOrderInfo(req, new ProgressSubscriber<OrderDetailRes>(res -> {
            mOrderDetailRes = res;
            setOrderView();
        }, mContext));
    }

    private void setOrderView() {
        mLayoutTvName.setText(mOrderDetailRes.getBusiness_name());
        //图片
        String img = "";
        // Only the first server image is shown. With a null or empty list, an empty URL is passed
        // to loadImage instead.
        if (mOrderDetailRes.getServer_img() != null && mOrderDetailRes.getServer_img().size() != 0) {
            img = mOrderDetailRes.getServer_img().get(0).getUrl();
        }
        ImageHelper.loadImage(mContext, img, mLayoutImgShop);
        mLayoutTvShopName.setText(mOrderDetailRes.getServer_title());
        // A quantity of 2 shows as "x2".
        mLayoutTvShopCount.setText("x" + mOrderDetailRes.getNum());
        // The price is inserted as text through %s, so a price of 99 shows as "￥99".
        mLayoutTvShopPrice.setText(String.format(Locale.CHINA, "￥%s", mOrderDetailRes.getPrice()));
        // The deposit row is made visible only for charge type 2. For other types its visibility
        // is left as the layout sets it.
        if (mOrderDetailRes.getServer_charge_type() == 2) {
            mLayoutDeposit.setVisibility(View.VISIBLE);
            mLayoutTvDeposit.setText(String.format(Locale.CHINA, "￥%s", mOrderDetailRes.getServer_deposit_price()));
        }
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the submit button is routed here; other views fall through to the base handling.
        if (v.getId() == R.id.layout_tv_submit) {
            submit();
        }
    }

    // 初始化订单退款列表数据
    private void initOrderRefundData() {
        // Rows are matched by sid, not by position, so the sids 1 to 5 must stay distinct.
        List<OrderRefundType> list = new ArrayList<>();
        list.add(new OrderRefundType(1, "买多了/买错了"));
        list.add(new OrderRefundType(2, "计划有变，没有时间"));
        list.add(new OrderRefundType(3, "预约不上"));
        list.add(new OrderRefundType(4, "网友评价不好"));
        list.add(new OrderRefundType(5, "其他原因"));
        // The adapter is cleared first, so calling this again replaces the rows instead of adding
        // five more.
        mAdapter.clear();
        mAdapter.addAll(list);
    }


    private void submit() {
        // Without a chosen reason, only a toast is shown and nothing is sent.
        if (mCheckType == null) {
            toast("请选择退款原因");
            return;
        }
        //网络请求
        OrderRefundReq req = new OrderRefundReq();
        req.setId(order_id);
        // The status goes as the string form of the Refunding type, for example 6 becomes "6".
        req.setStatus(OrderStatus.Refunding.getType() + "");
        // The reason goes to the server as its display text, not its sid.
        req.setRefund_reason(mCheckType.getName());
        req.setRefund_status("0");
        ServiceFactory.getInstance().getRxUserHttp().editOrder(req, new ProgressSubscriber<CommonRes>(res -> {
            // The event, carrying the order id, is posted only after a successful response, and
            // then the page is finished.
            EventBus.getDefault().post(new OrderEvent.OrderRefundEvent(order_id));
            finishActivity();
        }, mContext));
    }
}
