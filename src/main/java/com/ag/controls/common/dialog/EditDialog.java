/*
 * A full-width dialog with a title, one text field, a character counter and cancel/OK buttons. On
 * OK it checks the entered text and passes the trimmed text to an IGroupResult callback. Views are
 * looked up in onCreate, so setters that touch views (title, content, hint, lengths, input type,
 * counter visibility) only work after the dialog has been shown. Setters that only store fields
 * can be called any time before OK is pressed. On OK the text goes through the empty check, then a
 * number check picked by the stored input type, then the dialog closes if allowed, then the
 * callback runs.
 */
package com.ag.controls.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ag.controls.R;

import java.util.Locale;

public class EditDialog extends Dialog {

    /**
     * The context must be an Activity, because initControls casts it to one. The result may be
     * null, in which case OK only validates and closes.
     */
    public EditDialog(Context context, IGroupResult result) {
        super(context, R.style.dialog_normal_style);
        mContext = context;
        iGroupResult = result;
    }

    /**
     * When false, a valid OK keeps the dialog open but still delivers the result.
     */
    private boolean mCanDismiss = true;
    public static final int TYPE_NUMBER_FLAG_DECIMAL = 0x00002002;
    /**
     * The OK handler compares this by exact equality, so a combined flag value selects neither
     * number check.
     */
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    /**
     * These are inclusive bounds for the decimal check. Both stay 0 until setInputNumberRange is
     * called.
     */
    private double mMaxValue;
    private double mMinValue;
    /**
     * When null or empty, the OK handler falls back to its built-in error messages.
     */
    private String mInputErrorTooltip;
    private boolean mCanIsNull = false;
    private String mNullTooltipStr = "不能为空，请输入";
    /**
     * Only feeds the counter text. The default 10 installs no length filter; only setMaxLeng and
     * setMoreLinesEditText do.
     */
    private int maxLeng = 10;
    /**
     * 是否能为空
     */
    public void setCanIsNull(boolean canIsNull) {
        mCanIsNull = canIsNull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // The transparent background, zero decor padding and the MATCH_PARENT width below let the
        // layout span the full window width.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Views must be bound first, because initEditText attaches its watcher to the bound field.
        initControls();
        initEditText();
    }

