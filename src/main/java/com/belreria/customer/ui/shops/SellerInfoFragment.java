/*
 * Shows a store's address, service hours, service type and welcome text, and dials the store's
 * phone when the address row is tapped. initPageView reads the store id from the arguments. The
 * first time the page is visible, initData requests the business info, keeps it in
 * mBusinessInfoRes and fills the rows through initBusinessView. Until that response arrives,
 * tapping the address row does nothing.
 */
package com.belreria.customer.ui.shops;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.UserBusinessIdReq;
import com.belreria.library.model.server.ServerBusinessInfoRes;
import com.belreria.library.ui.common.BaseFragment;
import com.belreria.library.utils.helper.AppHelper;

public class SellerInfoFragment extends BaseFragment {

    public static SellerInfoFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", id);

        SellerInfoFragment mFagment = new SellerInfoFragment();
        mFagment.setArguments(bundle);
        return mFagment;
    }

    NormalTextImageRightView mLayoutIrvLocationTel;
    NormalTextImageRightView mLayoutIrvService;
    NormalTextImageRightView mLayoutIrvTime;
    NormalTextImageRightView mLayoutIrvWelcome;

    private String business_id;
    /**
     * Null until the first successful response; the click handler checks it before use.
     */
    private ServerBusinessInfoRes mBusinessInfoRes;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_seller_info;
    }

    @Override
    protected void initPageView(View view) {
        business_id = BundleHelper.getBundleString(getArguments(),"Key_Params");
    }

    @Override
    protected void initPageViewListener() {
        // The address row also serves as the call button and dials the business mobile number.
        mLayoutIrvLocationTel.setOnClickListener(v -> {
            if (mBusinessInfoRes == null) {
                return;
            }
            AppHelper.callPhone(mContext, mBusinessInfoRes.getBusiness().getMobile());
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        initData();
    }

    private void initData() {
        UserBusinessIdReq req = new UserBusinessIdReq();
        req.setUser_id(user_id);
        req.setBusiness_id(business_id);

        // The lambda parameter shadows the field, so this. is needed to store the response before
        // the views are filled.
        ServiceFactory.getInstance().getRxUserHttp().getBusinessInfo(req, new ProgressSubscriber<>(mBusinessInfoRes -> {
            this.mBusinessInfoRes = mBusinessInfoRes;
            initBusinessView();
        },mContext));
    }

    private void initBusinessView() {
        mLayoutIrvLocationTel.setLeftTitle(mBusinessInfoRes.getBusiness().getAddress());
        // Hours are shown only when a start time is set. Start "09:00" and end "18:00" give
        // "服务时间：09:00-18:00"; an empty start gives "服务时间：无" whatever the end is.
        if(TextUtils.isEmpty(mBusinessInfoRes.getBusiness().getDo_start_time())) {
            mLayoutIrvTime.setLeftTitle(String.format("服务时间：无"));
        }else {
            mLayoutIrvTime.setLeftTitle(String.format("服务时间：%s-%s",
                    mBusinessInfoRes.getBusiness().getDo_start_time(),
                    mBusinessInfoRes.getBusiness().getDo_end_time()));
        }

        String server_type = mBusinessInfoRes.getBusiness().getServer_type();
        // A missing type falls back to "上门服务", which then appears twice: "上门服务：由商家提供上门服务".
        if(TextUtils.isEmpty(server_type)) {
            server_type = "上门服务";
        }
        mLayoutIrvService.setLeftTitle(String.format("%s：由商家提供%s",server_type,server_type));
        mLayoutIrvWelcome.setLeftTitle(StringUtils.SafeString(mBusinessInfoRes.getBusiness().getMsg()));
    }


}
