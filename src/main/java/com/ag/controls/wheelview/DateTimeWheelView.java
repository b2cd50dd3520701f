/*
 * Builds a horizontal row of scrolling wheels for picking a date, a date and time, or a 24-hour
 * time, sized from the screen width and styled from XML attributes read once at construction.
 * initWheelView creates fresh wheels for the chosen style, fills each with its value list and
 * selects the starting value, falling back to the device clock for any argument at or below zero.
 * Each wheel's listener writes its pick into the shared checkYear to checkMin fields. The year and
 * month listeners also rebuild the day wheel when the month length changes. The getters and
 * getCheckDateTime read those fields, and the enable, disable and color methods need initWheelView
 * to have run first because the wheels exist only after it.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ag.controls.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期、时间选择器
 */
public class DateTimeWheelView extends LinearLayout {

    // 年、月、天数、时、分
    private BaseWheelView layout_wheelview_year, layout_wheelview_month, layout_wheelview_day,
            layout_wheelview_hour, layout_wheelview_min;
    // 每个模块的宽度
    private float oneWidth = 0.0f;

    // 选中字体颜色
    private int selectTextColor = Color.BLUE;
    // 文字颜色
    private int textColor = Color.LTGRAY;
    // 分割线颜色
    private int lineColor = Color.LTGRAY;
    // 分割线高度
    private float lineHeight = 1.0f;
    // 显示字体大小
    private int textSize = 20;
    // 偏移值，保证全部文字显示
    private int padding = 15;
    // 最近区间年份
    private int paddingYear = 1;
    // 最早年份
    private int minYear = 1900;

    // 当前选择的年份
    private int checkYear;
    // 当前选择的月份
    private int checkMonth;
    // 当前选择的日期
    private int checkDay;
    // 当前选择的小时
    private int checkHour;
    // 当前选择的分钟
    private int checkMin;

    // 日期从小到大
    private final int ASC = 1;
    // 日期从大到小
    private final int DESC = 0;
    // 年份显示顺序
    private int mYearOrder;
    // 日期显示样式
    private int mShowStyle;

    /**
     * Context passed to each BaseWheelView that setWheelView creates.
     */
    private Context mContext;

    /**
     * 设置日期显示样式, 包括年月日时间，只有年月日，以及只有时分（24小时）
     */
    public enum DateShowStyle {
        /**
         * The type numbers are what the showStyle XML attribute and mShowStyle hold; ALL is used
         * when the attribute is absent.
         */
        ALL(0), YMD(1), HM(2);

        private int type;

