/*
 * Shows the detail page for one home service, identified by the id the launching Intent carries
 * under "Key_Object". process() fetches the detail with get_server_info, stores it in
 * mServerDetailRes, fills the banner, price, guarantee, rate and cart-badge views, then loads a
 * three-comment preview. All clickable views share mDoubleClickListener, and
 * setOnDoubleClickListener dispatches by view id, ignoring every click until the detail has
 * arrived. Cart, collect and person-pick actions change mServerDetailRes or mPersonSellerRes in
 * place, and later buy or cart requests read those values. EventBus subscribers, registered in
 * onResume, refresh the cart badge, close the page after a payment and bump reply counts in the
 * preview.
 */
package com.belreria.customer.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.MyAppraisesActivity;
import com.belreria.customer.ui.usercenter.order.OrderConfirmActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.ShareRes;
import com.belreria.library.model.business.BusinessServerDetailRes;
import com.belreria.library.model.common.AppShareReq;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserId2Req;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.event.AppraiseEvent;
import com.belreria.library.model.event.CartEvent;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.event.ServerEvent;
import com.belreria.library.model.server.CollectionDelReq;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.model.server.ServerCollectionReq;
import com.belreria.library.model.server.ServerPersonSellerRes;
import com.belreria.library.model.usercenter.CartEditReq;
import com.belreria.library.model.usercenter.CartParentRes;
import com.belreria.library.model.usercenter.CartRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.order.OrderCommentGetReq;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.model.usercenter.order.OrderConfirmReq;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 到家 - 服务详情
 */

public class BelreriaDetailActivity extends BaseActivity {

