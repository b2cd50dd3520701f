/*
 * Shows the about-us text: when the page's process step runs, it requests one article by a fixed
 * id and renders its HTML content into the tooltip view, which AboutUsActivity_ViewBinding looks
 * up from the layout.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.ui.common.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    TextView mLayoutTvTooltip;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initArticleDetail();
    }

    /**
     * Only the success path is handled here; the article content is parsed as HTML, so markup
     * shows as styled text rather than as raw tags.
     */
    private void initArticleDetail() {
        IDParamsReq paramsReq = new IDParamsReq();
        paramsReq.setId("124");
        ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(paramsReq, new ProgressSubscriber<>(articleRes -> {
            mLayoutTvTooltip.setText(Html.fromHtml(articleRes.getContent()));
        }, mContext));
    }
}
