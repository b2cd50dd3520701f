/*
 * Shows a date and time wheel in a dialog fixed to the bottom of the screen. The constructors
 * store the display style, the year padding and the result callback. onCreate applies them to the
 * wheel before initWheelView builds it. Tapping the OK icon reads the selected string and, when
 * setCheckDate(true) was called, lets onCheckDate veto it. Otherwise the string goes to onResult
 * and the dialog closes. The back icon only closes.
 */
package com.ag.controls.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.wheelview.DateTimeWheelView;

/**
 * 自定义控件-时间选择弹层<br>
 * 控件中的样式在res包中的values.style文件中查看<br/>
 * <ul>
 * <li>构造参数showStyle,此设置项参数为枚举DateTimeWheelView.DateShowStyle，支持常用时间展示格式，用法范例：</li>
 *   <ol>
 *   <li>DateTimeDialog dialog = new DateTimeDialog(this,DateTimeWheelView.DateShowStyle.YEAR_MONTH_DAY_HOUR_MINUTE,this);</li>
 *   <li>DateTimeDialog dialog = new DateTimeDialog(this, this);</li>
 *   </ol>
 * <li>构造参数paddingYear,  年份的偏移量，即年份开始年和结束年的偏移量</li>
 * <li>{@link #setTitle(String)}, 设置弹层标题(必填)</li>
 * <li>{@link #setCheckDate(boolean, String)},{@link #setCheckMaxDate(String, String)} 时间和最大能选择时间段使用控制</li>
 * <li>{@link IDialogDateResult}, 日期结果回调接口</li>
 * </ul>
 *
 */
public class DateTimeDialog extends Dialog {
    private Context mContext;
    private TextView layout_tv_title;
    private DateTimeWheelView layout_wheelview;

    /**
     * 日期展示格式，默认全展示
     */
    private DateTimeWheelView.DateShowStyle mDateShowStyle = DateTimeWheelView.DateShowStyle.ALL;
    /**
     * 日期结果回调
     */
    private IDialogDateResult iDialogDateResult;
    /**
     * 确认时是否调用{@link IDialogDateResult#onCheckDate(String)}校验所选时间
     */
    private boolean mCheckDate;
    /**
     * 和当前时间对比时的，提示信息
     */
    private String mCheckDateNowTooltip;
    /**
     * 最大可选时间
     */
    private String mCheckMaxDate;
    /**
     * 最大时间不符合提示信息
     */
    private String mCheckMaxDateTooltip;
    /**
     * 日期年展示范围，偏移量
     */
    private int mPaddingYear = 1;

    public DateTimeDialog(Context context, IDialogDateResult result) {
        // Defaults to showing every field, with a year padding of 1.
        this(context, DateTimeWheelView.DateShowStyle.ALL, 1, result);
    }

    public DateTimeDialog(Context context, DateTimeWheelView.DateShowStyle showStyle,
                          IDialogDateResult result) {
        this(context, showStyle, 1, result);
    }

    public DateTimeDialog(Context context, DateTimeWheelView.DateShowStyle showStyle,
                          int paddingYear, IDialogDateResult result) {
        super(context, R.style.DialogBottomStyle);
        mContext = context;
        mDateShowStyle = showStyle;
        iDialogDateResult = result;
        // Read only in initDialog, so these values must be set before show().
        mPaddingYear = paddingYear;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datetime);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Fixes the dialog to the bottom edge at full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        initDialog();
    }

    private void initDialog() {
        layout_tv_title = (TextView) findViewById(R.id.layout_tv_title);
        findViewById(R.id.layout_img_back).setOnClickListener(clickListener);
        findViewById(R.id.layout_img_ok).setOnClickListener(clickListener);

        layout_wheelview = (DateTimeWheelView) findViewById(R.id.layout_wheelview);
        layout_wheelview.setDateShowStyle(mDateShowStyle);
        layout_wheelview.setPaddingYear(mPaddingYear);
        // Style and padding are set first so the wheel is built with them.
        layout_wheelview.initWheelView();
    }

    /**
     * 设置标题，必填内容
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title is ignored. Before show() the view is null, so the call has no
        // effect.
        if (layout_tv_title != null && !TextUtils.isEmpty(title)) {
            layout_tv_title.setText(title);
        }
    }

    /**
     * 设置时间选中区域的字体颜色
     * @param textColor 颜色资源ID
     */
    public void setSelectTextColor(int textColor) {
        if (layout_wheelview != null && textColor != 0) {
            // textColor is a color resource ID, resolved here to a color value. 0 means no change.
            layout_wheelview.enableWheelView(getContext().getResources().getColor(textColor));
        }
    }

    /**
     * 设置时间未选中区域的字体颜色、大小通过配置style
     * @param textColor 颜色资源ID
     */
    public void setUnSelectTextColor(int textColor) {
        if (layout_wheelview != null && textColor != 0) {
            // Same rules as the selected color: it is a resource ID, 0 is skipped, and the call
            // only works after show().
            layout_wheelview.setUnSelectColor(getContext().getResources().getColor(textColor));
        }
    }

    /**
     * 设置确认时是否通过{@link IDialogDateResult#onCheckDate(String)}校验选中日期<br/>
     * @param checkDate 是否需要检测日期
     * @param tooltip   提示语
     */
    public void setCheckDate(boolean checkDate, String tooltip) {
        // Only mCheckDate is read by the OK handler; the tooltip is stored here.
        this.mCheckDate = checkDate;
        this.mCheckDateNowTooltip = tooltip;
    }

    /**
     * 设置选择最大时间
     * @param maxDate   最大时间
     * @param tooltip   提示信息
     */
    public void setCheckMaxDate(String maxDate, String tooltip) {
        // Stores the latest selectable date and its message.
        this.mCheckMaxDate = maxDate;
        this.mCheckMaxDateTooltip = tooltip;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_img_back) {
                dismiss();
            } else if (id == R.id.layout_img_ok) {
                String checkDate = layout_wheelview.getCheckDateTime();
                // Validation runs only when checking is on and a callback exists. A false return
                // keeps the dialog open and skips onResult.
                if (mCheckDate && iDialogDateResult != null && !iDialogDateResult.onCheckDate(checkDate)) {
                    return;
                }

                if (iDialogDateResult != null) {
                    iDialogDateResult.onResult(checkDate);
                }

                // Runs after onResult, so the callback sees the choice before the dialog closes.
                dismiss();
            }
        }
    };

    /**
     * 日期结果回调接口
     */
    public interface IDialogDateResult {
        /**
         * 日期结果设置
         * @param checkDate
         */
        void onResult(String checkDate);

        /**
         * 检测日期，根据mCheckDate来判断是否需要校验
         * @param checkDate
         * @return
         */
        boolean onCheckDate(String checkDate);
    }
}
