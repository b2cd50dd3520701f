/*
 * Runs one download-link check against two screens, SellerJoinActivity and
 * PersonServiceGuideActivity. With nobody logged in, a tap on the download text must start
 * nothing. After logging in as 13800138000, the same tap must start an ACTION_VIEW intent whose
 * data is the app_download_url that the login returned.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belreria.customer.R;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.testing.Backend;
import com.belreria.testing.Screen;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J116, J117: seller join and the service guide open the seller app's download link from the profile; without one, nothing. */
@RunWith(RobolectricTestRunner.class)
public class SellerJoinActivityTest {
    @ClassRule
    public static final Backend backend = new Backend();

    /**
     * Clears the login first, so the opening step sees no profile whatever ran before it.
     */
    private static void opensDownload(Class<? extends Activity> cls) throws Exception {
        DataHelper.getInstance().clearLoginInfo();
        Activity none = Screen.open(cls, null);
        tap(none.findViewById(R.id.layout_tv_download));
        // Without a profile there is no URL to open, so no intent may be started.
        assertNull(shadowOf(none).getNextStartedActivity());

        // The expected URL is whatever the login result carries, so the check follows the
        // backend's data rather than a fixed string.
        String url = Screen.login("13800138000").getApp_download_url();
        Activity screen = Screen.open(cls, null);
        tap(screen.findViewById(R.id.layout_tv_download));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void sellerJoinOpensDownloadLink() throws Exception {
        opensDownload(SellerJoinActivity.class);
    }

    @Test
    public void serviceGuideOpensDownloadLink() throws Exception {
        opensDownload(PersonServiceGuideActivity.class);
    }
}
