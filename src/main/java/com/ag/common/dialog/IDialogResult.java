/*
 * Callback that reports the outcome of an operation as one boolean.
 */
package com.ag.common.dialog;

public interface IDialogResult {
    public void onSuccess(boolean isSuccess);
}
