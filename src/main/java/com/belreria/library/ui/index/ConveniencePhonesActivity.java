/*
 * Shows a paged, searchable list of phone entries from the server, which can be filtered by a
 * category picked from a popup. Tapping a number dials it and reports the call. Tapping a title
 * shows or hides that entry's address. The search text and chosen category are held in fields that
 * requestListData reads each time a page is requested, and changing either one restarts paging
 * through loadFirstData. The category list is fetched on first use and then cached, and a
 * returning screen that reports Update_Success reloads the list.
 */
package com.belreria.library.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceConfig;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.BMCateRes;
import com.belreria.library.model.BMmobileReq;
import com.belreria.library.model.BMmobileRes;
import com.belreria.library.model.CallCountReq;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;
import com.belreria.library.widgets.NormalSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 便民电话Activity
 */
public class ConveniencePhonesActivity extends BaseListRefreshActivity<BMmobileRes, ListView> {
    @BindView(R.id.layout_search_view)
    NormalSearchView mLayoutSearchView;
    @BindView(R.id.layout_type)
    LinearLayout mLayoutType;
    @BindView(R.id.layout_upload_phone)
    LinearLayout mLayoutUploadPhone;
    @BindView(R.id.layout_buttons)
    LinearLayout mLayoutButtons;
    @BindView(R.id.layout_tv_upload_phone)
    TextView mLayoutTvUploadPhone;
    @BindView(R.id.layout_tv_type)
    TextView mLayoutTvType;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Category list from the server; it stays null until the first fetch succeeds, which is what
     * getServerCate checks to decide whether to request it.
     */
    private List<BMCateRes> mBMCateResList;
    /**
     * Selected category; while null, requestListData sends a null cate_id, so the list is not
     * filtered by category.
     */
    private BMCateRes mCheckCate;
    /**
     * Latest search text, sent as the name filter on every page request; it stays null until the
     * first search.
     */
    private String mSearchContent;
    private Map<Integer, Boolean> mMap = new HashMap<>();
    /**
     * Article loaded by link, kept so later calls reuse it instead of requesting it again.
     */
    private ArticleRes mArticleRes;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_convenience_phones;
    }

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    protected void initPageViewListener() {
        mLayoutType.setOnClickListener(mDoubleClickListener);
        mLayoutUploadPhone.setOnClickListener(mDoubleClickListener);
        // Stores the text before reloading, because requestListData reads mSearchContent when it
        // builds the request.
        mLayoutSearchView.setISearchListener(searchContent -> {
            mSearchContent = searchContent;
            loadFirstData();
        });
    }

    @Override
    protected void initPageView() {
        mLayoutSearchView.hideImageBack();
        setPullRefreshView(layoutListview, layoutNullDataView);
        // Paging starts at index 1 with 20 rows per page; requestListData reads these back through
        // getPageIndex and getPageSize.
        initListView(1, ParamConfig.Page_Size_20);
        mAdapter = new QuickAdapter<BMmobileRes>(mContext, R.layout.item_phone) {
            @Override
            protected void convert(BaseAdapterHelper helper, BMmobileRes item) {
                helper.setText(R.id.item_tv_title, item.getName());
                helper.setText(R.id.item_tv_tel, item.getMobile());
                helper.setText(R.id.item_tv_address, StringUtils.SafeString(item.getAddress()));
                // Visibility is set on every bind because list rows are reused; otherwise a
                // recycled row could keep another entry's expanded address.
                helper.setVisible(R.id.item_tv_address, mMap.containsKey(item.getId()));
                // Adds or removes the id in mMap, then notifyDataSetChanged re-binds the rows so
                // the visibility rule above is applied again.
                helper.setOnClickListener(R.id.item_tv_title, v -> {
                    if (mMap.containsKey(item.getId()))
                        mMap.remove(item.getId());
                    else
                        mMap.put(item.getId(), true);
                    mAdapter.notifyDataSetChanged();
                });
                helper.setOnClickListener(R.id.item_tv_tel, v -> {
                    AppHelper.callPhone(mContext, item.getMobile());
                    callCount(item);
                });
            }
        };
        setListViewAdapter(mAdapter);
    }

    /**
     * Reports a dial by sending the entry id as a string, e.g. id 42 becomes "42"; the response is
     * ignored.
     */
    private synchronized void callCount(BMmobileRes item) {
        CallCountReq req = new CallCountReq();
        req.setMobile_id(item.getId() + "");
        ServiceFactory.getInstance().getRxCommonHttp()
                .call_count(req,
                        new ProgressSubscriber<>(res -> {

                        }));
    }

    @Override
    public void requestListData() {
        BMmobileReq req = new BMmobileReq();
        req.setName(mSearchContent);
        req.setCate_id(mCheckCate == null ? null : mCheckCate.getId());
        // Page and limit go out as strings, e.g. page 2 with 20 rows becomes "2" and "20".
        req.setPage(getPageIndex() + "");
        req.setLimit(getPageSize() + "");
        ServiceFactory.getInstance().getRxCommonHttp()
                .getBmmobile(req,
                        new ProgressSubscriber<List<BMmobileRes>>(list -> {
                            loadDataList(list);
                        }, getErrorListener(), null));
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_type) {
            getServerCate();
        } else if (id == R.id.layout_upload_phone) {
            launchActivity(UploadPhoneActivity.class);
        }
    }

    private void getServerCate() {
        // The popup needs the list, so on first use it opens only after the fetch returns; later
        // clicks open it at once.
        if (mBMCateResList == null) {
            ServiceFactory.getInstance().getRxCommonHttp()
                    .getBmmobileCate(
                            new ProgressSubscriber<>(list -> {
                                this.mBMCateResList = list;
                                showTitlePopup();
                            }, mContext));
        } else {
            showTitlePopup();
        }
    }

    private void showTitlePopup() {
        List<String> stringList = new ArrayList<>();
        // Names are added in list order, so the position the popup reports maps straight back into
        // mBMCateResList.
        for (BMCateRes res : this.mBMCateResList) {
            stringList.add(res.getName());
        }
        ViewAdapterHelper.showTitlePopup(mContext, mLayoutType, (item, position) -> {
            mCheckCate = this.mBMCateResList.get(position);
            mLayoutTvType.setText(mCheckCate.getName());
            // A new category restarts from the first page so that rows from the old filter are not
            // mixed in.
            loadFirstData();
        }, stringList);
    }

    private void link() {
        WebViewParams params = new WebViewParams();
        // params is built before the branch and filled the same way whether the article comes from
        // the cache or from the fetch of the article with id "125".
        if (mArticleRes == null) {
            IDParamsReq req = new IDParamsReq();
            req.setId("125");
            ServiceFactory.getInstance().getRxCommonHttp()
                    .getArticleInfo(req,
                            new ProgressSubscriber<ArticleRes>(articleRes -> {
                                this.mArticleRes = articleRes;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Update_Success is the result code that triggers a full reload of the list from page one.
        if (resultCode == ServiceConfig.Update_Success) {
            loadFirstData();
        }
    }
}
