/*
 * Shows a form for adding a service address or editing an existing one, then sends it to the
 * server. showActivity puts the address, which may be null, into a bundle and starts this screen
 * for a result with request code 1. When an address is present, initPageView fills the fields, the
 * region label and a comma-joined province,city,area id string. Picking a region in the area
 * dialog replaces the label and the id string together. save checks the fields in order, splits
 * the id string back into three numbers and sends one request. On success it returns
 * Update_Success to the caller and closes.
 */
package com.belreria.customer.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.controls.normalview.NormalTextSwitchView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.usercenter.AddressEditReq;
import com.belreria.library.model.usercenter.UserAddressRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.AreaHelper;
import com.belreria.library.utils.helper.DataHelper;

import java.util.List;
import java.util.Locale;

public class AddressEditActivity extends BaseActivity {

    public static void showActivity(Activity mContext, UserAddressRes mUserAddressRes) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", mUserAddressRes);
        AGActivity.showActivityForResult(mContext, AddressEditActivity.class, 1, "Key_Bundle", bundle);
    }

    EditText layoutEtName;
    EditText layoutEtMobile;
    RelativeLayout layoutIrvAddress;
    EditText layoutEtAddress;
    RoundTextView layoutTvWithdraw;
    TextView layoutTvAddressLeft;
    TextView layoutTvAddressRight;
    ImageView layoutImgRight;
    NormalTextSwitchView mLayoutSwitchDefault;

    private UserInfoRes mUserInfoRes;
    private UserAddressRes mUserAddressRes;
    /**
     * Comma-separated province,city,area ids. It stays null until an existing address is loaded or
     * a region is picked, and save refuses to submit while it is empty.
     */
    private String mAddressIds;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initPageView() {
        // A null address means a new one is being added, so the title and fields keep their layout
        // defaults.
        mUserAddressRes = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mUserInfoRes = DataHelper.getInstance().getUserInfoRes();

        if (mUserAddressRes != null) {
            mNormalTitleView.setTitleName("修改服务地址");

            layoutEtName.setText(mUserAddressRes.getContact());
            layoutEtMobile.setText(mUserAddressRes.getMobile());
            layoutEtAddress.setText(mUserAddressRes.getAddress());

            String province_name = StringUtils.SafeString(mUserAddressRes.getProvince_name());
            String city_name = StringUtils.SafeString(mUserAddressRes.getCity_name());
            String area_name = StringUtils.SafeString(mUserAddressRes.getArea_name());
            layoutTvAddressRight.setText(province_name + city_name + area_name);
            // For example, province 11, city 1101 and area 110105 give "11,1101,110105", which is
            // the comma-separated shape that save splits.
            mAddressIds = String.format(Locale.CHINA, "%d,%d,%d", mUserAddressRes.getProvince(), mUserAddressRes.getCity(), mUserAddressRes.getArea());

            mLayoutSwitchDefault.setChecked(mUserAddressRes.isIs_default());
        }
    }

    @Override
    protected void initPageViewListener() {
        // Both clicks go through mDoubleClickListener, which reaches setOnDoubleClickListener
        // below, and the view id picks the action.
        layoutIrvAddress.setOnClickListener(mDoubleClickListener);
        layoutTvWithdraw.setOnClickListener(mDoubleClickListener);

        mLayoutSwitchDefault.getSwitchButton().setBackDrawableRes(R.drawable.switch_bg);
        mLayoutSwitchDefault.getSwitchButton().setThumbDrawableRes(R.drawable.thumb_drawable);
    }

    @Override
    protected void process(Bundle bundle) {

    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        switch (v.getId()) {
            case R.id.layout_irv_address: {
                choiceAddress();
                break;
            }
            case R.id.layout_tv_withdraw: {
                save();
                break;
            }
        }
    }


    //region 点击事件

    //选择地址
    private void choiceAddress() {
        AGProgressDialog alertDialog = new AGProgressDialog(mContext, null);

        // The callback sets the shown region text and the id string at the same moment, so the
        // label and mAddressIds always describe the same choice.
        AreaHelper.getInstance().showAreaDialog(mContext, layoutIrvAddress, alertDialog, false, (address, addressIds) -> {
            layoutTvAddressRight.setText(address);
            mAddressIds = addressIds;
        });
    }

    //endregion

    //region 提交修改服务器

    private void save() {
        String name = layoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入联系人姓名");
            return;
        }

        String mobile = layoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }

        // The region is checked before the detail address, so the prompts appear in the order the
        // form is laid out.
        if (TextUtils.isEmpty(mAddressIds)) {
            toast("请选择省/市/区");
            return;
        }

        String address = layoutEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            toast("请输入详细地址");
            return;
        }

        // Trace: "11,1101,110105" becomes province 11, city 1101 and area 110105. If the string
        // has fewer parts, the missing city or area stays 0. safeLong is also given 0 as its
        // fallback for each part.
        List<String> addressIds = StringUtils.stringToList(mAddressIds, ",");
        long province = StringUtils.safeLong(addressIds.get(0), 0L);
        long city = addressIds.size() >= 2 ? StringUtils.safeLong(addressIds.get(1), 0L) : 0;
        long area = addressIds.size() >= 3 ? StringUtils.safeLong(addressIds.get(2), 0L) : 0;

        AddressEditReq updateReq = new AddressEditReq();
        // A null id marks a new address. Otherwise the existing id is sent as text, so adding and
        // editing both use the same addressAdd call.
        updateReq.setId(mUserAddressRes == null ? null : mUserAddressRes.getId() + "");
        updateReq.setMobile(mobile);
        updateReq.setContact(name);
        updateReq.setAddress(address);
        updateReq.setUser_id(user_id);
        updateReq.setProvince(province + "");
        updateReq.setCity(city + "");
        updateReq.setArea(area + "");
        // The default switch is sent as "1" when checked and "0" otherwise.
        updateReq.setIs_default(mLayoutSwitchDefault.getChecked() ? "1" : "0");

        // The response body is not read. Only a successful reply sets the result code that the
        // caller, which started this screen with request code 1, receives.
        ServiceFactory.getInstance().getRxUserHttp().addressAdd(updateReq, new ProgressSubscriber<CommonRes>(res -> {
            setResult(ParamConfig.Update_Success);
            finishActivity();
        }, mContext));
    }

    //endregion
}