        private DateShowStyle(int type){
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    public DateTimeWheelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DateTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DateTimeWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * 初始化方法
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        // Any attribute not set in XML or the style keeps the field's initial value as its
        // default. textSize is read as a raw integer, not a dimension, while lineHeight and
        // padding are resolved as dimensions.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.DateTimeWheelView, defStyle, 0);
        textColor = a.getColor(R.styleable.DateTimeWheelView_wheelTextColor, textColor);
        selectTextColor = a.getColor(R.styleable.DateTimeWheelView_wheelSelectTextColor, selectTextColor);
        lineColor = a.getColor(R.styleable.DateTimeWheelView_wheelLineColor, lineColor);
        lineHeight = a.getDimension(R.styleable.DateTimeWheelView_wheelLineHeight, lineHeight);
        textSize = a.getInteger(R.styleable.DateTimeWheelView_wheelTextSize, textSize);
        padding = a.getDimensionPixelSize(R.styleable.DateTimeWheelView_wheelPadding, padding);
        // 最近区间年份，默认一年
        paddingYear = a.getInteger(R.styleable.DateTimeWheelView_wheelPaddingYear, paddingYear);
        // 最早年份，默认1900年
        minYear = a.getInteger(R.styleable.DateTimeWheelView_wheelMinYear, minYear);
        // 年份显示顺序：降序/升序
        mYearOrder = a.getInt(R.styleable.DateTimeWheelView_wheelYearOrder, DESC);
        // 日期显示样式: 年月日时分，年月日，时分
        mShowStyle = a.getInt(R.styleable.DateTimeWheelView_showStyle, DateShowStyle.ALL.getType());
        // The TypedArray must be recycled after the last read; nothing is read from it afterward.
        a.recycle();

        // Wheels are later added side by side, so the row spans the parent's width and wraps its
        // height.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 设置区间年份
     */
    public void setPaddingYear(int paddingYear) {
        // Read by initYearView, so it changes the year list only on the next initWheelView call;
        // negative values are clamped to zero there.
        this.paddingYear = paddingYear;
    }

    /**
     * 初始化滚轮控件（当前时间）
     */
    public void initWheelView() {
        // Zeros make every field fall back to the current date and time.
        initWheelView(0, 0, 0, 0, 0);
    }

    /**
     * 初始化滚轮控件（需要参数初始默认时间）
     */
    public void initWheelView(int year, int month, int day, int hour, int min) {
        // 屏幕宽度
        int width = this.getResources().getDisplayMetrics().widthPixels;
        // 日期显示样式, 包括年月日时间，只有年月日，以及只有时分（24小时）
        if (mShowStyle == DateShowStyle.ALL.getType()) {
            // Screen width is split into units: seven for the full style (2 + 1.5 + 1.5 + 1 + 1),
            // three for date only, two for time only. On a 1080 px screen the full style gives 154
            // px units, so the year wheel gets 308 px, month and day 231 px, hour and minute 154
            // px.
            oneWidth = Math.round(width / 7f);
            setWheelView(2, 1.5f, 1.5f, 1f, 1f);
        } else if (mShowStyle == DateShowStyle.YMD.getType()) {
            oneWidth = Math.round(width / 3f);
            setWheelView(1f, 1f, 1f, 0f, 0f);
        } else if (mShowStyle == DateShowStyle.HM.getType()) {
            oneWidth = Math.round(width / 2f);
            // In HM the year, month and day wheels are still created and added with zero width,
            // and their lists and listeners are set up as in the other styles.
            setWheelView(0f, 0f, 0f, 1f, 1f);
        }

        // 当前时间
        Calendar c = Calendar.getInstance();

        // 参数无效，使用系统时间
        if (year <= 0) {
            // Each argument at or below zero counts as unset, so an hour of 0 or a minute of 0
            // passed in is also replaced by the clock value.
            checkYear = c.get(Calendar.YEAR);
        } else {
            checkYear = year;
        }

        // 参数无效，使用系统时间
        if (month <= 0) {
            // Calendar months are zero-based, so one is added to keep checkMonth in 1..12.
            checkMonth = c.get(Calendar.MONTH) + 1;
        } else {
            checkMonth = month;
        }

        // 参数无效，使用系统时间
        if (day <= 0) {
            checkDay = c.get(Calendar.DATE);
        } else {
            checkDay = day;
        }

        // 参数无效，使用系统时间
        if (hour <= 0) {
            checkHour = c.get(Calendar.HOUR_OF_DAY);
        } else {
            checkHour = hour;
        }

        // 参数无效，使用系统时间
        if (min <= 0) {
            checkMin = c.get(Calendar.MINUTE);
        } else {
            checkMin = min;
        }

        // 初始化年份
        initYearView();
        // 初始化月份
        initMonthView();
        // 初始化日期
        initDayView();

        // 日期显示样式, 包括年月日时分，或者只有时分（24小时）
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            // 初始化小时
            initHourView();
            // 初始化分钟
            initMinuteView();
        }
    }

