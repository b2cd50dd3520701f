/*
 * Shows one service person's profile and the comments left on them inside a pull-to-refresh scroll
 * view. initPageView reads the person id from the launch bundle, inflates the detail layout into
 * the scroll view and builds the comment adapter; process then waits half a second before the
 * first load. Each load fetches the person first and then, on success or failure, fetches the
 * comments, so only the comment request closes the refresh indicator. An event bus subscription,
 * registered in onResume and dropped in onDestroy, raises the reply count on a matching comment.
 */
package com.belreria.customer.ui.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshScrollView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.event.AppraiseEvent;
import com.belreria.library.model.server.ServerPersonRes;
import com.belreria.library.model.usercenter.order.OrderCommentGetReq;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 服务人员详情
 */

public class ServicePersonInfoActivity extends BaseActivity   {

    /**
     * Filled by the generated binding class; initPageView dereferences it, so binding must be done
     * before that method runs.
     */
    PullToRefreshScrollView mLayoutScrollView;

    /**
     * Read from "Key_Params"; used both as the id of the person to fetch and as the person filter
     * for the comment request.
     */
    private String person_id;
    /**
     * Holds the last successful person response; initPersonView reads it and is only called from
     * the success branch, so it is never read while null.
     */
    private ServerPersonRes mServerPersonRes;

    /**
     * Launches this screen for a result with request code 1, storing the id under "Key_Params",
     * the same key initPageView reads.
     */
    public static void showActivity(Activity mContext, String person_id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("Key_Params", person_id);
        AGActivity.showActivityForResult(mContext, ServicePersonInfoActivity.class, 1, "Key_Bundle", mBundle);
    }

    /**
     * 设置布局文件
     */
    @Override
    protected int initPageLayoutID() {
        // A shared layout holding only the pull-to-refresh scroll view; the person details are
        // added to it in initPageView.
        return R.layout.activity_pull_scroll_view;
    }

    /**
     * These views belong to the inflated detail layout, not the page layout, so they are looked up
     * on that inflated view rather than on the activity.
     */
    ScrollView layoutScrollView;
    ImageView layout_img_user;
    TextView layout_tv_age;
    TextView layout_tv_jiguan;
    TextView layout_tv_xinyang;
    TextView layout_tv_xueli;
    TextView layout_tv_jinyang;
    TextView layout_tv_yue_time;
    TextView layout_tv_service_remark;
    ScaleRatingBar item_ratingBar;
    TextView layout_tv_count_like;
    TextView layout_tv_person_remark;
    ListView layout_listView;

    /**
     * Holds the comment rows; cleared before adding when a load replaces, otherwise appended to.
     */
    QuickAdapter<OrderCommentRes> mAdapter;

    /**
     * 初始化界面
     */
    @Override
    protected void initPageView() {
        person_id = BundleHelper.getBundleString(getIntent(), "Key_Params");

        layoutScrollView = mLayoutScrollView.getRefreshableView();
        AGViewUtil.disableAutoScrollToBottom(layoutScrollView);
        // Inflated with no parent so it is not attached yet; addView below makes it the scroll
        // view's content.
        LinearLayout mItemView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_service_person_info, null);
        layout_img_user = mItemView.findViewById(R.id.layout_img_user);//头像
        layout_tv_age = mItemView.findViewById(R.id.layout_tv_age);
        layout_tv_jiguan = mItemView.findViewById(R.id.layout_tv_jiguan);
        layout_tv_xinyang = mItemView.findViewById(R.id.layout_tv_xinyang);
        layout_tv_xueli = mItemView.findViewById(R.id.layout_tv_xueli);
        layout_tv_jinyang = mItemView.findViewById(R.id.layout_tv_jinyang);
        layout_tv_yue_time = mItemView.findViewById(R.id.layout_tv_yue_time);
        layout_tv_service_remark = mItemView.findViewById(R.id.layout_tv_service_remark);
        item_ratingBar = mItemView.findViewById(R.id.item_ratingBar);
        layout_tv_count_like = mItemView.findViewById(R.id.layout_tv_count_like);
        layout_tv_person_remark = mItemView.findViewById(R.id.layout_tv_person_remark);
        layout_listView = mItemView.findViewById(R.id.layout_listView);

        // A ScrollView takes a single direct child, so the whole detail layout goes in as that one
        // child.
        layoutScrollView.addView(mItemView);

        // Image size for each comment row, computed once from the design value 88 and captured by
        // the adapter below.
        int mItemImageHeight = AutoUtils.getPercentWidthSize(88);

