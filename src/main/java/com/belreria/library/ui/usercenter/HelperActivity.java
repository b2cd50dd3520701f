/*
 * Shows a help page with two rows, each of which opens a fixed article in WebViewActivity. A click
 * fetches the article by ID through the common HTTP service and passes its title and HTML content
 * to the web view. The last fetched article and its ID are kept, so a repeat click on the same row
 * opens without another request.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseActivity;

public class HelperActivity extends BaseActivity {
    NormalTextImageRightView mLayoutIrvQuestion;
    NormalTextImageRightView mLayoutIrvContact;

    /**
     * Holds the article for mArticleId, and link changes the two together.
     */
    private ArticleRes mArticleRes;
    private int mArticleId;

    public HelperActivity() {
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_helper;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {
        mLayoutIrvQuestion.setOnClickListener(mDoubleClickListener);
        mLayoutIrvContact.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_irv_question) {
            link(144);

        } else if (id == R.id.layout_irv_contact) {
            link(145);
        }
    }

    // Reuses the last loaded article when the same one is requested again.
    private void link(int nArticleId) {
        WebViewParams params = new WebViewParams();

        // For example, clicking the question row twice fetches only once. Clicking contact in
        // between replaces the cached article, so the next question click fetches again.
        if (mArticleRes != null && mArticleId == nArticleId) {
            params.title = mArticleRes.getTitle();
            params.html = mArticleRes.getContent();
            WebViewActivity.showActivity(this, params);
            return;
        }

        mArticleId = nArticleId;
        // This is cleared before the request so that a failed fetch leaves no stale article paired
        // with the new ID.
        mArticleRes = null;
        IDParamsReq objReqModel = new IDParamsReq();
        objReqModel.setId(String.valueOf(mArticleId));
        ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(objReqModel, new ProgressSubscriber<>(res -> {
            mArticleRes = res;
            params.title = mArticleRes.getTitle();
            params.html = mArticleRes.getContent();
            WebViewActivity.showActivity(HelperActivity.this, params);
        }, mContext));
    }
}
