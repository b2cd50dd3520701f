/*
 * A confirmation dialog with a title, a message, cancel and OK buttons, a close icon, and a slot
 * for custom content. Views are looked up in onCreate, so the setters that touch them work only
 * after show(); only cancelCountDown, showCloseImage and hideCloseImage check for null first. One
 * click listener dispatches by view id. Cancel and OK each dismiss the dialog if their flag allows
 * it, then call IConfirmDialog. The close icon only dismisses. The message view is a
 * CountDownTextView, so the countdown methods drive that view. The static helpers hideKeyboard and
 * setDialogWindow act on any Activity or Window.
 */
package com.ag.controls.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.customview.CountDownTextView;

/**
 * 确认弹层<br/>
 * 详细使用参考以下资料：
 * <ol>
 * <li>{@link #setMsg(String)}      消息主体</li>
 * <li>{@link #setCancelText(String)},{@link #setOKText(String)}        取消和确认按钮</li>
 * <li>{@link #setCountDownView(int, String, CountDownTextView.ICountDownFinishListener)}        设置倒计时</li>
 * <li>{@link #restartCountDown()}, {@link #cancelCountDown()}      倒计时关闭操作</li>
 * <li>{@link #addCustomerView(View)}       自定义弹层内容</li>
 * <li>{@link #setCancelDismiss(boolean)}, {@link #setOkDismiss(boolean)}       点击按钮，取消/确认按钮关闭控制</li>
 * </ol>
 *
 */
public class ConfirmDialog extends Dialog {

    /**
     * 弹层监听，监听弹层取消和确认按钮
     */
    private IConfirmDialog iConfirmDialog;
    /**
     * Must be an Activity, because initControls casts it to one.
     */
    private Context mContext;

    public ConfirmDialog(Context context, IConfirmDialog callback) {
        super(context, R.style.dialog_normal_style);
        mContext = context;
        iConfirmDialog = callback;
    }

