/*
 * Listener for a payment outcome: success, cancel or error with a message, each getting the
 * caller's AGPayResult.
 */
package com.ag.pay.common.interfaces;

import com.ag.pay.common.bean.AGPayResult;

public interface IPayResult {

    public void paySuccess(AGPayResult payResult);

    public void payCancel(AGPayResult payResult);

    public void payError(AGPayResult payResult, String message);
}
