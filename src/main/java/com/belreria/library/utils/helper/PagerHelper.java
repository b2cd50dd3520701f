/*
 * Tracks the page number and loading state of a pull-to-refresh list and turns pull-down and
 * pull-up gestures into page requests. loadPager binds the view and installs the gesture listener,
 * which asks the IPagerResultListener for a page. The caller then reports back through loadSuccess
 * or loadFail. isLoading is set by a gesture and cleared by loadSuccess or reset, and gestures
 * arriving while it is set are dropped.
 */
package com.belreria.library.utils.helper;

import android.content.Context;
import android.view.View;

import com.ag.common.date.DateUtil;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.belreria.library.utils.ParamConfig;

/**
 * 类描述: <p>对一些Listview的重复代码的复用</p>
 */
public class PagerHelper<T extends View> {

  private boolean mPullToRefresh = true;
  private int mPageSize = ParamConfig.Page_Size_20;
  private PullToRefreshBase.Mode mMode;
  /**
   * Pages start at 1. Pull-down resets to 1, each pull-up adds 1 (1, 2, 3), and a failed pull-up
   * steps back one.
   */
  private int mPagerIndex = 1;
  private Context mContext;
  private boolean isLoading, isLoadMore;
  private PullToRefreshBase<T> mPullToRefreshView;

  private PagerHelper() {

  }

  public PagerHelper(Context context) {
    this.mContext = context;
  }

  public PagerHelper(Context context, int pageSize) {
    this.mContext = context;
    this.mPageSize = pageSize;
  }

  public interface IPagerResultListener {

    void onRequest(int mPagerIndex);
  }

  public void loadSuccess(int size) {

    isLoading = false;
    if (mPullToRefreshView == null) {
      return;
    }

    mPullToRefreshView.getLoadingLayoutProxy()
        .setLastUpdatedLabel("上次更新:" + DateUtil.formatNowDateTime());
    mPullToRefreshView.onRefreshComplete();
  }

  /**
   * Called when a request fails, before loadSuccess, so that the next pull-up asks for the failed
   * page again.
   */
  public void loadFail() {
    // A failed pull-down leaves the index at 1, since that gesture reset it rather than raising
    // it.
    if (!mPullToRefresh) {
      mPagerIndex--;
    }
  }

  public void setLoadMore(boolean loadMore) {
    this.isLoadMore = loadMore;
  }

  public boolean isRefresh() {
    return mPullToRefresh;
  }

  public void loadPager(PullToRefreshBase<T> refreshView, IPagerResultListener listener) {

    loadPager(refreshView, PullToRefreshBase.Mode.BOTH, listener);
  }

  public void loadPager(PullToRefreshBase<T> refreshView, PullToRefreshBase.Mode mode,
      final IPagerResultListener listener) {

    // With no listener nothing is bound, so loadSuccess later finds no view and only clears the
    // loading flag.
    if (listener == null) {
      return;
    }

    this.mPullToRefreshView = refreshView;
    this.mMode = mode;

    mPullToRefreshView.setMode(mMode);

    mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<T>() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
        // A pull while a request is pending is ignored, so overlapping gestures do not issue
        // duplicate requests.
        if (isLoading) {
          return;
        }
        mPullToRefresh = true;

        isLoading = true;

        mPagerIndex = 1;

        listener.onRequest(mPagerIndex);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
        if (isLoading) {
          return;
        }
        mPullToRefresh = false;
        isLoading = true;

        // The index is raised before the request; loadFail rolls it back, so a retry asks for the
        // same page.
        mPagerIndex++;

        listener.onRequest(mPagerIndex);
      }
    });
  }

  /**
   * Clears the pending flag and returns to page 1 without touching the bound view or its mode.
   */
  public void reset() {
    mPullToRefresh = true;
    isLoading = false;
    mPagerIndex = 1;
  }
}
