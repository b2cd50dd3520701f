/*
 * Declares two user event types: an empty info-update marker, and an Alipay-binding event that
 * carries a public, mutable boolean.
 */
package com.belreria.library.model.event;

/**
 * 用户模块事件
 */
public class UserEvent {

    /**
     * 用户支付宝数据绑定事件
     */
    public static class BindAlipayEvent {

        /**
         * 是否已绑定
         */
        public boolean isBind;

        public BindAlipayEvent(boolean isBind) {
            this.isBind = isBind;
        }
    }

    /**
     * 用户信息更新事件
     */
    public static class UserUpdateInfoEvent {}
}
