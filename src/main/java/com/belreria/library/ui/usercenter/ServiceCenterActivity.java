/*
 * Service-center page with two rows that dial phone numbers fetched from the server. process
 * requests the numbers for the current user_id and stores the response in mPhoneRes. A tap on
 * either row passes the matching number to callPhone. Until that response arrives, taps do
 * nothing.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.PhoneRes;
import com.belreria.library.model.common.UserIdReq;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.AppHelper;

/**
 * 服务中心页面
 */
public class ServiceCenterActivity extends BaseActivity
{
  NormalTextImageRightView mLayoutIrvPhone;
  NormalTextImageRightView mLayoutIrvTechnology;

  PhoneRes mPhoneRes;

  @Override
  protected void process(Bundle savedInstanceState) {
    initData();
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_service_center;
  }

  @Override
  protected void initPageView() {
    // Lets the right-hand title wrap onto several lines instead of one.
    mLayoutIrvPhone.getRightTitleTextView().setSingleLine(false);
    // The left label is HTML: a main line followed by a smaller grey line below it.
    mLayoutIrvPhone.setLeftHtml(
        "\u5ba2\u670d\u70ed\u7ebf<br/><small><font color='#999999'>(\u5de5\u4f5c\u65f6\u95f4\uff1a09\uff1a00-22\uff1a00)</font></small>");
  }

  @Override
  protected void initPageViewListener() {
    mLayoutIrvPhone.setOnClickListener(mDoubleClickListener);
    mLayoutIrvTechnology.setOnClickListener(mDoubleClickListener);
  }

  public void initData() {
    UserIdReq userIdReq = new UserIdReq();
    userIdReq.setUser_id(user_id);
    ServiceFactory.getInstance().getRxCommonHttp().getPhone(userIdReq, new ProgressSubscriber<>(


        phoneRes -> mPhoneRes = phoneRes,


        mContext
    ));
  }

  @Override
  protected void setOnDoubleClickListener(View v) {
    super.setOnDoubleClickListener(v);
    int id = v.getId();
    // Taps made before the response loads, or after the request fails, are ignored because
    // mPhoneRes is still null.
    if (mPhoneRes == null) {
      return;
    }
    if (id == R.id.layout_irv_phone) {
      AppHelper.callPhone(this, mPhoneRes.getKfrx());
    } else if (id == R.id.layout_irv_technology) {
      AppHelper.callPhone(this, mPhoneRes.getJszc());
    }
  }
}
