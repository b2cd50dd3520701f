/*
 * Screen where a customer rates an order: they pick one or more business impressions, write text,
 * attach photos and submit. process loads the impression tags from the server into the flow
 * layout. Photos picked in the album return through onActivityResult and are uploaded at once.
 * Their server results are kept in mUploadList and shown in the photo grid, and deleting a photo
 * from the grid removes it from that list again. submit reads the tag selection, the text, the
 * rating and the uploaded file ids and sends a comment request. On success it posts an
 * OrderCommentEvent for the order and closes the screen.
 */
package com.belreria.customer.ui.usercenter.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.albumview.AlbumConfig;
import com.ag.controls.photoview.PhotoGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ImageUploadRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.server.BusinessImpressRes;
import com.belreria.library.model.usercenter.order.OrderCommentReq;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class OrderAppraiseActivity extends BaseActivity {

    @BindView(R.id.item_ratingBar)
    ScaleRatingBar mItemRatingBar;
    @BindView(R.id.layout_tags)
    LinearLayout mLayoutTags;
    @BindView(R.id.layout_et_content)
    EditText mLayoutEtContent;
    @BindView(R.id.layout_photoGridView)
    PhotoGridView mLayoutPhotoGridView;
    @BindView(R.id.layout_tv_submit)
    RoundTextView mLayoutTvSubmit;
    @BindView(R.id.layout_tv_impress)
    TextView mLayoutTvImpress;
    @BindView(R.id.layout_img_impress)
    ImageView mLayoutImgImpress;
    @BindView(R.id.layout_impress)
    RelativeLayout mLayoutImpress;
    @BindView(R.id.layout_flowLayout)
    TagFlowLayout mLayoutFlowLayout;

    /**
     * Impression tags from the server, replaced wholesale by each impress response and used as the
     * data of mTagAdapter.
     */
    List<BusinessImpressRes> mTagList = new ArrayList<>();
    TagAdapter<BusinessImpressRes> mTagAdapter;
    private String order_id;
    private String business_id;
    /**
     * Server results for the uploaded photos still in the grid: uploadImage adds to it, onDelete
     * removes by URL, and its file ids become the request's image field.
     */
    private List<ImageUploadRes> mUploadList = new ArrayList<>();

    /**
     * 显示订单评价界面
     *
     * @param activity
     */
    public static void showActivity(Activity activity, String order_id, String business_id) {
        // The order and business ids travel under these keys, and initPageView reads them back
        // with the same keys, so the two sides must match.
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", order_id);
        bundle.putString("Key_1", business_id);
        AGActivity.showActivityForResult(activity, OrderAppraiseActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_appraise;
    }

    @Override
    protected void initPageView() {
        order_id = BundleHelper.getBundleString(getIntent(), "Key_Params");
        business_id = BundleHelper.getBundleString(getIntent(), "Key_1");

        mLayoutPhotoGridView.setPhotoGridView(4, 12, 9, true, false, true);
        mLayoutPhotoGridView.setShowDelete(true);

        // The rating starts at five stars, so submitting without touching the bar sends "5.0".
        mItemRatingBar.setRating(5f);
    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);
        mLayoutPhotoGridView.setIPhotoGridViewListener(new PhotoGridView.IPhotoGridViewListener() {
            @Override
            public void loadImage(ImageView imageView, String uri) {
                ImageHelper.loadImage(mContext, uri, imageView);
            }

            @Override
            public void onAdd(int number) {
                // The grid's count is passed on to build the album parameters, and the picked
                // paths come back in onActivityResult.
                AppHelper.showAlbumActivity(OrderAppraiseActivity.this, 1, AppHelper.getAlbumOpenParams(mContext, number));
            }

            @Override
            public void onSelect(ArrayList<String> urls, int position) {

            }

            @Override
            public void onDelete(String url) {
                // Finds the first upload whose URL matches the removed photo; the break right
                // after remove keeps the for-each from advancing over the changed list.
                for (ImageUploadRes imageUploadRes : mUploadList) {
                    if (imageUploadRes.getUrl().equals(url)) {
                        mUploadList.remove(imageUploadRes);
                        break;
                    }
                }
            }

            @Override
            public String getHttpThumbImageUrl(String source) {
                // Grid entries are already the server URLs taken from upload results, so the
                // thumbnail URL is the source unchanged.
                return source;
            }
        });
    }

    @Override
    protected void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        switch (view.getId()) {
            case R.id.layout_tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the album's result code, not requestCode; a null Intent is ignored and the picked
        // paths go straight to upload.
        if (resultCode == AlbumConfig.Get_Image_Success) {
            if (data != null) {
                List<String> items = data.getStringArrayListExtra("Album_Key");
                uploadImage(items);
            }
        }
    }

    @Override
    protected void process(Bundle bundle) {
        // Impression tags are fetched here, and until the response arrives the flow layout has no
        // adapter.
        initBusinessImpress();
    }

    /**
     * 获取印象
     */
    private void initBusinessImpress() {
        ProgressSubscriber<List<BusinessImpressRes>> progressSubscriber = new ProgressSubscriber<>(value -> {
            mTagList = value;
            // A new adapter is built on each response; each tag is a TextView inflated against the
            // flow layout without attaching, showing the impression name.
            mTagAdapter = new TagAdapter<BusinessImpressRes>(mTagList) {
                @Override
                public View getView(FlowLayout parent, int position, BusinessImpressRes impress) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_textview,
                            mLayoutFlowLayout, false);
                    tv.setText(impress.getName());
                    return tv;
                }
            };
            mLayoutFlowLayout.setAdapter(mTagAdapter);
        }, mContext);
        ServiceFactory.getInstance().getRxCommonHttp().getBusinessImpress(progressSubscriber);
    }

    /**
     * 上传图片
     *
     * @param items
     */
    private void uploadImage(List<String> items) {
        ProgressSubscriber<List<ImageUploadRes>> progressSubscriber = new ProgressSubscriber<>(value -> {
            // Uploads are kept in the order the server returns them; only their URLs go to the
            // grid, which later reports deletions by the same URL.
            mUploadList.addAll(value);

            List<String> uploadItems = new ArrayList<>();
            for (ImageUploadRes uploadRes : value) {
                uploadItems.add(uploadRes.getUrl());
            }
            mLayoutPhotoGridView.addPhotos(uploadItems);
        }, mContext);
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(items, progressSubscriber);
    }

    /**
     * 提交数据
     */
    private void submit() {
        // At least one impression must be selected, otherwise a toast is shown and nothing is
        // sent.
        Set<Integer> selectPositionSet = mLayoutFlowLayout.getSelectedList();
        if (selectPositionSet == null || selectPositionSet.size() == 0) {
            toast("请选择商家印象");
            return;
        }
        List<String> list = new ArrayList<>();
        // Selected positions map to adapter items and their ids: positions {0, 2} holding ids 3
        // and 8 give ["3", "8"], joined later as "3,8"; the set's iteration order decides the list
        // order.
        Integer[] positions = selectPositionSet.toArray(new Integer[]{});
        for (int i = 0; i < positions.length; i++) {
            int position = positions[i];
            BusinessImpressRes value = mTagAdapter.getItem(position);
            list.add(value.getId() + "");
        }
        String content = mLayoutEtContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty and blocks the
        // submit.
        if (TextUtils.isEmpty(content)) {
            toast("亲，请对我们的服务提出宝贵意见……");
            return;
        }
        // File ids are joined with commas and no trailing comma, so ids 7 and 9 give "7,9"; with
        // no photos the field is an empty string.
        StringBuilder uploadIds = new StringBuilder();
        if (mUploadList != null && mUploadList.size() > 0) {
            for (int i = 0; i < mUploadList.size(); i++) {
                uploadIds.append(mUploadList.get(i).getFile_id());
                if (i != mUploadList.size() - 1) {
                    uploadIds.append(",");
                }
            }
        }

        OrderCommentReq req = new OrderCommentReq();
        req.setUser_id(user_id);
        req.setOrder_id(order_id);
        req.setBusiness_impression_id(StringUtils.listToString(list, ","));
        // The rating is sent as float text, so 4.5 stars becomes "4.5".
        req.setPraise(mItemRatingBar.getRating() + "");
        req.setContent(content);
        req.setImg_id(uploadIds.toString());
        req.setBusiness_id(business_id);
        ProgressSubscriber<CommonRes> progressSubscriber = new ProgressSubscriber<>(value -> {
            // On success, EventBus subscribers receive the order id in the event before the screen
            // closes.
            EventBus.getDefault().post(new OrderEvent.OrderCommentEvent(order_id));
            finishActivity();
        }, mContext);
        ServiceFactory.getInstance().getRxUserHttp().commentOrder(req, progressSubscriber);
    }
}
