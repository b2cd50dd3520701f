/*
 * Holds user_id, content and comment_id as strings filled through setters; having no getters, it
 * only carries the values.
 */
package com.belreria.library.model.usercenter.order;

public class OrderCommentReplyReq {

    private String user_id;
    private String content;
    private String comment_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
