package com.ag.controls.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Spinner dialog with an optional message (null shows the spinner alone).
 */
public class AGProgressDialog extends ProgressDialog {

    public AGProgressDialog(Context context, String message) {
        super(context);
        // A null message shows the spinner with no text.
        setMessage(message);
        // A touch outside never closes it; only the back key can, depending on setBackClick.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Whether the back key closes the dialog; closing it that way cancels the task.
     */
    public void setBackClick(AsyncTask<?, ?, ?> task, boolean cancelable) {
        setCancelable(cancelable);
        // cancel(true) also interrupts the background thread; the task's onCancelled runs, not
        // onPostExecute.
        setOnCancelListener(dialog -> task.cancel(true));
    }
}
