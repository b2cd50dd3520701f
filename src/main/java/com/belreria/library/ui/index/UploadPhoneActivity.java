/*
 * Form for submitting a new phone entry, made up of a category from a server-fetched popup plus a
 * name, number and address. Save checks the category, name, number and address in that order and
 * stops with a toast at the first one that is missing. It then sends an add request carrying
 * user_id. A success shows the server's message in a dialog whose OK button calls updateFinish.
 * The category list is fetched on first use and cached.
 */
package com.belreria.library.ui.index;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.KeyboardUtils;
import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.AddMobileReq;
import com.belreria.library.model.BMCateRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.BaseApplication;
import com.belreria.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传电话
 */
public class UploadPhoneActivity extends BaseActivity {
    @BindView(R.id.layout_tv_menu)
    TextView mLayoutTvMenu;
    @BindView(R.id.layout_menu)
    RelativeLayout mLayoutMenu;
    @BindView(R.id.layout_et_name)
    EditText mLayoutEtName;
    @BindView(R.id.layout_et_mobile)
    EditText mLayoutEtMobile;
    @BindView(R.id.layout_et_address)
    EditText mLayoutEtAddress;
    @BindView(R.id.layout_tv_save)
    TextView mLayoutTvSave;

    /**
     * Chosen category; submit refuses to send while it is null.
     */
    private BMCateRes mCheckCate;
    /**
     * Category list; it stays null until fetched and is then reused for every later popup.
     */
    private List<BMCateRes> mBMCateResList;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_upload_phone;
    }

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    protected void initPageViewListener() {
        // Both clicks go through mDoubleClickListener, which routes them to
        // setOnDoubleClickListener below.
        mLayoutMenu.setOnClickListener(mDoubleClickListener);
        mLayoutTvSave.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void initPageView() {
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_menu) {
            getServerCate();
        } else if (id == R.id.layout_tv_save) {
            submit();
        }
    }

    private void getServerCate() {
        // The first tap waits for the fetch before showing the popup; later taps show the cached
        // list immediately.
        if (mBMCateResList == null) {
            ServiceFactory.getInstance().getRxCommonHttp()
                    .getBmmobileCate(
                            new ProgressSubscriber<>(list -> {
                                this.mBMCateResList = list;
                                showTitlePopup();
                            }, mContext));
        } else {
            showTitlePopup();
        }
    }

    private void showTitlePopup() {
        // Hides the keyboard, which one of the edit fields may have open, before the popup
        // appears; the cast requires mContext to be an Activity.
        KeyboardUtils.hideKeyboard((Activity) mContext);
        List<String> stringList = new ArrayList<>();
        for (BMCateRes res : this.mBMCateResList) {
            stringList.add(res.getName());
        }
        ViewAdapterHelper.showTitlePopup(mContext, mLayoutTvMenu, (item, position) -> {
            // The position indexes the same list the names were built from, so the chosen name and
            // the stored category always match.
            mCheckCate = this.mBMCateResList.get(position);
            mLayoutTvMenu.setText(mCheckCate.getName());
        }, stringList);
    }

    private void submit() {
        if (mCheckCate == null) {
            toast("请选择分类菜单");
            return;
        }
        // Trimming means whitespace-only input such as "  " counts as empty and is rejected.
        String name = mLayoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入名称");
            return;
        }
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入电话");
            return;
        }
        String address = mLayoutEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            toast("请输入地址");
            return;
        }
        AddMobileReq req = new AddMobileReq();
        // user_id is not declared in this class, so it comes from the base activity.
        req.setUser_id(user_id);
        req.setCate_id(mCheckCate.getId());
        req.setAddress(address);
        req.setMobile(mobile);
        req.setName(name);
        ServiceFactory.getInstance().getRxCommonHttp()
                .add_bmmobile(req,
                        new ProgressSubscriber<CommonRes>(
                        res -> BaseApplication.getInstance().toast(res.getMsg(), new ConfirmDialog.IConfirmDialog() {
                                    @Override
                                    public void onOKClick() {
                                        updateFinish();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                }),
                        error -> toast(error),
                        mContext));

    }

}
