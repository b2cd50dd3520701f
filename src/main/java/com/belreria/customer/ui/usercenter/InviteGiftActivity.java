/*
 * Invite-reward screen. It shows the cached user's share balance and counts of paying and
 * registered invitees, and loads an article's HTML into the tooltip. The invite button fetches the
 * share link once and caches it, then passes its title, content, image and url to AppHelper.share.
 * process depends on mUserInfoRes having been set in initPageView.
 */
package com.belreria.customer.ui.usercenter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.ui.AGViewUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ShareRes;
import com.belreria.library.model.common.AppShareReq;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserIdReq;
import com.belreria.library.model.usercenter.ShareAppUrlRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.DataHelper;

import java.util.Locale;

/**
 * 邀请有礼
 */
public class InviteGiftActivity extends BaseActivity {
    ImageView mLayoutImgTop;

    TextView mLayoutTvMoneyTotal;

    TextView mLayoutTvMoneyPay;

    TextView mLayoutTvMoneyInvite;

    TextView mLayoutTvTooltip;

    ScrollView mLayoutScrollView;

    RoundTextView mLayoutTvInvite;

    /**
     * Stays null until the first successful fetch; later taps reuse it without a network call.
     */
    private ShareAppUrlRes mShareAppUrlRes;
    private UserInfoRes mUserInfoRes;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_invite_gift;
    }

    @Override
    protected void initPageView() {
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);

        // If no user info is cached this is null, and process would then fail when reading it.
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvInvite.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        switch (v.getId()) {
            case R.id.layout_tv_invite:
                invite();
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Uses the default locale and the balance's string form, so a balance of 12.5 renders
        // "12.5元".
        mLayoutTvMoneyTotal.setText(String.format("%s元", mUserInfoRes.getShare_balance()));
        // %d needs integer counts; 3 paying invitees renders "3人".
        mLayoutTvMoneyPay.setText(String.format(Locale.CHINA, "%d人", mUserInfoRes.getXf_num()));
        mLayoutTvMoneyInvite.setText(String.format(Locale.CHINA, "%d人", mUserInfoRes.getReg_num()));

        initArticleDetail();
    }

    private void invite() {
        if (mShareAppUrlRes == null) {
            UserIdReq req = new UserIdReq();
            req.setUser_id(user_id);
            // The lambda parameter shadows the field, so the assignment needs this.
            ServiceFactory.getInstance().getRxUserHttp().getShareAppUrl(req, new ProgressSubscriber<>(mShareAppUrlRes -> {
                this.mShareAppUrlRes = mShareAppUrlRes;
                // Shares right after caching, so the first tap fetches and then shares in one
                // step.
                share();
            }, mContext));
        } else {
            share();
        }
    }

    private void share() {
        // If the response has no share block, nothing happens and no message is shown.
        if (mShareAppUrlRes != null && mShareAppUrlRes.getShare() != null) {
            ShareRes share = mShareAppUrlRes.getShare();

            AppShareReq req = new AppShareReq();
            req.setTitle(share.getShare_title());
            req.setContent(share.getShare_content());
            req.setImage(share.getShare_img());
            req.setUrl(mShareAppUrlRes.getUrl());
            AppHelper.share(mContext, req);
        }
    }

    /**
     * 邀请有礼的文章id为130
     */
    private void initArticleDetail() {
        IDParamsReq req = new IDParamsReq();
        req.setId("130");
        ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(req,
                new ProgressSubscriber<>(res -> mLayoutTvTooltip.setText(Html.fromHtml(res.getContent())), mContext));
    }
}
