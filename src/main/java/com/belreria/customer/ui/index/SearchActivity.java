/*
 * A search screen: the user types a query and gets a paged list of services that match it, sorted
 * against the device location and city. Each submitted query is stored in mSearchContent and the
 * list is restarted with loadFirstData; requestListData then reads that field, with the current
 * page index, page size, location, city and user id, into a ServerReq. When a response leaves the
 * list empty but carries suggested keywords, the empty-data view is swapped for a tooltip and a
 * tag flow. Tapping a tag writes its keyword back into the search box and searches again with it.
 */
package com.belreria.customer.ui.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.amap.api.location.AMapLocation;
import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.KeyWordRes;
import com.belreria.library.model.server.ServerReq;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;
import com.belreria.library.widgets.NormalSearchView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Content:首页-->-->搜索界面
 */
public class SearchActivity extends BaseListRefreshActivity<ServerRes, ListView> {
    /**
     * The view fields below are filled by SearchActivity_ViewBinding from the activity_search
     * layout and are cleared again by its unbind.
     */
    @BindView(R.id.layout_search_view)
    NormalSearchView mLayoutSearchView;
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_flowLayout)
    TagFlowLayout mLayoutFlowLayout;
    @BindView(R.id.layout_null_tooltip)
    LinearLayout mLayoutNullTooltip;
    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;

    /**
     * Holds the query that the next request sends as name. It is set by the search listener or by
     * a tag tap, and stays null until the first search.
     */
    private String                  mSearchContent; //搜索内容
    /**
     * Holds suggested keywords; it is replaced with the server's list each time the empty-result
     * fallback runs, and tag taps read from it.
     */
    List<KeyWordRes>        mTagList    = new ArrayList<>();//标签列表
    TagAdapter<KeyWordRes>  mTagAdapter; //标签适配器

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // Pulling cannot start a reload on this screen, so new results come from the search
        // listener and tag taps below.
        setPullListViewMode(PullToRefreshBase.Mode.DISABLED); //设置布局可不下拉刷新

        // A row divider 12 design units high and pages of 20.
        initListView(12, ParamConfig.Page_Size_20);
        // Each result row is drawn by ViewAdapterUtil.setBelreriaView from one ServerRes.
        mAdapter = new QuickAdapter<ServerRes>(mContext, R.layout.item_belreria_index) {
            @Override
            protected void convert(BaseAdapterHelper helper, ServerRes item) {
                ViewAdapterUtil.setBelreriaView(mContext,helper,item);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        // A tap opens the detail screen, passing the tapped item's id as a string.
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> {
            //查看服务详情
            BelreriaDetailActivity.showActivity((Activity) mContext,mAdapter.getItem(position).getId()+"");
        });

        // The query is stored before loadFirstData, so the request built for the first page
        // already sends the new text.
        mLayoutSearchView.setISearchListener(searchContent -> {
            mSearchContent = searchContent;
            loadFirstData();
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    public void requestListData() {
        // Page and limit are sent as decimal strings taken from the base class's paging state.
        ServerReq mServerReq = new ServerReq();
        mServerReq.setPage(getPageIndex() + "");
        mServerReq.setLimit(getPageSize() + "");
        // Latitude and longitude come from the location held by the application object and are
        // sent as decimal strings.
        AMapLocation mapLocation = MyApplication.newInstance().getMapLocation();
        mServerReq.setLatx(mapLocation.getLatitude()+"");
        mServerReq.setLngx(mapLocation.getLongitude()+"");
        mServerReq.setName(mSearchContent);
        mServerReq.setUser_id(user_id);
        mServerReq.setKeywords_num("2");    //相关关键字的数量
        mServerReq.setAddress(MyApplication.newInstance().getCityName());
        // On success the rows are passed to the base list first; the tooltip logic after that
        // depends on the adapter count that this leaves behind.
        ServiceFactory.getInstance().getRxUserHttp().getServerList2(mServerReq, new ProgressSubscriber<>(res->{
            //加载数据
            loadDataList(res.getData());

            // The tooltip is hidden on every response and is shown again only when the fallback
            // condition below holds.
            mLayoutNullTooltip.setVisibility(View.GONE);
            // The fallback needs an empty adapter and at least one suggestion. For example, zero
            // rows and three keywords hide the null-data view and show three tags. Zero rows with
            // a null or empty search list leave the null-data view as the base class set it.
            if(mAdapter.getCount() == 0 && res.getSearch() != null && res.getSearch().size() > 0){
                mLayoutNullDataView.hideNullDataView();
                //设置标签
                mLayoutNullTooltip.setVisibility(View.VISIBLE);
                // The tooltip message embeds the current query through %s.
                layoutTvTooltip.setText(String.format("没有搜索到您想要的结果,推荐“%s”的搜索结果试试",mSearchContent));
                mTagList = res.getSearch();
                // The tag adapter inflates one TextView per keyword, with attachToRoot false, so
                // the flow layout adds the view itself.
                mTagAdapter = new TagAdapter<KeyWordRes>(mTagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, KeyWordRes keyWord) {
                        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_textview,
                                mLayoutFlowLayout,false);
                        textView.setText(keyWord.getKeywords());
                        return textView;
                    }
                };
                mLayoutFlowLayout.setAdapter(mTagAdapter);
                // A tap puts the keyword into both mSearchContent and the search box, hides the
                // tooltip and restarts from the first page. The listener returns false.
                mLayoutFlowLayout.setOnTagClickListener((view, position, parent) -> {
                    //点击了标签
                    mSearchContent = mTagList.get(position).getKeywords();
                    mLayoutSearchView.setSearchText(mSearchContent);
                    mLayoutNullTooltip.setVisibility(View.GONE);
                    loadFirstData();
                    return false;
                });
            }
        }, getErrorListener(), null));
    }
}