    private TextView layout_tv_title;
    private CountDownTextView layout_tv_msg;
    private TextView layout_tv_cancel;
    private TextView layout_tv_ok;
    private TextView layout_bottom_line;
    private RelativeLayout layout_content_view;
    private ImageView layout_img_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_confirm);

        // Runs after setContentView so the window attributes apply to the dialog's own layout.
        setDialogWindow(getWindow());
        initControls();
    }

    /**
     * 初始化控件信息
     */
    private void initControls() {
        // Closes any open keyboard in the host Activity. A context that is not an Activity throws
        // ClassCastException here.
        hideKeyboard((Activity) mContext);

        layout_tv_title = (TextView) findViewById(R.id.layout_tv_title);
        layout_tv_msg = (CountDownTextView) findViewById(R.id.layout_tv_msg);
        layout_tv_cancel = (TextView) findViewById(R.id.layout_tv_cancel);
        layout_tv_ok = (TextView) findViewById(R.id.layout_tv_ok);
        layout_bottom_line = (TextView) findViewById(R.id.layout_bottom_line);

        layout_content_view = (RelativeLayout) findViewById(R.id.layout_content_view);
        layout_img_close = (ImageView) findViewById(R.id.layout_img_close);

        // All three views share one listener, which tells them apart by id.
        layout_tv_cancel.setOnClickListener(clickListener);
        layout_tv_ok.setOnClickListener(clickListener);
        layout_img_close.setOnClickListener(clickListener);
    }

    /**
     * 标题设置
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title hides the view. A later non-empty title sets the text but does not
        // make the view visible again.
        if (TextUtils.isEmpty(title)) {
            layout_tv_title.setVisibility(View.GONE);
        } else {
            layout_tv_title.setText(title);
        }
    }

    /**
     * 标题颜色
     * @param color
     */
    public void setTitleTextColor(int color) {
        layout_tv_title.setTextColor(color);
    }

    /**
     * 消息内容
     * @param msg
     */
    public void setMsg(String msg) {
        // A null or empty message hides the view, the same way as the title. setCountDownView is
        // the only method shown that makes it visible again.
        if (TextUtils.isEmpty(msg)) {
            layout_tv_msg.setVisibility(View.GONE);
        } else {
            layout_tv_msg.setText(msg);
        }
    }

    /**
     * 消息主体颜色设置
     * @param color
     */
    public void setMsgTextColor(int color) {
        layout_tv_msg.setTextColor(color);
    }

    /**
     * 取消按钮文案设置
     * @param text
     */
    public void setCancelText(String text) {
        // An empty label removes the button entirely, together with the bottom line.
        if (TextUtils.isEmpty(text)) {
            hideCancelButton();
        } else {
            layout_tv_cancel.setText(text);
        }
    }

    /**
     * 确认按钮的文案设置
     * @param text
     */
    public void setOKText(String text) {
        if (TextUtils.isEmpty(text)) {
            hideOKButton();
        } else {
            layout_tv_ok.setText(text);
        }
    }

    /**
     * 按钮文案颜色设置
     * @param color
     */
    public void setButtonTextColor(int color) {
        // Sets both buttons at once; the two single-button setters below override one of them.
        layout_tv_ok.setTextColor(color);
        layout_tv_cancel.setTextColor(color);
    }

    /**
     * 确认按钮文案颜色设置
     * @param color
     */
    public void setOKButtonTextColor(int color) {
        layout_tv_ok.setTextColor(color);
    }

    /**
     * 取消按钮文案颜色设置
     * @param color
     */
    public void setCancelButtonTextColor(int color) {
        layout_tv_cancel.setTextColor(color);
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancelButton() {
        layout_tv_cancel.setVisibility(View.GONE);
        // The bottom line is hidden whenever either button is hidden.
        layout_bottom_line.setVisibility(View.GONE);
    }

    /**
     * 隐藏确认按钮
     */
    public void hideOKButton() {
        layout_tv_ok.setVisibility(View.GONE);
        layout_bottom_line.setVisibility(View.GONE);
    }

    /**
     * 禁用取消按钮，文案颜色设置
     * @param color
     */
    public void disableCancelButton(int color) {
        // A disabled view does not deliver clicks, so the listener will not fire for cancel until
        // it is enabled again.
        layout_tv_cancel.setEnabled(false);
        layout_tv_cancel.setTextColor(color);
    }

    /**
     * 启用取消按钮，文案颜色设置
     * @param color
     */
    public void enableCancelButton(int color) {
        layout_tv_cancel.setEnabled(true);
        layout_tv_cancel.setTextColor(color);
    }

    /**
     * 禁用确认按钮，文案颜色设置
     * @param color
     */
    public void disableOKButton(int color) {
        layout_tv_ok.setEnabled(false);
        layout_tv_ok.setTextColor(color);
    }

    /**
     * 启用确认按钮，文案颜色设置
     * @param color
     */
    public void enableOKButton(int color) {
        layout_tv_ok.setEnabled(true);
        layout_tv_ok.setTextColor(color);
    }

    /**
     * 设置倒计时信息
     * @param seconds
     * @param prefixMsg
     * @param finishListener
     */
    public void setCountDownView(int seconds, String prefixMsg, CountDownTextView.ICountDownFinishListener finishListener) {
        // Forces the message view visible, even after setMsg or addCustomerView hid it.
        layout_tv_msg.setVisibility(View.VISIBLE);
        layout_tv_msg.setCountDown(seconds, prefixMsg, finishListener);
    }

    /**
     * 重开开始倒计时
     */
    public void restartCountDown() {
        // Starts the countdown again on the message view, using the values given to
        // setCountDownView.
        layout_tv_msg.countDown();
    }

    /**
     * 关闭倒计时
     */
    public void cancelCountDown() {
        // The null check allows this call before show(), including from cancelDialog.
        if (layout_tv_msg != null) {
            layout_tv_msg.cancelCountDown();
        }
    }

    /**
     * 设置弹层是否可以按返回键或者点击空白地方消失，默认可以取消
     * @param cancel
     */
    public void setBackCancel(boolean cancel) {
        // One flag controls both closing ways: touching outside the dialog and pressing the back
        // key.
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);
    }

    /**
     * Both flags default to true, so each button closes the dialog unless told otherwise.
     */
    private boolean cancelDismiss = true;
    private boolean okDismiss = true;

    public boolean isCancelDismiss() {
        return cancelDismiss;
    }

    /**
     * 控制取消按钮关闭弹层
     * @param cancelDismiss 是否消失
     */
    public void setCancelDismiss(boolean cancelDismiss) {
        this.cancelDismiss = cancelDismiss;
    }

    public boolean isOkDismiss() {
        return okDismiss;
    }

    /**
     * 控制确认按钮是否关闭弹层
     * @param okDismiss
     */
    public void setOkDismiss(boolean okDismiss) {
        this.okDismiss = okDismiss;
    }

    /**
     * 自定义View数据
     * @param view
     */
    public void addCustomerView(View view) {
        // Hides the title and message. Each call adds another child, so repeated calls stack their
        // views.
        layout_tv_title.setVisibility(View.GONE);
        layout_tv_msg.setVisibility(View.GONE);
        layout_content_view.setVisibility(View.VISIBLE);
        layout_content_view.addView(view);
    }

    public void cancelDialog() {
        // cancel() also runs any OnCancelListener, unlike dismiss(). The countdown is stopped
        // afterwards.
        cancel();
        cancelCountDown();
    }

    public void showCloseImage() {
        if (layout_img_close != null) {
            layout_img_close.setVisibility(View.VISIBLE);
        }
    }

    public void hideCloseImage() {
        if (layout_img_close != null) {
            layout_img_close.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_tv_cancel) {
                // The dialog is dismissed before the callback runs. When cancelDismiss is false,
                // the dialog stays open and the callback decides what happens next.
                if (cancelDismiss) {
                    dismiss();
                }

                if (iConfirmDialog != null) {
                    iConfirmDialog.onCancelClick();
                }
            } else if (id == R.id.layout_tv_ok) {
                // Same order as cancel, controlled by okDismiss.
                if (okDismiss) {
                    dismiss();
                }

                if (iConfirmDialog != null) {
                    iConfirmDialog.onOKClick();
                }
            } else if (id == R.id.layout_img_close) {
                // The close icon calls neither callback.
                dismiss();
            }
        }
    };

    /**
     * 软键盘是否展开，展开则关闭
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the work when the window's soft input mode is exactly STATE_HIDDEN.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                // Needs a focused view, because its window token identifies the keyboard's target.
                // Without focus nothing is hidden.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 设置弹层样式，宽度铺满屏幕
     * @param window
     */
    public static void setDialogWindow(Window window) {
        // Gives a transparent background with no decor padding, full width and content height. The
        // gravity is not set here.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 弹层回调监听
     */
    public interface IConfirmDialog {
        void onOKClick();

        void onCancelClick();
    }
}
