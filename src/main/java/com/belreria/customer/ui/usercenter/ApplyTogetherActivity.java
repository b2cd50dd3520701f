/*
 * Collects a cooperation application with company name, phone, person in charge, target city and
 * investment amount, then submits it. Only the apply button gets a listener. Its click runs apply,
 * which checks the five fields in that order and stops at the first empty one with a prompt.
 * Otherwise apply sends one request that also carries the user id. On success the screen opens the
 * submission-success page and finishes itself, so going back from that page skips the filled form.
 */
package com.belreria.customer.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.usercenter.CooperationReq;
import com.belreria.library.model.usercenter.CooperationRes;
import com.belreria.library.ui.common.BaseActivity;

/**
 * 申请合作
 */
public class ApplyTogetherActivity extends BaseActivity {

    ImageView mLayoutImgTop;
    EditText mLayoutEtName;
    EditText mLayoutEtPhone;
    EditText mLayoutEtContact;
    EditText mLayoutEtCity;
    EditText mLayoutEtMoney;
    ScrollView mLayoutScrollView;
    RoundTextView mLayoutTvApply;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_together;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {
        mLayoutTvApply.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle bundle) {

    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        switch (v.getId()) {
            case R.id.layout_tv_apply: {
                apply();
                break;
            }
        }
    }


    //region 提交合作

    private void apply() {
        // Each value is trimmed before the check, so input made only of spaces counts as empty.
        String name = mLayoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入公司名称");
            return;
        }

        String phone = mLayoutEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入公司电话");
            return;
        }

        String contactName = mLayoutEtContact.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            toast("请输入公司负责人");
            return;
        }

        String city = mLayoutEtCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            toast("请输入意向代理城市");
            return;
        }

        String money = mLayoutEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            toast("请输入意向投资金额");
            return;
        }

        // The trimmed values go into the request as text, exactly as typed.
        CooperationReq cooperationReq = new CooperationReq();
        cooperationReq.setUser_id(user_id);
        cooperationReq.setCity(city);
        cooperationReq.setMobile(phone);
        cooperationReq.setMoney(money);
        cooperationReq.setName(name);
        cooperationReq.setPerson(contactName);

        // The response content is not used; a successful reply alone moves the user to the success
        // page.
        ServiceFactory.getInstance().getRxUserHttp().cooperation(cooperationReq, new ProgressSubscriber<CooperationRes>(res -> {
            launchActivity(ApplySubmitSuccessActivity.class);
            finishActivity();
        }, mContext));
    }

    //endregion
}
