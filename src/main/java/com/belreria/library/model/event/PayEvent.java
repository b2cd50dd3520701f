package com.belreria.library.model.event;

/**
 * 支付模块事件
 */
public class PayEvent {

    /**
     * 提现成功
     */
    public static class WithdrawSuccessEvent {}

    /**
     * 支付宝支付成功事件
     */
    public static class AlipayPaySuccessEvent {}

    /**
     * 微信支付成功事件
     */
    public static class WechatPaySuccessEvent {}

    /**
     * 余额支付成功事件
     */
    public static class BalancePaySuccessEvent {}
}
