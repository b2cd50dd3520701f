/*
 * Builds a row of tabs inside the inflated navigation_root_layout, one inflated item per
 * NavigationInfo, each with an icon, a title, a red dot and a red count badge. Attribute values
 * are read in init and scaled once with AutoUtils.getPercentWidthSize. initData and
 * NavigationHolder.setViewSize then reuse them to size every item. Each item's index is stored as
 * its view tag, and clicks, selection and badge calls use that index to reach both the child view
 * and the matching entry in mData. Until initData runs there are no children, so the range-checked
 * position calls do nothing. Clicks go through clickListener, which updates the selected look and
 * then notifies the listeners.
 */
package com.ag.controls.navigationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.common.screen.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @description 导航控件
 **/
public class AGNavigationView extends LinearLayout {
    /**
     * 导航Item选中回调
     */
    public interface OnSelectedTabListener {

        /**
         * @param position       当前选择Item位置
         * @param navigationInfo 当前选中Item信息
         */
        void onSelectedTab(int position, NavigationInfo navigationInfo);
    }

    /**
     * Receives the first selection of a tab, and also repeat clicks when mReClickEvent is set; it
     * may stay null, in which case that click is not reported.
     */
    private OnSelectedTabListener onSelectedTabListener;

    /**
     * 导航Item 重复点击回调
     */
    public interface OnReselectedTabListener {

        /**
         * @param position       当前点击Item位置
         * @param navigationInfo 当前选中Item信息
         */
        void onReselectedTab(int position, NavigationInfo navigationInfo);
    }

    /**
     * Receives clicks on the already selected tab, unless mReClickEvent and a non-null
     * onSelectedTabListener route them there instead.
     */
    private OnReselectedTabListener onReselectedTabListener;

    /**
     * 背景色
     */
    private int mNavBackgroundColor = Color.WHITE;

    /**
     * 字体大小
     */
    private int mNavItemTextSize = 14;
    /**
     * 未选中状态下字体颜色
     */
    private int mNavItemUnSelectColor = Color.GRAY;

    /**
     * 选中状态下字体颜色
     */
    private int mNavItemSelectedColor = Color.BLACK;

    /**
     * 上间距
     */
    private int mNavItemPaddingTop = 4;

    /**
     * 下间距
     */
    private int mNavItemPaddingBottom = 4;

    /**
     * 图片和文字中间间隔距离
     */
    private int mNavItemPaddingCenter = 4;

    /**
     * 默认图片大小
     */
    private int mNavImageWidth = 30;

    /**
     * 默认小红点大小
     */
    private int mNavItemRedDotWidth = 10;

    /**
     * 默认小红点大小+下标大小
     */
    private int mNavItemRedTextWidth = 16;

    /**
     * Text size of the count badge; like the other sizes it is read as a design value and scaled
     * in init before being applied in pixels.
     */
    private int mNavItemRedTextSize = 11;


    /**
     * 导航之间间断大小
     */
    private int mNavItemDividerWidth = 0;

    /**
     * 导航之间间距线条颜色
     */
    private int mnavItemDividerColor = Color.GRAY;

    /**
     * Text color of the count badge; the attribute falls back to white, not to this field.
     */
    private int mRedTextColor = Color.WHITE;

    /**
     * 是否需要选择导航之后改变图片
     */
    private boolean mSelectedChangeItem = true;
    /**
     * Item数据
     */
    private List<NavigationInfo> mData;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Index of the tab drawn as selected; -1 means none, which is also the state after each
     * initData call.
     */
    private int selectedPosition = -1;
    /**
     * 重复点击带回调事件
     */
    private boolean mReClickEvent;
    /**
     * Badge background from the attribute; when absent, setViewSize loads red_circle once and the
     * same Drawable instance is then set on every item's badge.
     */
    private Drawable mRedBackground;


    public AGNavigationView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AGNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AGNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;

        // With null attrs, as from the one-argument constructor, every lookup below returns the
        // field's initial value as its default.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.AGNavigationView, defStyleAttr, 0);

