// Stand-in for CityPicker's HistoryCity (no registry here serves that library): a city chosen before,
// listed above the others.
package com.zaaach.citypicker.model;

public class HistoryCity extends City {

    public HistoryCity(String name, String province, String code) {
        super(name, province, code);
    }
}
