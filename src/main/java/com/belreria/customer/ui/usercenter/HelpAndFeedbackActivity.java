/*
 * Menu screen with two rows that open the feedback and help screens. Both rows use the base
 * class's mDoubleClickListener, which forwards each click to setOnDoubleClickListener, where the
 * view id picks the screen to launch.
 */
package com.belreria.customer.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.belreria.customer.R;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.ui.usercenter.FeedbackActivity;
import com.belreria.library.ui.usercenter.HelperActivity;

/**
 * 帮助与反馈
 */
public class HelpAndFeedbackActivity extends BaseActivity {
    NormalTextImageRightView mLayoutIrvFeedback;

    NormalTextImageRightView mLayoutIrvHelper;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {
        // Both rows share one listener, so the view id alone decides the action.
        mLayoutIrvFeedback.setOnClickListener(mDoubleClickListener);
        mLayoutIrvHelper.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        // Base handling runs before the id dispatch.
        super.setOnDoubleClickListener(v);

        // Ids other than the two rows fall through and only the base handling runs.
        switch (v.getId()) {
            // 意见反馈
            case R.id.layout_irv_feedback:
                launchActivity(FeedbackActivity.class);
                break;

            case R.id.layout_irv_helper:
                launchActivity(HelperActivity.class);
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
}
