/*
 * Shows a paged, pull-to-refresh grid of videos that can be filtered by category and sorted. Each
 * video, and an upload guide article, opens in WebViewActivity. The base list class calls
 * requestListData, which sends the current page, page size, sort field, direction and optional
 * category id, then hands the result to loadDataList. The sort and category popups change mOrder,
 * mOrderType and mCheckCate, then call loadFirstData so the list reloads with the new settings.
 * The category list and the guide article are fetched on first use and kept in fields for later
 * taps.
 */
package com.belreria.customer.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.video.VideoCateRes;
import com.belreria.library.model.video.VideoReq;
import com.belreria.library.model.video.VideoRes;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

//视频列表
public class VideoListActivity extends BaseListRefreshActivity<VideoRes, GridView> {
    @BindView(R.id.layout_type)
    LinearLayout mLayoutType;
    @BindView(R.id.layout_order)
    LinearLayout mLayoutOrder;
    @BindView(R.id.layout_upload_phone)
    LinearLayout mLayoutUploadPhone;
    @BindView(R.id.layout_buttons)
    LinearLayout mLayoutButtons;
    @BindView(R.id.layout_gridView)
    PullToRefreshGridView mLayoutGridView;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_tv_type)
    TextView mLayoutTvType;
    @BindView(R.id.layout_tv_order)
    TextView mLayoutTvOrder;
    @BindView(R.id.layout_tv_upload)
    TextView mLayoutTvUpload;
    /**
     * A null value means no category filter; showType sets it, and requestListData reads it.
     */
    private VideoCateRes mCheckCate; //分类选中
    /**
     * Stays null until the first successful category request; getVideoCate uses null to decide
     * whether to fetch.
     */
    private List<VideoCateRes> mBMCateResList; //分类列表数据
    /**
     * mOrder and mOrderType start at "id"/"asc", the same pair that the popup's first entry
     * restores.
     */
    private String mOrder = "id";//默认排序
    private String mOrderType = "asc";//默认排序
    /**
     * Cached after the first guide request, so later taps open it without a network call.
     */
    private ArticleRes mArticleRes; //视频上传教程

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initPageView() {
        // The grid and the empty-data view must be registered with the base class before the grid
        // is configured and the adapter is set.
        setPullRefreshView(mLayoutGridView, mLayoutNullDataView);
        // PullToRefreshBase.Mode.BOTH enables both pull-down and pull-up gestures on the grid.
        initGridView(12, 2, ParamConfig.Page_Size_20, PullToRefreshBase.Mode.BOTH);
        setGridViewPadding(AutoUtils.getPercentWidthSize(12));
        mAdapter = new QuickAdapter<VideoRes>(mContext, R.layout.item_video) {
            @Override
            protected void convert(BaseAdapterHelper helper, VideoRes item) {
                // create_time is scaled by 1000 as a long, so 86400 becomes 86400000 without int
                // overflow before it is formatted as a date.
                helper.setText(R.id.item_tv_date, DateUtil.getStringDateFormat(item.getCreate_time() * 1000L, "yyyy-MM-dd"));
                ImageHelper.loadImage(mContext, item.getFile().getUrl(), helper.getView(R.id.item_img));
                helper.setText(R.id.item_tv_title, item.getName());
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            VideoRes item = mAdapter.getItem(position);
            // A tap opens the item's video URL, with the item's name passed alongside, and mVideo
            // is set on the params before launch.
            WebViewParams params = new WebViewParams(item.getVideo().getUrl(), item.getName());
            params.mVideo = true;
            WebViewActivity.showActivity(this, params);
        });
    }

    @Override
    protected void initPageViewListener() {
        mLayoutType.setOnClickListener(mDoubleClickListener);
        mLayoutOrder.setOnClickListener(mDoubleClickListener);
        mLayoutUploadPhone.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void requestListData() {
        //网络请求
        VideoReq req = new VideoReq();
        // Paging values from the base class are sent as strings; the limit comes from the page
        // size passed to initGridView.
        req.setLimit(getPageSize() + "");
        req.setPage(getPageIndex() + "");
        req.setOrder(mOrder);//排序字段
        req.setOrder_type(mOrderType);//升序：asc 或降序：desc
        // When no category is chosen, the category id is sent as null.
        req.setCate_id(mCheckCate == null ? null : mCheckCate.getId() + "");
        ServiceFactory.getInstance().getRxCommonHttp().getVideo(req, new ProgressSubscriber<List<VideoRes>>(list -> {
            loadDataList(list);
        }, getErrorListener(), null));
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Each of the three bars goes through the double-click listener wired in
        // initPageViewListener.
        if (id == R.id.layout_type) {
            getVideoCate();
        } else if (id == R.id.layout_order) {
            showOrder();
        } else if (id == R.id.layout_upload_phone) {
            link();
        }
    }

    private void showOrder() {
        ViewAdapterHelper.showTitlePopup(mContext, mLayoutTvOrder, (item, position) -> {
            // Position 0 restores the default id ascending order. Position 1 sorts by num
            // descending, and position 2 sorts by create_time descending. For example, picking the
            // third entry gives "create_time"/"desc".
            if (position == 0) {
                mOrder = "id";
                mOrderType = "asc";
            } else {
                mOrder = position == 1 ? "num" : "create_time";
                mOrderType = "desc";
            }
            mLayoutTvOrder.setText(item.mTitle);
            loadFirstData();
        }, new String[]{"排序", "最多观看", "最新上传"});
    }

    //请求分类数据
    private void getVideoCate() {
        // Categories are fetched only while the cache is null. If a request fails, the cache stays
        // null and the next tap tries again.
        if (mBMCateResList == null) {
            ServiceFactory.getInstance().getRxCommonHttp().getVideoCate(
                    new ProgressSubscriber<List<VideoCateRes>>(res -> {
                        mBMCateResList = res;
                        showType();
                    }, mContext));
        } else {
            showType();
        }
    }

    private void showType() {
        List<String> titles = new ArrayList<>();
        titles.add("分类");
        // Popup titles start with a header entry, so each category sits one position later in the
        // popup than in the list.
        for (VideoCateRes res : mBMCateResList) {
            titles.add(res.getName());
        }
        ViewAdapterHelper.showTitlePopup(mContext, mLayoutTvType, (item, position) -> {
            if (position == 0) {
                mCheckCate = null;
            } else {
                // The header offset is undone here: popup position 3 selects
                // mBMCateResList.get(2).
                mCheckCate = mBMCateResList.get(position - 1);
            }
            mLayoutTvType.setText(item.mTitle);
            loadFirstData();
        }, titles);
    }

    //视频上传教程
    private void link() {
        WebViewParams params = new WebViewParams();
        // params is created before the branch. The asynchronous callback captures it and fills it
        // only when the article arrives.
        if (mArticleRes == null) {
            //网络请求
            IDParamsReq req = new IDParamsReq();
            // The guide is always requested by the fixed id "127".
            req.setId("127");
            ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(req, new ProgressSubscriber<ArticleRes>(res -> {
                mArticleRes = res;
                params.title = mArticleRes.getTitle();
                params.html = mArticleRes.getContent();
                WebViewActivity.showActivity(this, params);
            }, mContext));
        } else {
            params.title = mArticleRes.getTitle();
            params.html = mArticleRes.getContent();
            WebViewActivity.showActivity(this, params);
        }
    }
}
