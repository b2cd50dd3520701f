/*
 * Groups six nested order event types that share one shape: each wraps a single public String
 * order_id that its constructor sets. The types differ only by class, so a receiver tells them
 * apart by type, never by a field. The constructors make no null check, so an event may carry a
 * null order_id.
 */
package com.belreria.library.model.event;

/**
 * 订单模块事件
 */
public class OrderEvent {

    /**
     * 订单状态更新事件
     */
    public static class OrderStateUpdateEvent{

        /**
         * Public and non-final, so any holder of the event can reassign it after construction.
         */
        public String order_id;

        public OrderStateUpdateEvent(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * 订单评论事件
     */
    public static class OrderCommentEvent{

        public String order_id;

        public OrderCommentEvent(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * 订单退款更新事件
     */
    public static class OrderRefundEvent{

        public String order_id;

        public OrderRefundEvent(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * 订单删除事件
     */
    public static class OrderDelEvent{

        public String order_id;

        public OrderDelEvent(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * 订单添加成功
     */
    public static class OrderAddSuccessEvent{

        public String order_id;

        public OrderAddSuccessEvent(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * 订单支付成功
     */
    public static class OrderPaySuccessEvent {

        public String order_id;

        public OrderPaySuccessEvent(String order_id) {
            this.order_id = order_id;
        }
    }
}
