/*
 * Builds reusable UI pieces for lists and popups from the given context and app resources: popup
 * menus, scroll handling that throttles Glide, swipe menus and clickable text. The methods share
 * no state and can be called in any order. Each one returns or installs a new object.
 */
package com.belreria.library.utils.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AbsListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.belreria.library.R;
import com.belreria.library.widgets.SpannableClickable;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;
import java.util.List;

/**
 * <p>View和Adapter的辅助类</p>
 */
public class ViewAdapterHelper {

  /**
   * <p>显示popup</p>
   *
   * @param context 上下文对象
   * @param itemClickListener item点击事件监听
   * @param actions items对象
   */
  public static void showTitlePopup(Context context, View anchor,
      TitlePopup.OnPopupItemListener itemClickListener, List<String> actions) {
    // A null or empty list shows nothing, which also covers the varargs overload called with no
    // strings.
    if (actions == null || actions.size() == 0) {
      return;
    }

    TitlePopup titlePopup = new TitlePopup(context, 120, 1);
    titlePopup.setBackgroundDrawable(
        context.getResources().getDrawable(R.drawable.corner_ccc_layout));
    titlePopup.setTextColor(context.getResources().getColor(R.color.color_font_light_black));
    // Each string becomes one ActionItem with no icon, added in list order.
    for (String action : actions) {
      titlePopup.addAction(new ActionItem(null, action));
    }

    titlePopup.setOnPopupItemListener(itemClickListener);
    titlePopup.show(anchor);
  }

  /**
   * <p>显示popup</p>
   *
   * @param context 上下文对象
   * @param itemClickListener item点击事件监听
   * @param actions items对象
   */
  public static void showTitlePopup(Context context, View anchor,
      TitlePopup.OnPopupItemListener itemClickListener, String... actions) {
    showTitlePopup(context, anchor, itemClickListener, Arrays.asList(actions));
  }

  public static QuickAdapter.IAutoView getIAutoView() {
    // Every view handed to the adapter is passed through AutoUtils.auto.
    return parent -> AutoUtils.auto(parent);
  }

  /**
   * 列表滚动时暂停图片加载，停止滚动后恢复
   */
  public static AbsListView.OnScrollListener getScrollListener(final Context mContext) {
    return new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Touch scrolling and flinging both pause Glide requests for this context, and going idle
        // resumes them. Other states change nothing, so requests stay paused from the start of a
        // scroll until the list is idle.
        switch (scrollState) {
          case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            Glide.with(mContext).resumeRequests();
            break;
          case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            Glide.with(mContext).pauseRequests();
            break;
          case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            Glide.with(mContext).pauseRequests();
            break;
          default:
            break;
        }
      }

      @Override
      public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {

      }
    };
  }

  /**
   * <p>适用于：ListView侧滑Item的删除</p>
   *
   * @param mContext 上下文
   * @param swipeListView 当前布局文件中的SwipeListView
   */
  public static void setSwipeListMenuCreator(final Context mContext,
      SwipeMenuListView swipeListView) {
    // Each menu built by this creator gets one delete item: 90 dp converted to pixels wide, with a
    // red background and a white title of size 18.
    swipeListView.setMenuCreator(new SwipeMenuCreator() {
      @Override
      public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
        deleteItem.setBackground(new ColorDrawable(mContext.getResources()
            .getColor(R.color.color_red)));
        deleteItem.setWidth(ScreenUtils.dip2px(mContext, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
      }
    });
  }

  /**
   * 给文本加点击事件
   */
  public static SpannableString setSpanClick(final Context context, String str,
      final View.OnClickListener onClickListener) {
    SpannableString spanString = new SpannableString(str);
    // The span runs from index 0 to str.length() and covers the whole text. INCLUSIVE_EXCLUSIVE
    // lets text inserted at the start join the span, but not text appended at the end. A click is
    // forwarded to onClickListener with the clicked view.
    spanString.setSpan(new SpannableClickable(context.getResources().getColor(R.color.color_main_theme)) {
      @Override
      public void onClick(View view) {
        onClickListener.onClick(view);
      }
    }, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spanString;
  }
}
