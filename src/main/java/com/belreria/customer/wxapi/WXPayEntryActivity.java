/*
 * WeChat opens this activity with the payment result. onCreate hands the intent to the WeChat API
 * with this activity as handler, then finishes it so no screen stays open. onResp maps the
 * response code onto WXPayUtils.
 */
package com.belreria.customer.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ag.pay.wxpay.WXPayUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands the payment result to this activity; it passes it on to WXPayUtils and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent parses the intent and calls back onResp on this handler.
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// ERR_OK reports success and ERR_USER_CANCEL reports a cancel. Any other code reports an
		// error with WeChat's errStr.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			WXPayUtils.getInstance().paySuccess();
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			WXPayUtils.getInstance().payCancel();
		} else {
			WXPayUtils.getInstance().payError(resp.errStr);
		}
	}
}
