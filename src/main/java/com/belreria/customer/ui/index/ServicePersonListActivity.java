/*
 * Shows a paged list of service persons for one business, filtered by a server id, in one of two
 * modes. In plain mode tapping a row only opens the person's detail screen; in return mode each
 * row also gets a check box and the title gets a "完成" button that returns the checked person with
 * result code Get_Data_Success. Paging, refresh and the empty view come from
 * BaseListRefreshActivity: setPullRefreshView and initListView set it up, and requestListData
 * builds each page request from getPageIndex and getPageSize and passes the result to
 * loadDataList.
 */
package com.belreria.customer.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.server.ServerPersonListReq;
import com.belreria.library.model.server.ServerPersonSellerRes;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.widgets.NormalNullDataView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;
import java.util.Locale;

/**
 * 服务人员列表
 */
public class ServicePersonListActivity extends BaseListRefreshActivity<ServerPersonSellerRes, ListView> {

    PullToRefreshListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;
    RelativeLayout mLayoutPullListViewRoot;

    /**
     * Read from "Key_1" with default false and fixed for the life of the screen; decides the
     * title, the done button and whether rows show a check box.
     */
    private boolean isReturn;//是否选择并返回服务人员
    private String server_id;
    private String business_id;
    /**
     * Single selection: each check-box tap replaces it, and it stays null until the first tap.
     */
    private ServerPersonSellerRes mCheckPerson;

    /**
     * index becomes the request code; business id, return flag and server id go under
     * "Key_Params", "Key_1" and "Key_2", the keys initPageView reads.
     */
    public static void showActivity(Activity mContext, int index, String business_id, String server_id, boolean isReturn) {
        Bundle mBundle = new Bundle();
        mBundle.putString("Key_Params", business_id);
        mBundle.putBoolean("Key_1", isReturn);
        mBundle.putString("Key_2", server_id);
        AGActivity.showActivityForResult(mContext, ServicePersonListActivity.class, index, "Key_Bundle", mBundle);
    }

    /**
     * 设置布局文件
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initPageView() {
        server_id = BundleHelper.getBundleString(getIntent(), "Key_2");
        business_id = BundleHelper.getBundleString(getIntent(), "Key_Params");

        isReturn = BundleHelper.getBundleBoolean(getIntent(), "Key_1", false);
        if (!isReturn) {
            mNormalTitleView.setTitleName("服务人员列表");
        } else {
            mNormalTitleView.setTitleName("选择服务人员");
            mNormalTitleView.setRightText("完成", v -> {
                // The done button refuses to finish until a person has been checked.
                if (mCheckPerson == null) {
                    toast("请选择服务人员");
                    return;
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("Key_Object", mCheckPerson);
                setResult(ParamConfig.Get_Data_Success, mIntent);
                finishActivity();
            });
        }


        // 标识列表控件
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // 列表初始化
        initListView(12, ParamConfig.Page_Size_20);

        mAdapter = new QuickAdapter<ServerPersonSellerRes>(mContext, R.layout.item_technician_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, ServerPersonSellerRes item) {
                // Here the image field is a single object, unlike the list of images on the detail
                // screen.
                ImageHelper.loadHeadImage(mContext, item.getImg_src().getUrl(), helper.getView(R.id.item_img));
                helper.setText(R.id.item_tv_title, item.getName());
                ScaleRatingBar item_ratingBar = helper.getView(R.id.item_ratingBar);
                item_ratingBar.setRating(item.getLevel());
                helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "已接%d单  好评%s", item.getReceipt_num(), item.getPraise() + "%"));
                helper.setText(R.id.item_tv_msg, item.getIntroduce());
                helper.setText(R.id.item_tv_date, ViewAdapterUtil.getPersonStateString(item.getStatus(), item.getStatus_time(), "MM月dd日 HH时"));
                if (!isReturn)
                    return;
                helper.setVisible(R.id.item_img_chk, true);
                // Rows are reused, so the icon is reset to unchecked first and set to checked only
                // when the ids match.
                helper.setImageResource(R.id.item_img_chk, R.mipmap.unchecked);
                if (mCheckPerson != null && mCheckPerson.getId() == item.getId()) {
                    helper.setImageResource(R.id.item_img_chk, R.mipmap.checked);
                }
                // Tapping marks this row's person and redraws every row, which clears the check on
                // the previously chosen one.
                helper.setOnClickListener(R.id.item_img_chk, (v) -> {
                    mCheckPerson = item;
                    mAdapter.notifyDataSetChanged();
                });
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            // Row taps open the detail screen in both modes, passing the id as a string.
            ServicePersonInfoActivity.showActivity(this, "" + mAdapter.getItem(position).getId());
        });
    }


    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    public void requestListData() {
        ServerPersonListReq req = new ServerPersonListReq();
        // The business id is sent in the user id field of the request.
        req.setUser_id(business_id);
        req.setServer_id(server_id);
        // Page number and page size are sent as strings.
        req.setPage("" + getPageIndex());
        req.setLimit("" + getPageSize());
        ServiceFactory.getInstance().getRxUserHttp().getServerPersonList(req, new ProgressSubscriber<List<ServerPersonSellerRes>>(mList -> loadDataList(mList), getErrorListener(), null));
    }
}
