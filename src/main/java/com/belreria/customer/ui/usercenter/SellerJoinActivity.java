/*
 * Seller-join screen whose single button opens the app download address held in the cached user
 * info. initPageLayoutID supplies the layout, and initPageViewListener attaches the inherited
 * mDoubleClickListener to the button. The setOnDoubleClickListener override then dispatches on
 * view id to downloadApp, which hands the address to any app that handles ACTION_VIEW for it.
 */
package com.belreria.customer.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;

/**
 * 功能描述：入驻
 * <p>
 */

public class SellerJoinActivity extends BaseActivity {
    @Override
    protected void process(Bundle mSavedInstance) {

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_seller_join;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {
        layoutTvDownload.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_tv_download:
                downloadApp();
                break;
        }
    }

    /**
     * 下载APP
     */
    private void downloadApp() {
        UserInfoRes userInfoRes = DataHelper.getInstance().getUserInfoRes();
        // Does nothing when no user info is cached or its download URL is null or empty, so in
        // those cases the tap gives no feedback.
        if (userInfoRes != null && !TextUtils.isEmpty(userInfoRes.getApp_download_url())) {
            Uri uri = Uri.parse(userInfoRes.getApp_download_url());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    /**
     * Assigned by SellerJoinActivity_ViewBinding from the view with id layout_tv_download.
     */
    @BindView(R.id.layout_tv_download)
    RoundTextView layoutTvDownload;
}
