package com.ag.common.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Starts activities; a Bundle travels as one extra under the given key.
 */
public class AGActivity {

    public static void showActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * The receiving activity reads the Bundle back with getBundleExtra(key).
     */
    public static void showActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode, String key, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result comes back to this fragment's onActivityResult, not only to its activity.
     */
    public static void showActivityForResult(Fragment fragment, Class<? extends Activity> cls, int requestCode, String key, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        intent.putExtra(key, bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Dials at once; the caller must hold CALL_PHONE.
     */
    public static void callPhone(Activity activity, String phone) {
        // Without CALL_PHONE, startActivity throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * Slides a finished activity out to the right.
     */
    public static void rightOut(Activity activity) {
        // Takes effect only when called right after finish(), before the next frame.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
