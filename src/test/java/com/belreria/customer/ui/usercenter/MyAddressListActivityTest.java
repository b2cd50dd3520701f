/*
 * Robolectric tests of the address list and the address editor. Each test logs in against seed
 * data that holds one default address. openList waits for rows, openEditor turns the list's
 * started-for-result intent into a live editor, and pick clicks a row of one of the region
 * picker's lists. The tests cover deleting by the swipe action, adding an address through the
 * picker with the default switch on, stepping back and closing the picker, and editing the tapped
 * address. Every change is checked again through serverAddresses.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ag.controls.normalview.NormalTextSwitchView;
import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.UserIdListReq;
import com.belreria.library.model.usercenter.UserAddressRes;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J85-J88: the address list; adding with the region picker, editing to default, deleting by swipe. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressListActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();
    /** Back to the seed data for each test. */
    @Rule
    public final Backend seed = new Backend();

    @Before
    public void setUp() throws Exception {
        Screen.login("13800138000");
    }

    /**
     * Returns only after at least one data row is shown, so callers can read row 0 at once.
     */
    private static MyAddressListActivity openList() throws InterruptedException {
        MyAddressListActivity list = Screen.open(MyAddressListActivity.class, null);
        Screen.until(() -> rows(list.getAbsListView()) > 0);
        return list;
    }

    /** Data rows shown, without the swipe tip footer. */
    static int rows(ListView list) {
        // The adapter count includes header and footer views. For example, one address plus one
        // footer gives a count of 2, and 2 - 0 - 1 = 1.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static List<UserAddressRes> serverAddresses() throws InterruptedException {
        UserIdListReq req = new UserIdListReq();
        // The stored token is sent as user_id when asking the server for this user's addresses.
        req.setUser_id(DataHelper.getInstance().getToken());
        return Backend.await(s -> ServiceFactory.getInstance().getRxUserHttp().getUserAddress(req, s));
    }

    private static AddressEditActivity openEditor(MyAddressListActivity list) {
        // This takes the intent off the queue, so a caller that also needs the intent must peek at
        // it first.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddressEditActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is built with the same Key_Bundle the list sent, so it opens in the same add
        // or edit state.
        return Screen.open(AddressEditActivity.class, intent.getBundleExtra("Key_Bundle"));
    }

    private static void pick(View popup, int listId, int position) {
        ListView list = (ListView) popup.findViewById(listId);
        // A fresh row view is made for the position and clicked, with the position also passed as
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listsAndDeletesBySwipe() throws Exception {
        MyAddressListActivity list = openList();
        // The first data row sits after any header views.
        View row = list.getAbsListView().getAdapter().getView(list.getAbsListView().getHeaderViewsCount(), null, list.getAbsListView());
        // Contact name and mobile are joined by four spaces in a single TextView.
        assertEquals("小贝    13800138000", ((TextView) row.findViewById(R.id.item_tv_name)).getText().toString());
        assertEquals("广东省广州市天河区天河路100号", ((TextView) row.findViewById(R.id.item_tv_address)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_tv_default).getVisibility());

        // The row's first child holds the swipe actions, and its first child is the delete view,
        // whose label is checked before it is clicked.
        View delete = ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
        assertEquals("删除", ((TextView) delete).getText().toString());
        delete.performClick();
        Screen.until(() -> rows(list.getAbsListView()) == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_null_data_view_root).getVisibility());
        // The server holds no address afterwards, so the delete was sent, not just hidden.
        assertEquals(0, serverAddresses().size());
    }

    @Test
    public void addsAddressWithRegionPicker() throws Exception {
        MyAddressListActivity list = openList();
        tap(list.findViewById(R.id.layout_title_ok));
        // The intent is peeked here because openEditor consumes it, and it is needed again for
        // receiveResult.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddressEditActivity editor = openEditor(list);

        // Validation runs in order: contact name first, then the region, each with its own toast.
        tap(editor.findViewById(R.id.layout_tv_withdraw));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.layout_et_name)).setText("老李");
        ((EditText) editor.findViewById(R.id.layout_et_mobile)).setText("13611112222");
        tap(editor.findViewById(R.id.layout_tv_withdraw));
        assertEquals("请选择省/市/区", ShadowToast.getTextOfLatestToast());

        tap(editor.findViewById(R.id.layout_irv_address));
        Screen.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Province 0, city 1 and area 0 yield the space-separated region text asserted below.
        pick(popup.getContentView(), R.id.listview_province, 0);
        pick(popup.getContentView(), R.id.listview_city, 1);
        pick(popup.getContentView(), R.id.listview_area, 0);
        assertEquals("广东省 深圳市 南山区", ((TextView) editor.findViewById(R.id.layout_tv_address_right)).getText().toString());

        ((EditText) editor.findViewById(R.id.layout_et_address)).setText("科技园路8号");
        ((NormalTextSwitchView) editor.findViewById(R.id.layout_switch_default)).getSwitchButton().performClick();
        tap(editor.findViewById(R.id.layout_tv_withdraw));
        Screen.until(editor::isFinishing);
        // A successful save finishes the editor with result code 300.
        assertEquals(300, shadowOf(editor).getResultCode());

        // Passing 300 back to the list with the peeked intent makes it reload, giving two rows.
        shadowOf(list).receiveResult(started, 300, null);
        Screen.until(() -> rows(list.getAbsListView()) == 2);
        List<UserAddressRes> saved = serverAddresses();
        // The server's order is not assumed, so the new address is found by its contact name.
        UserAddressRes added = saved.get(0).getContact().equals("老李") ? saved.get(0) : saved.get(1);
        assertEquals("深圳市", added.getCity_name());
        assertEquals("科技园路8号", added.getAddress());
        assertTrue(added.isIs_default());
        // Only one address stays default: saving the new default cleared the old one.
        assertFalse((saved.get(0) == added ? saved.get(1) : saved.get(0)).isIs_default());
    }

    /** Back steps out one level at a time and then closes; a newly picked province forgets the old city. */
    @Test
    public void regionPickerStepsBackAndForgetsOldCity() throws Exception {
        // Opened with a null bundle, the editor starts empty, as when adding.
        AddressEditActivity editor = Screen.open(AddressEditActivity.class, null);
        tap(editor.findViewById(R.id.layout_irv_address));
        Screen.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        pick(view, R.id.listview_province, 0);
        pick(view, R.id.listview_city, 1);

        // From the area list, back returns to the city list and hides the area list.
        view.findViewById(R.id.layout_img_back).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.listview_city).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.listview_area).getVisibility());
        view.findViewById(R.id.layout_img_back).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.listview_province).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.listview_city).getVisibility());
        // After stepping back to provinces, a different province is picked and the picker is
        // closed. The field then shows only that province, so the city chosen earlier was dropped.
        pick(view, R.id.listview_province, 1);
        view.findViewById(R.id.layout_img_close).performClick();
        assertEquals("北京市", ((TextView) editor.findViewById(R.id.layout_tv_address_right)).getText().toString());

        tap(editor.findViewById(R.id.layout_irv_address));
        // Each tap creates a new popup, so the wait is for one that differs from the first.
        Screen.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup);
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // At province level, back closes the popup instead of stepping further.
        second.getContentView().findViewById(R.id.layout_img_back).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void editsTappedAddress() throws Exception {
        MyAddressListActivity list = openList();
        ListView listView = list.getAbsListView();
        // A click at the header offset edits the first address. The editor is pre-filled and its
        // default switch is on.
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        AddressEditActivity editor = openEditor(list);
        assertEquals("小贝", ((EditText) editor.findViewById(R.id.layout_et_name)).getText().toString());
        // The region field joins province, city and area with no spaces, unlike the spaced text
        // the picker writes.
        assertEquals("广东省广州市天河区", ((TextView) editor.findViewById(R.id.layout_tv_address_right)).getText().toString());
        assertTrue(((NormalTextSwitchView) editor.findViewById(R.id.layout_switch_default)).getChecked());

        ((EditText) editor.findViewById(R.id.layout_et_address)).setText("天河路200号");
        tap(editor.findViewById(R.id.layout_tv_withdraw));
        Screen.until(editor::isFinishing);
        List<UserAddressRes> saved = serverAddresses();
        assertEquals(1, saved.size());
        assertEquals("天河路200号", saved.get(0).getAddress());
        // Only the street changed, so one address remains and its area name is kept.
        assertEquals("天河区", saved.get(0).getArea_name());
    }
}
