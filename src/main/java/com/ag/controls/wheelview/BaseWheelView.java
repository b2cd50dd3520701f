/*
 * Vertical picker built on ScrollView: equal-height text rows with one blank row above and below,
 * so three rows show and the middle one is the selection. Item i is selected at scrollY = i *
 * mItemHeight. On finger up, mScrollChecker polls every 50ms until scrolling stops, snaps to the
 * nearest row, and only then stores the index and calls the listener. refreshItems recolours rows
 * on each scroll change, and onDraw keeps the two lines over the middle row. setCustomerAttr must
 * precede setItems, since text size and padding are read when the rows are built.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：一次显示三行，中间一行（上下两条线之间）为选中项。
 * 手指松开、滚动停止后对齐到最近的一行，并回调OnWheelViewListener
 */
public class BaseWheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /** 选中行上下各显示的行数 */
    private static final int OFFSET = 1;

    private final LinearLayout mItemsLayout;
    private final List<String> mItems = new ArrayList<>();
    private final Paint mLinePaint = new Paint();
    private String mUnit = "";
    /**
     * Index into mItems of the settled selection, kept in range by setItems and setSeletion.
     */
    private int mSelectedIndex;
    /**
     * Row height in pixels, 0 until setItems; settled scroll positions are multiples of it.
     */
    private int mItemHeight;
    private int mTextColor = Color.LTGRAY;
    private int mSelectTextColor = Color.BLUE;
    private float mLineHeight = 1;
    private int mTextSize = 20;
    private int mPadding = 15;
    private int mTextGravity = Gravity.CENTER;
    private boolean mEnabled = true;
    /** 从手指按下到滚动停止并对齐之间为true */
    private boolean mDragging;
    /**
     * scrollY at the previous checker run, compared to detect that a fling has stopped.
     */
    private int mLastScrollY;
    private OnWheelViewListener mOnWheelViewListener;

    /** 滚动停止检测：两次检查之间位置不变即视为停止 */
    private final Runnable mScrollChecker = new Runnable() {
        @Override
        public void run() {
            // Nothing to snap to, so the drag just ends.
            if (mItems.isEmpty()) {
                mDragging = false;
                return;
            }
            int y = getScrollY();
            // Still moving, e.g. during a fling: check again in 50ms.
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Nearest row, clamped to the item range; row height 90 and scrollY 130 give
            // round(1.44) = 1.
            int index = Math.max(0, Math.min(mItems.size() - 1, Math.round(y / (float) mItemHeight)));
            // Not aligned yet, so scroll to the row and come back; later runs see y changing until
            // the smooth scroll ends, then confirm alignment (130 goes to 90).
            if (y != index * mItemHeight) {
                smoothScrollTo(0, index * mItemHeight);
                postDelayed(this, 50);
                return;
            }
            // Reached only once aligned, so the listener fires once per gesture with the final
            // index.
            mSelectedIndex = index;
            mDragging = false;
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(index, mItems.get(index));
            }
        }
    };

    public BaseWheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Lets onDraw run so the selection lines are painted.
        setWillNotDraw(false);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsLayout);
    }

    /**
     * @param textColor       未选中文字颜色
     * @param selectTextColor 选中文字颜色
     * @param lineColor       选中行上下线条颜色
     * @param lineHeight      线条高度（像素）
     * @param textSize        文字大小（sp）
     * @param padding         每行文字的内边距（像素）
     */
    public void setCustomerAttr(int textColor, int selectTextColor, int lineColor, float lineHeight, int textSize, int padding) {
        mTextColor = textColor;
        mSelectTextColor = selectTextColor;
        mLinePaint.setColor(lineColor);
        mLineHeight = lineHeight;
        mTextSize = textSize;
        mPadding = padding;
    }

    public void setItems(List<String> items) {
        setItems(items, "");
    }

    /**
     * @param unit 显示在每项后面的单位（如"年"），不包含在回调的文字中
     */
    public void setItems(List<String> items, String unit) {
        mItems.clear();
        mItems.addAll(items);
        mUnit = unit == null ? "" : unit;
        // Text size in pixels times 1.5 plus top and bottom padding; 20sp at density 2 is 40px,
        // times 1.5 is 60, plus 30 gives 90.
        mItemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getResources().getDisplayMetrics()) * 1.5f) + mPadding * 2;
        mItemsLayout.removeAllViews();
        // OFFSET blank rows before and after the items let the first and last item reach the
        // middle row.
        for (int i = -OFFSET; i < mItems.size() + OFFSET; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            textView.setSingleLine(true);
            textView.setPadding(mPadding, 0, mPadding, 0);
            if (i >= 0 && i < mItems.size()) {
                textView.setText(mItems.get(i) + mUnit);
            }
            mItemsLayout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
        }
        // Keeps the earlier selection if still in range; an empty list leaves it at 0.
        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, mItems.size() - 1));
        refreshItems();
        // The next layout scrolls to the selection in onLayout.
        requestLayout();
    }

    public List<String> getItems() {
        // Returns the live list; changing it without setItems leaves the row views out of step.
        return mItems;
    }

    public void clearItems() {
        mItems.clear();
        mItemsLayout.removeAllViews();
    }

    /**
     * 选中第position项（超出范围时取最近的一项），不回调监听
     */
    public void setSeletion(int position) {
        // Cancels any pending snap so it cannot override the new selection or call the listener.
        removeCallbacks(mScrollChecker);
        mDragging = false;
        mSelectedIndex = Math.max(0, Math.min(position, mItems.size() - 1));
        // Before the first layout this scroll can be clamped to 0; onLayout applies mSelectedIndex
        // again.
        scrollTo(0, mSelectedIndex * mItemHeight);
        refreshItems();
    }

    /**
     * 选中数值等于value的一项（如日期wheel中的"05"对应5）
     */
    public void setWheelViewItem(int value) {
        for (int i = 0; i < mItems.size(); i++) {
            try {
                // Compares numerically, so "05" matches 5; non-numeric items are skipped, and no
                // match leaves the selection unchanged.
                if (Integer.parseInt(mItems.get(i)) == value) {
                    setSeletion(i);
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public String getSeletedItem() {
        // mSelectedIndex changes only after snapping, so during a drag this returns the previous
        // selection.
        return mItems.isEmpty() ? "" : mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        refreshItems();
    }

    public void setSelectTextColor(int selectTextColor) {
        mSelectTextColor = selectTextColor;
        refreshItems();
    }

    public void setTextGravity(int gravity) {
        mTextGravity = gravity;
        refreshItems();
    }

    /**
     * 允许滚动，选中文字使用color
     */
    public void enableWheelView(int color) {
        mEnabled = true;
        setSelectTextColor(color);
    }

    /**
     * 禁止滚动，选中文字使用color
     */
    public void disableWheelView(int color) {
        mEnabled = false;
        setSelectTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to three rows whatever the parent asks; width follows the normal
        // ScrollView measure.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 布局前scrollTo会被限制为0，布局后恢复到选中项
        if (!mDragging) {
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolours on every scroll frame so the highlight follows the row nearest the middle.
        refreshItems();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches are neither intercepted nor handled, so the wheel cannot be
        // scrolled by finger.
        return mEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops onLayout from jumping back to the selection mid-drag and cancels a pending
                // snap.
                mDragging = true;
                removeCallbacks(mScrollChecker);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Polling starts from the release position; during a fling scrollY keeps changing,
                // so the first checks just reschedule.
                mLastScrollY = getScrollY();
                postDelayed(mScrollChecker, 50);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 选中行的上下两条线，随滚动位置固定在中间一行
        float top = getScrollY() + mItemHeight * OFFSET;
        canvas.drawRect(0, top, getWidth(), top + mLineHeight, mLinePaint);
        // The two lines sit just inside the top and bottom edges of the middle row.
        canvas.drawRect(0, top + mItemHeight - mLineHeight, getWidth(), top + mItemHeight, mLinePaint);
    }

    /**
     * 离中间最近的一行用选中颜色，其余用普通颜色
     */
    private void refreshItems() {
        // Child index of the middle row, shifted by the blank row at index 0; scrollY 130 with
        // 90px rows gives child 2, which is item 1.
        int center = mItemHeight == 0 ? 0 : Math.round(getScrollY() / (float) mItemHeight) + OFFSET;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            TextView textView = (TextView) mItemsLayout.getChildAt(i);
            textView.setGravity(Gravity.CENTER_VERTICAL | mTextGravity);
            textView.setTextColor(i == center ? mSelectTextColor : mTextColor);
        }
    }
}
