/*
 * Shows a fixed submission-success page: it only supplies its layout, and the three setup hooks
 * stay empty because the page has no data to fill and no controls to wire.
 */
package com.belreria.customer.ui.usercenter;

import android.os.Bundle;

import com.belreria.customer.R;
import com.belreria.library.ui.common.BaseActivity;

/**
 * 申请合作提交成功
 */
public class ApplySubmitSuccessActivity extends BaseActivity {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_submit_suceess;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle bundle) {

    }
}
