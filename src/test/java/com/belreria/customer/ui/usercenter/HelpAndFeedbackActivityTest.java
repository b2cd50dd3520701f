/*
 * Robolectric test that each of the two entries on the help-and-feedback screen starts its own
 * activity. No Backend rule is declared and no user is logged in.
 */
package com.belreria.customer.ui.usercenter;

import static com.belreria.customer.ui.usercenter.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.belreria.customer.R;
import com.belreria.library.ui.usercenter.FeedbackActivity;
import com.belreria.library.ui.usercenter.HelperActivity;
import com.belreria.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J105: help and feedback leads to the feedback form and to the help centre. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackActivityTest {
    @Test
    public void opensFeedbackAndHelper() {
        HelpAndFeedbackActivity screen = Screen.open(HelpAndFeedbackActivity.class, null);
        tap(screen.findViewById(R.id.layout_irv_feedback));
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // help-centre start.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.layout_irv_helper));
        assertEquals(HelperActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