        mAdapter = new QuickAdapter<OrderCommentRes>(mContext, R.layout.item_my_appraise) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderCommentRes item) {
                ViewAdapterUtil.setAppraiseView(ServicePersonInfoActivity.this.mContext, helper, item, mItemImageHeight);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        layout_listView.setAdapter(mAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first load is posted 500 ms later on the scroll view's queue and replaces the list,
        // like a pull-down does.
        mLayoutScrollView.postDelayed(() -> initData(true), 500);
    }

    /**
     * 下拉刷新监听
     */
    @Override
    protected void initPageViewListener() {
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        mLayoutScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//下拉刷新
        mLayoutScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * On failure the person views keep their previous text, but the comments are still requested
     * so the refresh indicator is closed.
     */
    private void initData(boolean isReplace) {
        IDParamsReq req = new IDParamsReq();
        req.setId(person_id);
        ServiceFactory.getInstance().getRxUserHttp().getServerPerson(req, new ProgressSubscriber<ServerPersonRes>((mServerPerson) -> {
            mServerPersonRes = mServerPerson;
            initPersonView();
            initAppraiseData(isReplace);
        }, err -> {
            initAppraiseData(isReplace);
        }, null));
    }

    private void initPersonView() {
        mNormalTitleView.setTitleName(mServerPersonRes.getName());
        // Only the first image is shown; a null or empty list leaves the avatar as it was.
        if (mServerPersonRes.getImg_src() != null && mServerPersonRes.getImg_src().size() > 0) {
            ImageHelper.loadImage(mContext, mServerPersonRes.getImg_src().get(0).getUrl(), layout_img_user);
        }
        layout_tv_age.setText(String.format(Locale.CHINA, "年龄：%d", mServerPersonRes.getAge()));
        layout_tv_jiguan.setText(String.format("籍贯：%s", mServerPersonRes.getAddress()));
        layout_tv_xinyang.setText(String.format("信仰：%s", mServerPersonRes.getBelief()));
        layout_tv_xueli.setText(String.format("学历：%s", mServerPersonRes.getEducation()));
        layout_tv_jinyang.setText(String.format("经验：%s", mServerPersonRes.getExperience()));
        layout_tv_yue_time.setText(ViewAdapterUtil.getPersonStateString(mServerPersonRes.getStatus(), mServerPersonRes.getStatus_time()));
        item_ratingBar.setRating(mServerPersonRes.getStar_rat());
        // The percent sign is appended to the praise value by concatenation, so 12 orders and
        // praise 98 give "已接12单    好评98%".
        layout_tv_count_like.setText(String.format(Locale.CHINA, "已接%d单    好评%s", mServerPersonRes.getReceipt_num(), mServerPersonRes.getPraise() + "%"));
        layout_tv_service_remark.setText(mServerPersonRes.getIntroduce());

    }

    /**
     * Sends the person id together with user_id from the base activity.
     */
    private void initAppraiseData(boolean isReplace) {
        OrderCommentGetReq req = new OrderCommentGetReq();
        req.setPerson_id(person_id);
        req.setUser_id(user_id);
        ServiceFactory.getInstance().getRxUserHttp().getComments(req, new ProgressSubscriber<List<OrderCommentRes>>((mList) -> {
            // Guarded because the callback can arrive after the scroll view field is no longer
            // set.
            if (mLayoutScrollView != null)
                mLayoutScrollView.onRefreshComplete();
            // Every caller in this class passes true, so each load replaces the list rather than
            // appending a page.
            if (isReplace)
                mAdapter.clear();
            mAdapter.addAll(mList);
        }, err -> {
            // On failure the indicator is closed and the existing comments stay in place.
            if (mLayoutScrollView != null)
                mLayoutScrollView.onRefreshComplete();
        }, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on each return to the foreground, and EventBus rejects registering the
        // same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only at destroy, so reply events are still received while the screen is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    /* 评价回复事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AppraiseEvent.AppraiseReplyEvent event) {
        // An id of 0 or an empty adapter means there is nothing to update.
        if (event == null || event.id == 0 || mAdapter == null || mAdapter.getCount() == 0)
            return;
        // Finds the first comment whose id matches, raises its reply count by one (say 2 to 3),
        // redraws and stops.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            OrderCommentRes data = mAdapter.getItem(i);
            if (data.getId() == event.id) {
                data.setComment_num_two(data.getComment_num_two() + 1);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