    /**
     * 设置每个模块占用权重
     */
    private void setWheelView(float yearWeight, float monthWeight, float dayWeight, float hourWeight, float minWeight) {
        // Every call builds five new wheels, even for styles that show fewer; hour and minute are
        // added and styled only for ALL and HM.
        layout_wheelview_year = new BaseWheelView(mContext);
        LayoutParams year_params = new LayoutParams(Math.round(oneWidth * yearWeight), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_wheelview_year.setLayoutParams(year_params);

        layout_wheelview_month = new BaseWheelView(mContext);
        LayoutParams month_params = new LayoutParams(Math.round(oneWidth * monthWeight), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_wheelview_month.setLayoutParams(month_params);

        layout_wheelview_day = new BaseWheelView(mContext);
        LayoutParams day_params = new LayoutParams(Math.round(oneWidth * dayWeight), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_wheelview_day.setLayoutParams(day_params);

        layout_wheelview_hour = new BaseWheelView(mContext);
        LayoutParams hour_params = new LayoutParams(Math.round(oneWidth * hourWeight), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_wheelview_hour.setLayoutParams(hour_params);

        layout_wheelview_min = new BaseWheelView(mContext);
        LayoutParams min_params = new LayoutParams(Math.round(oneWidth * minWeight), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_wheelview_min.setLayoutParams(min_params);

        // A second init replaces the wheels built by the first.
        removeAllViews();
        addView(layout_wheelview_year);
        addView(layout_wheelview_month);
        addView(layout_wheelview_day);

        // 日期显示样式, 包括年月日时分，或者只有时分（24小时）
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            addView(layout_wheelview_hour);
            addView(layout_wheelview_min);
            layout_wheelview_hour.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
            layout_wheelview_min.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        }

        layout_wheelview_year.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        layout_wheelview_month.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        layout_wheelview_day.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);

        // 完整样式下，设置年月日的文字对齐方式
        if (mShowStyle == DateShowStyle.ALL.getType()) {
            // The full style pushes year text right, day text left and month to the centre, so the
            // three date wheels read as one grouped date.
            layout_wheelview_year.setTextGravity(Gravity.END);
            layout_wheelview_month.setTextGravity(Gravity.CENTER);
            layout_wheelview_day.setTextGravity(Gravity.START);
        }
    }

    /**
     * 生成年份
     */
    private void initYearView() {
        // A negative range is clamped to zero so the list ends at checkYear; a minYear that is
        // negative or not below checkYear is reset to 1900.
        if (paddingYear < 0) {
            paddingYear = 0;
        }

        if (minYear < 0 || minYear >= checkYear) {
            minYear = 1900;
        }

        List<String> data = new ArrayList<>();
        // Years run from checkYear + paddingYear down to minYear, or upward in ASC order. With
        // checkYear 2024, paddingYear 1 and minYear 1900, DESC gives 2025, 2024, ..., 1900, which
        // is 126 items.
        if (mYearOrder == DESC) {
            // 降序
            for (int i = checkYear + paddingYear; i >= minYear; i--) {
                data.add(String.valueOf(i));
            }
        } else {
            // 升序
            for (int i = minYear; i <= checkYear + paddingYear; i++) {
                data.add(String.valueOf(i));
            }
        }

        int currentSelection;
        // In DESC the first paddingYear entries are later years, so index paddingYear is checkYear
        // (index 1 is 2024 above). In ASC the index is the offset from minYear (124 for 2024).
        if (mYearOrder == DESC) {
            currentSelection = paddingYear;
        } else {
            currentSelection = checkYear - minYear;
        }

        // The second argument is a suffix label handed to the wheel together with the list.
        layout_wheelview_year.setItems(data, "\u5e74");
        layout_wheelview_year.setSeletion(currentSelection);

        layout_wheelview_year.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String checkText) {
                // Outside February a year change cannot alter the day count, so only checkYear is
                // updated.
                int year = safeInt(checkText, 0);

                // 二月份
                if (checkMonth != 2) {
                    checkYear = year;
                    return;
                }

                // 闰年(29天)
                boolean leap1 = isLeapYear(checkYear);
                boolean leap2 = isLeapYear(year);
                // checkYear is updated before the rebuild so getDayOfMonth uses the new year.
                checkYear = year;
                if (leap1 != leap2) {
                    layout_wheelview_day.clearItems();
                    layout_wheelview_day.setItems(getDayOfMonth(checkYear, 2), "\u65e5");

                    // 原来的日期是29号，则设置为1号
                    if (leap1 && !leap2 && checkDay >= 29) {
                        checkDay = 1;
                        layout_wheelview_day.setSeletion(0);
                    } else {
                        layout_wheelview_day.setWheelViewItem(checkDay);
                    }
                }
            }
        });
    }

    /**
     * 生成月份
     */
    private void initMonthView() {
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            data.add(String.format(Locale.CHINA, "%02d", i));
        }