    /**
     * Wraps the service id in a bundle under "Key_Object", the key initPageView reads back, and
     * starts this screen for a result with request code 1.
     */
    public static void showActivity(Activity activity, String serverId) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", serverId);
        AGActivity.showActivityForResult(activity, BelreriaDetailActivity.class, 1, "Key_Bundle", bundle);
    }

    RelativeLayout mLayoutParentRoot; // 根布局
    ScrollView mLayoutScrollView;

    RelativeLayout mLayoutViewFlowRoot; // 轮播布局
    Banner mBanner;
    /**
     * Starts empty so the banner click guard has a list before any data arrives; the detail
     * response later replaces it, possibly with null.
     */
    private List<ServerCateRes.ImgBean> mBannerList = new ArrayList<>();

    RelativeLayout mLayoutTop; // 信息
    TextView mLayoutTvTitle;
    TextView mLayoutTvSaleCount;
    TextView mLayoutTvSaleState;
    TextView mLayoutTvPrice;
    TextView mLayoutTvOldPrice;
    LinearLayout mLayoutOldPrice;
    TextView mLayoutTvServiceLu; // 接单率 好评率

    RelativeLayout mLayoutButtons; // 按钮
    LinearLayout mLayoutContactSeller;  // 联系卖家
    LinearLayout mLayoutCollect; // 收藏
    ImageView mLayoutImgCollect; // 收藏图标
    TextView mLayoutTvCollect; // 收藏 TextView
    LinearLayout mLayoutStore; // 商品店铺
    RelativeLayout mLayoutServiceCar; // 购物车
    RoundTextView mLayoutServiceCarCount; // 购物车数量
    LinearLayout mLayoutServiceCarContent; // 购物车 文字
    TextView mLayoutTvAdd; // 加入购物车
    TextView mLayoutTvTotal; // 立即购买

    TextView mLayoutTvBzContent; // 保障
    TextView mLayoutTvServiceContent; // 服务内容
    TextView mLayoutTvServiceName; // 此服务由xxx提供

    NormalTextImageRightView mLayoutIrvKnow; // 服务必知
    NormalTextImageRightView mLayoutIrvServicePerson; // 服务人员

    NormalTextImageRightView mLayoutIrvAppraise; // 用户评论
    MyListView mLayoutListView;

    View mLayoutTitleLine;
    TextView mLayoutTvTitle1;
    TextView mLayoutTvTitle2;
    TextView mLayoutTvTitle3;

    ImageView mLayoutTitleBack;
    ImageView mLayoutImgTitleRight;
    TextView mLayoutTvTitleRight; // 回到首页


    private String mServerId;
    private UserInfoRes mUserInfoRes;
    private BusinessServerDetailRes mServerDetailRes;
    ServerPersonSellerRes mPersonSellerRes;
    private ArticleRes mArticleRes; // 购买必知 文章
    QuickAdapter<OrderCommentRes> mAdapterAppraise;

    @Override
    protected void initPageView() {
        mServerId = BundleHelper.getBundleString(getIntent(), "Key_Object");
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        mBanner.setIndicatorGravity(6); // 设置指示位置
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner hands back each element of the list given to setImages, so every path is
                // an ImgBean taken from mBannerList.
                ServerCateRes.ImgBean img = (ServerCateRes.ImgBean) path;
                ImageHelper.loadBigImage(context, img.getUrl(), imageView);
            }
        });
        mBanner.setOnBannerListener(position -> {
            // Positions index mBannerList, so a tap with no loaded images returns before get()
            // could fail.
            if (mBannerList == null || mBannerList.size() == 0)
                return;
            ServerCateRes.ImgBean goodsBanner = mBannerList.get(position);
        });

        // Computed once from a percent-of-width size of 88 and reused for the images in every
        // comment row.
        final int mItemImageHeight = AutoUtils.getPercentWidthSize(88);
        // Rows are filled by ViewAdapterUtil.setAppraiseView; initAppraiseData supplies the items
        // and the reply event edits them in place.
        mAdapterAppraise = new QuickAdapter<OrderCommentRes>(mContext, R.layout.item_my_appraise) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OrderCommentRes item) {
                ViewAdapterUtil.setAppraiseView(BelreriaDetailActivity.this.mContext, helper, item, mItemImageHeight);
            }
        };
        mLayoutListView.setAdapter(mAdapterAppraise);
    }

    @Override
    protected void initPageViewListener() {
        // Every clickable view shares one listener; the target is chosen by view id in
        // setOnDoubleClickListener.
        mLayoutTitleBack.setOnClickListener(mDoubleClickListener);
        mLayoutImgTitleRight.setOnClickListener(mDoubleClickListener);
        mLayoutTvTitleRight.setOnClickListener(mDoubleClickListener);
        mLayoutTvAdd.setOnClickListener(mDoubleClickListener);
        mLayoutIrvAppraise.setOnClickListener(mDoubleClickListener);
        mLayoutIrvKnow.setOnClickListener(mDoubleClickListener);
        mLayoutCollect.setOnClickListener(mDoubleClickListener);
        mLayoutContactSeller.setOnClickListener(mDoubleClickListener);
        mLayoutServiceCar.setOnClickListener(mDoubleClickListener);
        mLayoutStore.setOnClickListener(mDoubleClickListener);
        mLayoutTvTotal.setOnClickListener(mDoubleClickListener);
        mLayoutIrvServicePerson.setOnClickListener(mDoubleClickListener);
        mLayoutTvTitle1.setOnClickListener(mDoubleClickListener);
        mLayoutTvTitle2.setOnClickListener(mDoubleClickListener);
        mLayoutTvTitle3.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_belreria_detail;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Caches the stored user info, then asks for the full page build rather than a badge-only
        // refresh.
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
        initServerData(false);
    }

    /**
     * With isCartRefresh true only mServerDetailRes and the cart badge are updated, and the
     * banner, texts and comments are left as they are. A null result or a failed request shows a
     * toast, when a message is given, and closes the page.
     */
    private void initServerData(final boolean isCartRefresh) {
        UserId2Req params = new UserId2Req();
        params.setId(mServerId);
        params.setUser_id(user_id);
        ServiceFactory.getInstance().getRxBusinessHttp().get_server_info(params, new ProgressSubscriber<>(res -> {
            if (res == null) {
                toast(getString(R.string.str_params_error));
                finishActivity();
                return;
            }
            // Stored before the branch so a cart refresh also gives later clicks fresh values such
            // as in_car_num.
            mServerDetailRes = res;
            if (isCartRefresh) {
                setCartNumberView();
                return;
            }
            mBannerList = mServerDetailRes.getImg_src();
            mBanner.setImages(mBannerList);
            mBanner.start();

            // 信息
            mLayoutTvTitle.setText(mServerDetailRes.getTitle());
            // Charge type 2 puts the deposit in the main price and the full price with its unit in
            // the subtitle; any other type shows the price per unit. For example, a price of "80"
            // with unit "次" and 12 sold gives "80元/次" and "已售12".
            if (mServerDetailRes.getCharge_type() == 2) {
                mLayoutTvPrice.setText(String.format(Locale.CHINA, "定金%s元", mServerDetailRes.getDeposit_price()));
                mLayoutTvSaleCount.setText(
                        Html.fromHtml(
                                String.format(
                                        Locale.CHINA,
                                        "<font color='#000000'>全款%s元/%s</font>  已售%d",
                                        mServerDetailRes.getCharge_price(),
                                        mServerDetailRes.getUnit_name(),
                                        mServerDetailRes.getYssl())));
            } else {
                mLayoutTvPrice.setText(String.format(Locale.CHINA, "%s元/%s", mServerDetailRes.getCharge_price(), mServerDetailRes.getUnit_name()));
                mLayoutTvSaleCount.setText(String.format(Locale.CHINA, "已售%d", mServerDetailRes.getYssl()));
            }

            // The guarantee line is set only when there is text; commas become spaces, so "A,B" is
            // shown as "A B".
            if (!TextUtils.isEmpty(mServerDetailRes.getBaozhang())) {
                mLayoutTvBzContent.setText(Html.fromHtml(String.format("保障：<font color='#ffcc00'>%s</font>", mServerDetailRes.getBaozhang().replace(",", " "))));
            }
            mLayoutTvServiceContent.setText(mServerDetailRes.getContent());
            mLayoutTvServiceName.setText(Html.fromHtml(String.format("此服务由<font color='#ffcc00'>%s</font>提供", mServerDetailRes.getBusiness_name())));
            // The percent signs are appended to the arguments rather than written in the pattern,
            // so format does not read them as specifiers; jdl 98 and praise 100 give "接单率98%
            // 好评100%".
            mLayoutTvServiceLu.setText(String.format(Locale.CHINA, "接单率%s  好评%s", mServerDetailRes.getJdl() + "%", mServerDetailRes.getPraise() + "%"));
            mLayoutIrvAppraise.setRightValue(String.format(Locale.CHINA, "%d条评论", mServerDetailRes.getComment_num()));
            // 折扣
            if (StringUtils.SafeInt(mServerDetailRes.getIs_promotion(), 0) == 1) {
                mLayoutTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                mLayoutTvSaleState.setVisibility(View.VISIBLE);
                mLayoutOldPrice.setVisibility(View.VISIBLE);
                mLayoutTvOldPrice.setText(String.format(Locale.CHINA, "￥%s", mServerDetailRes.getMarket_price()));
            }

            // Comments are requested only after the detail succeeds, so a failed detail load never
            // fills the preview.
            setCartNumberView();
            setCollectView();

            initAppraiseData();
        }, s -> {
            if (!TextUtils.isEmpty(s)) {
                toast(s);
            }
            finishActivity();
        }, mContext));
    }

    /**
     * Asks for page 1 with a limit of 3. Clearing first means a repeated call replaces the rows
     * instead of appending, and a null or empty result leaves the list empty.
     */
    private void initAppraiseData() {
        OrderCommentGetReq params = new OrderCommentGetReq();
        params.setUser_id(user_id);
        params.setServer_id("" + mServerId);
        params.setPage("1");
        params.setLimit("3");
        ServiceFactory.getInstance().getRxUserHttp().getComments(params, new ProgressSubscriber<>(data -> {
            mAdapterAppraise.clear();
            if (data != null && data.size() > 0) {
                mAdapterAppraise.addAll(data);
            }
        }, s -> {
            // The detail is already shown; only the comment preview stays empty.
            if (!TextUtils.isEmpty(s)) {
                toast(s);
            }
        }, mContext));
    }

    @Override
    protected void setOnDoubleClickListener(View view) {
        // The base handler runs first; the null check then drops every click, back included, until
        // the detail has loaded.
        super.setOnDoubleClickListener(view);
        int id = view.getId();
        if (mServerDetailRes == null)
            return;
        // Opens the full comment list filtered only by this service id.
        if (id == R.id.layout_irv_appraise) { // 用户评论
            OrderCommentGetReq params = new OrderCommentGetReq();
            params.setServer_id(mServerId);
            MyAppraisesActivity.showActivity(this, params);
        } else if (id == R.id.layout_irv_know) { // 服务必知
            // Routes to buyKnow, which opens the buying-guide article and fetches it only on the
            // first tap.
            buyKnow();
        } else if (id == R.id.layout_collect) { // 收藏
            collect();
        } else if (id == R.id.layout_contact_seller) { // 联系卖家
            contactSeller();
        } else if (id == R.id.layout_store) { // 店铺商品
            // The business id is turned into a string with "" + before it is passed on.
            StoreDetailActivity.showActivity(this, "" + mServerDetailRes.getBusiness_id());
        } else if (id == R.id.layout_service_car) { // 服务车
            launchActivity(ServiceCarActivity.class);
        } else if (id == R.id.layout_tv_total) { // 立即购买
            toBuy();
        } else if (id == R.id.layout_tv_add) { // 加入购物车
            addCart();
        } else if (id == R.id.layout_irv_service_person) { // 服务人员
            // The chosen person comes back through onActivityResult, which treats request code 2
            // as this pick.
            ServicePersonListActivity.showActivity(this, 2, "" + mServerDetailRes.getBusiness_id(), mServerId, true);
        } else if (id == R.id.layout_tv_title_1) { // 商品
            // Each tab resets all three labels to gray, highlights itself, then scrolls to its
            // part of the page.
            setTitles();
            mLayoutTvTitle1.setTextColor(getResources().getColor(R.color.color_main_theme));
            mLayoutScrollView.scrollTo(0, 0);
        } else if (id == R.id.layout_tv_title_2) { // 详情
            setTitles();
            mLayoutTvTitle2.setTextColor(getResources().getColor(R.color.color_main_theme));
            // The scroll is posted so it runs after layout, when getTop of the content view holds
            // its measured position.
            mLayoutScrollView.post(() -> mLayoutScrollView.scrollTo(0, mLayoutTvServiceContent.getTop()));
        } else if (id == R.id.layout_tv_title_3) { // 评论
            setTitles();
            mLayoutTvTitle3.setTextColor(getResources().getColor(R.color.color_main_theme));
            // Comments sit at the end of the page, so the comments tab scrolls to the bottom.
            mLayoutScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        } else if (id == R.id.layout_title_back) {
            backActivity();
        } else if (id == R.id.layout_img_title_right) { // 分享
            // Sharing is done only when the detail carries share data; its title, content, image
            // and url are copied into the share request.
            if (mServerDetailRes == null || mServerDetailRes.getShare() == null)
                return;

            ShareRes share = mServerDetailRes.getShare();
            AppShareReq appShareReq = new AppShareReq();
            appShareReq.setTitle(share.getShare_title());
            appShareReq.setContent(share.getShare_content());
            appShareReq.setImage(share.getShare_img());
            appShareReq.setUrl(share.getShare_url());

            AppHelper.share(mContext, appShareReq);
        } else if (id == R.id.layout_tv_title_right) {
            // Returns to the home screen through ActivityHelper, keeping MainActivity.
            ActivityHelper.getInstance().finishOtherActivity(MainActivity.class);
        }
    }

    /**
     * Resets all three tab labels to gray; callers then color the selected one.
     */
    private void setTitles() {
        mLayoutTvTitle1.setTextColor(getResources().getColor(R.color.color_font_light_gray));
        mLayoutTvTitle2.setTextColor(getResources().getColor(R.color.color_font_light_gray));
        mLayoutTvTitle3.setTextColor(getResources().getColor(R.color.color_font_light_gray));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick that carries data is stored and later sent as person_id by toBuy and
        // addCart; the label gets the name and a small gray state text built from status and
        // status time.
        if (requestCode == 2) { // 服务人员
            if (resultCode == ParamConfig.Get_Data_Success && data != null) {
                mPersonSellerRes = data.getParcelableExtra("Key_Object");
                mLayoutIrvServicePerson.setRightValue(mPersonSellerRes.getName());

                String personState = ViewAdapterUtil.getPersonStateString(mPersonSellerRes.getStatus(), mPersonSellerRes.getStatus_time());
                mLayoutIrvServicePerson.setLeftHtml(String.format("服务人员&nbsp;&nbsp;&nbsp;&nbsp;<font color='#999999'><small>%s</small></font>", personState));
            }
        }
    }

    /**
     * 获取购买知识
     */
    private void buyKnow() {
        // The article is fetched once and cached in mArticleRes, so later taps open the web view
        // without a request; no error handler is passed to this call.
        WebViewParams webViewParams = new WebViewParams();
        if (mArticleRes == null) {
            IDParamsReq params = new IDParamsReq();
            params.setId("132");
            ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(params, new ProgressSubscriber<>(res -> {
                mArticleRes = res;
                webViewParams.title = mArticleRes.getTitle();
                webViewParams.html = mArticleRes.getContent();
                WebViewActivity.showActivity(BelreriaDetailActivity.this, webViewParams);
            }, mContext));
        } else {
            webViewParams.title = mArticleRes.getTitle();
            webViewParams.html = mArticleRes.getContent();
            WebViewActivity.showActivity(BelreriaDetailActivity.this, webViewParams);
        }
    }

    // 联系卖家
    private void contactSeller() {
        // Dials the business mobile number from the loaded detail.
        AppHelper.callPhone(mContext, mServerDetailRes.getBusiness_mobile());
    }

    // 立即购买
    private void toBuy() {
        // Stops here when ViewAdapterUtil.hasLogin reports no login.
        if (!ViewAdapterUtil.hasLogin(mContext))
            return;

        // Builds a one-item order, one business group holding one line with quantity 1, and hands
        // it to OrderConfirmActivity without adding anything to the cart. The person id is an
        // empty string when no person was picked.
        OrderConfirmReq req = new OrderConfirmReq();
        List<CartParentRes> parentList = new ArrayList<>();
        CartParentRes parent = new CartParentRes();
        parent.setBusiness_name(mServerDetailRes.getBusiness_name());
        List<CartRes> carts = new ArrayList<>();
        {
            CartRes cart = new CartRes();
            cart.setBusiness_id(mServerDetailRes.getBusiness_id());
            cart.setServer_id(mServerDetailRes.getId());
            cart.setNum(1);
            cart.setServer_title(mServerDetailRes.getTitle());
            cart.setCharge_type(mServerDetailRes.getCharge_type());
            cart.setServer_charge_price(mServerDetailRes.getCharge_price());
            cart.setDeposit_price(mServerDetailRes.getDeposit_price());
            cart.setServer_file(mServerDetailRes.getImg_src());
            cart.setPerson_id(mPersonSellerRes != null ? "" + mPersonSellerRes.getId() : "");
            carts.add(cart);
        }
        parent.setServer(carts);
        parentList.add(parent);
        req.setCartList(parentList);

        OrderConfirmActivity.showActivity(this, req);
    }

    // 加入购物车
    private void addCart() {
        if (!ViewAdapterUtil.hasLogin(mContext))
            return;
        CartEditReq params = new CartEditReq();
        params.setUser_id(user_id);
        params.setServer_id(mServerId);
        params.setPerson_id(mPersonSellerRes == null ? "" : "" + mPersonSellerRes.getId());
        params.setBusiness_id("" + mServerDetailRes.getBusiness_id());
        // Sends the current in-cart count plus one, so with 2 already in the cart num is "3";
        // server_time is the current time in whole seconds (milliseconds / 1000).
        params.setNum(String.valueOf(mServerDetailRes.getIn_car_num() + 1));
        params.setServer_time(String.valueOf(DateUtil.getChinaTimeMillis() / 1000L));
        ServiceFactory.getInstance().getRxUserHttp().addShoppingCar(params, new ProgressSubscriber<>(res -> {
            // The local count is raised only after the server accepts, then the badge is repainted
            // from it.
            mServerDetailRes.setIn_car_num(mServerDetailRes.getIn_car_num() + 1);
            setCartNumberView();
        }, mContext));
    }

    // 更新购物车数量
    private void setCartNumberView() {
        // A count of zero or below hides the badge and clears its text.
        if (mServerDetailRes.getIn_car_num() <= 0) {
            mLayoutServiceCarCount.setText("");
            mLayoutServiceCarCount.setVisibility(View.GONE);
        } else {
            mLayoutServiceCarCount.setText(String.valueOf(mServerDetailRes.getIn_car_num()));
            mLayoutServiceCarCount.setVisibility(View.VISIBLE);
        }
    }

    // 设置是否收藏
    private void setCollectView() {
        // A missing detail or an empty flag is treated as "0", not collected.
        String isCollect = mServerDetailRes != null && !TextUtils.isEmpty(mServerDetailRes.getIs_collection()) ? mServerDetailRes.getIs_collection() : "0";
        if (isCollect.equals("1")) { // 已收藏
            mLayoutImgCollect.setImageResource(R.mipmap.collect);
            mLayoutTvCollect.setText("已收藏");
        } else {
            mLayoutImgCollect.setImageResource(R.mipmap.collect_b);
            mLayoutTvCollect.setText("收藏");
        }
    }

    // 收藏
    private void collect() {
        if (!ViewAdapterUtil.hasLogin(mContext))
            return;
        // Only "1" takes the remove path; any other value, including a missing one, shows as not
        // collected in setCollectView and adds the collection.
        if (!"1".equals(mServerDetailRes.getIs_collection())) {
            ServerCollectionReq params = new ServerCollectionReq();
            params.setServer_id(mServerId);
            params.setUser_id(user_id);
            // On success the local flag is flipped, the icon and text repainted, and a
            // ServerCollectionEvent is posted with true for added or false for removed.
            ServiceFactory.getInstance().getRxUserHttp().collection(params, new ProgressSubscriber<>(res -> {
                mServerDetailRes.setIs_collection("1");
                setCollectView();

                ServerEvent.ServerCollectionEvent event = new ServerEvent.ServerCollectionEvent(true);
                EventBus.getDefault().post(event);
            }, mContext));
        } else {
            CollectionDelReq params = new CollectionDelReq();
            params.setServer_id(mServerId);
            params.setUser_id(user_id);
            ServiceFactory.getInstance().getRxUserHttp().delCollection(params, new ProgressSubscriber<>(res -> {
                mServerDetailRes.setIs_collection("0");
                setCollectView();

                ServerEvent.ServerCollectionEvent event = new ServerEvent.ServerCollectionEvent(false);
                EventBus.getDefault().post(event);
            }, mContext));
        }

    }

    //----------- EventBus
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the isRegistered check avoids
        // registering twice; the one unregister in onDestroy means events keep arriving while the
        // page is paused.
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
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent.LoginSuccessEvent event) {
        // After login user_id is replaced with the stored token, so later cart, collect and
        // comment requests send it.
        user_id = DataHelper.getInstance().getToken();
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OrderEvent.OrderPaySuccessEvent event) {
        // Closes the page on any paid order with a non-empty order id, whatever service it was
        // for.
        if (event == null || TextUtils.isEmpty(event.order_id))
            return;
        finishActivity();
    }

    // 购物车商品数量更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CartEvent.CartUpdateEvent event) {
        // Refetches the detail in cart-refresh mode, so only the badge changes on screen.
        initServerData(true);
    }

    // 已回复评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AppraiseEvent.AppraiseReplyEvent event) {
        // Events with id 0, or arriving while the preview is empty, are ignored. Otherwise the
        // loop finds the shown comment with the same id, adds one to its reply count, repaints the
        // list and stops at the first match.
        if (event == null || event.id == 0
                || mAdapterAppraise == null || mAdapterAppraise.getCount() == 0)
            return;
        for (int i = 0; i < mAdapterAppraise.getCount(); i++) {
            OrderCommentRes item = mAdapterAppraise.getItem(i);
            if (item.getId() == event.id) {
                item.setComment_num_two(item.getComment_num_two() + 1);
                mAdapterAppraise.notifyDataSetChanged();
                break;
            }
        }
    }
    //----------- //EventBus
}