    private void initControls() {
        // Closes the host activity's keyboard as the dialog is built. This throws
        // ClassCastException if the context is not an Activity.
        hideKeyboard((Activity) mContext);
        layout_edit = (RelativeLayout) findViewById(R.id.layout_edit);
        layout_tv_title = (TextView) findViewById(R.id.layout_tv_title);
        layout_et_group = (EditText) findViewById(R.id.layout_et_group);
        layout_tv_num = (TextView) findViewById(R.id.layout_tv_num);
        layout_tv_cancel = (TextView) findViewById(R.id.layout_tv_cancel);
        layout_tv_ok = (TextView) findViewById(R.id.layout_tv_ok);

        layout_tv_cancel.setOnClickListener(clickListener);
        layout_tv_ok.setOnClickListener(clickListener);

    }
    /**
     * 此dialog在外层关闭是要控制键盘消失
     */
    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        // EditText is a TextView, so this catches the focused input field. The window token must
        // be read before super.dismiss removes the window.
        if(view instanceof TextView){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    private void initEditText(){

        layout_et_group.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows current length over the limit, e.g. 7 characters with limit 10
                // gives 7/10. It refreshes on every edit, including text set through setContent.
                layout_tv_num.setText(String.format(Locale.CHINA,"%d/%d", s.length(), maxLeng));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layout_et_group.requestFocus();
    }

    /**
     * 设置对话框标题
     *
     * @param title
     * 对话框标题
     */
    public void setTitle(String title) {
        layout_tv_title.setText(title);
    }

    /**
     * 设置内容
     */
    public void setContent(String leftText) {
        // Null or empty text leaves whatever the field already holds.
        if (!TextUtils.isEmpty(leftText)){
            layout_et_group.setText(leftText);

        }
    }

    /**
     * 编辑框默认文字
     */
    public void setHintContext(String hintStr) {
        layout_et_group.setHint(hintStr);
    }

    /**
     * 设置编辑框最大长度
     */
    public void setMaxLeng(int maxLeng) {
        this.maxLeng =maxLeng;
        // Replaces any filters already on the field. The counter resets to 0 even if the field
        // holds text, until the next edit updates it.
        layout_et_group.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLeng)});
        layout_tv_num.setText(String.format(Locale.CHINA,"0/%d",maxLeng));
    }

    /**
     *  编辑框多行
     */
    public void setMoreLinesEditText(int lines, int maxLeng) {

        this.maxLeng = maxLeng;
        layout_et_group.setSingleLine(false);
        layout_et_group.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLeng)});
        layout_et_group.setLines(lines);
        // More than three lines leaves one line less as the maximum, e.g. 5 gives setLines(5) then
        // setMaxLines(4), while 3 gives 3 and 3.
        layout_et_group.setMaxLines(lines>3?lines-1:lines);

        layout_tv_num.setText(String.format(Locale.CHINA,"0/%d",maxLeng));
    }

    /**
     * 编号栏隐藏
     */
    public void hideNumber(){
        layout_tv_num.setVisibility(View.GONE);
    }

    /**
     * 输入框为空是提示
     */
    public void setNullTooltipStr(String nullTooltipStr) {
        mNullTooltipStr = nullTooltipStr;
    }

    /**
     * 设置输入框类型
     */
    public void setInputType(int inputType) {
        mInputType = inputType;
        // The stored value also picks which number check the OK handler runs.
        layout_et_group.setInputType(mInputType);
    }

    /**
     * 设置输入值范围
     *
     * @param minValue
     *            输入最小值
     * @param maxValue
     *            输入最大值
     * @param errorTooltip
     *            输入值不在范围内时提示语
     */
    public void setInputNumberRange(double minValue, double maxValue, String errorTooltip) {
        // Only read when the input type is exactly InputType.TYPE_NUMBER_FLAG_DECIMAL. For
        // example, a range of 1 to 100 rejects 1,250, which parses as 1250.
        mMinValue = minValue;
        mMaxValue = maxValue;
        mInputErrorTooltip = errorTooltip;
    }

    public void setCanDismiss(boolean canDismiss) {
        this.mCanDismiss = canDismiss;
    }

    private RelativeLayout layout_edit;
    private Context mContext;
    private TextView layout_tv_title, layout_tv_cancel, layout_tv_ok, layout_tv_num;
    private EditText layout_et_group;
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.layout_tv_ok) {// 确定
                String value = layout_et_group.getText().toString().trim();

                // The text is trimmed, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(value) && !mCanIsNull) {
                    toast(mNullTooltipStr);
                    return;
                }

                if (mInputType == InputType.TYPE_CLASS_NUMBER) {
                    // Unparseable or empty text converts to 0 and is rejected just like 0 or a
                    // negative number.
                    int num = convertInt(value);
                    if (num <= 0) {
                            String errorTooltip = "请输入大于0的数字";

                        if (!TextUtils.isEmpty(mInputErrorTooltip)) {
                            errorTooltip = mInputErrorTooltip;
                        }
                        toast(errorTooltip);
                        return;
                    }
                } else if (mInputType == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                    double num = convertDouble(value);
                    // Both bounds are inclusive, so a value equal to mMinValue or mMaxValue
                    // passes.
                    if (num < mMinValue || num > mMaxValue) {
                            String errorTooltip = "请输入正确数字";
                        if (!TextUtils.isEmpty(mInputErrorTooltip)) {
                            errorTooltip = mInputErrorTooltip;
                        }
                        toast(errorTooltip);
                        return;
                    }
                }


                // The dialog closes (unless setCanDismiss(false)) before the callback, so the
                // keyboard is hidden first and the listener may open another dialog. The trimmed
                // text is what is delivered.
                if (mCanDismiss)
                    dismiss();

                // With no callback, OK only validates and, if allowed, closes.
                if (iGroupResult != null)
                    iGroupResult.onDialogResult(value);

            } else if (id == R.id.layout_tv_cancel) {// 取消
                dismiss();
            }
        }
    };

    public interface IGroupResult {
        /**
         * 编辑框点击确定结果传递
         *
         * @param str
         *            输入的编辑框内容
         */
        void onDialogResult(String str);
    }

    // 组按钮回调
    private IGroupResult iGroupResult;

    private void toast(String toast) {
        Toast.makeText(mContext.getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }

    private int convertInt(String number) {
        try {
            // Removes every comma, e.g. 1,200 becomes 1200. Any parse failure, including empty
            // text or a value beyond int range, returns 0.
            if (number.contains(",")) {
                number = number.replaceAll(",", "");
            }
            return Integer.parseInt(number);
        } catch (Exception e) {
            return 0;
        }
    }

    private double convertDouble(String number) {
        try {
            if (number.contains(",")) {
                number = number.replaceAll(",", "");
            }
            // Double.parseDouble ignores surrounding whitespace and accepts forms such as 1e3. A
            // failure returns 0, which passes any range that includes 0.
            return Double.parseDouble(number);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 关闭软键盘
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped only when the activity's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was forced open still showing.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
