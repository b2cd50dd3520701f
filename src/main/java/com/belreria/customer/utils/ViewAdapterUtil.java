/*
 * Shared binding helpers for list rows: review cards, order action buttons, service cards and the
 * "next available" label. setAppraiseView fills an AppraiseViewHolder from an OrderCommentRes and
 * wires the like, image-preview and detail clicks; its two overloads only wrap a
 * BaseAdapterHelper's or recycler ViewHolder's root view. setOrderButtonView picks the labels and
 * click handlers of two buttons from the order state, using private listener factories that open
 * the payment, refund or review screens or confirm and send a delete. Wherever a screen is opened,
 * the Context is cast to Activity, so callers must pass an Activity there.
 */
package com.belreria.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.controls.photoview.ShowBigImageActivity;
import com.ag.controls.photoview.ShowImageParams;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.AppraiseDetailActivity;
import com.belreria.customer.ui.usercenter.LoginActivity;
import com.belreria.customer.ui.usercenter.order.OrderAppraiseActivity;
import com.belreria.customer.ui.usercenter.order.OrderPayActivity;
import com.belreria.customer.ui.usercenter.order.OrderRefundActivity;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ServerChargeType;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.model.usercenter.order.OrderCommentLikeReq;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.model.usercenter.order.OrderDelReq;
import com.belreria.library.model.usercenter.order.OrderPayUIReq;
import com.belreria.library.model.usercenter.order.OrderStatus;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ViewAdapterUtil {

    /**
     * An empty stored token counts as logged out. The method then opens LoginActivity and returns
     * false so the caller can stop its action; otherwise it returns true and does nothing else.
     */
    public static boolean hasLogin(Context mContext) {
        if (TextUtils.isEmpty(DataHelper.getInstance().getToken())) {
            AGActivity.showActivity((Activity) mContext, LoginActivity.class);
            return false;
        }
        return true;
    }

    //评价
    public static class AppraiseViewHolder {
        ImageView item_img;
        TextView item_tv_title;
        TextView item_tv_date;
        ScaleRatingBar item_ratingBar;
        TextView item_tv_msg;
        GridView item_gridView;
        LinearLayout item_count_like;
        LinearLayout item_collect;
        ImageView item_img_collect;
        TextView item_tv_collect_count;
        LinearLayout item_msg;
        ImageView item_img_msg;
        TextView item_tv_msg_count;

        /**
         * Looks up each review-card view by id in the given item root, so the layout must contain
         * all these ids. The overloads below build a new holder on every bind, so these lookups
         * run each time.
         */
        public AppraiseViewHolder(View view) {
            item_img = (ImageView) view.findViewById(R.id.item_img);
            item_tv_title = (TextView) view.findViewById(R.id.item_tv_title);
            item_tv_date = (TextView) view.findViewById(R.id.item_tv_date);
            item_ratingBar = (ScaleRatingBar) view.findViewById(R.id.item_ratingBar);
            item_tv_msg = (TextView) view.findViewById(R.id.item_tv_msg);
            item_gridView = (GridView) view.findViewById(R.id.item_gridView);
            item_count_like = (LinearLayout) view.findViewById(R.id.item_count_like);
            item_collect = (LinearLayout) view.findViewById(R.id.item_collect);
            item_img_collect = (ImageView) view.findViewById(R.id.item_img_collect);
            item_tv_collect_count = (TextView) view.findViewById(R.id.item_tv_collect_count);
            item_msg = (LinearLayout) view.findViewById(R.id.item_msg);
            item_img_msg = (ImageView) view.findViewById(R.id.item_img_msg);
            item_tv_msg_count = (TextView) view.findViewById(R.id.item_tv_msg_count);
        }
    }

    /**
     * Binds one review: avatar, nickname, date, rating, text, image grid, like count and reply
     * count. The like handler reads res.getIs_zan() at click time instead of the value captured at
     * bind. It changes res and the views only inside the request's result callback, so later taps
     * follow the latest state the server accepted.
     */
    public static void setAppraiseView(final Context mContext, final AppraiseViewHolder holder, final OrderCommentRes res, final int imgSize) {
        ImageHelper.loadImage(mContext, res.getUser().getHeadimg_src(), holder.item_img);
        holder.item_tv_title.setText(res.getUser().getNickname());
        // create_time is multiplied by 1000L to turn seconds into milliseconds; the long literal
        // keeps the product in long arithmetic.
        holder.item_tv_date.setText(DateUtil.getStringDateFormat(res.getCreate_time() * 1000L, "yyyy-MM-dd"));
        float rating = StringUtils.SafeFloat(res.getPraise(), 0f);
        holder.item_ratingBar.setRating(rating);
        holder.item_tv_msg.setText(res.getContent());

        final QuickAdapter<String> adapter = new QuickAdapter<String>(mContext, R.layout.item_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ((ImageView) helper.getView(R.id.item_img)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageHelper.loadImage(mContext, item, helper.getView(R.id.item_img));
            }
        };
        adapter.setiAutoView(view -> view.getLayoutParams().height = imgSize);
        holder.item_gridView.setAdapter(adapter);
        // The preview gets the adapter's whole image list plus the tapped position, so it can page
        // through every image of this review.
        holder.item_gridView.setOnItemClickListener((parent, view, position, id) -> ShowBigImageActivity.showActivity((Activity) mContext, view, new ShowImageParams(adapter.getData(), position)));
        adapter.clear();
        // A null or empty image list leaves the grid with no cells.
        if (res.getCommet_img() != null && res.getCommet_img().size() > 0) {
            adapter.addAll(res.getCommet_img());
        }
        holder.item_count_like.setVisibility(View.VISIBLE);
        holder.item_tv_collect_count.setText(String.valueOf(res.getZan_num()));
        holder.item_tv_msg_count.setText(String.valueOf(res.getComment_num_two()));

        // Only an is_zan of 1 counts as liked; any other value shows the unliked icon.
        boolean isCollect = res.getIs_zan() == 1;
        holder.item_img_collect.setImageResource(isCollect ? R.mipmap.collect : R.mipmap.collect_b);
        holder.item_collect.setOnClickListener(v -> {
            boolean selected = res.getIs_zan() == 1;
            String userId = DataHelper.getInstance().getToken();
            OrderCommentLikeReq req = new OrderCommentLikeReq();
            req.setId("" + res.getId());
            req.setUser_id(userId);
            // When liked, the unlike request is sent; its callback lowers the count by one and
            // sets is_zan to 0. The else branch does the reverse.
            if (selected) { //取消点赞
                ServiceFactory.getInstance().getRxUserHttp().commentCancelLike(req,
                        new ProgressSubscriber<CommonRes>(result -> {
                            res.setZan_num(res.getZan_num() - 1);
                            res.setIs_zan(0);
                            holder.item_tv_collect_count.setText(String.valueOf(res.getZan_num()));
                            holder.item_img_collect.setImageResource(R.mipmap.collect_b);
                        }, mContext));
            } else {
                ServiceFactory.getInstance().getRxUserHttp().commentLike(req,
                        new ProgressSubscriber<CommonRes>(result -> {
                            res.setZan_num(res.getZan_num() + 1);
                            res.setIs_zan(1);
                            holder.item_tv_collect_count.setText(String.valueOf(res.getZan_num()));
                            holder.item_img_collect.setImageResource(R.mipmap.collect);
                        }, mContext));
            }
        });
        // Tapping the reply area opens the detail screen with this review.
        holder.item_msg.setOnClickListener(v -> {
            AppraiseDetailActivity.showActivity((Activity) mContext, res);
        });
    }

    /**
     * Used by QuickAdapter lists: the helper's item root is wrapped in a fresh AppraiseViewHolder.
     */
    public static void setAppraiseView(Context mContext, BaseAdapterHelper helper, OrderCommentRes res, int imgSize) {
        setAppraiseView(mContext, new AppraiseViewHolder(helper.getView()), res, imgSize);
    }

    /**
     * Used by recycler lists: the ViewHolder's convert view is wrapped the same way.
     */
    public static void setAppraiseView(Context mContext, ViewHolder viewHolder, OrderCommentRes res, int imgSize) {
        setAppraiseView(mContext, new AppraiseViewHolder(viewHolder.getConvertView()), res, imgSize);
    }

    /**
     * The listener asks for confirmation first, and only OK sends the delete, with the order id as
     * ids and the token as user_id. On success it posts an OrderDelEvent carrying the id on the
     * default EventBus, so subscribers update their lists; this method touches no list itself.
     */
    private static View.OnClickListener delOrderClick(Context mContext, String orderId) {
        return v -> {
            ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    OrderDelReq req = new OrderDelReq();
                    req.setIds(orderId);
                    req.setUser_id(DataHelper.getInstance().getToken());
                    ServiceFactory.getInstance().getRxUserHttp().delOrder(req, new ProgressSubscriber<CommonRes>(
                            result -> EventBus.getDefault().post(new OrderEvent.OrderDelEvent(orderId)), mContext));
                }

                @Override
                public void onCancelClick() {

                }
            });
            // The dialog's title, button texts and colour are set after show(). Cancel does
            // nothing.
            dialog.show();
            dialog.setTitle("确定要删除订单？");
            dialog.setMsg(null);
            dialog.setCancelText("取消");
            dialog.setOKText("确定");
            dialog.setBackCancel(false);
            dialog.setButtonTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray));
        };
    }

    /**
     * Opens the payment screen with the order id and the amount exactly as passed; the caller
     * decides which amount that is.
     */
    private static View.OnClickListener goPayClick(Context mContext, String orderId, String price) {
        return v -> {
            OrderPayUIReq req = new OrderPayUIReq();
            req.setOrder_id(orderId);
            req.setPrice(price);
            OrderPayActivity.showActivity((Activity) mContext, req);
        };
    }

    private static View.OnClickListener refundOrderClick(Context mContext, String orderId) {
        return v -> {
            OrderRefundActivity.showActivity((Activity) mContext, orderId);
        };
    }

    private static View.OnClickListener commentOrderClick(Context mContext, String orderId, String parent_id) {
        return v -> {
            OrderAppraiseActivity.showActivity((Activity) mContext, orderId, parent_id);
        };
    }

    /**
     * Works out the amount due next. The fixed-price charge type always pays the full price.
     * Otherwise, while waiting for the balance, the result is price minus prePrice: "300.00" and
     * "100" give "200.00", because BigDecimal keeps the larger scale. In any other state prePrice
     * is returned. In the balance case both strings must be numeric, or BigDecimal throws
     * NumberFormatException.
     */
    public static String getPayPrice(int state, int chargeType, String price, String prePrice) {
        if (chargeType == ServerChargeType.YiKouJia.getType()) { //一口价
            return price;
        }
        if (state == OrderStatus.WaitPayEnd.getType()) {
            return new BigDecimal(price).subtract(new BigDecimal(prePrice)).toString();
        } else {
            return prePrice;
        }
    }

    //设置按钮的状态
    public static void setOrderButtonView(Context mContext, String id, String parent_id, int state, int amount_status,
                                          int charge_type, String price, TextView tv1, TextView tv2) {
        // Branches are checked in order, so an amount_status of -1 shows the refund button only
        // when the state is neither waiting-to-pay state. A state that matches no branch leaves
        // both buttons' visibility, text and listeners as they were, which on a recycled row means
        // the previous order's buttons.
        if (state == OrderStatus.WaitPayAll.getType()) { //待支付全部
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv1.setText("删除订单");
            // charge_type 2 labels the first payment as a deposit, matching the deposit marker set
            // in setBelreriaView.
            tv2.setText(charge_type == 2 ? "付定金" : "去付款");
            tv1.setOnClickListener(delOrderClick(mContext, id));
            // The price goes to payment unchanged; getPayPrice is not applied here.
            tv2.setOnClickListener(goPayClick(mContext, id, price));
        } else if (state == OrderStatus.WaitPayEnd.getType()) { //待支付尾款
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
            tv2.setText("付尾款");
            tv2.setOnClickListener(goPayClick(mContext, id, price));
        } else if (state == OrderStatus.WaitServer.getType() || state == OrderStatus.Servering.getType()
                || amount_status == -1) { //待服务、服务中，或amount_status为-1时可再次退款
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            // An amount_status of -1 only changes the label to a repeat refund; both labels open
            // the same refund screen.
            tv1.setText(amount_status == -1 ? "再次退款" : "退款");
            tv1.setOnClickListener(refundOrderClick(mContext, id));
        } else if (state == OrderStatus.Finished.getType()) { //已完成：可删除和评价
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv1.setText("删除订单");
            tv2.setText("评价");
            tv1.setOnClickListener(delOrderClick(mContext, id));
            tv2.setOnClickListener(commentOrderClick(mContext, id, parent_id));
        } else if (state == OrderStatus.HadComment.getType()
                || state == OrderStatus.Close.getType()) { //已评价、已关闭
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            tv1.setText("删除订单");
            tv1.setOnClickListener(delOrderClick(mContext, id));
        } else if (state == OrderStatus.Refunding.getType()) { //退款中
            // During a refund there is no action, so both buttons are hidden.
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
    }

    //服务和家政
    public static void setBelreriaView(Context mContext, BaseAdapterHelper helper, ServerRes res) {
        // With no images, an empty URL is passed to the loader. Otherwise the first image's URL is
        // used.
        String img_url = (res.getImg_src() == null || res.getImg_src().size() == 0) ? "" : res.getImg_src().get(0).getUrl();
        ImageHelper.loadImage(mContext, img_url, helper.getView(R.id.item_img));
        RoundTextView roundTextView = helper.getView(R.id.item_tv_hm_state);
        helper.setText(R.id.item_tv_hm_state, res.getYytime());
        // getYytime() must not be null here. Only the exact text "在线" gets the theme background;
        // any other text gets the half-transparent one.
        if (res.getYytime().equals("在线")) {
            roundTextView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_main_theme));
        } else {
            roundTextView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.half_transparent));
        }
        // The deposit marker is hidden first and then shown for charge type 2, so a recycled row
        // never keeps the marker from an earlier item.
        helper.setVisible(R.id.item_tv_dj, false);
        if (res.getCharge_type() == 2) {
            helper.setVisible(R.id.item_tv_dj, true);
        }
        helper.setText(R.id.item_tv_title, res.getTitle());
        helper.setText(R.id.item_tv_type, res.getBusiness().getType());
        helper.setText(R.id.item_tv_msg, res.getContent());
        // A price of "80" with unit "小时" shows as "80元/小时".
        helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%s元/%s", res.getCharge_price(), res.getUnit_name()));
        // Under 1000 the value shows as whole metres, e.g. 850 gives "850m". From 1000 up it is
        // divided by 1000f and shown with one decimal, e.g. 1500 gives "1.5km".
        if (res.getDistance() < 1000) {
            helper.setText(R.id.item_tv_distance, String.format(Locale.CHINA, "%dm", res.getDistance()));
        } else {
            helper.setText(R.id.item_tv_distance, String.format(Locale.CHINA, "%.1fkm", res.getDistance() / 1000f));
        }
        helper.setText(R.id.item_tv_name, res.getBusiness().getName());
        helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "已售%d", res.getYssl()));
        // The percent sign is added by string concatenation, not inside the pattern, so
        // String.format never reads it as a format specifier: a praise of 98 shows "好评98%".
        helper.setText(R.id.item_tv_appraise, String.format(Locale.CHINA, "好评%s", res.getPraise() + "%"));
    }

    //最近可约
    public static String getPersonStateString(int state, String date) {
        // Uses the default month-day-hour pattern.
        return getPersonStateString(state, date, "MM-dd HH时");
    }

    /**
     * date holds epoch seconds as text, and safeLong falls back to 0 when it can't be read. The
     * formatted time is used only when state isn't 1, the value is positive and
     * DateUtil.dateCompare on its milliseconds returns false. Otherwise the label ends in "现在", so
     * a state of 1 always gives "最近可约：现在".
     */
    public static String getPersonStateString(int state, String date, String dateFormat) {
        String text = "最近可约：";
        long longDate = StringUtils.safeLong(date, 0);
        if (state != 1 && longDate > 0 && !DateUtil.dateCompare(longDate * 1000)) {
            text += DateUtil.getStringDateFormat(longDate * 1000, dateFormat);
        } else {
            text += "现在";
        }
        return text;
    }

}
