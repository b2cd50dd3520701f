package com.belreria.library.model.usercenter;

/**
 * num is the new quantity of the service in the cart, not an increment; "0" removes it.
 */
public class CartEditReq {

    /**
     * Every value is a String, num included, so callers format numbers themselves, e.g. num "2".
     */
    private String user_id;
    private String server_id;
    private String business_id;
    private String num;
    private String server_time;
    /**
     * CartRes also keeps person_id as a String.
     */
    private String person_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }
}
