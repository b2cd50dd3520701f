/*
 * Holds a user's profile: id, mobile, nickname, headimg_src, sex, active_push and voice_remind,
 * alipay_account and alipay_name, two balances, two counters and an app download url. Most fields
 * are read-only. Setters exist only for mobile, active_push, voice_remind, alipay_account and
 * alipay_name, so those five are the only values code can change on an existing object.
 */
package com.belreria.library.model.usercenter;

public class UserInfoRes {

    private int id;
    private String mobile;
    private String nickname;
    private String headimg_src;
    private String sex;
    /**
     * active_push and voice_remind are strings, not booleans, so callers compare text values
     * rather than test true or false.
     */
    private String active_push;
    private String voice_remind;
    private String alipay_account;
    private String alipay_name;
    /**
     * balance and share_balance are kept as strings, so any arithmetic needs parsing first; xf_num
     * and reg_num are plain ints.
     */
    private String balance;
    private String share_balance;
    private int xf_num;
    private int reg_num;
    private String app_download_url;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg_src() {
        return headimg_src;
    }

    public String getSex() {
        return sex;
    }

    public String getActive_push() {
        return active_push;
    }

    public void setActive_push(String active_push) {
        this.active_push = active_push;
    }

    public String getVoice_remind() {
        return voice_remind;
    }

    public void setVoice_remind(String voice_remind) {
        this.voice_remind = voice_remind;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getBalance() {
        return balance;
    }

    public String getShare_balance() {
        return share_balance;
    }

    public int getXf_num() {
        return xf_num;
    }

    public int getReg_num() {
        return reg_num;
    }

    public String getApp_download_url() {
        return app_download_url;
    }
}
