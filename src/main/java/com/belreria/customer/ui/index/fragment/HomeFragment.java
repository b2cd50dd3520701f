/*
 * Drives the home screen: a pull-to-refresh scroll view holding a carousel, a paged menu of
 * service categories, two image grids of featured stores and a paged list of services with
 * category, distance and sort filters. Loading is chained: the carousel request leads to the
 * category request, then the featured-area request, then the service list, and each step moves on
 * whether its call succeeds or fails. The list needs a location fix, so it waits on the
 * application's locator and resumes from its callback. Filter picks, a city chosen on another
 * screen (delivered through EventBus) and pull gestures all rewrite the shared page and filter
 * fields and reload the list.
 */
package com.belreria.customer.ui.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshScrollView;
import com.ag.controls.viewpager.CustomViewPager;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.amap.api.location.AMapLocation;
import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.ChoiceCityActivity;
import com.belreria.customer.ui.index.BelreriaDetailActivity;
import com.belreria.customer.ui.index.BelreriaListActivity;
import com.belreria.customer.ui.index.SearchActivity;
import com.belreria.customer.ui.index.StoreDetailActivity;
import com.belreria.customer.ui.video.VideoListActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.CarouseReq;
import com.belreria.library.model.CarouseRes;
import com.belreria.library.model.SelectAreaRes;
import com.belreria.library.model.SubmitAddressReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.server.ServerCateReq;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.model.server.ServerReq;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseFragment;
import com.belreria.library.ui.index.ConvenienceAppsActivity;
import com.belreria.library.ui.index.ConveniencePhonesActivity;
import com.belreria.library.ui.usercenter.MessageListActivity;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.layout_scrollview)
    PullToRefreshScrollView mLayoutScrollView;
    @BindView(R.id.layout_headRel)
    RelativeLayout mLayoutTop;//头部
    @BindView(R.id.layout_search)//搜索
    RelativeLayout mLayoutSearch;
    @BindView(R.id.layout_location)
    LinearLayout mLayoutLocation;
    @BindView(R.id.top_session_location)//位置
    TextView mLayoutTvLocation;
    @BindView(R.id.top_searchtip)
    TextView mLayoutTvSearchTooltip;//搜索框提示
    @BindView(R.id.layout_tv_weather)
    TextView mLayoutTvWeather;//天气
    @BindView(R.id.layout_img_message)
    ImageView mLayoutImgMessage;//消息
    @BindView(R.id.top_imgbutton_location)
    ImageView mLayoutImgLocation;

    /**
     * Inner ScrollView of mLayoutScrollView; layout_home is added to it as its content.
     */
    ScrollView layoutScrollView;

    Banner banner;
    CustomViewPager layout_pager_menu;
    ImageView layout_img_bm_tel;
    ImageView layout_img_bm_app;
    ImageView layout_img_bm_video;
    MyGridView layout_gridView_2;
    MyGridView layout_gridView_3;
    /**
     * Holds the featured areas whose position is 左上 or 右上; mAdapterGrid3 holds all the others.
     */
    QuickAdapter<SelectAreaRes> mAdapterGrid2;
    QuickAdapter<SelectAreaRes> mAdapterGrid3;

    LinearLayout layout_order_all;
    TextView layout_tv_order_all;
    /**
     * Category chosen in the all-services popup; null means no category filter is sent.
     */
    private ServerCateRes mOrderAllCate;

    LinearLayout layout_order_near;
    TextView layout_tv_order_near;

    LinearLayout layout_order_smart;
    TextView layout_tv_order_smart;

    LinearLayout layout_pager_line;

    ListView layout_listView;
    QuickAdapter<ServerRes> mAdapterList;

    /**
     * Carousel items given to the banner; replaced on each carousel response and read by position
     * when a banner item is clicked.
     */
    private List<CarouseRes> mBannerList = new ArrayList<>();
    /**
     * Categories from the last successful category request; showOrderAll builds its titles from it
     * and maps a picked position back into it.
     */
    private List<ServerCateRes> mServerCateRes;//特色服务
    /**
     * Sort key sent with the list; null means no explicit order. showOrderNear and showOrderSmart
     * both write it, so the later pick wins: picking 1000m and then 评价最高 sends praise while juli
     * stays 1000.
     */
    private String mOrder = null;
    /**
     * Sent with every list request; no code in this class changes it.
     */
    private String mOrderType = "desc";
    /**
     * 1-based page number for the list; pull-down, filter picks and city changes reset it to 1,
     * which makes the next successful response replace the list instead of appending to it.
     */
    private int mPageIndex = 1;
    /**
     * Distance limit as a string of metres, or null for no limit.
     */
    private String mJuli = null;
    /**
     * Last location fix; it stays null until the locator's first callback, and initList will not
     * send a request until it is set.
     */
    AMapLocation mMapLocation;
    /**
     * Weather page address, cached after its first non-empty fetch.
     */
    private String mWeatherUrl;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initPageView(View view) {
        setStatusBarColor(getResources().getColor(R.color.color_main_theme));
        layoutScrollView = mLayoutScrollView.getRefreshableView();
        AGViewUtil.disableAutoScrollToBottom(layoutScrollView);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_home, null);
        banner = layout.findViewById(R.id.banner);
        layout_pager_menu = layout.findViewById(R.id.layout_pager_menu);

        layout_img_bm_tel = layout.findViewById(R.id.layout_img_bm_tel);
        layout_img_bm_app = layout.findViewById(R.id.layout_img_bm_app);
        layout_img_bm_video = layout.findViewById(R.id.layout_img_bm_video);

        layout_gridView_2 = layout.findViewById(R.id.layout_gridView_2);
        layout_gridView_3 = layout.findViewById(R.id.layout_gridView_3);

        layout_order_all = layout.findViewById(R.id.layout_order_all);
        layout_tv_order_all = layout.findViewById(R.id.layout_tv_order_all);
        layout_order_near = layout.findViewById(R.id.layout_order_near);
        layout_tv_order_near = layout.findViewById(R.id.layout_tv_order_near);
        layout_order_smart = layout.findViewById(R.id.layout_order_smart);
        layout_tv_order_smart = layout.findViewById(R.id.layout_tv_order_smart);

        layout_pager_line = layout.findViewById(R.id.layout_pager_line);
        layout_listView = layout.findViewById(R.id.layout_listView);

        layoutScrollView.addView(layout);

        banner.setIndicatorGravity(6);
        // The banner receives mBannerList items as its image paths, so each path is cast back to
        // CarouseRes to read the image address.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageHelper.loadBigImage(context, ((CarouseRes) path).getFile_src().getUrl(), imageView);
            }
        });

        // A click opens the item's link in a WebView; an empty list or an item without a link does
        // nothing.
        banner.setOnBannerListener((position) -> {
            if (mBannerList == null || mBannerList.size() == 0)
                return;
            CarouseRes carouseRes = mBannerList.get(position);
            if (TextUtils.isEmpty(carouseRes.getUrl()))
                return;
            WebViewActivity.showActivity(mContext, new WebViewParams(carouseRes.getUrl(), ""));
        });

        // Spacing and cell heights are design sizes scaled by AutoUtils to the screen width, so
        // both featured grids keep the same proportions on any device.
        int grid_space = AutoUtils.getPercentWidthSize(12);
        layout_gridView_2.setHorizontalSpacing(grid_space);
        layout_gridView_2.setVerticalSpacing(grid_space);
        layout_gridView_3.setHorizontalSpacing(grid_space);
        layout_gridView_3.setVerticalSpacing(grid_space);
        int height = AutoUtils.getPercentWidthSize(110);
        // Each cell loads the area's image cropped to fill the cell; setiAutoView then fixes every
        // cell's height to the scaled 110.
        mAdapterGrid2 = new QuickAdapter<SelectAreaRes>(mContext, R.layout.item_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, SelectAreaRes item) {
                ImageView item_img = helper.getView(R.id.item_img);
                item_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageHelper.loadImage(mContext, item.getFile().getUrl(), item_img);

            }
        };
        mAdapterGrid2.setiAutoView(itemView -> itemView.getLayoutParams().height = height);
        layout_gridView_2.setAdapter(mAdapterGrid2);
        // Tapping a featured cell opens the store detail page for the business the area points to,
        // passing its id as a string.
        layout_gridView_2.setOnItemClickListener((parent, view1, position, id) -> {
            StoreDetailActivity.showActivity(mContext, "" + mAdapterGrid2.getItem(position).getBusiness().getId());
        });

        int height2 = AutoUtils.getPercentWidthSize(110);
        mAdapterGrid3 = new QuickAdapter<SelectAreaRes>(mContext, R.layout.item_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, SelectAreaRes item) {
                ImageView item_img = helper.getView(R.id.item_img);
                item_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageHelper.loadImage(mContext, item.getFile().getUrl(), item_img);

            }
        };
        mAdapterGrid3.setiAutoView(itemView -> itemView.getLayoutParams().height = height2);
        layout_gridView_3.setAdapter(mAdapterGrid3);
        layout_gridView_3.setOnItemClickListener((parent, view12, position, id) -> {
            StoreDetailActivity.showActivity(mContext, "" + mAdapterGrid3.getItem(position).getBusiness().getId());
        });

        // ViewAdapterUtil fills each service row; a tap opens the detail page using the service's
        // id.
        mAdapterList = new QuickAdapter<ServerRes>(mContext, R.layout.item_belreria_index) {
            @Override
            protected void convert(BaseAdapterHelper helper, ServerRes item) {
                ViewAdapterUtil.setBelreriaView(mContext, helper, item);
            }
        };
        mAdapterList.setiAutoView(ViewAdapterHelper.getIAutoView());
        layout_listView.setAdapter(mAdapterList);
        layout_listView.setOnItemClickListener((parent, view13, position, id) -> {
            BelreriaDetailActivity.showActivity(mContext, "" + mAdapterList.getItem(position).getId());
        });
    }

    @Override
    protected void initPageViewListener() {
        // The handling for every view given this listener is in setOnDoubleClickListener below,
        // which switches on the clicked view's id.
        mLayoutTvWeather.setOnClickListener(mDoubleClickListener);

        // BOTH mode enables pull-down refresh and pull-up paging on the same scroll view.
        mLayoutScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mLayoutScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts the whole chain from the carousel, so the banner, menu,
                // featured grids and first list page all reload.
                mPageIndex = 1;
                initViewFlowData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page index goes up before the request and back down if the request fails
                // (initList), so a failed pull-up asks for that page again on the next try.
                mPageIndex = mPageIndex + 1;
                initList(null);
            }
        });
        mLayoutSearch.setOnClickListener(mDoubleClickListener);
        mLayoutImgMessage.setOnClickListener(mDoubleClickListener);
        mLayoutLocation.setOnClickListener(mDoubleClickListener);

        layout_img_bm_tel.setOnClickListener(mDoubleClickListener);
        layout_img_bm_app.setOnClickListener(mDoubleClickListener);
        layout_img_bm_video.setOnClickListener(mDoubleClickListener);

        layout_order_all.setOnClickListener(mDoubleClickListener);
        layout_order_near.setOnClickListener(mDoubleClickListener);
        layout_order_smart.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The check keeps a repeated process call from registering twice; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts locating without loading the list; the load chain started next ends in initList,
        // which waits on its own for a fix if none has arrived yet.
        initLocation(false);
        initViewFlowData();
    }

    /**
     * In the callback, stores the fix, shows its city, loads the list only when isLoad is true,
     * and reports the city. initList calls this with true when no fix exists yet, so the deferred
     * list request is sent as soon as a fix arrives.
     */
    private void initLocation(boolean isLoad) {
        ((MyApplication) MyApplication.getInstance()).initLocation(mapLocation -> {//定位
            mMapLocation = mapLocation;
            mLayoutTvLocation.setText(mapLocation.getCity());
            if (isLoad)
                initList(null);
            submitAddress(mMapLocation.getCity());
        });
    }

    /**
     * 提交地址
     */
    private void submitAddress(String cityName) {
        // user_id is an inherited field, overwritten with the saved token before each report. Both
        // callbacks are empty, so the outcome of the report is ignored and nothing is shown to the
        // user.
        user_id = DataHelper.getInstance().getToken();
        SubmitAddressReq submitAddressReq = new SubmitAddressReq();
        submitAddressReq.setUser_id(user_id);
        submitAddressReq.setAddress(cityName);
        ServiceFactory.getInstance().getRxCommonHttp().submitAddress2(submitAddressReq, new ProgressSubscriber<>(mCommonRes -> {

        }, errorMsg -> {

        }, null));
    }

    /**
     * First link of the load chain. mBannerList is reset to empty and only replaced and shown when
     * items arrive, so on an empty reply the banner images are not updated while clicks find an
     * empty list and do nothing.
     */
    private void initViewFlowData() {
        CarouseReq carouseReq = new CarouseReq();
        carouseReq.setApp_page_id(DataHelper.getInstance().getPageId("首页"));
        ServiceFactory.getInstance().getRxCommonHttp().getCarousels(carouseReq, new ProgressSubscriber<>(mCarouseRes -> {
            mBannerList = new ArrayList<>();
            if (mCarouseRes != null && mCarouseRes.size() > 0) {
                mBannerList = mCarouseRes;
                banner.setImages(mBannerList);
                banner.start();
            }
            // Both outcomes move on to the category step, so a carousel failure does not stop the
            // rest of the page from loading.
            initGridType();
        }, errorMsg -> {
            initGridType();
        }, null));
    }

    /**
     * 初始化特色服务
     */
    private void initGridType() {
        // Sends is_index as "1"; on success the menu is rebuilt, and on either outcome the
        // featured-area step follows.
        ServerCateReq req = new ServerCateReq();
        req.setIs_index("1");
        ServiceFactory.getInstance().getRxCommonHttp().getServerCate(req, new ProgressSubscriber<>(mServerCateResList -> {
            setMenuView(mServerCateResList);
            initWonderfulGrid();
        }, errorMsg -> {
            initWonderfulGrid();
        }, null));
    }

    /**
     * Splits the categories into pages of ten, each a five-column grid, and shows them in the menu
     * pager. Example: 23 categories give count (23 + 9) / 10 = 3 pages holding items 0–9, 10–19
     * and 20–22; an empty list gives 0 pages and no grids.
     */
    private void setMenuView(List<ServerCateRes> mServerCateResList) {
        mServerCateRes = mServerCateResList;
        List<View> views = new ArrayList<>();
        int count = (mServerCateResList.size() + 10 - 1) / 10;
        int grid_space = AutoUtils.getPercentWidthSize(12);
        // The old indicator lines are removed first, since each rebuild adds a fresh set.
        layout_pager_line.removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            MyGridView mMyGridView = new MyGridView(mContext);
            mMyGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int COUNT = 5;//每行列数
            mMyGridView.setNumColumns(COUNT);
            mMyGridView.setVerticalSpacing(grid_space);
            QuickAdapter<ServerCateRes> mAdapterIndex = new QuickAdapter<ServerCateRes>(mContext, R.layout.item_grid_type) {
                @Override
                protected void convert(BaseAdapterHelper helper, ServerCateRes item) {
                    ImageHelper.loadBigImage(mContext,
                            item.getImg() == null ? "" : item.getImg().getUrl(),
                            helper.getView(R.id.item_img));
                    helper.setText(R.id.item_tv_title, item.getName());
                }
            };
            mAdapterIndex.setiAutoView(ViewAdapterHelper.getIAutoView());
            mMyGridView.setAdapter(mAdapterIndex);
            // A tap opens the service list screen filtered to the tapped category.
            mMyGridView.setOnItemClickListener((parent, view, position, id) -> {
                ServerCateRes serverCateRes = mAdapterIndex.getItem(position);
                BelreriaListActivity.showActivity(mContext, serverCateRes);
            });
            mAdapterIndex.clear();
            // Full pages take exactly ten items and the last page takes whatever remains, so
            // subList never runs past the end of the list.
            if (i != count - 1)
                mAdapterIndex.addAll(mServerCateResList.subList(i * 10, (i + 1) * 10));
            else
                mAdapterIndex.addAll(mServerCateResList.subList(i * 10, mServerCateResList.size()));

            //底部添加下划线
            if (count > 1) {
                LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.layout_line_rect, null);
                View item_bg = view.findViewById(R.id.item_bg);
                if (i == 0)
                    item_bg.setBackgroundResource(R.color.color_main_theme);
                else
                    item_bg.setBackgroundResource(R.color.color_font_dark_gray);
                layout_pager_line.addView(view);
            }
            views.add(mMyGridView);
        }

        GuidePageAdapter mGuidePageAdapter = new GuidePageAdapter(views);
        // A new adapter is set on each rebuild, so the pager shows the freshly built pages.
        layout_pager_menu.setAdapter(mGuidePageAdapter);
        // setMenuView runs on every refresh, so the last run's listener is dropped before this
        // one is added.
        layout_pager_menu.clearOnPageChangeListeners();
        layout_pager_menu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                int count = layout_pager_line.getChildCount();
                for (int i = 0; i < count; i++) {
                    View item_bg = layout_pager_line.getChildAt(i).findViewById(R.id.item_bg);
                    if (i == index)
                        item_bg.setBackgroundResource(R.color.color_main_theme);
                    else
                        item_bg.setBackgroundResource(R.color.color_font_dark_gray);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Third link of the chain: fetches the featured areas and splits them by position, 左上 and 右上
     * entries into the first grid and all others into the second. On either outcome the pull
     * spinner is stopped and the list load follows.
     */
    private void initWonderfulGrid() {
        ServiceFactory.getInstance().getRxCommonHttp().getSelectedArea(new ProgressSubscriber<>(mSelectAreaRes -> {
            List<SelectAreaRes> mSelectAreaRes1 = new ArrayList<>();
            List<SelectAreaRes> mSelectAreaRes2 = new ArrayList<>();
            for (SelectAreaRes res : mSelectAreaRes) {
                if (!res.getPosition().equals("左上") && !res.getPosition().equals("右上"))
                    mSelectAreaRes2.add(res);
                else
                    mSelectAreaRes1.add(res);
            }
            // Each grid is cleared before refilling, so a refresh replaces its cells rather than
            // adding to them.
            mAdapterGrid2.clear();
            mAdapterGrid2.addAll(mSelectAreaRes1);
            mAdapterGrid3.clear();
            mAdapterGrid3.addAll(mSelectAreaRes2);
            if (mLayoutScrollView != null) {
                mLayoutScrollView.onRefreshComplete();
            }
            initList(null);
        }, errorMsg -> {
            if (mLayoutScrollView != null) {
                mLayoutScrollView.onRefreshComplete();
            }
            initList(null);
        }, null));

    }

    /**
     * Requests one page of ten services around the stored fix, with the current sort, distance and
     * category filters. context is handed to ProgressSubscriber as its last argument: chained
     * loads and pull-ups pass null, while filter picks and city changes pass mContext.
     */
    private void initList(Context context) {
        // Without a fix the request is deferred: initLocation(true) calls this method again from
        // its callback once a location arrives.
        if (mMapLocation == null) {
            initLocation(true);
            return;
        }
        ServerReq serverReq = new ServerReq();
        serverReq.setPage(String.valueOf(mPageIndex));
        serverReq.setLimit("10");
        serverReq.setLatx("" + mMapLocation.getLatitude());
        serverReq.setLngx("" + mMapLocation.getLongitude());
        serverReq.setOrder(mOrder);
        serverReq.setOrder_type(mOrderType);
        serverReq.setJuli(mJuli);
        // With no category selected an empty id is sent.
        serverReq.setCate_id(mOrderAllCate != null ? (mOrderAllCate.getId() + "") : "");
        // The address is the application's city name, which a city picked in ChoiceCityActivity
        // overrides, while latitude and longitude still come from the located fix.
        serverReq.setAddress(MyApplication.newInstance().getCityName());
        ServiceFactory.getInstance().getRxUserHttp().getServerList(serverReq, new ProgressSubscriber<>(mServerResList -> {
            if (mLayoutScrollView != null)
                mLayoutScrollView.onRefreshComplete();
            // Page 1 replaces the list and later pages append to it. Example: a pull-up from page
            // 1 sets the index to 2 and appends up to ten more rows.
            if (mPageIndex == 1)
                mAdapterList.clear();
            mAdapterList.addAll(mServerResList);
        }, errorMsg -> {
            if (mLayoutScrollView != null)
                mLayoutScrollView.onRefreshComplete();
            // A failed first page leaves the index at 1, since it is never taken below 1.
            if (mPageIndex > 1)
                mPageIndex = mPageIndex - 1;
        }, context));
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        // The base handling runs first, then the click is dispatched by view id.
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_img_bm_tel:
                launchActivity(ConveniencePhonesActivity.class);
                break;
            case R.id.layout_img_bm_app:
                launchActivity(ConvenienceAppsActivity.class);
                break;
            case R.id.layout_img_bm_video:
                launchActivity(VideoListActivity.class);
                break;

            case R.id.layout_tv_weather:
                showWeatherActivity();
                break;
            case R.id.layout_search:
                launchActivity(SearchActivity.class);
                break;
            case R.id.layout_img_message:
                // The message list opens only when hasLogin reports a signed-in user; otherwise
                // the click ends here.
                if (!ViewAdapterUtil.hasLogin(mContext)) return;
                launchActivity(MessageListActivity.class);
                break;
            case R.id.layout_location:
                launchActivity(ChoiceCityActivity.class);
                break;
            case R.id.layout_order_all:
                showOrderAll();
                break;
            case R.id.layout_order_near:
                showOrderNear();
                break;
            case R.id.layout_order_smart:
                showOrderSmart();
                break;
        }
    }

    /**
     * Titles start with 全部服务 at position 0 followed by the category names, so a pick at position p
     * > 0 maps to mServerCateRes index p - 1. If no categories have loaded, only the first title
     * is offered.
     */
    private void showOrderAll() {
        List<String> titles = new ArrayList<>();
        titles.add("全部服务");
        if (mServerCateRes != null && mServerCateRes.size() > 0)
            for (ServerCateRes res : mServerCateRes)
                titles.add(res.getName());
        ViewAdapterHelper.showTitlePopup(mContext, layout_tv_order_all, (item, position) -> {
            layout_tv_order_all.setText(item.mTitle);
            if (position == 0)
                mOrderAllCate = null;
            else
                mOrderAllCate = mServerCateRes.get(position - 1);
            // Each filter pick restarts from page 1 so the filtered results replace the list.
            mPageIndex = 1;
            initList(mContext);
        }, titles);
    }

    /**
     * Position 0 clears both distance and sort; positions 1–3 sort by juli with limits 1000, 3000
     * and 5000. Example: picking 3000m (position 2) sends order juli and juli 3000.
     */
    private void showOrderNear() {
        String[] STRINGS = {"附近", "1000m", "3000m", "5000m"};
        ViewAdapterHelper.showTitlePopup(mContext, layout_tv_order_near, (item, position) -> {
            layout_tv_order_near.setText(item.mTitle);
            if (position == 0) {
                mJuli = null;
                mOrder = null;
            } else {
                mOrder = "juli";
                mJuli = position == 1 ? "1000" : (position == 2 ? "3000" : "5000");
            }
            mPageIndex = 1;
            initList(mContext);
        }, STRINGS);
    }

    /**
     * Position 0 clears the sort key; positions 1–3 map to business_create_time, praise and
     * receipt_num, with mOrderType staying desc. Example: 销量最高 is position 3 and sends
     * receipt_num. The distance limit set by showOrderNear is kept.
     */
    private void showOrderSmart() {
        String[] STRINGS = {"智能排序", "新服务", "评价最高", "销量最高"};
        ViewAdapterHelper.showTitlePopup(mContext, layout_tv_order_smart, (item, position) -> {
            layout_tv_order_smart.setText(item.mTitle);
            if (position == 0)
                mOrder = null;
            else
                mOrder = position == 1 ? "business_create_time" : (position == 2 ? "praise" : "receipt_num");
            mPageIndex = 1;
            initList(mContext);
        }, STRINGS);
    }

    private void setOrderTextViewBlack() {
        int color = getResources().getColor(R.color.color_font_light_black);
        layout_tv_order_all.setTextColor(color);
        layout_tv_order_near.setTextColor(color);
        layout_tv_order_smart.setTextColor(color);
    }

    /**
     * The weather address is fetched on the first tap and then cached; an empty reply opens
     * nothing and leaves the cache empty, so the next tap asks again.
     */
    private void showWeatherActivity() {
        if (TextUtils.isEmpty(mWeatherUrl)) {
            ServiceFactory.getInstance().getRxCommonHttp().get_weather(new ProgressSubscriber<>(url -> {
                if (TextUtils.isEmpty(url))
                    return;
                mWeatherUrl = url;
                WebViewActivity.showActivity(this, new WebViewParams(mWeatherUrl, ""));
            }, mContext));
        } else
            WebViewActivity.showActivity(this, new WebViewParams(mWeatherUrl, ""));

    }

    /**
     * Pairs with the EventBus registration made in process.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates views. Stores the chosen name as the
     * application's city, which initList sends as the address, shows it in the header, and reloads
     * the list from page 1. Events without a city are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ChoiceCityActivity.CityChecedEvent checedItem) {
        if (checedItem == null || checedItem.mCity == null)
            return;
        MyApplication application = MyApplication.newInstance();
        application.setCityName(checedItem.mCity.getName());
        mLayoutTvLocation.setText(checedItem.mCity.getName());
        mPageIndex = 1;
        initList(mContext);
    }

}
