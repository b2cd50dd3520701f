/*
 * Maps eight order states to integer codes 1 to 8, each one above its ordinal; for example,
 * WaitPayEnd has type 8 and ordinal 7.
 */
package com.belreria.library.model.usercenter.order;

public enum OrderStatus {
    WaitPayAll(1), WaitServer(2), Servering(3), Finished(4), HadComment(5), Refunding(6), Close(7),
    WaitPayEnd(8);

    private int type;

    OrderStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
