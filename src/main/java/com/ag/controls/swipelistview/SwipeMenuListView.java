/*
 * ListView that wraps every adapter row in a SwipeRow holding the content plus a menu on its
 * right, and turns mostly horizontal drags on a row into sliding that menu into view. On
 * ACTION_DOWN the touched row is recorded and any other open row is closed. Once a move qualifies
 * as a swipe the list claims the gesture, drags the row with the finger, and on release the row
 * decides to open or close. mOpenRow tracks the single open row so a touch elsewhere or
 * smoothCloseMenu can close it, and item taps reach the listener with the row's current position.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 可侧滑显示菜单的ListView：向左滑动一行露出SwipeMenuCreator创建的菜单，点击菜单项回调OnMenuItemClickListener
 */
public class SwipeMenuListView extends ListView {

    /**
     * Receives the adapter position, the row's menu and the tapped item's index; with no listener
     * set the menu always closes.
     */
    public interface OnMenuItemClickListener {
        /**
         * @return false 菜单关闭，true 菜单保持打开
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    /**
     * Down point of the current gesture; swipe distance and the swipe test are measured from it.
     */
    private float mDownX, mDownY;
    /**
     * Set once the current gesture counts as a horizontal swipe, cleared on up or cancel.
     */
    private boolean mSwiping;
    /**
     * Row under the finger at ACTION_DOWN, or null when there is none or its menu has no width;
     * swipes need it non-null.
     */
    private SwipeRow mTouchRow;
    /**
     * Row left open by the last swipe, or null; at most one row is tracked as open.
     */
    private SwipeRow mOpenRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * 关闭当前打开的菜单
     */
    public void smoothCloseMenu() {
        if (mOpenRow != null) {
            mOpenRow.close();
            mOpenRow = null;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null clears the adapter; anything else is wrapped so each row view is a SwipeRow.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // Off the rows pointToPosition gives -1, so the index is negative, getChildAt returns
            // null and mTouchRow stays null.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchRow = child instanceof SwipeRow && ((SwipeRow) child).mMenuWidth > 0 ? (SwipeRow) child : null;
            // 按下其他行时先关闭已打开的菜单
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.close();
                mOpenRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            mSwiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // When the list receives moves directly instead of through interception, the swipe
                // is detected here, and the synthetic cancel ends ListView's own press and scroll
                // tracking for this gesture.
                if (!mSwiping && isSwipe(ev)) {
                    mSwiping = true;
                    // 取消列表自身的点击和按下状态
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Offset is taken from the down point; with a 200px menu, a 150px left drag on
                    // a closed row puts the content at -150.
                    mTouchRow.drag(ev.getX() - mDownX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // The row decides from how far it was dragged, and only an opened row is
                    // remembered.
                    mOpenRow = mTouchRow.release() ? mTouchRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        // Needs a swipeable row, travel past touch slop and more horizontal than vertical travel;
        // with slop 24, dx -30 and dy 10 qualifies, dx -30 and dy 40 does not.
        return mTouchRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
    }

    /**
     * 一行：内容和紧随其右、平时移出可见区域的菜单，一起左右移动
     */
    private class SwipeRow extends FrameLayout {
        /**
         * Filled once when the row is built; since rows are recycled, the same menu serves
         * whatever position the row shows.
         */
        private final SwipeMenu mMenu = new SwipeMenu();
        private final LinearLayout mMenuView;
        private View mContentView;
        /**
         * Sum of item widths in pixels; zero means the row is never picked for swiping.
         */
        private int mMenuWidth;
        /**
         * Position last bound by getView, reported to the click listener.
         */
        private int mPosition;
        /**
         * Whether the row last settled open; drag then measures from -mMenuWidth instead of 0.
         */
        private boolean mOpen;

        SwipeRow(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            // Menu is pinned to the right edge, and its own translation moves it past that edge
            // while closed.
            addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            // The creator is read only here, so rows built before setMenuCreator keep an empty
            // menu and zero width.
            if (mMenuCreator == null) {
                return;
            }
            mMenuCreator.create(mMenu);
            for (int i = 0; i < mMenu.mItems.size(); i++) {
                SwipeMenuItem item = mMenu.mItems.get(i);
                TextView itemView = new TextView(item.mContext);
                itemView.setGravity(Gravity.CENTER);
                itemView.setBackgroundDrawable(item.mBackground);
                itemView.setText(item.mTitle);
                itemView.setTextColor(item.mTitleColor);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.mTitleSize);
                final int index = i;
                // Reports the row's current mPosition rather than the position at build time,
                // since rows are reused; a listener returning true keeps the menu open.
                itemView.setOnClickListener(v -> {
                    if (mOnMenuItemClickListener == null || !mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index)) {
                        close();
                    }
                });
                mMenuView.addView(itemView, new LinearLayout.LayoutParams(item.mWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                mMenuWidth += item.mWidth;
            }
            // Starts the menu fully hidden; drag and slideTo keep it at mMenuWidth plus the
            // content offset so it follows the content's right edge.
            mMenuView.setTranslationX(mMenuWidth);
        }

        void setContentView(View contentView) {
            // The wrapped adapter handed back the same view, so nothing needs re-adding.
            if (mContentView == contentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = contentView;
            // Added after the menu view, so the content draws above it.
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void drag(float dx) {
            // Resting offset (0 closed, -mMenuWidth open) plus finger travel, clamped to
            // [-mMenuWidth, 0]; an open row with a 200px menu dragged 50px right ends at -150.
            float x = Math.max(-mMenuWidth, Math.min(0, (mOpen ? -mMenuWidth : 0) + dx));
            mContentView.setTranslationX(x);
            mMenuView.setTranslationX(mMenuWidth + x);
        }

        /**
         * 松手时滑过菜单一半宽度则打开，否则关闭
         */
        boolean release() {
            // Threshold is half the menu width: with 200px, ending at -101 opens and -100 closes.
            mOpen = mContentView.getTranslationX() < -mMenuWidth / 2f;
            slideTo(mOpen ? -mMenuWidth : 0);
            return mOpen;
        }

        /**
         * Animates back to closed without changing the list's mOpenRow.
         */
        void close() {
            mOpen = false;
            slideTo(0);
        }

        private void slideTo(float x) {
            // Both views animate together over 150ms, so the menu stays at the content's right
            // edge.
            mContentView.animate().translationX(x).setDuration(150).start();
            mMenuView.animate().translationX(mMenuWidth + x).setDuration(150).start();
        }
    }

    /**
     * 把原Adapter的每一行包进SwipeRow
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled SwipeRow passes its old content to the wrapped adapter as convertView, so
            // the wrapped adapter can still reuse its own row views.
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            row.setContentView(mAdapter.getView(position, row.mContentView, parent));
            // Refreshed on every bind so menu taps report the position now shown.
            row.mPosition = position;
            if (row.mOpen) {
                // 复用的行总是以关闭状态显示
                row.mOpen = false;
                // With mOpen cleared, drag(0) puts the content at 0 and the menu off-screen at
                // once, with no animation.
                row.drag(0);
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        /**
         * This and the remaining methods delegate unchanged, so counts, ids, view types and
         * observers match the wrapped adapter.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
