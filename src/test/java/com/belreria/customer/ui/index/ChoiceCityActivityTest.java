/*
 * Picks a city in ChoiceCityActivity, reached from the home page, and checks that the choice
 * reaches the home screen, MyApplication and the backend's address history. MainActivity is built
 * through a controller kept in home, so closeMain can take it through pause, stop and destroy
 * after each test. The city list is the first child of the screen's fragment container. Rows are
 * located by their shown names through name and row.
 */
package com.belreria.customer.ui.index;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belreria.customer.MyApplication;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ChooseAddressReq;
import com.belreria.library.model.ChooseAddressRes;
import com.belreria.library.model.server.ServerRes;
import com.belreria.stub.location.LocationDevice;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;
import com.belreria.testing.Taps;
import com.zaaach.citypicker.model.City;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** J16: choose my city for the home page. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceCityActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    private ActivityController<MainActivity> home;

    private MainActivity openMain() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        return home.get();
    }

    /** Its fragments leave the EventBus, which outlives the test. */
    @After
    public void closeMain() {
        // home stays null if openMain never ran.
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void aPickedCityIsSavedAndShownOnTheHomePage() throws Exception {
        // Screen.login returns the user, whose id is used later to read this user's chosen-address
        // history.
        String userId = String.valueOf(Screen.login("13800138000").getId());
        LocationDevice.setFix(23.13, 113.26, "广东省", "广州市", "020");
        MainActivity main = openMain();
        ListView services = (ListView) main.findViewById(R.id.layout_listView);
        Screen.until(() -> services.getAdapter().getCount() == 3);

        Taps.tap(main.findViewById(R.id.layout_location));
        Taps.started(main, ChoiceCityActivity.class);
        // Opened by hand with no extras, since Robolectric only records the start.
        ChoiceCityActivity choice = Screen.open(ChoiceCityActivity.class, null);
        ViewGroup root = (ViewGroup) choice.findViewById(R.id.layout_fragment_root);
        Screen.until(() -> root.getChildCount() > 0);
        ListView cities = (ListView) root.getChildAt(0);
        // Waits until the last 深圳市 row lies below the last 历史城市 row; because row gives -1 for a
        // missing name, this requires 深圳市 to be present.
        Screen.until(() -> row(cities.getAdapter(), "深圳市") > row(cities.getAdapter(), "历史城市"));
        assertEquals("广州市", name(cities.getAdapter(), row(cities.getAdapter(), "历史城市") + 1));
        assertEquals("广州市", name(cities.getAdapter(), 1));  // located, and an open city

        int shenzhen = row(cities.getAdapter(), "深圳市");
        // No view is needed, because performItemClick passes the position on to the list's click
        // listener.
        cities.performItemClick(null, shenzhen, shenzhen);
        Screen.until(choice::isFinishing);
        Screen.until(() -> "深圳市".equals(((TextView) main.findViewById(R.id.layout_tv_location)).getText().toString()));
        assertEquals("深圳市", MyApplication.newInstance().getCityName());
        // The home list reloads for the new city, showing two services instead of three.
        Screen.until(() -> services.getAdapter().getCount() == 2);
        assertEquals("快修家电维修部", ((ServerRes) services.getAdapter().getItem(0)).getBusiness().getName());
        ChooseAddressReq req = new ChooseAddressReq();
        req.setUser_id(userId);
        // Reads this user's saved address history from the backend; 深圳市 must be its first entry.
        List<ChooseAddressRes> history = Backend.await(s -> ServiceFactory.getInstance().getRxCommonHttp().get_choose_address(req, s));
        assertEquals("深圳市", history.get(0).getAddress());
    }

    private static String name(ListAdapter rows, int position) {
        Object row = rows.getItem(position);
        // City rows give their name; any other row is compared through String.valueOf.
        return row instanceof City ? ((City) row).getName() : String.valueOf(row);
    }

    /** The last row showing this name, -1 if none. */
    private static int row(ListAdapter rows, String name) {
        // Scans from the end, so when a name is shown twice the later row wins: if 广州市 is at 1 and
        // again at 5, row returns 5.
        for (int i = rows.getCount() - 1; i >= 0; i--)
            if (name.equals(name(rows, i))) return i;
        return -1;
    }
}
