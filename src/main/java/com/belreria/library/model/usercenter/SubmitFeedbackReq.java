/*
 * Holds user_id, content, img_id and mobile as strings, each set through its own setter; with no
 * getters, the object only carries these values.
 */
package com.belreria.library.model.usercenter;

public class SubmitFeedbackReq {

    private String user_id;
    private String content;
    private String img_id;
    private String mobile;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
