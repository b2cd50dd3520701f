/*
 * Checks that the wallet screen follows withdrawals filed straight through the user HTTP service.
 * The first withdrawal of 5 happens before the screen opens, so the screen must show a balance of
 * 15.00 with one history row. The cached user info must agree. A second withdrawal of 2.5 is filed
 * while the screen is open. After a posted WithdrawSuccessEvent the screen must reload to 12.50
 * with two rows. Finally the title's OK button must start WithdrawBalanceActivity for a result.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.LoginActivityTest.tap;
import static com.belreria.customer.ui.usercenter.MyAddressListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belreria.customer.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.event.PayEvent;
import com.belreria.library.model.usercenter.CashApplyReq;
import com.belreria.library.ui.usercenter.WithdrawBalanceActivity;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J93: the wallet shows the server's balance and the spending history, and reloads both after a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Files a cash-apply request for the logged-in user, with the stored token as user_id. It
     * blocks on Backend.await until the service answers, so the withdrawal exists on the server
     * before the caller goes on.
     */
    private static void withdraw(String money) throws InterruptedException {
        CashApplyReq req = new CashApplyReq();
        req.setUser_id(DataHelper.getInstance().getToken());
        req.setMoney(money);
        Backend.<CommonRes>await(s -> ServiceFactory.getInstance().getRxUserHttp().cashApply(req, s));
    }

    @Test
    public void showsBalanceAndHistory() throws Exception {
        Screen.login("13900139000");
        withdraw("5");
        MyWalletActivity screen = Screen.open(MyWalletActivity.class, null);
        TextView balance = (TextView) screen.findViewById(R.id.item_tv_balance);
        ListView list = screen.getAbsListView();
        // Waits on both the balance text and the row count together, since either may be filled
        // first by the asynchronous loads.
        Screen.until(() -> balance.getText().toString().equals("15.00") && rows(list) == 1);
        // The cached user info in DataHelper must carry the same balance the screen shows.
        assertEquals("15.00", DataHelper.getInstance().getUserInfoRes().getBalance());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("提现-支出", ((TextView) row.findViewById(R.id.item_tv_title)).getText().toString());
        // A withdrawal appears as a spending entry, shown with a minus sign and two decimals: 5
        // becomes -5.00.
        assertEquals("-5.00", ((TextView) row.findViewById(R.id.item_tv_price)).getText().toString());

        // This withdrawal is filed while the screen is open; the WithdrawSuccessEvent posted next
        // is what the screen is expected to reload on, giving 15.00 - 2.5 = 12.50 and a second
        // row.
        withdraw("2.5");
        EventBus.getDefault().post(new PayEvent.WithdrawSuccessEvent());
        Screen.until(() -> balance.getText().toString().equals("12.50") && rows(list) == 2);

        tap(screen.findViewById(R.id.layout_title_ok));
        assertEquals(WithdrawBalanceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
