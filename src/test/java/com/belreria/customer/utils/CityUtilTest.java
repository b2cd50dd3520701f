/*
 * Adds three cities to the picker history one after another and reads the history back, expecting
 * the most recent first and the earliest last.
 */
package com.belreria.customer.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zaaach.citypicker.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The city picker's history: the latest pick first. */
@RunWith(RobolectricTestRunner.class)
public class CityUtilTest {

    @Test
    public void keepsTheLatestCityFirst() {
        Context context = RuntimeEnvironment.getApplication();
        CityUtil.addCity(context, new City("广州市", "广东省", "440100"));
        CityUtil.addCity(context, new City("深圳市", "广东省", "440300"));
        CityUtil.addCity(context, new City("佛山市", "广东省", "440600"));
        List<City> history = CityUtil.getHistories(context);
        assertEquals(3, history.size());
        // Joining the names with spaces lets one assertion report the whole order if it fails.
        assertEquals("佛山市 深圳市 广州市", history.get(0).getName() + " " + history.get(1).getName() + " " + history.get(2).getName());
    }
}
