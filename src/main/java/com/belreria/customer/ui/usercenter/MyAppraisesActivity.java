/*
 * Lists order comments in a paged list, shows each comment's replies in a nested list, and lets
 * the user reply. With no request in the extras it shows the title for the user's own comments and
 * uses an empty filter; a passed request supplies the server, business and person ids that narrow
 * every page request. Replying requires a login. comment opens a popup, sends the reply and, on
 * success, appends the reply to the comment in memory, bumps its count, redraws and posts
 * AppraiseReplyEvent. A LoginEvent refreshes user_id, so a reply attempt made after logging in no
 * longer redirects to the login screen.
 */
package com.belreria.customer.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.event.AppraiseEvent;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.order.OrderCommentGetReq;
import com.belreria.library.model.usercenter.order.OrderCommentReplyReq;
import com.belreria.library.model.usercenter.order.OrderCommentReplyRes;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.ui.common.BaseListRefreshActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.CommentPopup;
import com.belreria.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAppraisesActivity extends BaseListRefreshActivity<OrderCommentRes, ListView> {

    /**
     * Filter copied into every page request; initPageView makes sure it is never null before the
     * first request.
     */
    private OrderCommentGetReq mReq;
    private UserInfoRes mUserInfoRes;
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_pull_listView_root)
    RelativeLayout mLayoutPullListViewRoot;

    /**
     * Request code 1; the filter travels as a Parcelable under Key_Object inside the Key_Bundle
     * extras.
     */
    public static void showActivity(Activity from, OrderCommentGetReq req) {
        Bundle mExtras = new Bundle();
        mExtras.putParcelable("Key_Object", req);
        AGActivity.showActivityForResult(from, MyAppraisesActivity.class,1,"Key_Bundle", mExtras);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {

        mReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
        // A missing request switches the title and starts from an empty filter, so requestListData
        // can always read mReq.
        if(mReq == null){
            mNormalTitleView.setTitleName("我的评价");
            mReq = new OrderCommentGetReq();
        }else{
            mNormalTitleView.setTitleName("全部评价");
        }

        //做滚动遮罩处理
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // A row divider 8 design units high and pages of 20; paging starts at page 1.
        initListView(8, ParamConfig.Page_Size_20);

        // Scales 88 design units to the current screen width; the result is passed to
        // ViewAdapterUtil for each row's images.
        mItemImageHeight = AutoUtils.getPercentWidthSize(88);

        mAdapter = new QuickAdapter<OrderCommentRes>(mContext, R.layout.item_my_appraise) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OrderCommentRes item) {

                ViewAdapterUtil.setAppraiseView(MyAppraisesActivity.this.mContext,helper,item,mItemImageHeight);

                // Tapping the message icon replies to the comment itself.
                helper.setOnClickListener(R.id.item_msg, (v) -> {
                    comment(item,null);
                });

                // Rows are recycled, so the reply area is hidden first and shown again only when
                // this comment has at least one reply.
                helper.setVisible(R.id.item_reply_content, false);
                if(item.getCommentReply() != null && item.getCommentReply().size() != 0){

                    helper.setVisible(R.id.item_reply_content, true);
                    ListView listView = helper.getView(R.id.item_listView);
                    QuickAdapter<OrderCommentReplyRes> subAdapter = new QuickAdapter<OrderCommentReplyRes>(MyAppraisesActivity.this.mContext, R.layout.item_comment_reply) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, OrderCommentReplyRes subItem) {

                            // Replies from the current user get the fixed label used for "me";
                            // other replies show the raw user id. The prefix is rendered grey
                            // through Html.fromHtml.
                            helper.setText(R.id.item_tv_title, Html.fromHtml(String.format("<font color='#999999'>%s的回复：</font>%s",
                                    subItem.getUser_id().equals(user_id) ? "我" : subItem.getUser_id(),subItem.getContent())));

                        }
                    };
                    subAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());

                    listView.setAdapter(subAdapter);
                    // Tapping a nested reply also opens the popup for the parent comment; the
                    // request built in comment carries only the comment id.
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        comment(item,subAdapter.getItem(position));
                    });

                    // A fresh sub-adapter is built on each convert, then filled with the comment's
                    // current reply list.
                    subAdapter.clear();
                    subAdapter.addAll(item.getCommentReply());
                }

            }
        };
        // Top-level rows have no click action; only the message icon and the nested replies
        // respond.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {

        });
    }

    private int mItemImageHeight;

    private void comment(OrderCommentRes item,OrderCommentReplyRes itemReply){

        // An empty user_id means no login, so the login screen opens instead of the popup.
        if(TextUtils.isEmpty(user_id)) {
            launchActivity(LoginActivity.class);
            return;
        }

            CommentPopup mCommentPopup = new CommentPopup(mContext);
            // The popup is anchored to the list's root layout, and the callback runs with the
            // entered text.
            mCommentPopup.show(mLayoutPullListViewRoot);
            mCommentPopup.setCommentPopupListener(content -> {

                OrderCommentReplyReq param = new OrderCommentReplyReq();
                param.setUser_id(user_id);
                param.setContent(content);
                param.setComment_id(item.getId() + "");
                ServiceFactory.getInstance().getRxUserHttp().commentReply(param,new ProgressSubscriber<>(commonRes -> {

                    OrderCommentReplyRes reply = new OrderCommentReplyRes();
                    reply.setUser_id(user_id);
                    reply.setComment_id(item.getId() + "");
                    reply.setContent(content);

                    // The list is patched in memory instead of being reloaded: the reply is
                    // appended (a null list is created first), the count goes up by one, and
                    // notifyDataSetChanged reruns convert so the nested list shows it.
                    List<OrderCommentReplyRes> replies = item.getCommentReply();
                    if (replies == null) replies = new ArrayList<>();
                    replies.add(reply);
                    item.setCommentReply(replies);
                    item.setComment_num_two(item.getComment_num_two() + 1);
                    mAdapter.notifyDataSetChanged();

                    // Lets other screens know that this comment id got a new reply.
                    EventBus.getDefault().post(new AppraiseEvent.AppraiseReplyEvent(item.getId()));

                },mContext));

            });
    }

    //从父类中调用
    @Override
    public void requestListData() {

        final OrderCommentGetReq mParam = new OrderCommentGetReq();
        mParam.setUser_id(user_id);
        // Only the ids from mReq are copied; user, page and limit are filled in fresh for each
        // page.
        mParam.setServer_id(mReq.getServer_id());
        mParam.setBusiness_id(mReq.getBusiness_id());
        mParam.setPerson_id(mReq.getPerson_id());
        mParam.setPage(getPageIndex() + "");
        mParam.setLimit(getPageSize() + "");


        ServiceFactory.getInstance().getRxUserHttp().getComments(mParam, new ProgressSubscriber<>(list -> {
            loadDataList(list);
        }, getErrorListener(), null));
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs repeatedly, so the isRegistered check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent.LoginSuccessEvent event) {
        // After a login, user_id takes DataHelper's token, which unblocks later reply attempts on
        // this screen.
        user_id = DataHelper.getInstance().getToken();
    }
}
