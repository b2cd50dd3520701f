/*
 * Callback receiving the DialogEntity of the row tapped in CommonDialog.
 */
package com.ag.common.dialog;

public interface ICommonDialogResultListener {
    public void returnDialogResult(DialogEntity data);
}
