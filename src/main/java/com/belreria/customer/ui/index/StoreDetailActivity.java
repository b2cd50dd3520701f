/*
 * Shows one store's detail screen for the business id passed in by showActivity: a banner, the
 * name, sales and rating, tag chips and four tabbed fragments. process loads the store info, which
 * fills the header and enables following/unfollowing and buying. Fragments report chosen services
 * through setButtonView, which keeps a local cart list and redraws the count badge and total
 * price. toBuy turns that list into an order request for OrderConfirmActivity. A LoginEvent
 * refreshes the cached user id so later requests carry the new login.
 */
package com.belreria.customer.ui.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.customer.ui.shops.RecommendTechnicianFragment;
import com.belreria.customer.ui.shops.SellerAppraiseListFragment;
import com.belreria.customer.ui.shops.SellerInfoFragment;
import com.belreria.customer.ui.shops.ServiceProjectsFragment;
import com.belreria.customer.ui.usercenter.order.OrderConfirmActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.UserBusinessIdReq;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.StoreEvent;
import com.belreria.library.model.server.FollowBusinessDelReq;
import com.belreria.library.model.server.FollowBusinessReq;
import com.belreria.library.model.server.ServerBusinessInfoRes;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.model.usercenter.CartParentRes;
import com.belreria.library.model.usercenter.CartRes;
import com.belreria.library.model.usercenter.order.OrderConfirmReq;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家详情
 *
 */


