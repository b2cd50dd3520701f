/*
 * Shows a message as a short platform toast; the platform class is named in full because this
 * class takes its simple name.
 */
package com.ag.common.other;

import android.content.Context;

public class Toast {

    public static void ToastMessage(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
