package com.ag.http.subscribers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ag.common.other.Toast;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.RetrofixHelper;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Hands the result to onNext. With a Context it shows a progress dialog (the given one, or
 * RetrofixHelper's) while the request runs. An error's message goes to onError, or without one is
 * shown as a toast; a success message set by the mapper is shown as a toast on completion.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    /**
     * Required: onNext calls it with no null check.
     */
    private final Action1<T> mOnNext;
    private Action1<String> mOnError;
    private Context mContext;
    private AGProgressDialog mDialog;
    private String mSuccessMessage;

    public ProgressSubscriber(Action1<T> onNext) {
        mOnNext = onNext;
    }

    public ProgressSubscriber(Action1<T> onNext, Context context) {
        this(onNext);
        mContext = context;
    }

    /**
     * With onError given, errors are never toasted, not even those with a message.
     */
    public ProgressSubscriber(Action1<T> onNext, Action1<String> onError, Context context) {
        this(onNext, context);
        mOnError = onError;
    }

    /**
     * A dialog passed here is used instead of the one from RetrofixHelper's factory.
     */
    public ProgressSubscriber(Action1<T> onNext, Context context, AGProgressDialog dialog) {
        this(onNext, context);
        mDialog = dialog;
    }

    public void setSuccessMessage(String successMessage) {
        mSuccessMessage = successMessage;
    }

    @Override
    public void onStart() {
        // Without a Context no dialog is made. A null result from the factory means nothing is
        // shown.
        if (mDialog == null && mContext != null) {
            mDialog = RetrofixHelper.getInstance().createProgressDialog(mContext);
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        mOnNext.call(t);
    }

    @Override
    public void onCompleted() {
        // Both completion and error dismiss, so the dialog never stays up after the request ends.
        dismiss();
        if (!TextUtils.isEmpty(mSuccessMessage)) {
            // Shown with the application context from RetrofixHelper, not this subscriber's
            // Context.
            Toast.ToastMessage(RetrofixHelper.getInstance().getContext(), mSuccessMessage);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        Log.e("ProgressSubscriber", "request failed", e);
        String message = e.getMessage();
        if (mOnError != null) {
            // The message may be null and is passed on as it is.
            mOnError.call(message);
        } else if (!TextUtils.isEmpty(message)) {
            Toast.ToastMessage(RetrofixHelper.getInstance().getContext(), message);
        }
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
