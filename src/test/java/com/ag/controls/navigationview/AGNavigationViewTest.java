/*
 * Checks that a second initData call on AGNavigationView rebuilds the tabs and that the tab
 * listener then reports the new items.
 */
package com.ag.controls.navigationview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ag.controls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bottom tab bar. */
@RunWith(RobolectricTestRunner.class)
public class AGNavigationViewTest {

    @Test
    public void newItemsReplaceTheOldTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AGNavigationView bar = new AGNavigationView(activity);
        bar.initData(Arrays.asList(new NavigationInfo("首页", R.mipmap.menu_index, R.mipmap.menu_index_g),
                new NavigationInfo("订单", R.mipmap.menu_order, R.mipmap.menu_order_g),
                new NavigationInfo("我的", R.mipmap.menu_mine, R.mipmap.menu_mine_g)));
        // Index 1 is selected in the first list, which the second list no longer matches.
        bar.selectedNavigationItem(1);
        List<String> picked = new ArrayList<>();
        // The listener is set before the tabs are replaced, so it must survive the rebuild.
        bar.setOnSelectedTabListener((position, info) -> picked.add(info.title));
        // This list has two items, so the three old tab views must be removed rather than appended
        // to.
        bar.initData(Arrays.asList(new NavigationInfo("首页", R.mipmap.menu_index, R.mipmap.menu_index_g),
                new NavigationInfo("我的", R.mipmap.menu_mine, R.mipmap.menu_mine_g)));

        ViewGroup tabs = (ViewGroup) bar.findViewById(R.id.navigation_root_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.item_tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "我的"), titles);
        // Clicking position 1 must report "我的" from the new list, not "订单", which held that
        // position before.
        tabs.getChildAt(1).performClick();
        assertEquals(Arrays.asList("我的"), picked);
    }
}
