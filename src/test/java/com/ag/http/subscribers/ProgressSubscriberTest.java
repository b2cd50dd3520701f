/*
 * Checks that ProgressSubscriber shows a progress dialog while subscribed and passes an
 * ApiException's message to the error callback, or to a toast when no callback is given. Setup
 * goes through the RetrofixHelper singleton, so its settings carry into every later use in the
 * process.
 */
package com.ag.http.subscribers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;

import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.RetrofixHelper;
import com.ag.http.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.subjects.PublishSubject;

/** A server failure (ApiException) reaches the screen: its error callback, or else a toast. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSubscriberTest {

    @Test
    public void apiExceptionMessageGoesToTheErrorCallbackOrAToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RetrofixHelper helper = RetrofixHelper.getInstance();
        // Base URL, launch handler and progress dialog factory are set on the shared singleton
        // before any subscriber is created.
        helper.initBaseUrl("http://localhost/");
        helper.initHttpLaunch(activity, message -> { });
        helper.initProgressDialog(context -> new AGProgressDialog(context, null));

        PublishSubject<String> request = PublishSubject.create();
        String[] got = {null};
        // Subscribing with an activity shows the progress dialog at once; the success callback
        // fails the test if it is ever called.
        request.subscribe(new ProgressSubscriber<String>(s -> fail(), message -> got[0] = message, activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The error passes its message unchanged to the error callback and hides the dialog.
        request.onError(new ApiException("手机号码已注册"));
        assertEquals("手机号码已注册", got[0]);
        assertFalse(dialog.isShowing());

        // With no error callback and no context, the same kind of error is expected to show its
        // message as a toast.
        Observable.<String>error(new ApiException("验证码错误")).subscribe(new ProgressSubscriber<String>(s -> fail()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
