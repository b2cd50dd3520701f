// Stand-in for the phone's location device. On this host the served AMap location SDK gets no fix
// and never answers (no GPS, no cell or Wi-Fi scan, no AMap positioning service), so a run sets the
// position and city here; MyApplication.initLocation uses a fix held here and asks AMap otherwise.
package com.belreria.stub.location;

import com.amap.api.location.AMapLocation;

public final class LocationDevice {

    private static AMapLocation sFix;

    public static void setFix(double latitude, double longitude, String province, String city, String cityCode) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setProvince(province);
        fix.setCity(city);
        fix.setCityCode(cityCode);
        sFix = fix;
    }

    public static AMapLocation getFix() {
        return sFix;
    }
}
