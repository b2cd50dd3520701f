// Stand-in for CityPicker's LocatedCity (no registry here serves that library): the city the device is in,
// listed first.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
