/*
 * Write-only request of six strings, user_id, name, mobile, person, city and money, each set
 * through its own setter and never read here.
 */
package com.belreria.library.model.usercenter;

public class CooperationReq {

    private String user_id;
    private String name;
    private String mobile;
    private String person;
    private String city;
    private String money;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * money is text too, so any amount is passed in string form.
     */
    public void setMoney(String money) {
        this.money = money;
    }
}
