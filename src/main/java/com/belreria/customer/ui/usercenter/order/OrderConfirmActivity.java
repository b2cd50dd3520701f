/*
 * Turns the cart passed in at launch into an order confirmation screen where the user can change
 * quantities and remarks for each service, choose an address and submit the order. initPageView
 * reads the request and builds a two-level list, with one row per business and each row holding
 * its own inner list of services; process then fills the list, computes the total and loads the
 * default address. Quantity and remark edits change the CartRes items in place. addOrder will not
 * run until an address is set, either by the default-address call or by the address picker's
 * result. A successful submit opens the pay screen, and a later pay-success event closes this
 * screen.
 */
package com.belreria.customer.ui.usercenter.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.common.dialog.EditDialog;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.MyAddressListActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ServerChargeType;
import com.belreria.library.model.common.UserIdReq;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.usercenter.CartParentRes;
import com.belreria.library.model.usercenter.CartRes;
import com.belreria.library.model.usercenter.UserAddressRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.order.OrderAddListReq;
import com.belreria.library.model.usercenter.order.OrderAddReq;
import com.belreria.library.model.usercenter.order.OrderConfirmReq;
import com.belreria.library.model.usercenter.order.OrderPayUIReq;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.layout_img_location)
    ImageView mLayoutImgLocation;
    @BindView(R.id.layout_tv_contact)
    TextView mLayoutTvContact;
    @BindView(R.id.layout_tv_address)
    TextView mLayoutTvAddress;
    @BindView(R.id.layout_address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R.id.layout_tv_total)
    TextView mLayoutTvTotal;
    @BindView(R.id.layout_tv_pay)
    TextView mLayoutTvPay;
    @BindView(R.id.layout_bottom_buttons)
    RelativeLayout mLayoutBottomButtons;
    @BindView(R.id.layout_tv_address_tooltip)
    TextView mLayoutTvAddressTooltip;

    /**
     * Outer adapter with one row per business; setTotalPrice walks its items to sum prices.
     */
    QuickAdapter<CartParentRes> mAdapter;
    /**
     * Read from the launch intent in initPageView; its cart list fills the list in initData and is
     * walked again in addOrder to build the order lines.
     */
    private OrderConfirmReq mOrderConfirmReq;
    private UserInfoRes mUserInfoRes;
    /**
     * Stays null until the default address loads or the picker returns one; addOrder checks it
     * before building any order lines.
     */
    private UserAddressRes mUserAddressRes;
    /**
     * Recomputed from scratch by setTotalPrice and also formatted into the price sent to the pay
     * screen, so it must be recomputed after every quantity change.
     */
    private double mTotalPrice = 0;

    /**
     * Puts the request inside a bundle under "Key_Object", sends that bundle as "Key_Bundle" and
     * starts the screen for a result with request code 1; initPageView reads the request back
     * under the same key.
     */
    public static void showActivity(Activity mActivity, OrderConfirmReq mReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", mReq);
        AGActivity.showActivityForResult(mActivity, OrderConfirmActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initPageView() {
        mOrderConfirmReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();

        // convert runs each time a business row is bound and builds a new inner adapter for that
        // row's services, so the inner list is rebuilt on every bind.
        mAdapter = new QuickAdapter<CartParentRes>(mContext, R.layout.item_order_parent) {
            @Override
            protected void convert(BaseAdapterHelper helper, CartParentRes item) {
                helper.setText(R.id.item_tv_name, item.getBusiness_name());
                ListView mListView = helper.getView(R.id.item_listView);
                QuickAdapter<CartRes> mShopAdapter = new QuickAdapter<CartRes>(OrderConfirmActivity.this.mContext, R.layout.item_order_shop) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, CartRes item) {
                        helper.setText(R.id.item_tv_name, item.getServer_title());
                        String imgUrl = "";
                        // Uses the first file's URL as the thumbnail, or an empty string when the
                        // service has no files.
                        if (item.getServer_file() != null && item.getServer_file().size() != 0)
                            imgUrl = item.getServer_file().get(0).getUrl();
                        ImageHelper.loadImage(OrderConfirmActivity.this.mContext, imgUrl, helper.getView(R.id.item_img));
                        // Shows server_charge_price for YiKouJia items and deposit_price for all
                        // others, which is the same choice setTotalPrice makes when it sums.
                        helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "￥%s", item.getCharge_type() == ServerChargeType.YiKouJia.getType() ? item.getServer_charge_price() : item.getDeposit_price()));
                        helper.setText(R.id.item_tv_count, "x" + item.getNum());
                        // The type tag is shown only for DingJin items.
                        helper.setVisible(R.id.item_tv_type, item.getCharge_type() == ServerChargeType.DingJin.getType());
                        helper.setText(R.id.item_tv_msg, item.getRemark());
                        // The button text is one of two labels, chosen by whether the item already
                        // has a remark.
                        helper.setText(R.id.item_tv_update, !TextUtils.isEmpty(item.getRemark()) ? "修改信息" : "添加备注");
                        helper.setOnClickListener(R.id.item_tv_update, v -> showUpdateDialog(helper, item));
                        // Tapping the message text opens the dialog only when there is no remark
                        // yet; an existing remark is edited through the update button.
                        helper.setOnClickListener(R.id.item_tv_msg, v -> {
                            if (!TextUtils.isEmpty(item.getRemark()))
                                return;
                            showUpdateDialog(helper, item);
                        });
                        helper.setText(R.id.item_tv_count, String.valueOf(item.getNum()));
                        TextView mTvSub = helper.getView(R.id.item_tv_sub);
                        TextView mTvAdd = helper.getView(R.id.item_tv_add);
                        helper.setText(R.id.item_tv_cc, String.valueOf(item.getNum()));
                        // Quantity cannot go below 1: at 1 the tap does nothing, and at 3 it
                        // becomes 2 and both count views are refreshed.
                        mTvSub.setOnClickListener(v -> {
                            if (item.getNum() <= 1)
                                return;
                            item.setNum(item.getNum() - 1);
                            helper.setText(R.id.item_tv_count, String.valueOf(item.getNum()));
                            helper.setText(R.id.item_tv_cc, String.valueOf(item.getNum()));
                            // Recomputes the grand total after the change, so the footer and the
                            // price later sent to payment match the new count.
                            setTotalPrice();
                        });
                        mTvAdd.setOnClickListener(v -> {
                            // Upper bound is 99; taps at 99 are ignored.
                            if (item.getNum() >= 99)
                                return;
                            item.setNum(item.getNum() + 1);
                            helper.setText(R.id.item_tv_count, String.valueOf(item.getNum()));
                            helper.setText(R.id.item_tv_cc, String.valueOf(item.getNum()));
                            setTotalPrice();
                        });
                    }
                };
                mShopAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
                mListView.setAdapter(mShopAdapter);
                mListView.setOnItemClickListener((parent, view, position, id) -> {

                });
                mShopAdapter.clear();
                mShopAdapter.addAll(item.getServer());
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());

        mLayoutListView.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        // Both views share mDoubleClickListener, which hands clicks to setOnDoubleClickListener
        // below.
        this.mLayoutAddress.setOnClickListener(mDoubleClickListener);
        this.mLayoutTvPay.setOnClickListener(mDoubleClickListener);
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Clears first so that calling this again does not add the same businesses twice.
        mAdapter.clear();
        mAdapter.addAll(mOrderConfirmReq.getCartList());
        // Must run after addAll, because setTotalPrice reads the adapter's items rather than the
        // request.
        setTotalPrice();

        // 设置默认地址
        getAddressData();
    }

    private void getAddressData() {
        UserIdReq mRequest = new UserIdReq();
        // user_id is inherited from BaseActivity.
        mRequest.setUser_id(user_id);
        ServiceFactory.getInstance().getRxUserHttp().get_default_address(mRequest, new ProgressSubscriber<>(mUserDefaultAddressRes -> {
            // With no default address, the tooltip is shown in place of contact and address, and
            // mUserAddressRes stays null, so a pay tap only shows a toast.
            if (mUserDefaultAddressRes == null) {
                mLayoutTvAddressTooltip.setVisibility(View.VISIBLE);
                mLayoutTvContact.setVisibility(View.INVISIBLE);
                mLayoutTvAddress.setVisibility(View.INVISIBLE);
                return;
            }

            // The local variable shadows the field; the field is set inside setUserAddressView.
            // The default-address fields are copied across, for example province into
            // province_name.
            UserAddressRes mUserAddressRes = new UserAddressRes();
            mUserAddressRes.setId(mUserDefaultAddressRes.getId());
            mUserAddressRes.setUser_id(mUserDefaultAddressRes.getUser_id());
            mUserAddressRes.setProvince_name(mUserDefaultAddressRes.getProvince());
            mUserAddressRes.setCity_name(mUserDefaultAddressRes.getCity());
            mUserAddressRes.setArea_name(mUserDefaultAddressRes.getArea());
            mUserAddressRes.setAddress(mUserDefaultAddressRes.getAddress());
            mUserAddressRes.setContact(mUserDefaultAddressRes.getContact());
            mUserAddressRes.setMobile(mUserDefaultAddressRes.getMobile());
            setUserAddressView(mUserAddressRes);
        }, msg -> {
            mLayoutTvAddressTooltip.setVisibility(View.VISIBLE);
            mLayoutTvContact.setVisibility(View.INVISIBLE);
            mLayoutTvAddress.setVisibility(View.INVISIBLE);
            toast(msg);
        }, mContext));
    }

    private void setTotalPrice() {
        // Reset first, because the total is rebuilt from every line each time.
        mTotalPrice = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CartParentRes mParent = mAdapter.getItem(i);
            // A business with a null service list adds nothing to the total.
            if (mParent.getServer() == null)
                continue;
            for (int k = 0; k < mParent.getServer().size(); k++) {
                CartRes mItem = mParent.getServer().get(k);
                // The price string goes through StringUtils.SafeDouble with 0 as its fallback
                // argument. Example: a YiKouJia item priced "30" with count 2, plus a DingJin item
                // with deposit "10" and count 1, gives 70.0.
                double price = StringUtils.SafeDouble(
                        mItem.getCharge_type() == ServerChargeType.YiKouJia.getType() ? mItem.getServer_charge_price() : mItem.getDeposit_price(), 0);
                mTotalPrice += (price * mItem.getNum());
            }
        }
        // The total is shown with two decimals inside a colored font tag; the 70.0 example
        // displays as ￥70.00.
        mLayoutTvTotal.setText(Html.fromHtml(String.format(Locale.CHINA, "共<font color='#ffcc00'>￥%.2f</font>", mTotalPrice)));
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_tv_pay:
                addOrder();
                break;
            case R.id.layout_address:
                // Opens the address list with true; the chosen address comes back through
                // onActivityResult.
                MyAddressListActivity.showActivity(this, true);
                break;
        }
    }

    /**
     * The dialog callback stores the new remark on the item, refreshes the message text and the
     * button label, and sets both click listeners again on the same helper and item.
     */
    private void showUpdateDialog(BaseAdapterHelper helper, CartRes item) {
        EditDialog mDialog = new EditDialog(mContext, s -> {
            item.setRemark(s);
            helper.setText(R.id.item_tv_msg, item.getRemark());
            helper.setText(R.id.item_tv_update, !TextUtils.isEmpty(item.getRemark()) ? "修改信息" : "添加备注");
            helper.setOnClickListener(R.id.item_tv_update, v -> showUpdateDialog(helper, item));
            helper.setOnClickListener(R.id.item_tv_msg, v -> {
                if (!TextUtils.isEmpty(item.getRemark()))
                    return;
                showUpdateDialog(helper, item);
            });
        });
        mDialog.show();
        mDialog.setTitle("备注信息");
        mDialog.setHintContext("请填写备注信息（如：请尽快上门服务）");
        mDialog.setNullTooltipStr("请填写备注信息（如：请尽快上门服务）");
        mDialog.setMoreLinesEditText(5, 500);
        mDialog.hideNumber();
        // Fills the editor with the item's current remark, which may be empty.
        mDialog.setContent(item.getRemark());
    }

    /**
     * This is the only place mUserAddressRes is assigned, so any address that reaches here makes
     * addOrder possible.
     */
    private void setUserAddressView(UserAddressRes mUserAddressRes) {
        mLayoutTvAddressTooltip.setVisibility(View.GONE);
        mLayoutTvContact.setVisibility(View.VISIBLE);
        mLayoutTvAddress.setVisibility(View.VISIBLE);
        this.mUserAddressRes = mUserAddressRes;

        // Contact and mobile are joined by four spaces.
        mLayoutTvContact.setText(String.format("%s    %s", mUserAddressRes.getContact(), mUserAddressRes.getMobile()));
        String provinceStr = StringUtils.SafeString(mUserAddressRes.getProvince_name());
        String cityStr = StringUtils.SafeString(mUserAddressRes.getCity_name());
        String areaStr = StringUtils.SafeString(mUserAddressRes.getArea_name());
        String address = StringUtils.SafeString(mUserAddressRes.getAddress());
        // Province, city, area and street are joined with no separator, each first passed through
        // StringUtils.SafeString.
        mLayoutTvAddress.setText(provinceStr + cityStr + areaStr + address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so any child screen returning Get_Data_Success
        // with a UserAddressRes under "Key_Object" replaces the address.
        switch (resultCode) {
            case ParamConfig.Get_Data_Success:
                if (data == null)
                    return;
                UserAddressRes mRes = data.getParcelableExtra("Key_Object");
                if (mRes == null)
                    return;
                setUserAddressView(mRes);
                break;
        }
    }

    private void addOrder() {
        if (mUserAddressRes == null) {
            toast("请选择地址");
            return;
        }
        OrderAddListReq mReq = new OrderAddListReq();
        List<OrderAddReq> mOrderAddReqs = new ArrayList<>();
        // Creates one OrderAddReq per service across all businesses; numeric ids and counts become
        // strings by concatenation with "".
        for (CartParentRes mParent : mOrderConfirmReq.getCartList()) {
            for (CartRes mCartRes : mParent.getServer()) {
                OrderAddReq mRes = new OrderAddReq();
                mRes.setUser_id(user_id);
                mRes.setAddress_id(mUserAddressRes.getId() + "");
                mRes.setBusiness_id(mCartRes.getBusiness_id() + "");
                mRes.setServer_id(mCartRes.getServer_id() + "");
                mRes.setNum(mCartRes.getNum() + "");
                mRes.setPrice(mCartRes.getServer_charge_price());
                // The service time is the current DateUtil.getChinaTimeMillis value in whole
                // seconds.
                mRes.setServer_time((DateUtil.getChinaTimeMillis() / 1000) + "");
                mRes.setPerson_id(mCartRes.getPerson_id());
                mRes.setRemark(mCartRes.getRemark());
                mOrderAddReqs.add(mRes);
            }
        }
        // The whole list is sent as a single JSON string in order_info.
        mReq.setOrder_info(new Gson().toJson(mOrderAddReqs));
        ServiceFactory.getInstance().getRxUserHttp().submitOrder(mReq, new ProgressSubscriber<>(res -> {
            // The response data becomes the order id carried by both the posted event and the pay
            // request.
            String mOrderId = String.valueOf(res.getData());
            EventBus.getDefault().post(new OrderEvent.OrderAddSuccessEvent(mOrderId));
            OrderPayUIReq mPayReq = new OrderPayUIReq();
            mPayReq.setOrder_id(mOrderId);
            // The pay screen gets the same two-decimal total the footer shows.
            mPayReq.setPrice(String.format(Locale.CHINA, "%.2f", mTotalPrice));
            OrderPayActivity.showActivity(OrderConfirmActivity.this, mPayReq);
        }, mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen returns to the foreground, and EventBus rejects
        // registering a subscriber twice, so registration is checked first.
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
     * Delivered on the main thread; any pay-success event with a non-empty order id closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OrderEvent.OrderPaySuccessEvent event) {
        if (event != null && !TextUtils.isEmpty(event.order_id)) {
            finishActivity();
        }
    }
}
