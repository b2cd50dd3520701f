/*
 * City picker screen. process first loads the signed-in user's recent addresses, then the app's
 * open cities, and only then builds and shows CityPickerFragment. The fragment gets a located city
 * from the cached or fresh map location and a pick listener. Picking or locating a city records
 * mCity and sets mHasUpdate; on back, a chosen city is submitted for signed-in users, or only
 * announced by event for guests, before the screen finishes.
 */
package com.belreria.customer.ui.index;

import android.os.Bundle;
import android.text.TextUtils;

import com.ag.http.subscribers.ProgressSubscriber;
import com.amap.api.location.AMapLocation;
import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ChooseAddressReq;
import com.belreria.library.model.ChooseAddressRes;
import com.belreria.library.model.SubmitAddressReq;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.ui.common.BaseActivity;
import com.zaaach.citypicker.CityPickerFragment;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 */

public class ChoiceCityActivity extends BaseActivity {


    /**
     * Cities the picker lists; filled from the app's city list and emptied when loading fails.
     */
    private List<City> mOpenCities = new ArrayList<>();
    /**
     * History entries carry only a name, with empty province and code.
     */
    private List<HistoryCity> mHistoryCities = new ArrayList<>();
    /**
     * Last picked or located city; it is sent on back only when mHasUpdate is also set.
     */
    private City mCity;
    CityPickerFragment cityPickerFragment;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_city;
    }

    @Override
    protected void initPageView() {
        // onBackListener below calls finishActivity itself on each path where the screen should
        // close.
        setBackFinishActivity(false);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle bundle) {
        // Starts the chain history, then open cities, then fragment; each step starts the next one
        // from its callback.
        initHistoryCities();
    }


    private void initHistoryCities() {
        // Guests skip the history request.
        if(TextUtils.isEmpty(user_id)){
            initOpenCities();
            return;
        }
        ChooseAddressReq chooseAddressReq = new ChooseAddressReq();
        chooseAddressReq.setUser_id(user_id);
        chooseAddressReq.setTime("3");
        ServiceFactory.getInstance().getRxCommonHttp().get_choose_address(chooseAddressReq, new ProgressSubscriber<List<ChooseAddressRes>>(list -> {
            // A null or empty result leaves the history empty, and the chain continues either way.
            if (list != null && list.size() > 0) {
                for (ChooseAddressRes city : list) {
                    mHistoryCities.add(new HistoryCity(city.getAddress(), "", ""));
                }
            }
            initOpenCities();
        },s -> {
            // A failed history request still goes on to load open cities.
            initOpenCities();
        },mContext));
    }

    private void initOpenCities() {
        MyApplication app = (MyApplication) MyApplication.getInstance();
        app.getCities(this,new ProgressSubscriber<List<City>>(list -> {
            // Both branches show the fragment; an empty result keeps whatever mOpenCities already
            // held.
            if (list == null || list.size() == 0) {
                showCityFragment();
            } else {
                mOpenCities.clear();
                mOpenCities.addAll(list);
                showCityFragment();
            }
        }, s -> {
            // On failure the picker is shown with no open cities.
            mOpenCities.clear();
            showCityFragment();
        },mContext));
    }

    /**
     * Uses the located city only when its name exactly matches an open city; with open cities "A"
     * and "B" and a location in "C", the fixed fallback city is set instead.
     */
    private void setCurrentCity(AMapLocation mapLocation){
        String cityName = mapLocation.getCity();
        boolean isHadCity = false;
        // An empty open-city list always leads to the fallback.
        if(mOpenCities != null && mOpenCities.size() > 0){
            for (City city: mOpenCities) {
               if(city.getName().equals(cityName)){
                   isHadCity = true;
                   break;
               }
            }
        }
        if(!isHadCity)
        cityPickerFragment.setLocatedCity(new LocatedCity("佳木斯市","黑龙江省","000000"));
        else
        cityPickerFragment.setLocatedCity(new LocatedCity(mapLocation.getCity(), mapLocation.getProvince(), mapLocation.getCityCode()));
    }

    private void showCityFragment() {
        // A new fragment is built on each call and replaces the field.
        cityPickerFragment  = new CityPickerFragment();
        cityPickerFragment.setAllCities(mOpenCities);
        cityPickerFragment.setHistoryCities(mHistoryCities);
        AMapLocation mapLocation = ((MyApplication) MyApplication.getInstance()).getMapLocation();
        // A cached location is applied at once; otherwise the located city is set in the location
        // callback, which can arrive after the fragment is shown.
        if (mapLocation != null) {
            setCurrentCity(mapLocation);
        } else {
            MyApplication app = (MyApplication) MyApplication.getInstance();
            app.initLocation(aMapLocation -> {
                setCurrentCity(aMapLocation);

            });
        }

        cityPickerFragment.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City data) {
                if (data != null) {
                    // The picked city is reported to the fragment as the located city before
                    // leaving.
                    cityPickerFragment.locationChanged(new LocatedCity(data.getName(), data.getProvince(), data.getCode())
                            , 132);
                    mHasUpdate=true;
                    mCity = data;
                    backActivity();
                }
            }

            @Override
            public void onLocate() {
                //定位城市
                MyApplication app = (MyApplication) MyApplication.getInstance();
                // Locating only updates the fragment and mCity; unlike a pick, it does not leave
                // the screen.
                app.initLocation(aMapLocation -> {
                    LocatedCity city = new LocatedCity(aMapLocation.getCity(), aMapLocation.getProvince(), aMapLocation.getCityCode());
                    cityPickerFragment.locationChanged(city, 132);
                    mCity =city;
                    mHasUpdate=true;

                });
            }
        });
        mFragmentHelper.showFragment(cityPickerFragment);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Submits only when a city was picked or located; otherwise the screen just closes.
        if(mHasUpdate && mCity!=null){
            submitAddress();
        }else{
            finishActivity();
        }

    }

    /**
     * Carries the chosen city to EventBus subscribers.
     */
    public static  class CityChecedEvent{
        public CityChecedEvent(City city){this.mCity=city;}
        public City mCity;
    }
    private void submitAddress(){
        // Guests get the event without any server call.
        if(TextUtils.isEmpty(user_id)){
            EventBus.getDefault().post(new CityChecedEvent(mCity));
            finishActivity();
            return;
        }
        SubmitAddressReq submitAddressReq = new SubmitAddressReq();
        submitAddressReq.setUser_id(user_id);
        // Only the city name is sent.
        submitAddressReq.setAddress(mCity.getName());
        // The event is posted and the screen closed only in the success callback.
        ServiceFactory.getInstance().getRxCommonHttp().submitAddress(submitAddressReq, new ProgressSubscriber<CommonRes>(commonRes -> {
            EventBus.getDefault().post(new CityChecedEvent(mCity));
            finishActivity();
        }));
    }
}
