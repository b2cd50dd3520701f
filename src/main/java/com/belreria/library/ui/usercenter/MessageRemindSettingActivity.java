/*
 * Edits two notification settings, push and voice reminder, each shown as a switch. process seeds
 * both switches from the cached user info, where 1 means on, and any switch change sets
 * mHasUpdate. On back, unchanged settings just close the page. Changed settings go to the server
 * as "1" or "0", and on success they are applied to JPush and written back to the cached user info
 * before the page closes.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextSwitchView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.usercenter.EditUserReq;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;

public class MessageRemindSettingActivity extends BaseActivity {
    NormalTextSwitchView mLayoutPull;
    NormalTextSwitchView mLayoutVoiceRemind;

    /**
     * The cached user object, which is updated in place and stored back after a successful save.
     */
    UserInfoRes mUserInfoRes;

    public MessageRemindSettingActivity() {
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_message_remind_setting;
    }

    @Override
    protected void initPageView() {
        // onBackListener below calls finishActivity itself after it decides whether to save.
        setBackFinishActivity(false);

        mLayoutPull.getSwitchButton().setBackDrawableRes(R.drawable.switch_bg);
        mLayoutPull.getSwitchButton().setThumbDrawableRes(R.drawable.thumb_drawable);

        mLayoutVoiceRemind.getSwitchButton().setBackDrawableRes(R.drawable.switch_bg);
        mLayoutVoiceRemind.getSwitchButton().setThumbDrawableRes(R.drawable.thumb_drawable);
    }

    @Override
    protected void initPageViewListener() {
        // Any toggle marks the page changed, even one that is later reverted, so switching off and
        // back on still sends a save.
        mLayoutPull.setOnSwitchValueListener(switchState -> mHasUpdate = true);
        mLayoutVoiceRemind.setOnSwitchValueListener(switchState -> mHasUpdate = true);
    }

    @Override
    protected void process(Bundle extras) {

        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();
        int nActivePush = StringUtils.SafeInt(mUserInfoRes.getActive_push(), 0);
        int nVoiceRemind = StringUtils.SafeInt(mUserInfoRes.getVoice_remind(), 0);
        // Only 1 checks a switch, and every other value, including the 0 fallback, leaves it off.
        mLayoutPull.setChecked(nActivePush == 1);
        mLayoutVoiceRemind.setChecked(nVoiceRemind == 1);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();

        if (!mHasUpdate) {
            finishActivity();
            return;
        }

        String nActivePush = mLayoutPull.getChecked() ? "1" : "0";
        String nVoiceRemind = mLayoutVoiceRemind.getChecked() ? "1" : "0";

        EditUserReq objReqModel = new EditUserReq();
        objReqModel.setId(user_id);
        objReqModel.setActive_push(nActivePush);
        objReqModel.setVoice_remind(nVoiceRemind);
        ServiceFactory.getInstance().getRxUserHttp().editUserInfo(objReqModel, new ProgressSubscriber<>(res -> {
            // The switch state is read again here instead of from nActivePush. The two agree
            // unless the user toggles while the request is running.
            if (mLayoutPull.getChecked()) {
                JPushInterface.resumePush(MessageRemindSettingActivity.this);
            } else {
                JPushInterface.stopPush(MessageRemindSettingActivity.this);
            }

            // Voice reminder off means a silence window covering the whole day.
            if (!mLayoutVoiceRemind.getChecked()) {
                JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 23, 59);
            } else {
                JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0, 0);
            }

            // The cache changes only on success, so a failed save keeps the old values for the
            // next visit.
            mUserInfoRes.setActive_push(nActivePush);
            mUserInfoRes.setVoice_remind(nVoiceRemind);
            DataHelper.getInstance().setUserInfoRes(mUserInfoRes);

            finishActivity();
        }, errorMsg -> {
            // A failed save still closes the page, and the switches' new state is then lost.
            toast(errorMsg);
            finishActivity();
        }, mContext));
    }
}
