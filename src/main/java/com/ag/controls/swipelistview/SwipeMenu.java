/*
 * Ordered items of one row's menu, filled by a SwipeMenuCreator; SwipeMenuListView reads mItems
 * directly.
 */
package com.ag.controls.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，菜单项从左到右排列
 */
public class SwipeMenu {
    final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
