package com.belreria.library.model.event;

/**
 * 购物车模块事件
 */
public class CartEvent {

    /**
     * 购物车更新
     */
    public static class CartUpdateEvent {}
}
