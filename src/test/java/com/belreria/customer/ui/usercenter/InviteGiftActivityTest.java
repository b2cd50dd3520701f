/*
 * Robolectric test of the invite-gift screen. It checks the three reward counts shown right after
 * opening, then waits for the rules tooltip, which fills in later. Tapping invite opens a share
 * panel; choosing its first item shows a success toast, and that item is checked to be WeChat.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.belreria.customer.R;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J123: invite gift shows the reward counts and the rules, and shares the invite link. */
@RunWith(RobolectricTestRunner.class)
public class InviteGiftActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Reads a TextView's current text by id on the given screen.
     */
    private static String text(InviteGiftActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRewardsAndSharesInvite() throws Exception {
        Screen.login("13800138000");
        InviteGiftActivity screen = Screen.open(InviteGiftActivity.class, null);
        // The counts are asserted at once, before any wait; only the tooltip is polled.
        assertEquals("0.00元", text(screen, R.id.layout_tv_money_total));
        assertEquals("3人", text(screen, R.id.layout_tv_money_pay));
        assertEquals("0人", text(screen, R.id.layout_tv_money_invite));
        Screen.until(() -> text(screen, R.id.layout_tv_tooltip).contains("邀请好友注册"));

        tap(screen.findViewById(R.id.layout_tv_invite));
        // The share panel, not the progress dialog (also an AlertDialog) of a request.
        Screen.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // A null view is enough here, because the dialog list reacts to the clicked position.
        panel.getListView().performItemClick(null, 0, 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Read from the adapter after the click, which proves the panel's first share target is
        // WeChat.
        assertTrue(panel.getListView().getAdapter().getItem(0).toString().contains("微信"));
    }
}
