/*
 * Write-only request of eleven strings: id, mobile, smscode, nickname, sex, headimg, active_push,
 * voice_remind, alipay_name, alipay_account and jpush_id, each with its own setter.
 */
package com.belreria.library.model.usercenter;

/**
 * Only the fields set are sent, so the server changes only those.
 */
public class EditUserReq {

    /**
     * id is set separately from the other fields; the class does not check that it is present.
     */
    private String id;
    private String mobile;
    private String smscode;
    private String nickname;
    private String sex;
    private String headimg;
    private String active_push;
    private String voice_remind;
    private String alipay_name;
    private String alipay_account;
    private String jpush_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    /**
     * active_push and voice_remind are strings like every other field here, so callers pass any
     * flag value as text.
     */
    public void setActive_push(String active_push) {
        this.active_push = active_push;
    }

    public void setVoice_remind(String voice_remind) {
        this.voice_remind = voice_remind;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setJpush_id(String jpush_id) {
        this.jpush_id = jpush_id;
    }
}