        layout_wheelview_month.setItems(data, "\u6708");
        layout_wheelview_month.setSeletion(checkMonth - 1);

        layout_wheelview_month.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String checkText) {
                // Day counts are compared for the old and new month within the current year; equal
                // lengths, such as January to March, leave the day wheel untouched.
                int month = safeInt(checkText, 1);
                // 上一次月份一共多少天
                int before = getMaxDayByMonth(checkYear, checkMonth);
                // 当前选中月份一共多少天
                int after = getMaxDayByMonth(checkYear, month);
                if (before == after) {
                    checkMonth = month;
                    return;
                }

                // Otherwise the day list is replaced. Going from 31 January to April (30 days)
                // makes checkDay exceed the new length, so it resets to 1 and the wheel to index
                // 0.
                layout_wheelview_day.clearItems();
                layout_wheelview_day.setItems(getDayOfMonth(checkYear, month), "\u65e5");
                // 大月切换到小月时
                if (checkDay > after) {
                    checkDay = 1;
                    layout_wheelview_day.setSeletion(0);
                } else {
                    layout_wheelview_day.setWheelViewItem(checkDay);
                }

                // checkMonth is assigned last because before was computed from the old month.
                checkMonth = month;
            }
        });
    }

    /**
     * 生成当月的全部日期
     */
    private List<String> getDayOfMonth(int year, int month) {
        // Returns zero-padded day labels from 01 to the month's last day, e.g. 29 items for
        // February 2024.
        int maxDay = getMaxDayByMonth(year, month);
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= maxDay; i++) {
            data.add(String.format(Locale.CHINA, "%02d", i));
        }
        return data;
    }

    /**
     * 生成当前月份的全部日期
     */
    private void initDayView() {
        List<String> data = new ArrayList<>();
        int maxDay = getMaxDayByMonth(checkYear, checkMonth);
        for (int i = 1; i <= maxDay; i++) {
            data.add(String.format(Locale.CHINA, "%02d", i));
        }
        layout_wheelview_day.setItems(data, "\u65e5");
        // The list index is the day minus one, since labels start at 01.
        layout_wheelview_day.setSeletion(checkDay - 1);
        layout_wheelview_day.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String checkText) {
                checkDay = safeInt(checkText, 1);
            }
        });
    }

    /**
     * 生成小时(24小时)
     */
    private void initHourView() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            data.add(String.format(Locale.CHINA, "%02d", i));
        }
        // Hour and minute lists start at 00, so the selected index equals the value itself; these
        // wheels get no suffix label.
        layout_wheelview_hour.setItems(data);
        layout_wheelview_hour.setSeletion(checkHour);
        layout_wheelview_hour.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String checkText) {
                // The value comes from the label text rather than the position; an unparsable
                // label gives 1.
                checkHour = safeInt(checkText, 1);
            }
        });
    }

    /**
     * 生成分钟
     */
    private void initMinuteView() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            data.add(String.format(Locale.CHINA, "%02d", i));
        }
        layout_wheelview_min.setItems(data);
        layout_wheelview_min.setSeletion(checkMin);
        layout_wheelview_min.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String checkText) {
                checkMin = safeInt(checkText, 1);
            }
        });
    }

    /**
     * 安全转换字符串为整型数字，如果解析失败，返回设置的默认值
     */
    private int safeInt(String text, int def) {
        try {
            // Commas are stripped before parsing; any exception, including a null text failing on
            // contains, returns def instead of propagating.
            if (text.contains(",")) {
                text = text.replaceAll(",", "");
            }
            return Integer.parseInt(text);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 是否为闰年
     */
    private boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400: 2000 is a leap year, 1900 is not.
        return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0);
    }

    /**
     * 获取指定年份的月份一共有多少天
     *
     * @param year  年份
     * @param month 月份（1-12）
     */
    private int getMaxDayByMonth(int year, int month) {
        // The month is converted to Calendar's zero-based form; for year 2023 and month 2 the
        // result is 28, for 2024 it is 29.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // 先设为1号，避免当前日期超出目标月份天数时月份被顺延
        c.set(Calendar.DATE, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DATE);
    }

    /**
     * 获取年月日 yyyy-MM-dd HH:mm:00 时间
     */
    public String getCheckDateTime() {
        // Output follows mShowStyle. The full style always ends in :00 seconds, e.g. 2024-02-29
        // 08:05:00; YMD gives 2024-02-29; any other value gives 08:05.
        String datetime = "";
        // 日期显示样式, 包括年月日时分，年月日，或者只有时分（24小时）
        if (mShowStyle == DateShowStyle.ALL.getType()) {
            datetime = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00",
                    checkYear, checkMonth, checkDay, checkHour, checkMin);
        } else if (mShowStyle == DateShowStyle.YMD.getType()) {
            datetime = String.format(Locale.CHINA, "%04d-%02d-%02d", checkYear, checkMonth, checkDay);
        } else {
            datetime = String.format(Locale.CHINA, "%02d:%02d", checkHour, checkMin);
        }
        return datetime;
    }

    /**
     * 得到年份
     */
    public int getCheckYear() {
        // Each getter returns the last value set by initWheelView or by a wheel listener.
        return checkYear;
    }

    /**
     * 得到月份,1-12月
     */
    public int getCheckMonth() {
        return checkMonth;
    }

    /**
     * 得到当前选择的日期的几号 1-31
     */
    public int getCheckDay() {
        return checkDay;
    }

    /**
     * 得到小时
     */
    public int getCheckHour() {
        return checkHour;
    }

    /**
     * 得到分钟
     */
    public int getCheckMin() {
        return checkMin;
    }

    /**
     * 禁用上下滚动
     */
    public void disableWheelView(int color) {
        // Requires initWheelView to have run, since the wheels are created there; hour and minute
        // are touched only for styles that show them.
        layout_wheelview_year.disableWheelView(color);
        layout_wheelview_month.disableWheelView(color);
        layout_wheelview_day.disableWheelView(color);

        // 日期显示样式, 包括年月日时分，或者只有时分（24小时）
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            layout_wheelview_hour.disableWheelView(color);
            layout_wheelview_min.disableWheelView(color);
        }
    }

    /**
     * 启用上下滚动
     */
    public void enableWheelView(int color) {
        // Same precondition and style check as disableWheelView.
        layout_wheelview_year.enableWheelView(color);
        layout_wheelview_month.enableWheelView(color);
        layout_wheelview_day.enableWheelView(color);

        // 日期显示样式, 包括年月日时分，或者只有时分（24小时）
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            layout_wheelview_hour.enableWheelView(color);
            layout_wheelview_min.enableWheelView(color);
        }
    }

    /**
     * 设置未选中的颜色
     */
    public void setUnSelectColor(int unselectColor) {
        // Overrides the unselected text color on each shown wheel; the textColor field is not
        // changed, so a later initWheelView applies the XML color again.
        layout_wheelview_year.setTextColor(unselectColor);
        layout_wheelview_month.setTextColor(unselectColor);
        layout_wheelview_day.setTextColor(unselectColor);

        // 日期显示样式, 包括年月日时分，或者只有时分（24小时）
        if (mShowStyle == DateShowStyle.ALL.getType() || mShowStyle == DateShowStyle.HM.getType()) {
            layout_wheelview_hour.setTextColor(unselectColor);
            layout_wheelview_min.setTextColor(unselectColor);
        }
    }

    /**
     * Unlike the other bulk methods, this clears the hour and minute wheels in every style,
     * including YMD where they are built but not shown.
     */
    public void clearAllItem() {
        layout_wheelview_year.clearItems();
        layout_wheelview_month.clearItems();
        layout_wheelview_day.clearItems();
        layout_wheelview_hour.clearItems();
        layout_wheelview_min.clearItems();
    }

    /**
     * 设置日期显示样式, 包括年月日时间，只有年月日，以及只有时分（24小时）
     */
    public void setDateShowStyle(DateShowStyle showStyle) {
        // Only the stored type changes; the wheels are rebuilt for the new style on the next
        // initWheelView call.
        this.mShowStyle = showStyle.getType();
    }
}
