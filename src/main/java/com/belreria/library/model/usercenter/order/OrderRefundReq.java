/*
 * Holds id, status, refund_reason and refund_status as strings set through setters; with no
 * getters, the object only carries these values.
 */
package com.belreria.library.model.usercenter.order;

public class OrderRefundReq {

    private String id;
    private String status;
    private String refund_reason;
    private String refund_status;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }
}
