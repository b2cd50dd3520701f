package com.belreria.library.model.event;

/**
 * 人才模块事件
 */
public class PersonEvent {

    /**
     * 人才的上下架发生变化
     */
    public static class PersonStatusChangeEvent{}

    /**
     * 人才的编辑发生变化
     */
    public static class PersonEditEvent{}

    /**
     * 人才添加发生变化
     */
    public static class PersonAddEvent{}
}
