/*
 * Builds a horizontal five-column picker for a start-to-end time range: start hour, start minute,
 * a fixed separator column, end hour and end minute, each a BaseWheelView. Styling attributes are
 * read once in the constructor and pushed to every column when initWheelView builds the columns.
 * initWheelView must run before any other public method, because the column fields stay null until
 * then. In half-hour mode, the hour listeners rewrite the matching minute column so that maxHour
 * offers only "00". setDefaultTime, getTimeResult and getCheckDateTime move or read the current
 * selections by parsing the two-digit item strings.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ag.controls.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 起始 X时X分-X时X分 计时选择控件
 */
public class DateHourWheelView extends LinearLayout {

    private Context mContext;

    private BaseWheelView wv_start_hour, wv_start_minute, wv_line, wv_end_hour, wv_end_minute;

    /**
     * Width in pixels of one column unit: a fifth of the screen width, set in initWheelView before
     * setWheelView multiplies it by each column's factor.
     */
    private float oneWidth = 0;

    //恢复默认
    private int selectTextColor = Color.BLUE;
    private int textColor = Color.LTGRAY;
    private int lineColor = Color.LTGRAY;
    private float lineHeight = 1f;
    private int padding = 15;
    private int textSize = 20;

    public DateHourWheelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DateHourWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DateHourWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        //取得控件属性
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DateHourWheelView, defStyle, 0);
        textColor = a.getColor(R.styleable.DateHourWheelView_hourTextColor, textColor);
        selectTextColor = a.getColor(R.styleable.DateHourWheelView_hourSelectTextColor, selectTextColor);
        lineColor = a.getColor(R.styleable.DateHourWheelView_hourLineColor, lineColor);
        lineHeight = a.getDimension(R.styleable.DateHourWheelView_hourLineHeight, lineHeight);
        // Text size is read as a raw integer, not a dimension, so no unit conversion applies;
        // padding on the next line is converted to whole pixels instead.
        textSize = a.getInteger(R.styleable.DateHourWheelView_hourTextSize, textSize);
        padding = a.getDimensionPixelSize(R.styleable.DateHourWheelView_hourPadding, padding);
        a.recycle();
        //初始化集成LinearLayout
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void initWheelView() {
        initWheelView(0, 23, 0, false);
    }

    //halfHour 是否只显示半点:true开启,false不开启
    private int mLastStartHour, mLastEndHour;
    /**
     * Hour range and half-hour flag read by the init*View methods; initWheelView assigns them
     * before building the item lists, so moving those calls earlier would build the lists from the
     * previous or default values.
     */
    private int minHour = 0, maxHour = 23, mMaxMinute = 0;
    private boolean halfHour = false;

    public void initWheelView(int minHour, int maxHour, int MaxMinute, boolean halfHour) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080-pixel-wide screen gives 1080 / 5 = 216, so five columns at factor 1.0
        // exactly span the screen.
        oneWidth = Math.round(width / (float) 5);
        //宽度设置
        setWheelView(1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
        //参数赋值
        this.minHour = minHour;
        this.maxHour = maxHour;
        mMaxMinute = MaxMinute;
        this.halfHour = halfHour;
        //控件初始化
        initStartHourView();
        initStartMinuteView();
        initLineView();
        initEndHourView();
        initEndMinuteView();
    }

    //-------------------------------------------------------------------------------------------------------------
    //宽度设置
    private void setWheelView(float s_h_width, float s_m_width, float e_h_width, float e_m_width, float line_width) {
        // Fresh wheel instances are created on every call, so items, selections and listeners from
        // an earlier initWheelView are dropped along with the old views removed below.
        wv_start_hour = new BaseWheelView(mContext);
        LayoutParams s_h_lp = new LayoutParams(Math.round(oneWidth * s_h_width), LayoutParams.WRAP_CONTENT);
        wv_start_hour.setLayoutParams(s_h_lp);
        wv_start_minute = new BaseWheelView(mContext);
        LayoutParams s_m_lp = new LayoutParams(Math.round(oneWidth * s_m_width), LayoutParams.WRAP_CONTENT);
        wv_start_minute.setLayoutParams(s_m_lp);
        wv_line = new BaseWheelView(mContext);
        LayoutParams line_lp = new LayoutParams(Math.round(oneWidth * line_width), LayoutParams.WRAP_CONTENT);
        wv_line.setLayoutParams(line_lp);
        wv_end_hour = new BaseWheelView(mContext);
        LayoutParams e_h_lp = new LayoutParams(Math.round(oneWidth * e_h_width), LayoutParams.WRAP_CONTENT);
        wv_end_hour.setLayoutParams(e_h_lp);
        wv_end_minute = new BaseWheelView(mContext);
        LayoutParams e_m_lp = new LayoutParams(Math.round(oneWidth * e_m_width), LayoutParams.WRAP_CONTENT);
        wv_end_minute.setLayoutParams(e_m_lp);
        //添加控件（再次初始化时替换旧的）
        removeAllViews();
        addView(wv_start_hour);
        addView(wv_start_minute);
        addView(wv_line);
        addView(wv_end_hour);
        addView(wv_end_minute);
        //所有控件都设置为以下属性
        wv_start_hour.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        wv_start_minute.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        wv_line.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        wv_end_hour.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
        wv_end_minute.setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, textSize, padding);
    }

    //初始化[开始]小时
    private void initStartHourView() {
        wv_start_hour.setOnWheelViewListener((selectedIndex, item) -> {
            // Outside half-hour mode the minute column keeps its full 00-59 list, and hour changes
            // do nothing here.
            if (!halfHour) return;
            int sh = safeInt(item, 0);
            // With halfHour on, the last selectable start hour only offers "00", so the range
            // cannot pass maxHour:00. Leaving that hour restores "00"/"30", but only if the
            // previous pick was maxHour.
            if (sh == maxHour) {
                mLastStartHour = sh;
                wv_start_minute.clearItems();
                List<String> items = new ArrayList<>();
                items.add(String.format("%02d", 0));
                wv_start_minute.setItems(items);
                wv_start_minute.setSeletion(0);
            } else {
                // Example with maxHour 18: moving from 18 to 17 restores 00/30 and records 17; a
                // later move from 17 to 16 finds mLastStartHour at 17 and leaves the minute column
                // untouched.
                if (mLastStartHour == maxHour) {
                    mLastStartHour = sh;
                    wv_start_minute.clearItems();
                    List<String> items = new ArrayList<>();
                    items.add(String.format("%02d", 0));
                    items.add(String.format("%02d", 30));
                    wv_start_minute.setItems(items);
                    wv_start_minute.setSeletion(0);
                }
            }
        });
        List<String> items = new ArrayList<>();
        // Example: minHour 8 and maxHour 18 give eleven items, "08" through "18"; if minHour is
        // above maxHour the list is empty.
        for (int i = minHour; i <= maxHour; i++) {
            items.add(String.format("%02d", i));
        }
        wv_start_hour.setItems(items);
        // Index 0 holds minHour, so the column starts at the low end of the range.
        wv_start_hour.setSeletion(0);
    }

    //初始化[开始]分钟
    private void initStartMinuteView() {
        List<String> items = new ArrayList<>();
        // Half-hour mode offers only 00 and 30; otherwise every minute from 00 to 59 is listed.
        if (!halfHour) {
            for (int i = 0; i <= 59; i++) {
                items.add(String.format("%02d", i));
            }
        } else {
            items.add(String.format("%02d", 0));
            items.add(String.format("%02d", 30));
        }
        wv_start_minute.setItems(items);
        wv_start_minute.setSeletion(0);
    }

    //初始化【---】线控件
    private void initLineView() {
        List<String> items = new ArrayList<>();
        // The separator column holds a single dash item and is never read back by the other
        // methods.
        items.add("——");
        wv_line.setItems(items);
        wv_line.setSeletion(1);
    }

    //初始化[结束]小时
    private void initEndHourView() {
        wv_end_hour.setOnWheelViewListener((selectedIndex, item) -> {
            if (!halfHour) return;
            int eh = safeInt(item, 0);
            // Mirrors the start-hour listener but tracks its own mLastEndHour, so the start and
            // end minute columns switch independently.
            if (eh == maxHour) {
                mLastEndHour = eh;
                wv_end_minute.clearItems();
                List<String> items = new ArrayList<>();
                items.add(String.format("%02d", 0));
                wv_end_minute.setItems(items);
                wv_end_minute.setSeletion(0);
            } else {
                if (mLastEndHour == maxHour) {
                    mLastEndHour = eh;
                    wv_end_minute.clearItems();
                    List<String> items = new ArrayList<>();
                    items.add(String.format("%02d", 0));
                    items.add(String.format("%02d", 30));
                    wv_end_minute.setItems(items);
                    wv_end_minute.setSeletion(0);
                }
            }
        });
        List<String> items = new ArrayList<>();
        for (int i = minHour; i <= maxHour; i++) {
            items.add(String.format("%02d", i));
        }
        wv_end_hour.setItems(items);
        wv_end_hour.setSeletion(0);
    }

    //初始化[结束]分钟
    private void initEndMinuteView() {
        List<String> items = new ArrayList<>();
        if (!halfHour) {
            for (int i = 0; i <= 59; i++) {
                items.add(String.format("%02d", i));
            }
        } else {
            items.add(String.format("%02d", 0));
            items.add(String.format("%02d", 30));
        }
        wv_end_minute.setItems(items);
        wv_end_minute.setSeletion(0);
    }

    private void setCheckedSeletion(BaseWheelView wheelView, int hour) {
        // The parameter also receives minutes from setDefaultTime; zero and negative values are
        // ignored, which leaves the column at its current selection.
        if (hour <= 0) return;
        List<String> items = wheelView.getItems();
        if (items == null || items.size() <= 0) return;
        for (int i = 0; i < items.size(); i++) {
            // Items are compared as numbers, so a requested 9 matches "09".
            int tempItem = safeInt(items.get(i), 0);
            if (tempItem == hour) {
                // setSeletion takes the item's own index: "09" at index 9 of a 00..23 list. Every
                // matching index is applied, and the last one wins.
                wheelView.setSeletion(i);
            }
        }
    }

    //默认时间
    public void setDefaultTime(int defaultStartHour, int defaultStartMinute, int defaultEndHour, int defaultEndMinute) {
        // Hours are set before minutes; if the half-hour listener has reduced a minute column to
        // "00", a requested 30 is not found there and that column stays as it is.
        setCheckedSeletion(wv_start_hour, defaultStartHour);
        setCheckedSeletion(wv_start_minute, defaultStartMinute);
        setCheckedSeletion(wv_end_hour, defaultEndHour);
        setCheckedSeletion(wv_end_minute, defaultEndMinute);
    }

    //开始时间不早于结束时间返回1，否则返回0
    public int getTimeResult() {
        // Missing or unparseable selections count as 0.
        int s_hour = safeInt(wv_start_hour.getSeletedItem(), 0);
        int s_minute = safeInt(wv_start_minute.getSeletedItem(), 0);
        int e_hour = safeInt(wv_end_hour.getSeletedItem(), 0);
        int e_minute = safeInt(wv_end_minute.getSeletedItem(), 0);
        // Examples: 09:30-09:30 returns 1 because equal times count as not earlier; 08:00-18:00
        // returns 0; 19:00-18:30 returns 1 on the hour comparison alone.
        return (s_hour > e_hour) || (s_hour == e_hour && s_minute >= e_minute) ? 1 : 0;
    }

    //安全的转int
    private int safeInt(String strInt, int defaultInt) {
        try {
            // Commas are stripped first, so "1,200" parses as 1200; a null string throws on
            // contains and, like any parse failure, returns defaultInt.
            String temp = strInt.contains(",") ? strInt.replaceAll(",", "") : strInt;
            return Integer.parseInt(temp);
        } catch (Exception ex) {
            return defaultInt;
        }
    }

    //返回选中的时间
    public String getCheckDateTime() {
        // Items are emitted as shown, already zero-padded, giving for example "08:30-18:00";
        // nothing checks the order here, so getTimeResult is the place for that.
        return String.format("%s:%s-%s:%s",
                wv_start_hour.getSeletedItem(),
                wv_start_minute.getSeletedItem(),
                wv_end_hour.getSeletedItem(),
                wv_end_minute.getSeletedItem());
    }

    //设置选中的时间颜色
    public void setSelectTextColor(int color) {
        // The separator column is included so that the whole row uses one selected color.
        wv_start_hour.setSelectTextColor(color);
        wv_start_minute.setSelectTextColor(color);
        wv_line.setSelectTextColor(color);
        wv_end_hour.setSelectTextColor(color);
        wv_end_minute.setSelectTextColor(color);
    }

    //禁用控件
    public void disableWheelView(int color) {
        // The same color goes to every column, including the separator, so the row changes its
        // look as one unit.
        wv_start_hour.disableWheelView(color);
        wv_start_minute.disableWheelView(color);
        wv_line.disableWheelView(color);
        wv_end_hour.disableWheelView(color);
        wv_end_minute.disableWheelView(color);
    }

    //启用控件
    public void enableWheelView(int color) {
        // Re-enables all five columns with the given color, matching disableWheelView column for
        // column.
        wv_start_hour.enableWheelView(color);
        wv_start_minute.enableWheelView(color);
        wv_line.enableWheelView(color);
        wv_end_hour.enableWheelView(color);
        wv_end_minute.enableWheelView(color);
    }
}
