/*
 * Shows ActionItems as a ListView inside a PopupWindow. The adapter wraps mActionItems itself, so
 * addAction only appends and notifies, and setTextColor stores the colour and redraws. Tapping a
 * row closes the popup and then reports the item and its position to the listener.
 */
package com.ag.controls.popupview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题下拉弹层：在锚点View下方显示一列选项，点击后回调并关闭
 */
public class TitlePopup extends PopupWindow {

    public interface OnPopupItemListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private final ListView mListView;
    private final ArrayAdapter<ActionItem> mAdapter;
    private final int mItemHeight;
    private int mTextColor = Color.BLACK;
    private OnPopupItemListener mOnPopupItemListener;

    /**
     * @param width         弹层宽度（设计稿尺寸，按屏幕宽度缩放）
     * @param dividerHeight 选项之间分割线高度（像素）
     */
    public TitlePopup(Context context, int width, int dividerHeight) {
        super(context);
        mContext = context;
        // Row height and text size are design sizes scaled to the screen width by AutoUtils, like
        // the popup width.
        mItemHeight = AutoUtils.getPercentWidthSize(44);
        setWidth(AutoUtils.getPercentWidthSize(width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with outside touch, focus lets a tap outside the popup or the back key close
        // it.
        setFocusable(true);
        setOutsideTouchable(true);

        mListView = new ListView(context);
        mListView.setDivider(new ColorDrawable(Color.LTGRAY));
        mListView.setDividerHeight(dividerHeight);
        // Resource id 0 is never used, because getView builds its rows itself.
        mAdapter = new ArrayAdapter<ActionItem>(context, 0, mActionItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) convertView;
                // Only new rows get their size, gravity and text size here; recycled rows already
                // have them.
                if (textView == null) {
                    textView = new TextView(mContext);
                    textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(15));
                }
                ActionItem item = getItem(position);
                // Title, icon and colour are set on every bind, because a recycled row still
                // carries the previous item's values.
                textView.setText(item.mTitle);
                textView.setCompoundDrawablesWithIntrinsicBounds(item.mDrawable, null, null, null);
                textView.setTextColor(mTextColor);
                return textView;
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed before the callback, so a listener that opens another window
            // does so with this popup already closed.
            dismiss();
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onItemClick(mActionItems.get(position), position);
            }
        });
        setContentView(mListView);
    }

    public void setTextColor(int color) {
        mTextColor = color;
        mAdapter.notifyDataSetChanged();
    }

    public void addAction(ActionItem action) {
        mActionItems.add(action);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnPopupItemListener(OnPopupItemListener listener) {
        mOnPopupItemListener = listener;
    }

    /**
     * 显示在锚点View的正下方，水平居中对齐
     */
    public void show(View anchor) {
        // The offset centres the popup under the anchor: a 300 px anchor and a 200 px popup give
        // 50. A popup wider than the anchor gets a negative offset and extends left of the anchor.
        showAsDropDown(anchor, (anchor.getWidth() - getWidth()) / 2, 0);
    }
}
