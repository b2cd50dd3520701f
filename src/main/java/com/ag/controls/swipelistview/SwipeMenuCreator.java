/*
 * Callback that fills a fresh SwipeMenu once for each row view created, not once per item
 * position.
 */
package com.ag.controls.swipelistview;

/**
 * 为列表的每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
