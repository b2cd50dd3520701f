/*
 * Shows one order comment with its replies and lets the signed-in user add a reply. showActivity
 * packs the comment into the intent, and initPageView reads it back and sets up the reply list.
 * process then fetches a fresh copy by id and renders it through ViewAdapterUtil. Tapping the
 * message area or any reply row opens CommentPopup. A successful post appends the reply locally,
 * bumps the reply count and posts an AppraiseReplyEvent.
 */
package com.belreria.customer.ui.index;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.CircleImageView;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.LoginActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.CommentDetailReq;
import com.belreria.library.model.event.AppraiseEvent;
import com.belreria.library.model.usercenter.order.OrderCommentReplyReq;
import com.belreria.library.model.usercenter.order.OrderCommentReplyRes;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.CommentPopup;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价详情
 */

public class AppraiseDetailActivity extends BaseActivity{
    /**
     * These view fields are assigned by AppraiseDetailActivity_ViewBinding from layout ids and set
     * back to null by its unbind.
     */
    CircleImageView  itemImg;
    TextView itemTvTitle;
    TextView itemTvDate;
    ScaleRatingBar itemRatingBar;
    TextView itemTvMsg;
    MyGridView itemGridView;
    ImageView itemImgCollect;
    TextView itemTvCollectCount;
    LinearLayout itemCollect;
    ImageView itemImgMsg;
    TextView itemTvMsgCount;
    LinearLayout itemMsg;
    LinearLayout itemCountLike;
    MyListView itemListView;
    LinearLayout itemReplyContent;
    ScrollView layoutScrollView;
    RelativeLayout mLayoutViewRoot;

    /**
     * Starts as the comment passed in, is replaced by the server copy in getCommentDetail and is
     * changed in place when a reply is posted.
     */
    private OrderCommentRes mOrderCommentRes;
    QuickAdapter<OrderCommentReplyRes> mReplyAdapter;
    /**
     * Points at the comment's own reply list, not a copy.
     */
    List<OrderCommentReplyRes> mReplyResList ;
    /**
     * The comment goes into a bundle under "Key_Object", which is sent under "Key_Bundle" with
     * request code 1; initPageView reads the same key.
     */
    public static void showActivity(Activity activity, OrderCommentRes orderCommentRes){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",orderCommentRes);
        AGActivity.showActivityForResult(activity, AppraiseDetailActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_appraise_detail;
    }

    @Override
    protected void initPageView() {
        // Must be set before process runs, since getCommentDetail reads this comment's id.
        mOrderCommentRes = BundleHelper.getBundleParcelable(getIntent(),"Key_Object",getClass());

        mReplyAdapter = new QuickAdapter<OrderCommentReplyRes>(mContext,R.layout.item_comment_reply) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderCommentReplyRes item) {
                // Renders a grey "X的回复：" prefix followed by the content. X is "我" when the reply's
                // user id equals the signed-in user_id, otherwise the raw user id; user "7"
                // viewing its own reply "ok" sees "我的回复：ok".
                helper.setText(R.id.item_tv_title, Html.fromHtml(String.format("<font color='#999999'>%s的回复：</font>%s",item.getUser_id().equals(user_id)?"我": item.getUser_id(),item.getContent())));

            }
        };
        mReplyAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        itemListView.setAdapter(mReplyAdapter);

        // Tapping any reply row opens the same reply popup as the message area.
        itemListView.setOnItemClickListener((parent, view, position, id) -> {
            comment(mReplyAdapter.getItem(position));
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle bundle) {
        // Loads the latest comment detail each time the page is processed.
        getCommentDetail();
    }


    private void comment(OrderCommentReplyRes orderCommentReplyRes) {
        // Guests are sent to login and no popup opens.
        if(TextUtils.isEmpty(user_id)){
            launchActivity(LoginActivity.class);
            return;
        }
        CommentPopup commentPopup = new CommentPopup(mContext);
        commentPopup.show(mLayoutViewRoot);
        commentPopup.setCommentPopupListener(content -> {
            OrderCommentReplyReq orderCommentReplyReq = new OrderCommentReplyReq();
            orderCommentReplyReq.setUser_id(user_id);
            orderCommentReplyReq.setContent(content);
            // The comment id is sent as its string form.
            orderCommentReplyReq.setComment_id(mOrderCommentRes.getId()+"");
            ServiceFactory.getInstance().getRxUserHttp().commentReply(orderCommentReplyReq, new ProgressSubscriber<>(result -> {
                // On success the reply is built locally from the sent values instead of reloading
                // the detail.
                OrderCommentReplyRes reply = new OrderCommentReplyRes();
                reply.setUser_id(user_id);
                reply.setComment_id(mOrderCommentRes.getId()+"");
                reply.setContent(content);

                // Reuses the comment's reply list, creating one when it is null, and stores it
                // back so the model holds the new reply.
                mReplyResList = mOrderCommentRes.getCommentReply();
                if (mReplyResList == null)
                    mReplyResList = new ArrayList<>();
                mReplyResList.add(reply);
                mOrderCommentRes.setCommentReply(mReplyResList);
                // The reply section now has at least one entry, so it is shown.
                itemReplyContent.setVisibility(View.VISIBLE);
                // The count is raised locally and displayed; 4 becomes 5.
                mOrderCommentRes.setComment_num_two(mOrderCommentRes.getComment_num_two() + 1);
                mReplyAdapter.add(reply);
                itemTvMsgCount.setText(String.valueOf(mOrderCommentRes.getComment_num_two()));
                // Carries the comment id so other screens listening on EventBus can react to the
                // new reply.
                EventBus.getDefault().post(new AppraiseEvent.AppraiseReplyEvent(mOrderCommentRes.getId()));
            },mContext));
        });
    }

    private void getCommentDetail() {
        CommentDetailReq commentDetailReq = new CommentDetailReq();
        // Uses the id of the comment passed in through the intent.
        commentDetailReq.setComment_id(this.mOrderCommentRes.getId()+"");
        ServiceFactory.getInstance().getRxUserHttp().getCommentDetail(commentDetailReq, new ProgressSubscriber<OrderCommentRes>(orderCommentRes -> {
            // A null response leaves the screen as it was.
            if (orderCommentRes == null) return;
            mOrderCommentRes = orderCommentRes;
            // An 88-unit width is scaled to the screen by AutoUtils and used as the image size.
            int imgSize = AutoUtils.getPercentWidthSize(88);
            ViewAdapterUtil.setAppraiseView(mContext,new ViewAdapterUtil.AppraiseViewHolder(mLayoutViewRoot),mOrderCommentRes,imgSize);

            // The message area only opens the popup after the detail has loaded, since the
            // listener is attached here.
            itemMsg.setOnClickListener(view -> {
                comment(null);
            });



            //评论回复
            itemReplyContent.setVisibility(View.GONE);
            // Hidden first, then shown only when the fetched comment has at least one reply.
            if(mOrderCommentRes.getCommentReply() != null && mOrderCommentRes.getCommentReply().size() > 0 ) itemReplyContent.setVisibility(View.VISIBLE);

            mReplyResList = mOrderCommentRes.getCommentReply();
            // Fills the list with the fetched replies.
            mReplyAdapter.addAll(mReplyResList);

        },mContext));
    }
}