public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.layouut_img_logo)
    ImageView mLayouutImgLogo;

    @BindView(R.id.layout_tv_store_name)
    TextView mLayoutTvStoreName;
    @BindView(R.id.layout_tags)
    LinearLayout mLayoutTags;

    @BindView(R.id.layout_question_top)
    AutoLinearLayout mLayoutQuestionTop;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.layout_line)
    View mLayoutLine;
    @BindView(R.id.pager)
    CustomViewPager mPager;
    @BindView(R.id.main_content)
    CoordinatorLayout mMainContent;

    @BindView(R.id.layout_service_car_content)
    LinearLayout mLayoutServiceCarContent;
    @BindView(R.id.layout_service_car_count)
    RoundTextView mLayoutServiceCarCount;
    @BindView(R.id.layout_service_car)
    RelativeLayout mLayoutServiceCar;
    @BindView(R.id.layout_tv_price)
    TextView mLayoutTvPrice;
    @BindView(R.id.layout_tv_total)
    TextView mLayoutTvTotal;
    @BindView(R.id.layout_buttons)
    RelativeLayout mLayoutButtons;
    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.layout_view_flow_root)
    RelativeLayout mLayoutViewFlowRoot;
    @BindView(R.id.layout_title_back)
    ImageView mLayoutTitleBack;
    @BindView(R.id.layout_img_title_right)
    ImageView mLayoutImgTitleRight;
    @BindView(R.id.layout_tv_title_right)
    TextView mLayoutTvTitleRight;
    @BindView(R.id.layout_title_line)
    View mLayoutTitleLine;
    @BindView(R.id.layout_top)
    RelativeLayout mLayoutTop;
    @BindView(R.id.layout_tv_title)
    TextView mLayoutTvTitle;

    /**
     * Store id read from the launch bundle; handed to each tab fragment and sent with the info,
     * follow and unfollow requests.
     */
    private String business_id;

    /**
     * Null until getBusinessInfo succeeds, so collect and toBuy return early before then; its
     * follow flag is updated locally after each successful toggle so the next tap sends the
     * opposite request.
     */
    private ServerBusinessInfoRes mBusinessInfoRes;

    /**
     * Puts the id under "Key_Params" inside a bundle stored as "Key_Bundle" and starts the screen
     * for result with request code 1; initPageView reads the id back with the same key.
     */
    public static void showActivity(Activity context,String business_id){
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params",business_id);
        AGActivity.showActivityForResult(context,StoreDetailActivity.class,1,"Key_Bundle",bundle);
    }

    @Override
    protected void initPageView() {
        business_id = BundleHelper.getBundleString(getIntent(),"Key_Params");
        mBanner.setIndicatorGravity(6);
        // Banner items are the ImgBean objects set in initBusinessView, which is why path can be
        // cast to ImgBean here.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ServerCateRes.ImgBean imgBean = (ServerCateRes.ImgBean) path;
                ImageHelper.loadBigImage(context,imgBean.getUrl(),imageView);
            }
        });
        // Guards against a tap before the banner list has been filled from the store info.
        mBanner.setOnBannerListener(position -> {
            if (mBannerList == null || mBannerList.size() ==0)
                return;
            ServerCateRes.ImgBean imgBean = mBannerList.get(position);

        });
        // Fragment order must match mTitle order, because the adapter pairs them by index to label
        // the tabs.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(ServiceProjectsFragment.newInstance(business_id));
        mFragments.add(RecommendTechnicianFragment.newInstance(business_id));
        mFragments.add(SellerAppraiseListFragment.newInstance(business_id));
        mFragments.add(SellerInfoFragment.newInstance(business_id));


        List<String> mTitle = new ArrayList<>();
        mTitle.add("服务项目");
        mTitle.add("服务人员");
        mTitle.add("评价");
        mTitle.add("商家信息");

        AGFragmentPagerAdapter mAdapter1 = new AGFragmentPagerAdapter(getSupportFragmentManager(),mFragments, mTitle);
        mPager.setPagingEnabled(true);
        // The limit equals the fragment count, so all four tabs stay alive when the user swipes
        // between them.
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setAdapter(mAdapter1);

        // Builds the tabs from the adapter's titles, so it must run after setAdapter.
        mTabs.setupWithViewPager(mPager);

        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mPager.setCurrentItem(0);
        // The cart badge stays hidden until setButtonView adds the first service.
        mLayoutServiceCarCount.setVisibility(View.GONE);
    }

    /**
     * Relabels one tab; positions 0 to 3 follow the fragment order set in initPageView.
     */
    public void setTabAt(int position,String text){
        mTabs.getTabAt(position).setText(text);
    }
    @Override
    protected void initPageViewListener() {
        // Every clickable view shares one listener, which routes clicks to
        // setOnDoubleClickListener by view id.
        mLayoutTitleBack.setOnClickListener(mDoubleClickListener);
        mLayoutImgTitleRight.setOnClickListener(mDoubleClickListener);
        mLayoutTvTitleRight.setOnClickListener(mDoubleClickListener);
        mLayoutTvTotal.setOnClickListener(mDoubleClickListener);
        mLayoutServiceCarContent.setOnClickListener(mDoubleClickListener);

    }


    @Override
    protected void process(Bundle savedInstanceState) {
        initData();
    }

    private void initData(){
        UserBusinessIdReq req = new UserBusinessIdReq();
        req.setUser_id(user_id);
        req.setBusiness_id(business_id);


        // The request carries whatever user_id holds at call time; the success callback keeps the
        // response before initBusinessView reads it.
        ServiceFactory.getInstance().getRxUserHttp()
                .getBusinessInfo(req,new ProgressSubscriber<ServerBusinessInfoRes>(mBusinessInfoRes->{
                        this.mBusinessInfoRes  =mBusinessInfoRes;
                        initBusinessView();
                },mContext));
    }

    private void initBusinessView(){
        mLayoutTvTitle.setText(mBusinessInfoRes.getBusiness().getName());
        // A follow value of 1 means followed and shows the collect icon; any other value shows the
        // unfollowed icon.
        mLayoutImgTitleRight.setImageResource( mBusinessInfoRes.getFollow() == 1 ?R.mipmap.collect:R.mipmap.like_g);
        ImageHelper.loadHeadImage(mContext,mBusinessInfoRes.getHeadimg_src(),mLayouutImgLogo,R.mipmap.store_logo);
        // Praise is appended with "%" and passed as a string, so yssl 120 and praise "98" give
        // "已售120  好评98%".
        mLayoutTvStoreName.setText(String.format(Locale.CHINA,"已售%d  好评%s",mBusinessInfoRes.getBusiness().getYssl(),mBusinessInfoRes.getBusiness().getPraise() + "%"));
        mBannerList = mBusinessInfoRes.getImg_file_src();
        mBanner.setImages(mBannerList);
        mBanner.start();
        if (!TextUtils.isEmpty(mBusinessInfoRes.getBusiness().getEvaluate())){
            // The pipe is escaped because split takes a regex; "a|b" yields two tag chips, each
            // inflated from layout_tag_text and appended to mLayoutTags in order.
            String[] strings = mBusinessInfoRes.getBusiness().getEvaluate().split("\\|");
            for (String str : strings){
                RelativeLayout tagView = (RelativeLayout) View.inflate(mContext,R.layout.layout_tag_text,null);
                RoundTextView tv = (RoundTextView) tagView.findViewById(R.id.item_tv_tag);
                tv.setText(str);
                mLayoutTags.addView(tagView);
            }
        }
    }

    /**
     * Toggles following the store: with follow at 1 it sends the delete request, otherwise the
     * follow request. The local flag and icon change only in the success callbacks.
     */
    private void collect(){

        if (!ViewAdapterUtil.hasLogin(mContext)){
            return;
        }
        // Nothing to toggle until the store info has loaded.
        if (mBusinessInfoRes == null)
            return;
        if (mBusinessInfoRes.getFollow() == 1){
            FollowBusinessDelReq req = new FollowBusinessDelReq();
            req.setBusiness_id(business_id);
            req.setUser_id(user_id);
            ServiceFactory.getInstance().getRxUserHttp()
                    .delFollowBusiness(req, new ProgressSubscriber<CommonRes>(res->{
                        mBusinessInfoRes.setFollow(0);
                        mLayoutImgTitleRight.setImageResource(R.mipmap.like_g);
                        // Other subscribers learn the new follow state from this event; true is
                        // posted after following, false after unfollowing.
                        EventBus.getDefault().post(new StoreEvent.StoreFollowEvent(false));
                    },mContext));
        }else {
            FollowBusinessReq req = new FollowBusinessReq();
            req.setUser_id(user_id);
            req.setBusiness_id(business_id);
            ServiceFactory.getInstance().getRxUserHttp()
                    .followBusiness(req,new ProgressSubscriber<CommonRes>(res->{
                        mBusinessInfoRes.setFollow(1);
                        mLayoutImgTitleRight.setImageResource(R.mipmap.collect);
                        EventBus.getDefault().post(new StoreEvent.StoreFollowEvent(true));
                    },mContext));
        }
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tv_total) {//立即购买
            toBuy();
        } else if (id == R.id.layout_service_car_content) {//购物车
            launchActivity(ServiceCarActivity.class);
        } else if (id == R.id.layout_title_back) {//返回
            backActivity();
        } else if (id == R.id.layout_img_title_right) {//收藏
            collect();
        } else if (id == R.id.layout_tv_title_right) {//返回主页
            ActivityHelper.getInstance().finishOtherActivity(MainActivity.class);
        }
    }


    /**
     * Builds an order for this one store: a single CartParentRes named after it, holding one
     * CartRes per entry in mAddList, then opens the order confirmation screen.
     */
    private void toBuy(){ //确认订单

        if (!ViewAdapterUtil.hasLogin(mContext)){
            return;
        }

        // Nothing happens until at least one service has been added to the cart and the store info
        // has loaded.
        if (mAddList == null || mAddList.size() ==0 || mBusinessInfoRes == null)
            return;
        OrderConfirmReq req = new OrderConfirmReq();
        List<CartParentRes> cartParents = new ArrayList<>();
        CartParentRes parentRes = new CartParentRes();
        parentRes.setBusiness_name(mBusinessInfoRes.getBusiness().getName());
        List<CartRes> carts = new ArrayList<>();
        for (ServerRes serverRes : mAddList){
            CartRes cart = new CartRes();
            cart.setBusiness_id(serverRes.getBusiness().getId());
            cart.setServer_id(serverRes.getId());
            // A count that does not parse becomes 0 rather than failing.
            cart.setNum(StringUtils.SafeInt(serverRes.getNum(),0));
            cart.setServer_title(serverRes.getTitle());
            cart.setCharge_type(serverRes.getCharge_type());
            cart.setServer_charge_price(serverRes.getCharge_price());
            cart.setDeposit_price(serverRes.getDeposit_price());
            cart.setServer_file(serverRes.getImg_src());
            carts.add(cart);
        }
        parentRes.setServer(carts);
        cartParents.add(parentRes);
        req.setCartList(cartParents);
        OrderConfirmActivity.showActivity(this,req);



    }

    /**
     * Services picked on this screen in the order first added; entries are the callers' ServerRes
     * objects themselves, so count changes are written onto those objects.
     */
    List<ServerRes> mAddList = new ArrayList<>();
    /**
     * Called for each add: shows the buy bar, then either raises the count of an entry with the
     * same id by one or adds the service as a new entry, then recomputes the badge and the total
     * from the whole list.
     */
    public void setButtonView(ServerRes res){
        mLayoutButtons.setVisibility(View.VISIBLE);
        boolean has = false;
        for (ServerRes serverRes : mAddList){
            if (serverRes.getId() == res.getId()){
                serverRes.setNum(String.valueOf(StringUtils.SafeInt(serverRes.getNum(),0) + 1));
                has = true;
                break;
            }
        }
        if (!has){
            // A new service with no count, or a count of 0 or less, starts at 1 (for example "0"
            // becomes "1"); a positive count such as "3" is kept as it is.
            int num = StringUtils.SafeInt(res.getNum(),0);
            if ( num<= 0)
                res.setNum(String.valueOf(num + 1));
            mAddList.add(res);
        }
        // Recomputed from scratch on each add: items priced "30" x2 and "15.5" x1 give badge 3 and
        // "￥75.50". Prices that do not parse count as 0.
        double price = 0;
        int number = 0;
        for (ServerRes serverRes : mAddList){
            int num = StringUtils.SafeInt(serverRes.getNum(),0);
            price += StringUtils.SafeDouble(serverRes.getCharge_price(),0) *  num;
            number += num;
        }
        mLayoutServiceCarCount.setVisibility(View.VISIBLE);
        mLayoutServiceCarCount.setText(String.valueOf(number));
        mLayoutTvPrice.setText(String.format(Locale.CHINA,"￥%.2f",price));
    }

    /**
     * Starts empty and is replaced by the store info's image list in initBusinessView.
     */
    private List<ServerCateRes.ImgBean> mBannerList = new ArrayList<>();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated resumes from registering twice; registration lasts
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent.LoginSuccessEvent event){
        user_id = DataHelper.getInstance().getToken();
    }

}
