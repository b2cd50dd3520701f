/*
 * Shows the signed-in user's saved addresses in a paged pull-to-refresh list with swipe-to-delete.
 * It runs in one of two modes: editing, or picking an address to hand back to the caller.
 * showActivity puts the mode flag into the extras, and initPageView reads it back before it builds
 * the adapter and wires row clicks, the swipe menu and the footer tip. The base list class calls
 * requestListData for each page, and the server response flows into loadDataList. A delete asks
 * the server first and then drops the row locally; a child screen that returns Update_Success
 * triggers a full reload.
 */
package com.belreria.customer.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserIdListReq;
import com.belreria.library.model.usercenter.UserAddressRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;

public class MyAddressListActivity extends BaseListRefreshActivity<UserAddressRes,SwipeMenuListView> {

    /**
     * True when the screen was opened to pick an address for the caller; it is set once in
     * initPageView and read on every row click.
     */
    private boolean mReturnValue;
    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;


    public static void showActivity(Activity from,boolean returnValue) {
        Bundle mExtras = new Bundle();
        mExtras.putBoolean("Key_Params", returnValue);
        // Always starts for a result with request code 1 and wraps the flag in a bundle under
        // Key_Bundle; initPageView reads it back under Key_Params and falls back to false when it
        // is absent.
        AGActivity.showActivityForResult(from, MyAddressListActivity.class,1,"Key_Bundle", mExtras);
    }
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pullrefresh_swiplistview;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    private UserInfoRes mUserInfoRes;
    @Override
    protected void initPageView(){

        mReturnValue = BundleHelper.getBundleBoolean(getIntent(), "Key_Params", false);
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();

        mNormalTitleView.setTitleName("我的地址");
        mNormalTitleView.setRightText("添加", v-> launchActivity(AddressEditActivity.class));

        //做滚动遮罩处理
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // A row divider 1 design unit high and pages of 20.
        initListView(1, ParamConfig.Page_Size_20);

        mAdapter = new QuickAdapter<UserAddressRes>(mContext, R.layout.item_address) {
            @Override
            protected void convert(BaseAdapterHelper helper, final UserAddressRes item) {

                // Contact and mobile are joined by four spaces, e.g. contact A and mobile 123 show
                // as "A    123".
                helper.setText(R.id.item_tv_name, String.format("%s    %s",item.getContact(),item.getMobile()));
                // Province, city, area and street each go through StringUtils.SafeString and are
                // joined with no separator.
                helper.setText(R.id.item_tv_address, StringUtils.SafeString(item.getProvince_name())
                +StringUtils.SafeString(item.getCity_name())+StringUtils.SafeString(item.getArea_name())+StringUtils.SafeString(item.getAddress()));
                // The default tag is visible only on the address flagged as default.
                helper.setVisible(R.id.item_tv_default, item.isIs_default());

            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            if(!mReturnValue)
                AddressEditActivity.showActivity(MyAddressListActivity.this, mAdapter.getItem(position));
            else{
                Intent data = new Intent();
                // The cast needs UserAddressRes to be Parcelable at runtime; the caller reads the
                // picked address under Key_Object, paired with result code Get_Data_Success.
                data.putExtra("Key_Object", (Parcelable) mAdapter.getItem(position));
                setResult(ParamConfig.Get_Data_Success, data);
                finishActivity();
            }
        });

        // Any item of a row's swipe menu deletes that row's address, whatever the item index.
        ViewAdapterHelper.setSwipeListMenuCreator(mContext,getAbsListView());
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            del(mAdapter.getItem(position));
            return false;
        });
        getAbsListView().addFooterView(View.inflate(mContext,R.layout.layout_swipe_delete_tip,null));
    }

    @Override
    public void requestListData() {
        final UserIdListReq mParam = new UserIdListReq();
        // Each page is requested by user id plus page index and size, both sent as strings.
        mParam.setUser_id(user_id);
        mParam.setPage(getPageIndex() + "");
        mParam.setLimit(getPageSize() + "");
        ServiceFactory.getInstance().getRxUserHttp().getUserAddress(mParam, new ProgressSubscriber<>(list -> {
            loadDataList(list);
        }, getErrorListener(), null));
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only an Update_Success result reloads from the first page; any other code leaves the
        // current rows as they are.
        if(resultCode == ParamConfig.Update_Success){
            loadFirstData();
        }
    }

    private void del(final UserAddressRes item){

        IDParamsReq param = new IDParamsReq();
        param.setId(item.getId()+"");
        // The row is removed only in the success callback, so it stays in the list if the server
        // call does not succeed.
        ServiceFactory.getInstance().getRxUserHttp().addressDel(param,new ProgressSubscriber<>(s -> {
            mAdapter.remove(item);
            // Once the last row is gone, loadDataList(null) runs so the base list logic handles
            // the now-empty page.
            if(mAdapter.getCount() == 0)
                loadDataList(null);
        },mContext));

    }

}
