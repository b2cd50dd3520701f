/*
 * Collects user feedback: text, at least one uploaded image and a phone number. Images picked in
 * the album screen come back through onActivityResult and are uploaded at once; each upload result
 * is kept in mUploadList and its URL is shown in the photo grid, and deleting a photo in the grid
 * removes the matching upload. Submit validates the inputs, joins the uploaded file ids with
 * commas and sends them with the user id, then closes the page on success.
 */
package com.belreria.library.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ag.controls.albumview.AlbumConfig;
import com.ag.controls.photoview.PhotoGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ImageUploadRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.usercenter.SubmitFeedbackReq;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    EditText mLayoutEtContent;
    PhotoGridView mLayoutPhotoGridView;
    EditText mLayoutEtPhone;
    RoundTextView mLayoutTvSubmit;
    ScrollView mLayoutScrollView;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initPageView() {
        mLayoutPhotoGridView.setPhotoGridView(4, 12, 9,
                true, false, true);
        mLayoutPhotoGridView.setShowDelete(true);

    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);
        mLayoutPhotoGridView.setIPhotoGridViewListener(new PhotoGridView.IPhotoGridViewListener() {
            @Override
            public void onDelete(String url) {
                // Removes only the first upload with the deleted URL and breaks out at once, so
                // the list is not iterated after it has been modified.
                for (ImageUploadRes uploadRes : mUploadList) {
                    if (uploadRes.getUrl().equals(url)) {
                        mUploadList.remove(uploadRes);
                        break;
                    }
                }
            }

            @Override
            public void onAdd(int remain) {
                // The grid supplies how many slots remain, and that count goes into the album's
                // open params.
                AppHelper.showAlbumActivity(FeedbackActivity.this, 1, AppHelper.getAlbumOpenParams(mContext, remain));
            }

            @Override
            public void loadImage(ImageView imageView, String url) {
                ImageHelper.loadImage(mContext, url, imageView);
            }

            @Override
            public String getHttpThumbImageUrl(String fileUrl) {
                // Thumbnails use the full file URL unchanged.
                return fileUrl;
            }

            @Override
            public void onSelect(ArrayList<String> paths, int nowIndex) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_submit) {
            submit();
        }
    }

    /**
     * Uploaded images in the order they were added; their URLs mirror the photo grid, and their
     * file ids are what submit sends.
     */
    private List<ImageUploadRes> mUploadList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any album result with that code is treated as picked
        // images, whatever the request code.
        if (resultCode == AlbumConfig.Get_Image_Success) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("Album_Key");
                uploadImage(list);
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(List<String> list) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(list, new ProgressSubscriber<List<ImageUploadRes>>(
                imageUploadRes -> {
                    // The list and the grid are updated together from one response so that
                    // deletions by URL can find the matching file id.
                    mUploadList.addAll(imageUploadRes);
                    List<String> urls = new ArrayList<>();
                    for (ImageUploadRes uploadRes : imageUploadRes) {
                        urls.add(uploadRes.getUrl());
                    }
                    mLayoutPhotoGridView.addPhotos(urls);
                }, mContext));
    }

    private void submit() {

        String content = mLayoutEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("亲，说点什么吧...");
            return;
        }

        // Images are checked before the phone number, so the user sees the missing-image message
        // first.
        if (mUploadList == null || mUploadList.size() == 0) {
            toast("请上传图片");
            return;
        }

        // Joins file ids with commas and no trailing comma: ids 7, 9 and 12 give "7,9,12", and a
        // single id 5 gives "5".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mUploadList.size(); i++) {
            builder.append(mUploadList.get(i).getFile_id());
            if (i != mUploadList.size() - 1) {
                builder.append(",");
            }
        }

        String mobile = mLayoutEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }

        SubmitFeedbackReq paramsReq = new SubmitFeedbackReq();
        paramsReq.setUser_id(user_id);
        paramsReq.setContent(content);
        paramsReq.setImg_id(builder.toString());
        paramsReq.setMobile(mobile);

        // Closes the page only when the submit succeeds.
        ServiceFactory.getInstance().getRxUserHttp().submitFeedback(paramsReq,
                new ProgressSubscriber<CommonRes>(res -> finishActivity(), mContext));
    }

}
