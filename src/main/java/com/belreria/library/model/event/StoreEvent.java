/*
 * Declares one store-follow event type whose boolean is set once in its constructor and can only
 * be read afterward.
 */
package com.belreria.library.model.event;

/**
 * 店铺模块事件
 */
public class StoreEvent {

    /**
     * 店铺关注状态变更
     * */
    public static class StoreFollowEvent {

        private boolean isFollow;

        public StoreFollowEvent(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public boolean isFollow() {
            return isFollow;
        }
    }
}
