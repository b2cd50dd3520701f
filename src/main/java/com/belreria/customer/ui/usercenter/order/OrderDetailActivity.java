/*
 * Shows one order's detail page. The order id passed in through showActivity is sent to
 * getOrderInfo, and the reply is kept in mOrderDetailRes and drawn onto the bound views by
 * setOrderView. Taps on the bound rows and the two action buttons are dispatched by view id in
 * setOnDoubleClickListener, which reads the same stored reply for the seller's number and for the
 * shop and service ids. The page registers with EventBus on resume and unregisters on destroy.
 * While it is registered, pay, comment and refund events refetch the order, and a delete event
 * carrying this order's id closes the page.
 */
package com.belreria.customer.ui.usercenter.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.BelreriaDetailActivity;
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.PhoneRes;
import com.belreria.library.model.ServerChargeType;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserIdReq;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.usercenter.order.OrderDetailRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.ImageHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are assigned by OrderDetailActivity_ViewBinding, which finds each one by
 * its layout id.
 */
public class OrderDetailActivity extends BaseActivity {

    // origin data
    private String order_id;
    /**
     * Null until the first getOrderInfo reply; the click handlers that read it ignore taps until
     * that reply lands.
     */
    private OrderDetailRes mOrderDetailRes;
    /**
     * Holds the getPhone reply, fetched on the first complaint tap and reused after that; it stays
     * null until a non-null reply arrives, so each tap before then sends a new request.
     */
    private PhoneRes mPhoneRes;

    // ui
    ImageView mLayoutImgIcon;
    TextView mLayoutTvName;
    ImageView mLayoutImgShop;
    TextView mLayoutTvShopName;
    TextView mLayoutTvShopCount;
    TextView mLayoutTvShopPrice;
    ImageView mLayoutImgLocation;
    TextView mLayoutTvContact;
    TextView mLayoutTvAddress;
    RelativeLayout mLayoutAddress;
    TextView mLayoutTvOrderType;
    TextView mLayoutTvOrderState;
    TextView mLayoutTvOrderNumber;
    TextView mLayoutTvServiceTime;
    TextView mLayoutTvOrderRemark;
    TextView mLayoutTvOrderDate;
    LinearLayout mLayoutContactSeller;
    LinearLayout mLayoutComplain;
    TextView mLayoutTvOrderG;
    TextView mLayoutTvOrderY;
    LinearLayout mLayoutButtons;
    TextView layoutTvDeposit;
    LinearLayout layoutDeposit;
    TextView mLayoutTvPerson;
    LinearLayout mLayoutShop;
    RelativeLayout mLayoutShopInfo;
    TextView mLayoutTvrefund;

    /**
     * Puts the order id under "Key_Params" in a bundle stored under "Key_Bundle" and starts this
     * page for a result with request code 1. initPageView reads the id back with the same
     * "Key_Params" key, so the two must change together.
     */
    public static void showActivity(Activity context, String order_id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("Key_Params", order_id);
        AGActivity.showActivityForResult(context, OrderDetailActivity.class, 1, "Key_Bundle", mBundle);
    }

