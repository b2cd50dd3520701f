/*
 * Guide page with a single download button. A click passes through the shared mDoubleClickListener
 * into setOnDoubleClickListener, which runs the base handling and then opens the app download link
 * stored in the cached user info with ACTION_VIEW.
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

public class PersonServiceGuideActivity extends BaseActivity {


    @BindView(R.id.layout_tv_download)
    RoundTextView layoutTvDownload;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_persion_service_guide;
    }

    @Override
    protected void process(Bundle savedInstanceState) {



    }

    @Override
    protected void initPageView() {
    }

    @Override
    protected void initPageViewListener() {
        // Clicks go through the base class's listener, which hands them to
        // setOnDoubleClickListener below.
        layoutTvDownload.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        if(v.getId() == R.id.layout_tv_download)
            downloadApp();
    }

    private void downloadApp(){

        UserInfoRes mUserInfoRes = DataHelper.getInstance().getUserInfoRes();

        // Nothing happens when there is no cached user info or its download URL is empty.
        if(mUserInfoRes != null && !TextUtils.isEmpty(mUserInfoRes.getApp_download_url())) {
            Uri uri = Uri.parse(mUserInfoRes.getApp_download_url());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
