/*
 * Write-only request carrying one comment_id, set as a string.
 */
package com.belreria.library.model;

public class CommentDetailReq {

    private String comment_id;

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
