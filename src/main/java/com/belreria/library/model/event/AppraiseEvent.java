/*
 * Holds one nested event type whose instances carry only a public, mutable integer id.
 */
package com.belreria.library.model.event;

/**
 * 评价模块事件
 */
public class AppraiseEvent {

    /**
     * 评价回复
     */
    public static class AppraiseReplyEvent{

        public int id;

        public AppraiseReplyEvent(int id) {
            this.id = id;
        }
    }
}