        mNavBackgroundColor = a.getColor(R.styleable.AGNavigationView_navBackgroundColor, mNavBackgroundColor);
        mNavItemUnSelectColor = a.getColor(R.styleable.AGNavigationView_navItemUnSelectColor, mNavItemUnSelectColor);
        mNavItemSelectedColor = a.getColor(R.styleable.AGNavigationView_navItemSelectedColor, mNavItemSelectedColor);
        mNavItemTextSize = a.getInt(R.styleable.AGNavigationView_navItemTextSize, mNavItemTextSize);

        // Sizes are read with getInt, so the attributes hold plain numbers in design units, not
        // dimensions; they become pixels only after the scaling below.
        mNavImageWidth = a.getInt(R.styleable.AGNavigationView_navImageWidth, mNavImageWidth);
        mNavItemRedDotWidth = a.getInt(R.styleable.AGNavigationView_navItemRedDotWidth, mNavItemRedDotWidth);
        mNavItemRedTextWidth = a.getInt(R.styleable.AGNavigationView_navItemRedTextWidth, mNavItemRedTextWidth);
        mNavItemRedTextSize = a.getInt(R.styleable.AGNavigationView_navItemRedTextSize, mNavItemRedTextSize);
        mNavItemPaddingTop = a.getInt(R.styleable.AGNavigationView_navItemPaddingTop, mNavItemPaddingTop);
        mNavItemPaddingBottom = a.getInt(R.styleable.AGNavigationView_navItemPaddingBottom, mNavItemPaddingBottom);
        mNavItemPaddingCenter = a.getInt(R.styleable.AGNavigationView_navItemPaddingCenter, mNavItemPaddingCenter);

        mNavItemDividerWidth = a.getInt(R.styleable.AGNavigationView_navItemDividerWidth, mNavItemDividerWidth);
        mnavItemDividerColor = a.getColor(R.styleable.AGNavigationView_navItemDividerColor, mnavItemDividerColor);

        mRedBackground = a.getDrawable(R.styleable.AGNavigationView_navItemRedBackground);
        mRedTextColor = a.getColor(R.styleable.AGNavigationView_navItemRedTextColor, Color.WHITE);
        a.recycle();

