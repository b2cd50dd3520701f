/*
 * Profile screen that shows the cached user's avatar, nickname, sex and mobile, and lets the user
 * edit the first three. Edits stay local: the nickname lives in its row's right value, the sex in
 * mSex, and a new avatar in mImageUploadRes after upload, and each edit sets the inherited
 * mHasUpdate flag. Tapping the title bar's right text runs submit, which builds one EditUserReq
 * from that state, sends it, posts UserUpdateInfoEvent and closes. Without cached user info the
 * screen posts a re-login event and leaves its rows empty.
 */
package com.belreria.customer.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.albumview.AlbumConfig;
import com.ag.controls.common.dialog.ChoiceItemDialog;
import com.ag.controls.common.dialog.EditDialog;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ImageUploadRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.UserEvent;
import com.belreria.library.model.usercenter.EditUserReq;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述： 用户信息
 * <p>
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void process(Bundle mSavedInstance) {
        initUserData();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {
        mLayoutIrvNickname.setOnClickListener(mDoubleClickListener);
        mLayoutIrvSex.setOnClickListener(mDoubleClickListener);
        // The mobile row gets the listener too, but setOnDoubleClickListener has no case for its
        // id.
        mLayoutIrvMobile.setOnClickListener(mDoubleClickListener);

        mNormalTitleView.setRightTextClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                submit();
            }
        });

    }

    UserInfoRes userInfoRes;

    /**
     * 初始化用户数据，最基础
     */
    private void initUserData() {
        userInfoRes = DataHelper.getInstance().getUserInfoRes();
        // With no cached user, the method asks for a fresh login and stops before filling the rows
        // or making the avatar clickable.
        if (userInfoRes == null) {
            EventBus.getDefault().post(new LoginEvent.ReLoginEvent());
            return;
        }
        ImageHelper.loadHeadImage(mContext, userInfoRes.getHeadimg_src(), mLayoutImgHead);
        mLayoutIrvNickname.setRightValue(userInfoRes.getNickname());
        if (!TextUtils.isEmpty(userInfoRes.getSex())) {
            // Only a parsed value of 1 shows 男, and anything else, such as "2", shows 女. mSex
            // keeps 0 when the field is empty, and submit treats that as no sex to send.
            mSex = StringUtils.safeLong(userInfoRes.getSex(), 0L);
            String sex = (mSex == 1 ? "男" : "女");
            mLayoutIrvSex.setRightValue(sex);
        }
        mLayoutIrvMobile.setRightValue(userInfoRes.getMobile());
        // The avatar listener is attached only here, so it exists only when user info was found.
        mLayoutImgHead.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_irv_nickname:
                showNickname();
                break;
            case R.id.layout_irv_sex:
                showSex();
                break;
            case R.id.layout_img_head: //头像
                AppHelper.showAlbumActivity(UserInfoActivity.this, 1, AppHelper.getAlbumOpenParams(mContext, 1));
                break;
        }
    }

    /**
     * 昵称
     */
    private void showNickname() {
        // The confirmed text goes straight into the row, and submit later reads the nickname back
        // from that row rather than from a separate field.
        EditDialog dialog = new EditDialog(mContext, result -> {
            mHasUpdate = true;
            mLayoutIrvNickname.setRightValue(result);
        });
        dialog.show();
        dialog.setTitle("昵称");
        dialog.setHintContext("请输入");
        dialog.setMaxLeng(20);
        dialog.setContent(mLayoutIrvNickname.getRightValue());
    }

    /**
     * 性别
     */
    private long mSex = 0;

    private void showSex() {
        // The current mSex is passed in with the choices added below: id 1 for 男 and id 2 for 女,
        // the same mapping initUserData uses.
        ChoiceItemDialog cpd = new ChoiceItemDialog(mContext, mSex);
        cpd.setDialogListener(item -> {
            mHasUpdate = true;
            // For example, picking 女 sets mSex to 2, which submit sends as the string "2".
            mSex = item.sid;
            mLayoutIrvSex.setRightValue(item.name);
        });
        cpd.setItemImg(R.mipmap.checked, R.mipmap.unchecked);
        cpd.show();

        List<ChoiceItemDialog.ChoiceItem> data = new ArrayList<>();
        data.add(new ChoiceItemDialog.ChoiceItem(1L, "男"));
        data.add(new ChoiceItemDialog.ChoiceItem(2L, "女"));
        cpd.addData(data);
        cpd.setTitleView("选择性别");
    }

    /**
     * First result of the last upload. Its url is shown as the avatar and its file id is sent by
     * submit; it is null when no upload has succeeded.
     */
    private ImageUploadRes mImageUploadRes;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 116: 相册选图返回
        if (resultCode == AlbumConfig.Get_Image_Success && data != null) {
            // Runs for any request code once the album reports success, and takes the picked paths
            // from the Album_Key extra.
            ArrayList<String> mPaths = data.getStringArrayListExtra("Album_Key");
            uploadImage(mPaths);
        }
    }

    /**
     * 上传图片
     *
     * @param mPaths 图片路径
     */
    private void uploadImage(List<String> mPaths) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(mPaths, new ProgressSubscriber<List<ImageUploadRes>>(imageUploadRes -> {
            // Only the first returned item is kept. A null or empty response resets
            // mImageUploadRes to null, which drops an earlier uploaded avatar from the submit, and
            // this call does not set mHasUpdate.
            if (imageUploadRes != null && imageUploadRes.size() != 0) {
                mImageUploadRes = imageUploadRes.get(0);
            } else {
                mImageUploadRes = null;
            }

            if (mImageUploadRes == null) {
                return;
            }
            mHasUpdate = true;
            ImageHelper.loadHeadImage(mContext, mImageUploadRes.getUrl(), mLayoutImgHead);
        }, mContext));
    }

    /**
     * 保存
     */
    private void submit() {
        // Nothing was edited, so the screen closes without a request.
        if (!mHasUpdate) {
            finishActivity();
            return;
        }

        EditUserReq editUserReq = new EditUserReq();
        editUserReq.setId(user_id);
        // Each field is included only when it has a value: no avatar without an upload, no empty
        // nickname, and no sex while mSex is still 0.
        if (mImageUploadRes != null) {
            editUserReq.setHeadimg(mImageUploadRes.getFile_id());
        }
        if (!TextUtils.isEmpty(mLayoutIrvNickname.getRightValue()))
            editUserReq.setNickname(mLayoutIrvNickname.getRightValue());
        if (mSex > 0)
            editUserReq.setSex(String.valueOf(mSex));

        ServiceFactory.getInstance().getRxUserHttp().editUserInfo(editUserReq, new ProgressSubscriber<CommonRes>(commonRes -> {
            // The event is posted before closing so that listeners of UserUpdateInfoEvent can
            // refresh their user data.
            EventBus.getDefault().post(new UserEvent.UserUpdateInfoEvent());
            finishActivity();
        }, mContext));
    }

    @BindView(R.id.layout_img_head) ImageView mLayoutImgHead;
    @BindView(R.id.layout_head) RelativeLayout mLayoutHead;
    @BindView(R.id.layout_irv_nickname) NormalTextImageRightView mLayoutIrvNickname;
    @BindView(R.id.layout_irv_sex) NormalTextImageRightView mLayoutIrvSex;
    @BindView(R.id.layout_irv_mobile) NormalTextImageRightView mLayoutIrvMobile;
}