    @Override
    protected void initPageView() {
        order_id = BundleHelper.getBundleString(getIntent(), "Key_Params");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void initPageViewListener() {
        // All six views share one listener. The case labels in setOnDoubleClickListener are the
        // ids of these same six views, so a new clickable view needs both a line here and a case
        // there.
        mLayoutShop.setOnClickListener(mDoubleClickListener);
        mLayoutContactSeller.setOnClickListener(mDoubleClickListener);
        mLayoutComplain.setOnClickListener(mDoubleClickListener);
        mLayoutTvOrderG.setOnClickListener(mDoubleClickListener);
        mLayoutTvOrderY.setOnClickListener(mDoubleClickListener);
        mLayoutShopInfo.setOnClickListener(mDoubleClickListener);
    }

    private void initData() {
        IDParamsReq mIdReq = new IDParamsReq();
        mIdReq.setId(order_id);
        // Each call sends a fresh request; on reply it replaces the stored order and redraws the
        // page. The event handlers below reuse this to refresh after pay, comment or refund.
        ServiceFactory.getInstance().getRxUserHttp().getOrderInfo(mIdReq, new ProgressSubscriber<>(mOrderDetailRes -> {
            OrderDetailActivity.this.mOrderDetailRes = mOrderDetailRes;
            setOrderView();
        }, mContext));
    }

    private void setOrderView() {
        mLayoutTvName.setText(mOrderDetailRes.getBusiness_name());
        String shop_image = "";
        // Only the first image of the list is used; with a null or empty list the empty string is
        // handed to ImageHelper instead.
        if (mOrderDetailRes.getServer_img() != null && mOrderDetailRes.getServer_img().size() != 0) {
            shop_image = mOrderDetailRes.getServer_img().get(0).getUrl();
        }
        ImageHelper.loadImage(mContext, shop_image, mLayoutImgShop);
        mLayoutTvShopName.setText(mOrderDetailRes.getServer_title());
        // Builds the quantity and price text: for example, num 2 gives "x2" and a charge price of
        // "99.00" gives "￥99.00".
        mLayoutTvShopCount.setText("x" + mOrderDetailRes.getNum());
        mLayoutTvShopPrice.setText(String.format(Locale.CHINA, "￥%s", mOrderDetailRes.getServer_charge_price()));
        mLayoutTvContact.setText(String.format(Locale.CHINA, "%s  %s", mOrderDetailRes.getUser_contact(), mOrderDetailRes.getUser_mobile()));
        mLayoutTvAddress.setText(mOrderDetailRes.getAddress());
        // Only the DingJin charge type shows the deposit row with its price and the booking label;
        // every other type gets the direct-order label.
        if (mOrderDetailRes.getServer_charge_type() == ServerChargeType.DingJin.getType()) {
            layoutDeposit.setVisibility(View.VISIBLE);
            layoutTvDeposit.setText(String.format(Locale.CHINA, "￥%s", mOrderDetailRes.getServer_deposit_price()));
            mLayoutTvOrderType.setText("预定");
        } else {
            mLayoutTvOrderType.setText("直接下单");
        }
        mLayoutTvOrderState.setText(AppHelper.getOrderState(mOrderDetailRes.getStatus(), mOrderDetailRes.getRefund_status()));
        mLayoutTvOrderNumber.setText(mOrderDetailRes.getOrder_number());
        if (!TextUtils.isEmpty(mOrderDetailRes.getServer_time())) {
            // The service time arrives as a string of seconds. It is parsed with 0 as the fallback
            // and multiplied by 1000 for milliseconds, so "1500000000" becomes 1500000000000
            // before formatting. An empty string skips this and leaves the view's previous text.
            long date = StringUtils.safeLong(mOrderDetailRes.getServer_time(), 0);
            mLayoutTvServiceTime.setText(DateUtil.getStringDateFormat(date * 1000, "yyyy-MM-dd HH:mm"));
        }
        mLayoutTvOrderRemark.setText(TextUtils.isEmpty(mOrderDetailRes.getRemark()) ? "" : mOrderDetailRes.getRemark());
        // create_time is also in seconds. The 1000L keeps the multiplication in long arithmetic,
        // so 1500000000 yields 1500000000000 ms rather than a wrapped int.
        String create_time = DateUtil.getStringDateFormat(mOrderDetailRes.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
        mLayoutTvOrderDate.setText(create_time);
        // The amount handed to the buttons is not read straight from the order.
        // ViewAdapterUtil.getPayPrice picks it from the status, the charge type, the full price
        // and the deposit price.
        String price = ViewAdapterUtil.getPayPrice(mOrderDetailRes.getStatus(), mOrderDetailRes.getServer_charge_type(), mOrderDetailRes.getServer_charge_price(), mOrderDetailRes.getServer_deposit_price());
        // Ids are turned into strings by appending "". ViewAdapterUtil configures the two action
        // TextViews here, while their taps are handled in setOnDoubleClickListener.
        ViewAdapterUtil.setOrderButtonView(mContext, mOrderDetailRes.getId() + "", mOrderDetailRes.getBusiness_id() + "", mOrderDetailRes.getStatus(), mOrderDetailRes.getRefund_status(), mOrderDetailRes.getServer_charge_type(), price, mLayoutTvOrderG, mLayoutTvOrderY);

        // 退款信息
        StringBuilder builder = new StringBuilder();
        // Refund text is built for three pairs only: status 6 with refund_status 0, status 6 with
        // refund_status -1 (which adds the seller's refusal message), and status 7 with
        // refund_status 1. Any other pair leaves the builder empty. Lines are joined with "\r\n".
        if (mOrderDetailRes.getStatus() == 6) {
            if (mOrderDetailRes.getRefund_status() == 0) {  // 退款待处理 退款中
                builder.append("退款中");
                builder.append("\r\n");
                builder.append("退款原因：");
                builder.append(mOrderDetailRes.getRefund_reason());
            } else if (mOrderDetailRes.getRefund_status() == -1) {  // 退款拒绝
                builder.append("退款失败");
                builder.append("\r\n");
                builder.append("退款原因：");
                builder.append(mOrderDetailRes.getRefund_reason());
                builder.append("\r\n");
                builder.append("原　　因：卖家拒绝");
                builder.append("\r\n");
                builder.append("拒绝理由：");
                builder.append(mOrderDetailRes.getRefund_msg());
            }
        } else if (mOrderDetailRes.getStatus() == 7 && mOrderDetailRes.getRefund_status() == 1) {  // 退款 退款通过
            builder.append("退款成功");
            builder.append("\r\n");
            builder.append("退款原因：");
            builder.append(mOrderDetailRes.getRefund_reason());
        }

        // The refund view is made visible only when one of those three cases built some text.
        if (builder.length() > 0) {
            mLayoutTvrefund.setVisibility(View.VISIBLE);
            mLayoutTvrefund.setText(builder.toString());
        }
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            // Both action buttons start their page with launchActivity, passing no order id from
            // here.
            case R.id.layout_tv_order_g:
                launchActivity(OrderRefundActivity.class);

                break;
            case R.id.layout_tv_order_y:
                launchActivity(OrderAppraiseActivity.class);
                break;
            case R.id.layout_complain:
                complainPhone();
                break;
            case R.id.layout_contact_seller:
                // With no order yet or no seller mobile number the tap is ignored.
                if (mOrderDetailRes != null && !TextUtils.isEmpty(mOrderDetailRes.getBusiness_mobile())) {
                    AppHelper.callPhone(mContext, mOrderDetailRes.getBusiness_mobile());
                }
                break;

            // The shop row opens the store page with the business id, and the service row opens
            // the service page with the server id; both ids are passed as strings.
            case R.id.layout_shop:
                if (mOrderDetailRes != null)
                    StoreDetailActivity.showActivity(this, mOrderDetailRes.getBusiness_id() + "");
                break;
            case R.id.layout_shop_info:
                if (mOrderDetailRes != null)
                    BelreriaDetailActivity.showActivity(this, mOrderDetailRes.getServer_id() + "");
                break;
        }
    }

    /**
     * Dials the complaint number from the getPhone reply. The first call fetches it with user_id
     * and dials once the reply arrives; later calls dial the cached number straight away.
     */
    private void complainPhone() {
        if (mPhoneRes == null) {
            UserIdReq mReq = new UserIdReq();
            mReq.setUser_id(user_id);
            ServiceFactory.getInstance().getRxCommonHttp().getPhone(mReq, new ProgressSubscriber<>(mPhoneRes -> {
                // A null reply is dropped without caching, so the next tap repeats the request.
                if (mPhoneRes == null) {
                    return;
                }
                OrderDetailActivity.this.mPhoneRes = mPhoneRes;
                AppHelper.callPhone(mContext, mPhoneRes.getTsjb());
            }, mContext));
        } else {
            AppHelper.callPhone(mContext, mPhoneRes.getTsjb());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the page comes back to the front, so registration is guarded to
        // avoid registering the same subscriber twice; onDestroy removes it once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderDel(OrderEvent.OrderDelEvent event) {
        // Finishes only when the deleted order's id equals this page's order_id; null events and
        // empty ids are ignored.
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.order_id)) {
            return;
        }
        if (event.order_id.equals(order_id)) {
            finishActivity();
        }
    }

    /**
     * 订单支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPay(OrderEvent.OrderPaySuccessEvent event) {
        // Any pay-success event refetches, whichever order id it carries. OrderPayActivity posts
        // one after a balance payment.
        initData();
    }

    /**
     * 订单评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderComment(OrderEvent.OrderCommentEvent event) {
        // Like orderPay, this refetches on every comment event without looking at its content.
        initData();
    }

    /**
     * 订单退款
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderRefund(OrderEvent.OrderRefundEvent event) {
        initData();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_detail;
    }

}
