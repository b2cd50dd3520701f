// Stand-in for the XRecyclerView library (no registry here serves it): a RecyclerView whose adapter rows
// follow a refresh header (position 0) and precede a load-more footer; pulling the header down past its
// height, or refresh(), calls onRefresh; scrolling to the end calls onLoadMore. One plain spinner serves
// every progress style.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final LinearLayout mHeader;
    private final ImageView mArrow;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final LinearLayout mFooter;
    private final int mRefreshHeight;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mLastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeader = bar(context);
        mArrow = new ImageView(context);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(GONE);
        mHeaderText = new TextView(context);
        mHeaderText.setText("下拉刷新");
        mHeader.addView(mArrow);
        mHeader.addView(mHeaderProgress, new LinearLayout.LayoutParams(mRefreshHeight / 2, mRefreshHeight / 2));
        mHeader.addView(mHeaderText);
        mFooter = bar(context);
        mFooter.addView(new ProgressBar(context), new LinearLayout.LayoutParams(mRefreshHeight / 2, mRefreshHeight / 2));
        TextView footerText = new TextView(context);
        footerText.setText("正在加载…");
        mFooter.addView(footerText);
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        bar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null) {
            scrollToPosition(0);
            startRefresh();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeight(mHeader, mRefreshHeight);
        mArrow.setVisibility(GONE);
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderText.setText("正在刷新…");
        mLoadingListener.onRefresh();
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeight(mHeader, 0);
        mArrow.setVisibility(VISIBLE);
        mArrow.setRotation(0);
        mHeaderProgress.setVisibility(GONE);
        mHeaderText.setText("下拉刷新");
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        setHeight(mFooter, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || mLastY < 0) {
            mLastY = e.getRawY();
        }
        if (action == MotionEvent.ACTION_MOVE) {
            int height = mHeader.getLayoutParams().height;
            float dy = e.getRawY() - mLastY;
            mLastY = e.getRawY();
            if (mPullRefreshEnabled && mLoadingListener != null && !mRefreshing && !canScrollVertically(-1)
                    && (dy > 0 || height > 0)) {
                height = Math.max(0, height + Math.round(dy / 2));
                setHeight(mHeader, height);
                mArrow.setRotation(height >= mRefreshHeight ? 180 : 0);
                mHeaderText.setText(height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastY = -1;
            if (!mRefreshing && mHeader.getLayoutParams().height > 0) {
                if (mHeader.getLayoutParams().height >= mRefreshHeight) {
                    startRefresh();
                } else {
                    setHeight(mHeader, 0);
                }
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only LinearLayoutManager and its subclasses can trigger load-more in this stub, whereas
        // XRecyclerView also checks StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled || mLoadingMore
                || mRefreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 2 && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= count - 2) {
            mLoadingMore = true;
            setHeight(mFooter, mRefreshHeight);
            scrollToPosition(count - 1);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(final Adapter adapter) {
        // This wrapper sets no span size lookup, so under a GridLayoutManager the header and
        // footer each take one cell here, while XRecyclerView's wrapper makes them span the whole
        // row.
        final Adapter<ViewHolder> wrapper = new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 2;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? TYPE_HEADER
                        : position == getItemCount() - 1 ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                    return new ViewHolder(viewType == TYPE_HEADER ? mHeader : mFooter) {
                    };
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position > 0 && position < getItemCount() - 1) {
                    adapter.onBindViewHolder(holder, position - 1);
                }
            }
        };
        // Only onChanged reaches the wrapper in this stub, whereas XRecyclerView also forwards
        // item range inserts, changes, moves and removals, so notifyItem calls on the inner
        // adapter do not update the list here.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrapper);
    }

    /** Draws the given drawable below each adapter row (not the header or footer). */
    public class DividerItemDecoration extends ItemDecoration {

        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        private boolean isRow(View child, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(child);
            return position > 0 && position < parent.getAdapter().getItemCount() - 1;
        }

        private int height() {
            return Math.max(1, mDivider.getIntrinsicHeight());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, isRow(view, parent) ? height() : 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isRow(child, parent)) {
                    int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                    mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height());
                    mDivider.draw(c);
                }
            }
        }
    }
}
