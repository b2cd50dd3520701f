/*
 * Keeps the last successful location and the user's city choice. getCityName falls back to the
 * located city when no city was chosen. initLocation takes a device fix if one exists, or else
 * runs a one-shot location request; either way, success goes through onLocation, which stores the
 * result before calling the listener. getCities flattens the area list into a list of City objects
 * on an IO thread and delivers it on the main thread.
 */
package com.belreria.customer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belreria.library.model.usercenter.AreaInfo;
import com.belreria.library.utils.BaseApplication;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.stub.location.LocationDevice;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户端 Application：定位、当前城市、开通城市
 */
public class MyApplication extends BaseApplication {

    /**
     * Set only by onLocation, so it holds the most recent successful location, or null before the
     * first one.
     */
    private AMapLocation mMapLocation;
    private String mCityName;

    public static MyApplication newInstance() {
        return (MyApplication) getInstance();
    }

    public AMapLocation getMapLocation() {
        return mMapLocation;
    }

    /**
     * 选择的城市，未选择时为定位城市
     */
    public String getCityName() {
        // An explicit choice wins. For example, mCityName "" with a location whose city is X
        // returns X. With no location, the stored value (null or "") is returned.
        if (TextUtils.isEmpty(mCityName) && mMapLocation != null)
            return mMapLocation.getCity();
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    /**
     * 单次定位，定位成功才回调（主线程）。设备已有定位时直接使用
     */
    public void initLocation(AMapLocationListener listener) {
        // Posting the device fix to the main looper keeps the callback on the main thread and
        // after initLocation returns, as on the client path.
        AMapLocation fix = LocationDevice.getFix();
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(() -> onLocation(fix, listener));
            return;
        }
        // Each call creates its own client, which is destroyed inside its own callback.
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode: the listener fires once and the client is then destroyed.
        option.setOnceLocation(true);
        // Requests address data so that getCity has a value for getCityName.
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            // Destroyed whether or not the fix succeeded. On failure or a null location, the
            // listener is never called.
            client.onDestroy();
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS)
                onLocation(location, listener);
        });
        client.startLocation();
    }

    /**
     * Stores the location before notifying, so the listener can already read it through
     * getMapLocation.
     */
    private void onLocation(AMapLocation location, AMapLocationListener listener) {
        mMapLocation = location;
        listener.onLocationChanged(location);
    }

    /**
     * 开通城市：地区列表中各省的市
     */
    public void getCities(Activity activity, Subscriber<List<City>> subscriber) {
        // Provinces with null children are skipped. Each child becomes a City carrying its own
        // name and id plus its province's name.
        Observable.fromCallable(() -> {
            List<City> cities = new ArrayList<>();
            for (AreaInfo province : DataHelper.getInstance().getAreaList()) {
                if (province.getChildren() == null)
                    continue;
                for (AreaInfo city : province.getChildren())
                    cities.add(new City(city.getName(), province.getName(), city.getId()));
            }
            return cities;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