        // Scaling happens after recycle and before inflation, so every later size computation sees
        // pixel values; colors, including mNavBackgroundColor, are not scaled.
        mNavItemTextSize = AutoUtils.getPercentWidthSize(mNavItemTextSize);
        mNavItemPaddingTop = AutoUtils.getPercentWidthSize(mNavItemPaddingTop);
        mNavItemPaddingBottom = AutoUtils.getPercentWidthSize(mNavItemPaddingBottom);
        mNavItemPaddingCenter = AutoUtils.getPercentWidthSize(mNavItemPaddingCenter);
        mNavImageWidth = AutoUtils.getPercentWidthSize(mNavImageWidth);
        mNavItemRedDotWidth = AutoUtils.getPercentWidthSize(mNavItemRedDotWidth);
        mNavItemRedTextWidth = AutoUtils.getPercentWidthSize(mNavItemRedTextWidth);
        mNavItemRedTextSize = AutoUtils.getPercentWidthSize(mNavItemRedTextSize);
        mNavItemDividerWidth = AutoUtils.getPercentWidthSize(mNavItemDividerWidth);

        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflates into this view itself; initView then looks up navigation_root_layout from that
        // layout, which holds all tab items.
        mLayoutInflater.inflate(R.layout.layout_navigation_view, this);
        initView();
    }

    private LinearLayout navigation_root_layout;

    private void initView() {
        navigation_root_layout = findViewById(R.id.navigation_root_layout);
    }


    public void setOnSelectedTabListener(OnSelectedTabListener listener) {
        onSelectedTabListener = listener;
    }

    public void setOnReselectedTabListener(OnReselectedTabListener listener) {
        onReselectedTabListener = listener;
    }

    /**
     * 初始化 导航数据
     *
     * @param data 数据源
     */
    public void initData(List<NavigationInfo> data) {
        // Null or empty input returns early and leaves any items from an earlier call in place.
        if (data == null || data.size() == 0) {
            return;
        }
        mData = data;
        // A second call replaces the earlier items, none of them selected.
        navigation_root_layout.removeAllViews();
        selectedPosition = -1;
        // Splits the screen width, not this view's width, among the items after subtracting the
        // dividers: with a 1080 px screen, 4 items and a 3 px divider, (1080 - 3*3) / 4 = 267, so
        // the first three items get 267 + 3 = 270 px and the last gets 267 px.
        int width = ScreenUtils.getScreenWidth(mContext.getApplicationContext()) - mNavItemDividerWidth * (data.size() - 1);
        width = width / data.size();
        for (int index = 0; index < data.size(); index++) {
            NavigationInfo info = data.get(index);
            // Inflated without a parent, so the layout params are set by hand below instead of
            // coming from the item layout.
            RelativeLayout view = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_agnavigation_view, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int dividerWidth = index != data.size() - 1 ? mNavItemDividerWidth : 0;
            parms.width = width + dividerWidth;
            view.setLayoutParams(parms);
            view.setBackgroundColor(mNavBackgroundColor);
            NavigationHolder holder = new NavigationHolder(view);

            holder.setViewSize();

            holder.item_img.setImageResource(info.unSelectIcon);

            holder.item_tv_name.setText(info.title);

            holder.item_tv_name.setTextColor(mNavItemUnSelectColor);

            // The index tag is how clickListener finds the position and the matching mData entry.
            view.setTag(index);
            view.setOnClickListener(clickListener);
            navigation_root_layout.addView(view);

            // The divider view is only sized and colored for non-last items when a width is set;
            // otherwise it keeps what the item layout gives it.
            if (mNavItemDividerWidth > 0 && index != data.size() - 1) {
                View viewDivider = view.findViewById(R.id.item_tv_divider);
                viewDivider.getLayoutParams().width = mNavItemDividerWidth;
                viewDivider.setBackgroundColor(mnavItemDividerColor);
            }
        }
        // The bar height is the sum of the parts setViewSize stacks in each item: top spacer,
        // icon, icon-to-text gap, text size, bottom padding and a scaled margin of 2.
        int layoutHeight = mNavItemPaddingTop + mNavItemPaddingBottom + mNavItemPaddingCenter + mNavImageWidth + mNavItemTextSize + AutoUtils.getPercentWidthSize(2);
        navigation_root_layout.getLayoutParams().height = layoutHeight;
    }

    /**
     * When turned off, clicks no longer change the drawn selection or selectedPosition, so a tab
     * only counts as reselected once the caller itself marks it with selectedNavigationItem.
     */
    public void setSelectedChangeItem(boolean selectedChangeItem) {
        this.mSelectedChangeItem = selectedChangeItem;
    }

    /**
     * 重置 导航栏
     */
    public void resetNavigationItems() {
        // Restores only the unselected icon and color of the current item; selectedPosition is
        // kept, so this is meant to be followed by selectedNavigationItem, as the click handler
        // does.
        if (selectedPosition > -1 && selectedPosition < navigation_root_layout.getChildCount()) {
            NavigationHolder holder = getNavigationHoler(selectedPosition);
            NavigationInfo data = mData.get(selectedPosition);
            holder.item_img.setImageResource(data.unSelectIcon);
            holder.item_tv_name.setTextColor(mNavItemUnSelectColor);
        }
    }

    /**
     * 选中当前导航栏
     *
     * @param position 导航位置
     */
    public void selectedNavigationItem(int position) {
        if (position > -1 && position < navigation_root_layout.getChildCount()) {
            // Does not clear the previous item, so without a preceding resetNavigationItems two
            // tabs can look selected at once.
            selectedPosition = position;
            NavigationHolder holder = getNavigationHoler(selectedPosition);
            NavigationInfo data = mData.get(selectedPosition);
            holder.item_img.setImageResource(data.selectedIcon);
            holder.item_tv_name.setTextColor(mNavItemSelectedColor);
        }
    }

    /**
     * 显示对应 导航栏 小红点
     *
     * @param position 导航位置
     */
    public void showNavigationItemRedDot(int position) {
        setNavigationItemRedDot(position, View.VISIBLE);
    }

    /**
     * 清除对应 导航栏 小红点
     *
     * @param position 导航位置
     */
    public void clearNavigationItemRedDot(int position) {
        setNavigationItemRedDot(position, View.GONE);
    }

    /**
     * 导航栏 小红点是否显示
     *
     * @param position   导航位置
     * @param visibility 是否显示
     */
    private void setNavigationItemRedDot(int position, int visibility) {
        // Positions out of range, including every position before initData, are ignored.
        if (position > -1 && position < navigation_root_layout.getChildCount()) {
            NavigationHolder holder = getNavigationHoler(position);
            holder.item_img_red.setVisibility(visibility);
        }
    }

    /**
     * 导航栏显示小红点
     *
     * @param position 导航位置
     * @param num      数字
     */
    public void showNavigationItemRedText(int position, int num) {
        setNavigationItemRedText(position, num);
    }

    /**
     * A '+' is removed only for the number check, so "99+" parses to 99 and is shown as given,
     * while "0" or text that does not parse hides the badge.
     */
    public void showNavigationItemRedText(int position, String num) {
        NavigationHolder holder = getNavigationHoler(position);
        int redNum = convertInt(num.replace("+", ""), 0);
        if (redNum <= 0) {
            holder.item_tv_red.setVisibility(View.GONE);
            holder.item_tv_red.setText("");
            return;
        }
        holder.item_tv_red.setVisibility(View.VISIBLE);
        holder.item_tv_red.setText(num);
    }


    /**
     * 清除 导航栏 小红点
     *
     * @param position 导航位置
     */
    public void clearNavigationItemRedText(int position) {
        setNavigationItemRedText(position, 0);
    }

    /**
     * 是否显示 导航 小红点
     *
     * @param position 导航位置
     * @param num      数字大小
     */
    private void setNavigationItemRedText(int position, int num) {
        if (position > -1 && position < navigation_root_layout.getChildCount()) {
            // Counts are capped for display, so 150 shows as "99"; zero or a negative count hides
            // the badge and clears its text.
            if (num > 99) {
                num = 99;
            }
            NavigationHolder holder = getNavigationHoler(position);
            if (num <= 0) {
                holder.item_tv_red.setVisibility(View.GONE);
                holder.item_tv_red.setText("");
                return;
            }
            holder.item_tv_red.setVisibility(View.VISIBLE);
            holder.item_tv_red.setText(String.valueOf(num));
        }
    }

    /**
     * 动态更新导航
     *
     * @param position    导航索引
     * @param drawableRes 替换图片
     * @param titleRes    替换文字
     */
    public void updateNavigationItemView(int position, int drawableRes, String titleRes) {
        updateNavigationItemView(position, drawableRes, titleRes, 0);
    }

    /**
     * 动态更新导航
     *
     * @param position    导航索引
     * @param drawableRes 替换图片
     * @param titleRes    替换文字
     * @param colorRes    替换文字颜色 0 取默认颜色
     */
    public void updateNavigationItemView(int position, int drawableRes, String titleRes, int colorRes) {
        // Each argument is applied only when it carries a value: a positive drawable id, a
        // non-empty title, or a nonzero colorRes, which is passed straight to setTextColor as a
        // color value, not as a resource id.
        if (position > -1 && position < navigation_root_layout.getChildCount()) {
            NavigationHolder holder = getNavigationHoler(position);
            if (drawableRes > 0) {
                holder.item_img.setImageResource(drawableRes);
            }
            if (!TextUtils.isEmpty(titleRes)) {
                holder.item_tv_name.setText(titleRes);
            }
            if (colorRes != 0) {
                holder.item_tv_name.setTextColor(colorRes);
            }
        }
    }

    /**
     * 封装导航栏Item控件
     */
    public class NavigationHolder {
        public View item_line_1;
        public ImageView item_img;
        public TextView item_tv_name;
        public ImageView item_img_red;
        public TextView item_tv_red;

        /**
         * Looks the views up in the given item each time; a null view, as getChildAt returns for
         * an index out of range, leaves every field null.
         */
        NavigationHolder(View view) {
            if (view == null) return;
            item_line_1 = view.findViewById(R.id.item_line_1);
            item_img = view.findViewById(R.id.item_img);
            item_tv_name = view.findViewById(R.id.item_tv_name);
            item_img_red = view.findViewById(R.id.item_img_red);
            item_tv_red = view.findViewById(R.id.item_tv_red);
        }

        /**
         * Applies the scaled sizes to one freshly inflated item: the item_line_1 spacer gives the
         * top gap, the icon's bottom padding gives the gap to the text, and the text's bottom
         * padding gives the bottom gap, matching the height computed in initData.
         */
        public void setViewSize() {
            item_line_1.getLayoutParams().height = mNavItemPaddingTop;
            item_img.getLayoutParams().width = mNavImageWidth;
            item_img.getLayoutParams().height = mNavImageWidth + mNavItemPaddingCenter;
            item_img.setPadding(0, 0, 0, mNavItemPaddingCenter);
            item_tv_name.getLayoutParams().height = mNavItemTextSize + mNavItemPaddingBottom + AutoUtils.getPercentWidthSize(2);
            item_tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNavItemTextSize);
            item_tv_name.setPadding(0, 0, 0, mNavItemPaddingBottom);
            item_img_red.getLayoutParams().width = mNavItemRedDotWidth;
            item_img_red.getLayoutParams().height = mNavItemRedDotWidth;

            item_tv_red.setTextColor(mRedTextColor);
            if (mRedBackground == null) {
                mRedBackground = getResources().getDrawable(R.drawable.red_circle);
            }
            item_tv_red.setBackgroundDrawable(mRedBackground);
            item_tv_red.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNavItemRedTextSize);
            item_tv_red.getLayoutParams().width = mNavItemRedTextWidth;
            item_tv_red.getLayoutParams().height = mNavItemRedTextWidth;
        }
    }

    /**
     * 获取导航栏Item控件
     *
     * @param position 导航位置
     */
    public NavigationHolder getNavigationHoler(int position) {
        // Builds a new holder over the child at that index on every call, so nothing is cached and
        // changes made through it go straight to the views.
        return new NavigationHolder(navigation_root_layout.getChildAt(position));
    }

    private android.view.View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in initData parses back to the index; a missing or unparsable tag falls
            // back to position 0.
            int position = convertInt(v.getTag(), 0);
            NavigationInfo navigationInfo = mData.get(position);
            // A click on the selected tab goes to onSelectedTabListener only when mReClickEvent is
            // set and that listener exists; otherwise it goes to onReselectedTabListener if one is
            // set.
            if (position == selectedPosition) {
                if (mReClickEvent && onSelectedTabListener != null) {
                    onSelectedTabListener.onSelectedTab(position, navigationInfo);
                } else if (onReselectedTabListener != null) {
                    onReselectedTabListener.onReselectedTab(position, navigationInfo);
                }
                return;
            } else {
                // The look and selectedPosition are updated before the listener runs, so
                // getSelectedPosition inside the callback already returns the new index.
                if (mSelectedChangeItem) {
                    resetNavigationItems();
                    selectedNavigationItem(position);
                }
                if (onSelectedTabListener != null) {
                    onSelectedTabListener.onSelectedTab(position, navigationInfo);
                }
            }

        }
    };

    /**
     * Any exception, including one from a null object, yields the default ret.
     */
    private int convertInt(Object object, int ret) {
        try {
            return Integer.parseInt(object.toString());
        } catch (Exception exception) {
        }
        return ret;
    }

    /**
     * 是否需要重复点击
     */
    public void setReClickEvent(boolean flag) {
        // When set, repeat clicks on the selected tab are reported as selections instead of
        // reselections.
        mReClickEvent = flag;
    }

    /**
     * 获取 导航栏当前实体
     */
    public NavigationInfo getSelectedNavigation() {
        // Returns null when no data was set or no tab has been selected yet.
        if (mData == null || mData.size() == 0){
            return null;
        }
        if (selectedPosition < 0 || selectedPosition >= mData.size()){
            return null;
        }
        return mData.get(selectedPosition);
    }

    /**
     * 获取导航栏当前选中位置
     */
    public int getSelectedPosition(){
        return selectedPosition;
    }
}
