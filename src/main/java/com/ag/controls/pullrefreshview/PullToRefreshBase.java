/*
 * Wraps a scrollable child built by the subclass between a header and a footer that sit outside
 * the visible area, and turns vertical drags at the child's edges into pulls.
 * onInterceptTouchEvent decides whether a gesture is a pull and claims it. onTouchEvent then
 * scrolls the whole container by half the finger travel. On release it either springs back or
 * parks the header or footer on screen, sets mRefreshing and calls the listener. mRefreshing
 * blocks new pulls until onRefreshComplete animates back to scroll 0, and mInitialY and
 * mPullDirection are shared by the two touch methods.
 */
package com.ag.controls.pullrefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载容器：包住一个可滚动的View，在它滚到顶部时下拉、滚到底部时上拉，
 * 拉过头部（尾部）高度后松手即进入刷新状态并回调OnRefreshListener2，刷新完成后调用onRefreshComplete
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED stops every pull; PULL_FROM_START allows only the downward pull, because the upward
     * branch in onInterceptTouchEvent also requires BOTH.
     */
    public enum Mode {
        /** 不能下拉也不能上拉 */
        DISABLED,
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 下拉刷新和上拉加载 */
        BOTH
    }

    /**
     * One of the two methods runs per release past the bar height; the container stays in
     * refreshing state until onRefreshComplete is called.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Returned by getLoadingLayoutProxy, where one label is applied to both header and footer.
     */
    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    /** 拉动距离与手指移动距离之比 */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    /**
     * Height of header and footer in pixels, and also the pull distance a release must reach to
     * start a refresh.
     */
    private final int mLoadingHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private float mInitialY;
    /** 0 未拉动，1 下拉中，-1 上拉中 */
    private int mPullDirection;
    /**
     * True from a release past the threshold until onRefreshComplete; while set,
     * onInterceptTouchEvent never claims a gesture.
     */
    private boolean mRefreshing;
    /**
     * The running spring animation, kept so the next smoothScrollTo can cancel it rather than two
     * animators both setting scrollY.
     */
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp converted to pixels, e.g. 180px at density 3.
        mLoadingHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开立即刷新", "正在刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开立即加载", "正在加载...");
        // Runs inside the base constructor, before the subclass's own field initialisers, so
        // implementations must not depend on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // 与外层id区分，避免findViewById找到内层View
        mRefreshableView.setId(View.NO_ID);
        // Children go in order header, content, footer; with the negative padding below, a 1000px
        // container has 1360px available, and after two 180px bars the weighted content gets
        // exactly 1000px.
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // 头部和尾部在可见区域之外，拉动时通过scrollTo露出
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    /**
     * Receives the container's own attrs, so XML attributes on the container also configure the
     * inner view.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            mHeaderLayout.setLastUpdatedLabel(label);
            mFooterLayout.setLastUpdatedLabel(label);
        };
    }

    /**
     * 刷新（加载）结束，收起头部（尾部）
     */
    public void onRefreshComplete() {
        // Clears refreshing first so pulls are accepted again, resets both bars to the pull
        // prompt, then animates back to scrollY 0.
        mRefreshing = false;
        mHeaderLayout.setReleaseState(false);
        mFooterLayout.setReleaseState(false);
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing the child receives every event untouched.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided; the direction is fixed on the first move that
                // passes touch slop.
                mInitialY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                // Example: slop 24px, finger 30px below the down point with the child at its top
                // gives direction 1; if the child can still scroll it stays 0 and later moves
                // re-check against the same down point.
                if (mPullDirection == 0 && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && !mRefreshableView.canScrollVertically(-1)) {
                        mPullDirection = 1;
                    } else if (dy < 0 && mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1)) {
                        mPullDirection = -1;
                    }
                }
                break;
        }
        // Returning true takes the rest of the gesture from the child and routes it to
        // onTouchEvent.
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches not claimed as a pull are left unconsumed.
        if (mPullDirection == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Pull is half the finger travel from the down point, so with a 180px bar the
                // release prompt appears after 360px of travel.
                int pull = Math.round((ev.getY() - mInitialY) / FRICTION);
                // Clamped to the chosen direction so moving back past the start point cannot
                // expose the opposite bar.
                pull = mPullDirection > 0 ? Math.max(0, pull) : Math.min(0, pull);
                // Negative scrollY moves content down to reveal the header; positive reveals the
                // footer.
                scrollTo(0, -pull);
                getLoadingLayout().setReleaseState(Math.abs(pull) >= mLoadingHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean down = mPullDirection > 0;
                mPullDirection = 0;
                // Released short of the full bar height: spring back with no refresh.
                if (Math.abs(getScrollY()) < mLoadingHeight) {
                    smoothScrollTo(0);
                    return true;
                }
                // Set before the listener runs; if the listener calls onRefreshComplete
                // synchronously, its smoothScrollTo(0) cancels the parking animation started
                // below.
                mRefreshing = true;
                (down ? mHeaderLayout : mFooterLayout).setRefreshingState();
                smoothScrollTo(down ? -mLoadingHeight : mLoadingHeight);
                if (mOnRefreshListener != null) {
                    if (down) {
                        mOnRefreshListener.onPullDownToRefresh(this);
                    } else {
                        mOnRefreshListener.onPullUpToRefresh(this);
                    }
                }
                return true;
        }
        // Any other action is consumed while a pull is active.
        return true;
    }

    /**
     * Only meaningful during a pull; with direction 0 it returns the footer.
     */
    private LoadingLayout getLoadingLayout() {
        return mPullDirection > 0 ? mHeaderLayout : mFooterLayout;
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        // Animates from the current scrollY to y over 200ms, each frame applied through scrollTo.
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y).setDuration(200);
        mScrollAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        mScrollAnimator.start();
    }

    /**
     * 头部（尾部）：状态文字和上次更新时间
     */
    private static class LoadingLayout extends LinearLayout {
        private final TextView mStateText;
        private final TextView mLabelText;
        private final String mPullText, mReleaseText, mRefreshingText;

        /**
         * Holds the pull, release and refreshing prompts; the state text starts at the pull prompt
         * and the label row stays hidden until a non-empty label is set.
         */
        LoadingLayout(Context context, String pullText, String releaseText, String refreshingText) {
            super(context);
            mPullText = pullText;
            mReleaseText = releaseText;
            mRefreshingText = refreshingText;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mStateText = new TextView(context);
            mStateText.setTextColor(Color.GRAY);
            mStateText.setText(pullText);
            addView(mStateText);
            mLabelText = new TextView(context);
            mLabelText.setTextColor(Color.GRAY);
            mLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mLabelText.setVisibility(GONE);
            addView(mLabelText);
        }

        /**
         * Called with true once the pull reaches the bar height, false below it.
         */
        void setReleaseState(boolean release) {
            mStateText.setText(release ? mReleaseText : mPullText);
        }

        void setRefreshingState() {
            mStateText.setText(mRefreshingText);
        }

        void setLastUpdatedLabel(CharSequence label) {
            mLabelText.setText(label);
            // A null or empty label hides the row so it takes no space.
            mLabelText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        }
    }
}
