// Stand-in for CityPicker's City (no registry here serves that library): a city the picker lists.
package com.zaaach.citypicker.model;

public class City {

    private String name;
    private String province;
    private String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
